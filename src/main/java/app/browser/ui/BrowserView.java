package app.browser.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
    boolean moved;
    public String url;
    public BrowserView(Context activity) {
        this.activity = (Activity) activity;
        if (activity instanceof WebBrowserActivity) {
            this.browserActivity = (WebBrowserActivity) activity;
        }
        initView();
    }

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
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(layoutParams);
        webViewRoot.addView(webView, 0);
        setFullScreenWebViewLayoutParam();
        searchBar.setOnClickListener(new SearchListener(this));
        mikeIcon.setOnClickListener(new ReloadClickListener(this));
        activity.registerForContextMenu(webViewRoot);
        return rootLayout;
    }

    public void setFullScreenWebViewLayoutParam() {
        int statusHeight= activity.getResources().getDimensionPixelSize(R.dimen.hacagcdaegd);
        if(browserActivity==null){
            return ;
        }
        if(browserActivity.isFullScreenMode()){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.topMargin = statusHeight;
            webView.setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int downX2 = (int) event.getRawX();
        int downY2 = (int) event.getRawY();
        int action = event.getAction();
        switch (action & 255) {
            case 0:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                offsetX = downX2 - layoutParams.leftMargin;
                offsetY = downY2 - layoutParams.topMargin;
                this.downX = downX2;
                this.downY = downY2;
                moved = false;
                break;
            case 2:
                int downX3 = (int) event.getRawX();
                int downY3 = (int) event.getRawY();
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) v.getLayoutParams();
                layoutParams2.leftMargin = downX3 - offsetX;
                layoutParams2.topMargin = downY3 - offsetY;
                layoutParams2.rightMargin = -250;
                layoutParams2.bottomMargin = -250;
                v.setLayoutParams(layoutParams2);
                if (Math.abs(downX3 - this.downX) > 10 || Math.abs(downY3 - this.downY) > 10) {
                    moved = true;
                }
                rootLayout.invalidate();
                break;
        }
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

    final void showSearch(String current) {
        if (browserActivity != null) {
            browserActivity.searchEdit.requestFocus();
            browserActivity.searchEdit.setText(current);
        }
    }
}
