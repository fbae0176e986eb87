/*
 * Provides an init hook taking a Context; its body is empty.
 */
package com.nt.common;

import android.content.Context;

public class NTChannel
{
	public void init(Context aContext)
	{
	}
}
