/*
 * On creation, publishes itself and a fresh Purchase through static fields and installs the
 * NTEventHandler that NTJniHelper.jniRequest posts requests to.
 */
package com.newcreate.XMXY;

import android.app.Activity;
import android.os.Bundle;

import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;

import mm.purchasesdk.Purchase;

public class MainActivity extends Activity
{
	public static MainActivity instance;
	public static Purchase purchase;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		purchase = new Purchase();
		NTJniHelper.mHandler = new NTEventHandler(this);
	}
}
