package app.ads;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class ImageSaveClickListener implements DialogInterface.OnClickListener
{
	final WebPageHost host;
	final WebView.HitTestResult hitResult;

	ImageSaveClickListener(WebPageHost host, WebView.HitTestResult hitResult)
	{
		this.host = host;
		this.hitResult = hitResult;
	}

	@Override
	public void onClick(DialogInterface p1, int p2)
	{
		String url = hitResult.getExtra();

		if ( p2 < 3 )
		{
			ImageUtils.saveBitmap(host.activity, url, p2);

		}

		p1.cancel();
	}
	
	
}
