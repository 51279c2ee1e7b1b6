package dba.app.myphotolock;

import android.graphics.Bitmap;

public class CommanUtil
{
	/**
	 * The picture chosen as background, set by the crop screen; null keeps the default
	 * custom_theme_bg.
	 */
	public static Bitmap bitDone;
}
