/*
 * Hosts a web view for file uploads. uploadMessage and uploadMessageAboveL hold pending callbacks
 * for the single-URI and URI-array forms. openFileChooseProcess launches a chooser for any MIME
 * type with request code 0, and onActivityResult then answers whichever callback is set. Each
 * callback is nulled after its answer, so it is answered at most once. The web view is destroyed
 * along with the activity.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import textcodec.StringDecoder;

import app.browser.main.ads.FileChooserWebView;

import com.tencent.smtt.sdk.ValueCallback;

public class FileChooserActivity extends Activity {

	ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
	private FileChooserWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.afffeccdebe);
		
		webView = findViewById(R.id.web_filechooser);
		
		webView.setWebChromeClient(new FileChooserChromeClient(this));
		webView.loadUrl(StringDecoder.decode(""));
	}

	final void openFileChooseProcess() {
		Intent i = new Intent(StringDecoder.decode(""));
		i.addCategory(StringDecoder.decode(""));
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, StringDecoder.decode("")), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A result that is neither OK nor canceled returns without answering or clearing either
		// callback.
		if (resultCode != RESULT_OK) {
			if (resultCode == RESULT_CANCELED) {
                if(uploadMessage!=null)
                {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
			return;
		}
		if (requestCode == 0) {
			if (null != uploadMessage) {
				// The picked URI is null when no intent came back.
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
			if (null != uploadMessageAboveL) {
				Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
				// The array form gets a one-element array, and that element is null if the intent
				// carried no data.
				uploadMessageAboveL.onReceiveValue(new Uri[] { result });
                uploadMessageAboveL = null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		if(webView!=null)
			webView.destroy();
		super.onDestroy();
	}
}
