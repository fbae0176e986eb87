//Stand-in for the Egame pay SDK's listener, which can't be had here.
package cn.egame.terminal.paysdk;

public interface EgamePayListener
{
	void paySuccess(String aCode);
	void payCancel(String aCode);
	void payFailed(String aCode, int aErrorInd);
}
