/*
 * Base for welcome pages bound to one activity; subclasses supply load and destroy. jump hides the
 * welcome view, while canClick makes leaving take two events: the first pause or jumpWhenCanClick
 * call only sets the flag, and a later jumpWhenCanClick or resume restarts WebBrowserActivity in a
 * cleared task and finishes this activity.
 */
package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.WebBrowserActivity;

abstract public class BaseWelcomePage {

    protected Activity activity;

    public boolean canClick = false;



    public BaseWelcomePage(Activity activity) {
        this.activity = activity;
    }

    /**加载广告页页面*/
    abstract public void load(RelativeLayout adLayout);


    /**销毁广告页*/
    abstract public void destroy();


    /**从广告页跳转*/
    protected void jump() {
        ((WebBrowserActivity) activity).hideWelcome();
    }

    protected void jumpWhenCanClick(){
        if(canClick) {
            AppUtils.goActivity(activity, WebBrowserActivity.class);
            activity.finish();
        }else{
            canClick = true;
        }
    }


    public void onResume(){
        if(canClick){
            jumpWhenCanClick();
        }
    }


    public void onPause(){
        canClick = true;
    }
}
