// Stand-in for the ad service's full-screen ad; there is no ad to fetch.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
	}
}
