/*
 * Runnable that shows text as a long toast on the stored activity, packaged so it can be passed
 * wherever a Runnable is accepted.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable
{
	final Activity activity;
	final String text;

	ToastRunnable(Activity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run()
	{
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}
	
}
