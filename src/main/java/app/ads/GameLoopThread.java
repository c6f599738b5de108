/*
 * Background render loop for a GameSurfaceView, which it reaches only through a weak reference.
 * Each pass takes GameSurfaceView.drawLock and blocks while paused. When drawing is set, it locks
 * the surface canvas, paints the background, renders if the view allows it, and posts the frame.
 * It then sleeps 16 ms outside the lock, and setting finished ends the loop after the current
 * pass.
 */
package app.ads;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import textcodec.StringDecoder;

import java.lang.ref.WeakReference;

class GameLoopThread extends Thread {
    private static final long frameIntervalMs = 16;
    /**
     * Weak so that this thread does not keep the view from being collected.
     */
    private WeakReference<GameSurfaceView> renderViewRef;
    boolean drawing = false;
    boolean finished = false;
    boolean paused = false;

    public GameLoopThread(GameSurfaceView gameSurfaceView) {
        super(StringDecoder.decode(""));
        this.renderViewRef = new WeakReference<>(gameSurfaceView);
    }

    private SurfaceHolder getSurfaceHolder() {
        if (getRenderView() != null) {
            return getRenderView().getHolder();
        }
        return null;
    }

    private GameSurfaceView getRenderView() {
        return this.renderViewRef.get();
    }

    @Override
    public void run() {
        // Captured once, so render gets the time since the loop started, not since the previous
        // frame; two seconds in, it gets about 2000.
        long currentTimeMillis = System.currentTimeMillis();
        while (!this.finished) {
            synchronized (GameSurfaceView.drawLock) {
                // An interrupt is only logged and paused is checked again, so drawing resumes only
                // after a notify on drawLock with paused cleared.
                while (this.paused) {
                    try {
                        GameSurfaceView.drawLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (this.drawing) {
                    if (getSurfaceHolder() != null && getRenderView() != null) {
                        Canvas lockCanvas = getSurfaceHolder().lockCanvas();
                        if (lockCanvas != null) {
                            getRenderView().doDrawBackground(lockCanvas);
                            if (getRenderView().renderEnabled) {
                                getRenderView().render(lockCanvas, System.currentTimeMillis() - currentTimeMillis);
                            }
                            getSurfaceHolder().unlockCanvasAndPost(lockCanvas);
                        }
                    } else {
                        // the view is gone, stop drawing
                        this.drawing = false;
                    }
                }
            }
            try {
                Thread.sleep(frameIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean z) {
        this.drawing = z;
    }
}
