/*
 * Web view that decides when its parent may take over touches and that slides a header in and out.
 * Each touch event goes first to an optional external listener. Parent interception is then
 * disallowed unless the gesture began in the left fifth of the screen. setTwoHead stores the
 * header views and posts a DimensionInitializer, and anim runs a 120 ms HeadSlideListener
 * animation between the expanded and collapsed states. canScrollHorizontally reports scrollability
 * from the scroll offset and range.
 */
package app.browser.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.AppUtils;
import app.ads.BaseWebView;
import app.browser.WebBrowserActivity;

public class SlidingWebView extends BaseWebView {
    private float downY;
    private float downX;
    protected int pendingOffset;
    public WebBrowserActivity webViewPage;
    public int parentIndex = -1;
    private OnTouchListener touchListener;
    RelativeLayout headLayout;
    View secondHead;
    /**
     * Starts at 50 and is multiplied by the animated fraction in HeadSlideListener.
     */
    int translateDistance = 50;
    /**
     * Starts true, so a first anim(true) returns at once and only anim(false) moves anything.
     */
    private boolean expanded = true;
    private ValueAnimator slideAnimator;

    public SlidingWebView(Context context) {
        super(context);
    }

    public SlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event starts out disallowing parent interception. Only ACTION_MOVE may relax this,
        // based on where the gesture began.
        this.requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // touches starting near the left edge may be taken over by the parent
                if (this.downX < (1.0f * AppUtils.screenWidth / 5)) {
                    this.requestDisallowInterceptTouchEvent(false);
                } else {
                    this.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setTwoHead(RelativeLayout headLayout, View secondHead) {
        this.headLayout = headLayout;
        this.secondHead = secondHead;
        // Posting defers the initializer until after the header's pending layout pass.
        headLayout.post(new DimensionInitializer(this));
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public void anim(boolean expand) {
        float start = 0f;
        float end = 1f;
        // Asking for the current state returns early, so repeated calls never restart the
        // animation.
        if (this.expanded == expand) {
            return;
        }

        if (this.slideAnimator != null && this.slideAnimator.isRunning()) {
            this.slideAnimator.cancel();
        }
        expanded = expand;
        // Expanding runs the value from 1 to 0 and collapsing runs it from 0 to 1. In
        // HeadSlideListener, a value of 0 means the header is fully shown.
        if (expand) {
            start = 1;
            end = 0;
        }
        slideAnimator = ValueAnimator.ofFloat(start, end);
        // headLayout must already be set through setTwoHead, or this call fails on null.
        headLayout.requestLayout();
        this.slideAnimator.addUpdateListener(new HeadSlideListener(this));
        this.slideAnimator.setDuration(120);
        this.slideAnimator.start();
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int offset = this.computeHorizontalScrollOffset();
        int range = this.computeHorizontalScrollRange() - this.computeHorizontalScrollExtent();
        // When content fits the viewport there is no range, so the view reports it cannot scroll
        // in either direction.
        if (range == 0) {
            return false;
        } else {
            // The right edge compares against range minus 1. With a range of 300, offset 299
            // already reports that the view cannot scroll right.
            return direction < 0 ? offset > 0 : offset < range - 1;
        }
    }

    public void setWebViewPage(WebBrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int position) {
        this.parentIndex = position;
    }

    public void setOnTouchListenerWebview(OnTouchListener onTouchListenerWebview) {

        this.touchListener = onTouchListenerWebview;
    }
}
