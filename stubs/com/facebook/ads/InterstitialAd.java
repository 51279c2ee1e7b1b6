// Stand-in for the ad service's full-screen ad: loading always succeeds at once, and show()
// reports the ad as displayed and then closed by the user.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId)
	{
	}

	public void setAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		loaded = true;
		if (listener != null) listener.onAdLoaded(this);
	}

	public boolean isAdLoaded()
	{
		return loaded;
	}

	public void destroy()
	{
		listener = null;
		loaded = false;
	}

	public void show()
	{
		loaded = false;
		if (listener != null)
		{
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		}
	}
}
