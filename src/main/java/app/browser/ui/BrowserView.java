/*
 * Builds the view for one browser tab. It inflates a layout, inserts a SlidingWebView at the
 * bottom of the web view container, and wires the search bar and icon to SearchListener and
 * ReloadClickListener. The instance keeps the hosting activity, plus its WebBrowserActivity cast
 * when it is one; without that cast, the top-margin adjustment and showSearch do nothing. onTouch
 * drags a view by rewriting its FrameLayout margins.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.R;
import app.browser.WebBrowserActivity;

public class BrowserView extends Activity implements View.OnTouchListener {

    private ImageView mikeIcon;
    public Activity activity;
    public WebBrowserActivity browserActivity;
    public FrameLayout rootLayout;
    private View searchBar;
    SlidingWebView webView;
    private RelativeLayout webViewRoot;
    private ProgressBar progressBar;
    private int downY;
    private int downX;
    /**
     * Set once a drag passes 10 px from the touch-down point, which makes onTouch consume the
     * gesture.
     */
    boolean moved;
    public String url;
    public BrowserView(Context activity) {
        this.activity = (Activity) activity;
        if (activity instanceof WebBrowserActivity) {
            this.browserActivity = (WebBrowserActivity) activity;
        }
        initView();
    }

    /**
     * Tags the root with this instance so code holding only the view can get the BrowserView back.
     */
    public View getView(){
        rootLayout.setTag(this);
        return rootLayout;
    }

    public View initView() {
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.deebcaieedb, null);

        mikeIcon = rootLayout.findViewById(R.id.mike_icon);

        searchBar = rootLayout.findViewById(R.id.rl_searchbg);
        progressBar = rootLayout.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        webViewRoot = rootLayout.findViewById(R.id.rl_webview_root);
        webView = new SlidingWebView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Index 0 puts the web view first among the container's children, so it is drawn under the
        // views from the layout.
        webViewRoot.addView(webView, 0);
        setFullScreenWebViewLayoutParam();
        searchBar.setOnClickListener(new SearchListener(this));
        mikeIcon.setOnClickListener(new ReloadClickListener(this));
        activity.registerForContextMenu(webViewRoot);
        return rootLayout;
    }

    public void setFullScreenWebViewLayoutParam() {
        // Without a WebBrowserActivity, the layout params from initView stay with no top margin.
        // Otherwise full-screen mode gives a top margin of 0, and normal mode uses the height read
        // from the dimension resource.
        int statusHeight= activity.getResources().getDimensionPixelSize(R.dimen.hacagcdaegd);
        if(browserActivity==null){
            return ;
        }
        if(browserActivity.isFullScreenMode()){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = statusHeight;
            webView.setLayoutParams(params);
        }
    }

    /**
     * Dragging rewrites the touched view's margins, so v must carry FrameLayout.LayoutParams or
     * the cast throws.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                // The offset keeps the grab point under the finger. With leftMargin 100 and a
                // touch at x 150, offsetX is 50, and a move to x 200 sets leftMargin to 150.
                offsetX = rawX - layoutParams.leftMargin;
                offsetY = rawY - layoutParams.topMargin;
                this.downX = rawX;
                this.downY = rawY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams moveParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                moveParams.leftMargin = rawX - offsetX;
                moveParams.topMargin = rawY - offsetY;
                moveParams.rightMargin = -250;
                moveParams.bottomMargin = -250;
                v.setLayoutParams(moveParams);
                // A drag counts only past 10 px on either axis, so small jitters still allow a
                // tap.
                if (Math.abs(rawX - this.downX) > 10 || Math.abs(rawY - this.downY) > 10) {
                    moved = true;
                }
                rootLayout.invalidate();
                break;
        }
        // Once moved is set, every later event of the gesture, including the release, is consumed,
        // so the view's own click handling does not run. Until then, returning false lets normal
        // handling proceed.
        if (moved) {
            return true;
        }
        return false;
    }


    public SlidingWebView getWebView() {
        return webView;
    }

    private int offsetY;
    private int offsetX;

    /**
     * Focus is requested before the text is set. Nothing happens without a WebBrowserActivity.
     */
    final void showSearch(String current) {
        if (browserActivity != null) {
            browserActivity.searchEdit.requestFocus();
            browserActivity.searchEdit.setText(current);
        }
    }
}
