/*
 * Shows the picture whose file path arrives as the intent data, decoded and halved while both
 * sides stay at least 800. Done stores cropToView's result in CommanUtil.bitDone for the
 * background screen to show, then reopens that screen with FLAG_ACTIVITY_CLEAR_TOP and finishes.
 */
package dba.app.myphotolock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import imagecrop.util.BitmapLoadUtils;

public class CropActivity extends Activity
{
	ImageView imgView_crop;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_activity_dba);

		bitmap = BitmapLoadUtils.decode(getIntent().getData().toString(), 800, 800, true);
		imgView_crop = findViewById(R.id.imgView_crop);
		imgView_crop.setImageBitmap(bitmap);

		findViewById(R.id.btn_crop_done).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CommanUtil.bitDone = cropToView();
				Intent intent = new Intent(CropActivity.this, myphoto_Activity_dba.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * The centred part of the picture that the centre-cropped image view shows, in the view's
	 * proportions.
	 */
	private Bitmap cropToView()
	{
		// The larger ratio is the centre-crop scale, so the view's box mapped back onto the bitmap
		// fits inside it; e.g. a 900x300 bitmap in a 320x480 view: scale max(0.36, 1.6) = 1.6, box
		// 200x300, taken from x = 350, y = 0.
		float scale = Math.max((float) imgView_crop.getWidth() / bitmap.getWidth(), (float) imgView_crop.getHeight() / bitmap.getHeight());
		int width = Math.round(imgView_crop.getWidth() / scale);
		int height = Math.round(imgView_crop.getHeight() / scale);
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
	}
}
