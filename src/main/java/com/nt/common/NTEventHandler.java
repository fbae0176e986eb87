/*
 * Dispatches Handler messages by their what code: 1 shows or hides a loading dialog, 8196 shows a
 * throttled custom toast, 8197 opens a web page, and 4098 starts a purchase. A purchase needs
 * setPayID first; handleMessage passes the matching payAlias entry to EgamePayMM.pay. Each
 * listener callback then reports 1 or 0 through NTJniHelper.onResult, calls NTJniHelper.reset and
 * shows a toast. The constructor creates and initialises an NTChannel and an NTPlayer with the
 * same context.
 */
package com.nt.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.paysdk.EgamePayMM;

import com.nt.xy.zzb.R;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class NTEventHandler extends Handler 

{
	private ProgressDialog loading;
	/**
	 * One-based: 1 selects payAlias[0] and 10 selects payAlias[9], so case 4098 needs a value from
	 * 1 to 10.
	 */
	int PayID;
	private Context mContext = null;
	private NTChannel   mChannel = null;
	private NTPlayer  mPlayer = null;
	
	public  NTEventHandler(Context aContext)
	{
		mContext  = aContext;
		mChannel = new NTChannel();
		mChannel.init(aContext);
		mPlayer = new NTPlayer();
		mPlayer.init(aContext);
	}
	
	/**
	 * A value of 1 creates the dialog only when none exists. Any other value dismisses it and
	 * nulls the field, so the next show builds a fresh one.
	 */
	private void loading(int aVisible)
	{
		if (aVisible == 1)
		{
			if (loading == null)
			{
				loading = ProgressDialog.show(mContext,"","数据加载中， 请稍候~",true);
				loading.setContentView(R.layout.customprogress);
			}
		}
		else
		{
			if (loading != null)
			{
				loading.dismiss();
				loading=null;
			}
		}
	}
	
	public boolean checkNet()
	{
		return NTNet.isNetOK(mContext);
	}
	

	/**
	 * Takes the time from the Date header of a connection to a web server. It returns null when
	 * the network check fails or the request throws. jniRequest(1,1,0) runs before the request,
	 * and jniRequest(1,0,0) runs after it on success and failure alike.
	 */
	public Date getCurrentDay()
	{
		Date result = null;
		try 
		{
			if (NTNet.isNetOK(mContext) == true)
			{
				NTJniHelper.jniRequest(1,1,0);
		        URL url = new URL("http://www.bjtime.cn");
		        URLConnection uc = url.openConnection();
		        uc.connect();                
		        result = new Date(uc.getDate());
		        NTJniHelper.jniRequest(1,0,0);
			}
		} 
		catch (Exception e) 
		{
			NTJniHelper.jniRequest(1,0,0);
		}
        return result;
	}

	/**
	 * Index i here pairs with PayID i+1 and with the mapping in EgamePayMM.pay.
	 */
	private  static String[] payAlias =
	{
		"151212",
		"151213",
		"151214",
		"151215",
		"151216",
		"151217",
		"151218",
		"151219",
		"151220",
		"151221",
	};

	private long lastShowTipTime=0;
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) 
		{
			case 1:
			{
				loading(msg.arg1);
			}
			break;
			case 8196:
			{
				myToast((String)(msg.obj),Toast.LENGTH_SHORT,R.anim.toast_in,true);
			}
			break;
			case 4098:
			{
				// Throws if PayID is outside 1 to 10, for example when setPayID was never called
				// and PayID is still 0.
				EgamePayMM.pay(mContext, payAlias[PayID-1],new EgamePayListener() {
					@Override
					public void payCancel(String aCode) 
					{
						NTJniHelper.onResult(0);
						NTJniHelper.reset();
						Toast.makeText(mContext, "道具("+aCode+")支付操作被取消。", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void paySuccess(String aCode) {
						NTJniHelper.onResult(1);
						NTJniHelper.reset();
						Toast.makeText(mContext, "道具("+aCode+")支付成功。", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void payFailed(String aCode, int aErrorInd) {
						NTJniHelper.onResult(0);
						NTJniHelper.reset();
						Toast.makeText(mContext, "道具("+aCode+")支付失败："+aErrorInd, Toast.LENGTH_LONG).show();
					}
				});
			}
			break;
			case 8197:
			{
				moreGame();
			}
			break;	
			default:
			{
				
			}
		}
	}
	
	public void moreGame()
    {
		Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("http://m.10086.cn"));  
		mContext.startActivity(it); 
    }
	
	//消息提示
	public void myToast(String str,int duration,int anim_id,boolean isHorizontalMove)
	{
		Log.v("TIPS", str);
		long nowTime = System.currentTimeMillis();
		// Tips within 2000 ms of the last shown one are only logged, and they do not move the
		// timer. For example, a tip 1500 ms after the last shown one is dropped, while a tip at
		// 2000 ms is shown.
		if(nowTime - lastShowTipTime < 2000){
			return;
		}else{
			lastShowTipTime = nowTime;
		}
		
		View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_bg, null);
		
		// The view is inflated with mContext, but the Toast itself is built on the application
		// context.
		Toast toast = new Toast(mContext.getApplicationContext());
		toast.setView(layout);
		toast.setDuration(duration);
		
		TextView textView = layout.findViewById(R.id.toast_tv);
		textView.setText(str);
		
		if(isHorizontalMove){
			Animation animation = AnimationUtils.loadAnimation(mContext, anim_id);
			textView.startAnimation(animation);
		}
		toast.show();
	}

	public void setPayID(int aID)
	{
		PayID = aID;
	}
}
