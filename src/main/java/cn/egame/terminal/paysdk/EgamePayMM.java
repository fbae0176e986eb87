/*
 * Maps a six-digit item alias to a purchase code and places an order through the purchase SDK
 * object held by MainActivity, reporting the result to an EgamePayListener. pay picks the code and
 * then posts order onto the main activity's UI thread. order registers a purchase listener whose
 * only non-empty callback is onBillingFinish. The chosen code reaches the posted task through the
 * static paycode field, not as a parameter.
 */
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import com.newcreate.XMXY.MainActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class EgamePayMM
{
	
	/**
	 * Read by the runnable when it runs on the UI thread, not when pay posts it.
	 */
	public static  String  paycode;
	public static void pay(Context aContext,final String ss, final EgamePayListener aPayListener)
	{
		Log.d("EgamePay", "ss===="+ss);
		if(ss.equals("151212"))
		{
			paycode="30000876977401";
		}
		if(ss.equals("151213"))
		{
			paycode="30000876977402";
		}
		if(ss.equals("151214"))
		{
			paycode="30000876977403";
		}
		if(ss.equals("151215"))
		{
			paycode="30000876977404";
		}
		if(ss.equals("151216"))
		{
			paycode="30000876977405";
		}
		if(ss.equals("151217"))
		{
			paycode="30000876977406";
		}
		if(ss.equals("151218"))
		{
			paycode="30000876977407";
		}
		if(ss.equals("151219"))
		{
			paycode="30000876977408";
		}
		if(ss.equals("151220"))
		{
			paycode="30000876977409";
		}
		if(ss.equals("151221"))
		{
			paycode="30000876977410";
		}
		
		MainActivity.instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				order(ss,paycode, aPayListener);
			}
		});
	}

	public static void order(final String ss,final String code,final EgamePayListener aPayListener) 
	{
		Log.d("EgamePay", "str===="+ss);
		MainActivity.purchase.order(MainActivity.instance, code, new OnPurchaseListener() {

			@Override
			public void onAfterApply() {

			}

			@Override
			public void onAfterDownload() {

			}

			@Override
			public void onBeforeApply() {

			}

			@Override
			public void onBeforeDownload() {

			}

			@Override
			public void onBillingFinish(int count, HashMap arg1) {
				// Only result 102 or 104 counts as success; any other result goes to payCancel,
				// with the original alias passed back in both cases.
				if(count == 102 || count==104){
					//支付成功
					aPayListener.paySuccess(ss);
				}
				else{
					//支付失败
					aPayListener.payCancel(ss);
				}
			}

			@Override
			public void onInitFinish(int code) {

			}

			@Override
			public void onQueryFinish(int count, HashMap arg1) {

			}

			@Override
			public void onUnsubscribeFinish(int code) {

			}});
	}
}
