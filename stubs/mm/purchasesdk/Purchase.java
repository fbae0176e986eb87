//Stand-in for the MM billing service, which can't be had here: every order is answered unpaid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase
{
	public static final int UNPAID = 401;

	public void order(Context aContext, String aPaycode, OnPurchaseListener aListener)
	{
		aListener.onBillingFinish(UNPAID, new HashMap());
	}
}
