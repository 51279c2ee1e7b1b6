/*
 * Lets the user pick a gallery image to become a background, then hands it to CropActivity for
 * cropping. The screen shows the shared CommanUtil.bitDone bitmap, or a default drawable, and
 * refreshes it in onCreate and onResume. Tapping it opens a chooser. The chosen path is decoded
 * off the main thread by DownloadAsync, which on success starts the crop screen and finishes this
 * one. The Done button clears the CONNECT_BACKGROUND_CUSTOM preference and returns to
 * MainActivity_dba, either directly or after a loaded interstitial is dismissed. Banner and
 * interstitial loading only happen when dba_Const.isActive_adMob is set.
 */
package dba.app.myphotolock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import imagecrop.util.BitmapLoadUtils;

import java.io.File;

public class myphoto_Activity_dba extends Activity
{
	LinearLayout ll_done,btn_ll_back;
	RelativeLayout rel_main;
	TextView txt_done,txt_navBar;
	Context mContext;
	
	ImageView imgView_background;
	/**
	 * Request code matched in onActivityResult to tell a gallery pick apart from
	 * REQUEST_CODE_TAKE_PICTURE.
	 */
	private static final int ACTION_REQUEST_GALLERY = 99;
	
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Location chosen at the end of onCreate: external storage when mounted, otherwise the app's
	 * internal files directory.
	 */
	private File mFileTemp;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x02;
	
	Uri mImageUri;
	Uri mImageCaptureUri = null;
	public static final String TAG = "myphoto_Activity_dba";
	/**
	 * Target size passed to BitmapLoadUtils.decode; both are set to 800 in onCreate.
	 */
	int imageWidth, imageHeight;
	Context context;
	SharedPreferences ad_pref;

	int fingerId = 0;

	private AdView adView;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private InterstitialAd interstitialAd;

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myphoto_bg_activity_dba);
		mContext = this;
		mInterstitialAd=new com.google.android.gms.ads.InterstitialAd(this);

		imageWidth=800;
		imageHeight=800;

		// The interstitial object is created whatever the ad flag says, so onDestroy can call
		// destroy on it without a null check; it is only loaded inside the flag branch.
		interstitialAd = new InterstitialAd(this, dba_Const.FB_INTRESTITIAL_AD_PUB_ID);
		if (dba_Const.isActive_adMob) {
			RelativeLayout adViewContainer = this
					.findViewById(R.id.adView);
			adView = new AdView(this, dba_Const.FB_BANNER_PUB_ID,
					AdSize.BANNER_320_50);
			adViewContainer.addView(adView);
			adView.loadAd();


			// An exception while wiring or loading the interstitial is caught and dropped, and the
			// rest of onCreate still runs.
			try {
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {

					}

					@Override
					public void onInterstitialDismissed(Ad ad) {

						// On dismissal this does the same preference cleanup and navigation as the
						// Done button's no-ad branch, then starts loading another interstitial.
						if (ad_pref.contains("CONNECT_BACKGROUND_CUSTOM")) {
							SharedPreferences.Editor editor = ad_pref.edit();
							editor.remove("CONNECT_BACKGROUND_CUSTOM");
							editor.commit();
						}
						Intent intent = new Intent(myphoto_Activity_dba.this, MainActivity_dba.class);
						// If MainActivity_dba is already in the task, CLEAR_TOP removes the
						// activities above it, this one included.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

						// Load the next interstitial.
						interstitialAd.loadAd();
					}

					@Override
					public void onError(Ad ad, AdError adError) {

					}

					@Override
					public void onAdLoaded(Ad ad) {

					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}
				});

				interstitialAd.loadAd();
			}catch (Exception ex){

			}
		}

	 	context = getApplicationContext();
		ad_pref = PreferenceManager.getDefaultSharedPreferences(this);


		imgView_background = findViewById(R.id.imgView_background);
		ll_done = findViewById(R.id.ll_done);
		btn_ll_back = findViewById(R.id.ll_back);

		txt_navBar = findViewById(R.id.txt_navBar);
		txt_done = findViewById(R.id.txt_done);
		rel_main = findViewById(R.id.rel_main);

        // Shows the bitmap left in CommanUtil.bitDone, falling back to the bundled default when
        // nothing has been set.
        if (CommanUtil.bitDone == null) {
            imgView_background.setImageResource(R.drawable.custom_theme_bg);
        } else {
            imgView_background.setImageBitmap(CommanUtil.bitDone);
        }
		
		btn_ll_back.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
		
		
		imgView_background.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				pickFromGallery();
			}
		});
		ll_done.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {
				// Prefer showing a loaded interstitial; its dismissal listener then does the
				// navigation, so the else branch runs only when no ad is ready.
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					interstitialAd.show();
				}else {

					if (ad_pref.contains("CONNECT_BACKGROUND_CUSTOM")) {
						SharedPreferences.Editor editor = ad_pref.edit();
						editor.remove("CONNECT_BACKGROUND_CUSTOM");
						editor.commit();
					}
					Intent intent = new Intent(myphoto_Activity_dba.this, MainActivity_dba.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
		
		// Of the code here, only the camera branch of onActivityResult reads this temp file.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else 
		{
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
    }
	/**
	 * Renders a layout into a new ARGB_8888 bitmap. A view that has not been measured yet is
	 * measured and laid out at the origin first, so its measured size can size the bitmap;
	 * otherwise its current size and position are reused.
	 */
	private Bitmap loadBitmapFromView1(RelativeLayout realimag)
	{
		Bitmap bitmap;

		if (realimag.getMeasuredHeight() <= 0)
		{
			realimag.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			bitmap = Bitmap.createBitmap(realimag.getMeasuredWidth(), realimag.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);

			realimag.layout(0, 0, realimag.getMeasuredWidth(), realimag.getMeasuredHeight());

			realimag.draw(canvas);
		}
		else
		{
			bitmap = Bitmap.createBitmap(realimag.getWidth(), realimag.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);
			realimag.layout(realimag.getLeft(), realimag.getTop(), realimag.getRight(), realimag.getBottom());

			realimag.draw(canvas);
		}

		return bitmap;
	}

	@Override
	public void onBackPressed() 
	{
		finish();
		super.onBackPressed();
	};
	
	/**
	 * Opens a chooser limited to image MIME types; the pick comes back to onActivityResult with
	 * ACTION_REQUEST_GALLERY.
	 */
	private void pickFromGallery()
	{
		  // Create an Intent with action as ACTION_GET_CONTENT
		  Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
		  // Sets the type as image/*. This ensures only components of type image are selected
		  intent.setType("image/*");
		  // Launching the Intent
		  Intent chooser = Intent.createChooser(intent, "Choose a Picture");
		  startActivityForResult(chooser,ACTION_REQUEST_GALLERY);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Cancelled or failed results are ignored entirely, including the call to the superclass.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode) 
			{
				case REQUEST_CODE_TAKE_PICTURE:
				{
					// The camera branch reads the fixed temp file path and starts decoding, then
					// finishes this activity right away.
					String path= mFileTemp.getPath();
					Uri uri=Uri.parse(path);
					loadAsync(uri);

					finish();
				}
				break;
				case ACTION_REQUEST_GALLERY:
				{
					Uri uri = data.getData();
					// The content URI is turned into a file-system path and parsed again, because
					// DownloadAsync hands decode the URI as a string.
					String path=BitmapLoadUtils.getPathFromUri(this, uri);
					Uri uri1=Uri.parse(path);
					loadAsync(uri1);
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	private void loadAsync(Uri uri)
    {
        Log.i(TAG, "loadAsync: " + uri);
        // Clears the previous selection; setImageURI sets it again only after a successful decode.
        mImageUri = null;
        DownloadAsync task = new DownloadAsync();
        task.execute(uri);
    }

	/**
	 * Passes the image URI to CropActivity as intent data and finishes, so going back from the
	 * crop screen does not return here.
	 */
	private void startCrop(Uri mImageUri) {

		Intent intent = new Intent(this, CropActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setData(mImageUri);
		startActivity(intent);
		finish();

	}
	
    /**
     * Called only from DownloadAsync.onPostExecute with a non-null bitmap; the bitmap itself is
     * only logged, and the crop screen receives just the URI.
     */
    private boolean setImageURI(final Uri uri, Bitmap bitmap)
    {
        Log.d(TAG, "image size: " + bitmap.getWidth() + "x" + bitmap.getHeight());

        mImageUri = uri;
        startCrop(mImageUri);
        return true;
    }
	
	/**
	 * Decodes the chosen image on a background thread behind a cancelable progress dialog.
	 * Cancelling the dialog calls cancel(true), so onCancelled runs instead of onPostExecute and
	 * no crop screen is started.
	 */
	class DownloadAsync extends AsyncTask<Uri, Void, Bitmap> implements DialogInterface.OnCancelListener
	{
        ProgressDialog mProgress;

        // decode image
        private Uri mUri;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgress = new ProgressDialog(myphoto_Activity_dba.this);
            mProgress.setIndeterminate(true);
            mProgress.setCancelable(true);
            mProgress.setMessage("Loading image...");
            mProgress.setOnCancelListener(this);
            mProgress.show();
        }
        @Override
        protected Bitmap doInBackground(Uri... params)
        {
            mUri = params[0];
            // Decodes at the 800 by 800 target set in onCreate; a null return leads to the failure
            // toast in onPostExecute.
            return BitmapLoadUtils.decode(mUri.toString(), imageWidth, imageHeight, true);
        }
        @Override
        protected void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);

            // Dismisses only while the dialog still has a window attached.
            if (mProgress.getWindow() != null)
            {
                mProgress.dismiss();
            }
            if (result != null)
            {
                setImageURI(mUri, result);
            }
            else
            {
                Toast.makeText(myphoto_Activity_dba.this, "Failed to load image "+mUri , Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onCancel(DialogInterface dialog)
        {
            Log.i(TAG, "onProgressCancel");
            cancel(true);
        }
        @Override
        protected void onCancelled()
        {
            super.onCancelled();
            Log.i(TAG, "onCancelled");
        }
    }

	@Override
	protected void onResume() {
		// Re-reads the shared bitmap each time the activity comes to the foreground, so a value
		// stored while it was in the background gets shown.
		if (CommanUtil.bitDone == null) {
			imgView_background.setImageResource(R.drawable.custom_theme_bg);
		} else {
			imgView_background.setImageBitmap(CommanUtil.bitDone);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The banner exists only when isActive_adMob was set in onCreate.
		if (adView != null) {
			adView.destroy();
		}
		// Unconditional because interstitialAd is always created in onCreate.
		interstitialAd.destroy();
		super.onDestroy();
	}
}
