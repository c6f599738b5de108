/*
 * Dialog key listener that consumes the search key and lets every other key pass through.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyFilter implements DialogInterface.OnKeyListener
{

	@Override
	public boolean onKey(DialogInterface p1, int p2, KeyEvent p3)
	{
		return p2 == KeyEvent.KEYCODE_SEARCH;
	}
	
	
}
