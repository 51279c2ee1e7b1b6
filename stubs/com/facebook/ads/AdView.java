// Stand-in for the ad service's banner: an empty view, as there is no ad to fetch.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, String placementId, AdSize adSize)
	{
		super(context);
	}

	public void loadAd()
	{
	}

	public void destroy()
	{
	}
}
