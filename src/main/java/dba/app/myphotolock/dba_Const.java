package dba.app.myphotolock;

public class dba_Const
{
	// Ad placement ids: placeholders, no real placement stands behind them.
	public static final String FB_BANNER_PUB_ID = "BANNER_PLACEMENT_ID";
	public static final String FB_INTRESTITIAL_AD_PUB_ID = "INTERSTITIAL_PLACEMENT_ID";

	public static boolean isActive_adMob = true;
}
