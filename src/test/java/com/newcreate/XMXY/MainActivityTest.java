/*
 * Drives MainActivity under Robolectric by posting the integer requests native code would send
 * through NTJniHelper. It runs the main looper so NTEventHandler handles them, then checks the
 * resulting dialogs, toasts, intents and billing calls.
 */
package com.newcreate.XMXY;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.egame.terminal.paysdk.EgamePayMM;

import com.nt.common.NTEventHandler;
import com.nt.common.NTJniHelper;
import com.nt.xy.zzb.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity mActivity;
	private NTEventHandler mHandler;

	@Before
	public void setUp()
	{
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mHandler = NTJniHelper.mHandler;
	}

	private void idle()
	{
		// Runs posted messages and moves the looper clock three seconds ahead so delayed work and
		// time windows pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void start()
	{
		assertSame(mActivity, MainActivity.instance);
		assertNotNull(MainActivity.purchase);
		// Request 1 with arg1 1 shows a progress dialog; arg1 0 hides it.
		NTJniHelper.jniRequest(1, 1, 0);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
		assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
		NTJniHelper.jniRequest(1, 0, 0);
		idle();
		assertFalse(dialog.isShowing());
	}

	private String tip(String aText)
	{
		mHandler.obtainMessage(8196, aText).sendToTarget();
		// Runs pending messages without moving the clock, so back-to-back tips share one time
		// window.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	@Test
	public void tipShowsOncePerTwoSeconds()
	{
		idle();
		assertEquals("first", tip("first"));
		// Sent at the same clock time, this tip is dropped and the toast keeps the earlier text.
		assertEquals("first", tip("dropped"));
		idle();
		assertEquals("later", tip("later"));
	}

	@Test
	public void buyIsCancelledByBillingAndPaidWhenBillingPays()
	{
		// The pay id becomes the paycode's last two digits: id 1 gives the code ending 01, and id
		// 10 below gives the one ending 10.
		mHandler.setPayID(1);
		NTJniHelper.jniRequest(4098, 0, 0);
		idle();
		assertEquals("30000876977401", EgamePayMM.paycode);
		assertEquals("道具(151212)支付操作被取消。", ShadowToast.getTextOfLatestToast());
		final String[] ordered = new String[1];
		// Replacing the static purchase makes the handler order through this object, which records
		// the paycode and answers 102 at once, giving the second toast.
		MainActivity.purchase = new Purchase()
		{
			@Override
			public void order(Context aContext, String aPaycode, OnPurchaseListener aListener)
			{
				ordered[0] = aPaycode;
				aListener.onBillingFinish(102, new HashMap());
			}
		};
		mHandler.setPayID(10);
		NTJniHelper.jniRequest(4098, 0, 0);
		idle();
		assertEquals("30000876977410", ordered[0]);
		assertEquals("道具(151221)支付成功。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesOpensThePage()
	{
		NTJniHelper.jniRequest(8197, 0, 0);
		idle();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.10086.cn", intent.getDataString());
	}

	@Test
	public void todayComesFromTheTimeServerOnlyWhenOnline() throws Exception
	{
		// Port 0 picks a free port; the socket acts as an HTTP proxy answering one request.
		ServerSocket server = new ServerSocket(0);
		new Thread(() ->
		{
			try (Socket socket = server.accept())
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				while (!reader.readLine().isEmpty());
				socket.getOutputStream().write("HTTP/1.0 200 OK\r\nDate: Wed, 16 Dec 2026 08:00:00 GMT\r\n\r\n".getBytes());
				// Closing after one answer makes later time requests fail.
				server.close();
			}
			catch (Exception e)
			{
			}
		}).start();
		// Routes plain HTTP through the local socket; finally clears these so later tests don't
		// hit the closed port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getLocalPort());
		try
		{
			assertTrue(mHandler.checkNet());
			assertEquals(1797408000000L, mHandler.getCurrentDay().getTime());
			idle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The proxy is closed by now, so the lookup yields null.
			assertNull(mHandler.getCurrentDay());
			// With no active network, checkNet reports offline.
			shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			assertFalse(mHandler.checkNet());
			assertNull(mHandler.getCurrentDay());
		}
		finally
		{
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
