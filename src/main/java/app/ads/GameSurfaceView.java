/*
 * Ties a drawing thread to the surface's lifetime: surfaceCreated starts a fresh GameLoopThread,
 * and surfaceDestroyed stops it and waits for it to end. render forwards the canvas and time to
 * the RenderCallback if one is set, and does nothing otherwise.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** A surface that GameLoopThread draws while it exists. */
public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so one lock is shared by every instance.
     */
    static final Object drawLock = new Object();
    boolean renderEnabled = true;
    private RenderCallback renderCallback;
    private GameLoopThread loopThread;

    public GameSurfaceView(Context context) {
        this(context, null);
    }

    public GameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    void render(Canvas canvas, long time) {
        if (renderCallback != null) {
            renderCallback.onRender(canvas, time);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread each time, since a Java thread can't be started twice and the surface may
        // be created again.
        loopThread = new GameLoopThread(this);
        loopThread.setRun(true);
        loopThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (drawLock) {
            loopThread.setRun(false);
            loopThread.finished = true;
        }
        try {
            // Waiting here keeps surfaceDestroyed from returning while the loop thread may still
            // be drawing on the surface.
            loopThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
