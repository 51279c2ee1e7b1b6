/*
 * Robolectric tests that drive the screens by clicks and delivered results: main to background
 * screen, picking or photographing a picture, its copy and decoding in DownloadAsync, the crop,
 * and back. CommanUtil.bitDone and dba_Const.isActive_adMob are static and outlive a test, so
 * reset puts them back before each one. AsyncTask work goes to a paused executor, so a test
 * decides when decoding runs by calling finishDownload.
 */
package dba.app.myphotolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	/**
	 * Holds AsyncTask background work until runAll, instead of running it as soon as it is posted.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void reset()
	{
		// A bitmap left by an earlier test would replace the default background and break
		// backgroundShowsDefaultUntilABitmapIsStored.
		CommanUtil.bitDone = null;
		dba_Const.isActive_adMob = true;
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Runs DownloadAsync's decoding, then its result on the main thread. */
	private void finishDownload()
	{
		executor.runAll();
		// The task's result is posted to the main looper, so idling it is what makes the result
		// reach the activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static byte[] png(int width, int height)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static void write(File file, byte[] data) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(data);
		}
	}

	private static Intent nextStarted(Activity activity, Class<?> screen)
	{
		// Takes the oldest started intent not yet read; when none was started the test fails at
		// the next line.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void mainScreenOpensBackgroundScreen()
	{
		MainActivity_dba main = Robolectric.setupActivity(MainActivity_dba.class);
		main.findViewById(R.id.btn_background).performClick();
		nextStarted(main, myphoto_Activity_dba.class);
	}

	@Test
	public void backgroundShowsDefaultUntilABitmapIsStored()
	{
		ActivityController<myphoto_Activity_dba> controller = Robolectric.buildActivity(myphoto_Activity_dba.class).setup();
		ImageView background = controller.get().findViewById(R.id.imgView_background);
		assertEquals(R.drawable.custom_theme_bg, shadowOf(background.getDrawable()).getCreatedFromResId());

		CommanUtil.bitDone = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
		// Pausing and resuming proves the screen reads bitDone again on resume, not only when it
		// is created.
		controller.pause().resume();
		assertSame(CommanUtil.bitDone, ((BitmapDrawable) background.getDrawable()).getBitmap());

		background = Robolectric.setupActivity(myphoto_Activity_dba.class).findViewById(R.id.imgView_background);
		assertSame(CommanUtil.bitDone, ((BitmapDrawable) background.getDrawable()).getBitmap());
	}

	@Test
	public void backClosesBackgroundScreen()
	{
		myphoto_Activity_dba activity = Robolectric.setupActivity(myphoto_Activity_dba.class);
		activity.findViewById(R.id.ll_back).performClick();
		assertTrue(activity.isFinishing());
	}

	private myphoto_Activity_dba doneReturnsToMainWithoutCustom()
	{
		myphoto_Activity_dba activity = Robolectric.setupActivity(myphoto_Activity_dba.class);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		// Set to true first, so the check after the click proves done removes the key.
		pref.edit().putBoolean("CONNECT_BACKGROUND_CUSTOM", true).commit();
		activity.findViewById(R.id.ll_done).performClick();
		assertFalse(pref.contains("CONNECT_BACKGROUND_CUSTOM"));
		assertTrue((nextStarted(activity, MainActivity_dba.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		return activity;
	}

	@Test
	public void doneWithoutAdsReturnsToMain()
	{
		dba_Const.isActive_adMob = false;
		doneReturnsToMainWithoutCustom();
	}

	@Test
	public void doneShowsTheLoadedInterstitialAndLoadsTheNext() throws Exception
	{
		myphoto_Activity_dba activity = doneReturnsToMainWithoutCustom();
		// One child in the adView container means a banner was added while ads are on.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
		// The field is private, so it is read by reflection; show() marks the ad not loaded and
		// reports it dismissed, so isAdLoaded being true proves a new load after dismissal.
		Field interstitial = myphoto_Activity_dba.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		assertTrue(((InterstitialAd) interstitial.get(activity)).isAdLoaded());
	}

	/** Picks content through the chooser and lets DownloadAsync finish. */
	private myphoto_Activity_dba pick(byte[] content)
	{
		myphoto_Activity_dba activity = Robolectric.setupActivity(myphoto_Activity_dba.class);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The content resolver hands these bytes out for the Uri, so DownloadAsync copies them as
		// it would a picked file.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(content));
		activity.findViewById(R.id.imgView_background).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The click starts a chooser that wraps the actual pick request as EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// The result is delivered against the chooser intent, the one the screen started with its
		// request code.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		finishDownload();
		return activity;
	}

	@Test
	public void pickedPictureGoesToCrop() throws Exception
	{
		myphoto_Activity_dba activity = pick(png(1600, 1200));
		// A content Uri is copied to picked_image in the cache folder, and the crop screen gets
		// that plain path as its data, which it decodes directly.
		String copy = new File(activity.getCacheDir(), "picked_image").getPath();
		assertEquals(copy, nextStarted(activity, CropActivity.class).getData().toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pickedFileThatIsNoPictureShowsToast()
	{
		myphoto_Activity_dba activity = pick("not a picture".getBytes());
		String copy = new File(activity.getCacheDir(), "picked_image").getPath();
		// Decoding text gives null, so the screen shows a toast naming the copy and starts
		// nothing.
		assertEquals("Failed to load image " + copy, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cameraPictureGoesToCrop() throws Exception
	{
		myphoto_Activity_dba activity = Robolectric.setupActivity(myphoto_Activity_dba.class);
		// Writes the photo to external storage when mounted, otherwise the files folder, where the
		// camera result is looked up under TEMP_PHOTO_FILE_NAME.
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
		write(new File(dir, myphoto_Activity_dba.TEMP_PHOTO_FILE_NAME), png(100, 100));
		// Called directly with null data: the camera path reads only the file.
		activity.onActivityResult(myphoto_Activity_dba.REQUEST_CODE_TAKE_PICTURE, Activity.RESULT_OK, null);
		finishDownload();
		nextStarted(activity, CropActivity.class);
	}

	@Test
	public void cropDoneStoresWhatTheViewShows() throws Exception
	{
		File picture = File.createTempFile("picture", ".png");
		// 900x300 stays unsampled under the 800x800 limit, since halving would give 450 wide.
		write(picture, png(900, 300));
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().setData(Uri.parse(picture.getPath()))).setup().get();
		ImageView view = crop.findViewById(R.id.imgView_crop);
		crop.findViewById(R.id.btn_crop_done).performClick();
		// cropToView rounds width and height to whole pixels, so the ratios only match within
		// 0.02.
		assertEquals((float) view.getWidth() / view.getHeight(), (float) CommanUtil.bitDone.getWidth() / CommanUtil.bitDone.getHeight(), 0.02f);
		assertTrue((nextStarted(crop, myphoto_Activity_dba.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(crop.isFinishing());
	}
}
