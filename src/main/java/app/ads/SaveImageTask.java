/*
 * Runnable that builds a Bitmap from a url, either from inline base64 or fetched via
 * ImageUtils.getBitmap, and saves it to the gallery with saveMode.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;

import textcodec.StringDecoder;

class SaveImageTask implements Runnable
{
	final String url;
	final Activity activity;
	final int saveMode;

	SaveImageTask(String url, Activity activity, int saveMode)
	{
		this.url = url;
		this.activity = activity;
		this.saveMode = saveMode;
	}

	@Override
	public void run()
	{
		Bitmap bitmap;

		if ( url.contains(StringDecoder.decode("")))
		{ 
			String[] base64 = url.split(",");
			// Decodes the piece after the first comma; a url without a comma throws here.
			bitmap = ImageUtils.base64ToBitmap(base64[1]);
		}
		else
		{
			bitmap = ImageUtils.getBitmap(activity, url);
		}

		ImageUtils.saveToSystemGallery(activity, bitmap, saveMode);
	}
	
	
}
