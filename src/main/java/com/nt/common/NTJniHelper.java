package com.nt.common;

//the bridge between the game's native code and NTEventHandler
public class NTJniHelper
{
	public static NTEventHandler mHandler;

	public static void jniRequest(int what, int arg1, int arg2)
	{
		mHandler.obtainMessage(what, arg1, arg2).sendToTarget();
	}

	//in the game's native library
	public static native void onResult(int aResult);
	public static native void reset();
}
