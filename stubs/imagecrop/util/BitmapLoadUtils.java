// Working replacement for the image-crop library's loader: finds a file for a picked picture
// and decodes it sampled down.
package imagecrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapLoadUtils
{
	/**
	 * A file Uri's path as it is; any other content is copied into the cache folder. A failed
	 * copy leaves no file, so decoding the path gives null.
	 */
	public static String getPathFromUri(Context context, Uri uri)
	{
		if (uri.getScheme() == null || "file".equals(uri.getScheme()))
		{
			return uri.getPath();
		}
		File file = new File(context.getCacheDir(), "picked_image");
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				out.write(buffer, 0, n);
			}
		}
		catch (IOException e)
		{
			file.delete();
		}
		return file.getPath();
	}

	/**
	 * Null when the file is not a picture. With sample set, it is halved while it stays at least
	 * width x height.
	 */
	public static Bitmap decode(String path, int width, int height, boolean sample)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		if (sample)
		{
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
			{
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
