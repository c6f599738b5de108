/*
 * Handles a dialog item tap for a WebView hit result by saving the hit's url through ImageUtils,
 * using the item index as the format, and then cancels the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class ImageSaveClickListener implements DialogInterface.OnClickListener
{
	final ImageLongClickListener longClickListener;
	final WebView.HitTestResult hitResult;

	ImageSaveClickListener(ImageLongClickListener longClickListener, WebView.HitTestResult hitResult)
	{
		this.longClickListener = longClickListener;
		this.hitResult = hitResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String url = hitResult.getExtra();

		// Indices past the FORMATS table only close the dialog.
		if ( which < ImageUtils.FORMATS.length )
		{
			ImageUtils.saveBitmap(longClickListener.activity, url, which);

		}

		dialog.cancel();
	}
	
	
}
