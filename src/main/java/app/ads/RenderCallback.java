/*
 * Callback contract for drawing onto a Canvas with a time value.
 */
package app.ads;

import android.graphics.Canvas;

public interface RenderCallback
{

	public void onRender(Canvas canvas, long time);
	
}
