/*
 * Reports whether the device has a connected active network; a null active network counts as
 * offline.
 */
package com.nt.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NTNet
{
	public static boolean isNetOK(Context aContext)
	{
		ConnectivityManager cm = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
