/*
 * Detects whether the device shows an on-screen navigation bar and, if it does, hides the bar in
 * sticky immersive mode. hasNavBar first reads a boolean resource looked up by name, and a system
 * property read through reflection can override that value. When the resource is absent, it falls
 * back to checking that the device has no hardware menu key.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import textcodec.StringDecoder;

import java.lang.reflect.Method;

/**
 * 用于判断是否存在导航栏
 */

public class NavBarUtils {


  /**
   * 隐藏底部导航栏
   */
  public static void hideBottomUIMenu(Activity activity){
    if (hasNavBar(activity)) {
      activity.getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_HIDE_NAVIGATION             // 隐藏导航栏
                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);                   //粘性沉浸
    }

  }

  /**
   * 判断是否存在NavigationBar
   */
  public static boolean hasNavBar(Context context) {
    Resources res = context.getResources();
    int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    // getIdentifier returns 0 when no resource matches, and that selects the fallback branch.
    if (resourceId != 0) {
      boolean hasNav = res.getBoolean(resourceId);
      // 系统属性可覆盖导航栏设置
      String sNavBarOverride = getNavBarOverride();
      // An override of "1" forces no bar and "0" forces a bar; null or any other value keeps the
      // resource's answer.
      if ("1".equals(sNavBarOverride)) {
        hasNav = false;
      } else if ("0".equals(sNavBarOverride)) {
        hasNav = true;
      }
      return hasNav;
    } else { // fallback
      return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
  }

  /**
   * 通过反射读取导航栏覆盖设置，读取失败时返回null
   */
  private static String getNavBarOverride() {
    String sNavBarOverride = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Any failure in the reflective lookup or call is swallowed and leaves the result null, so
      // the resource value stands.
      try {
        Class c = Class.forName(StringDecoder.decode(""));
        Method m = c.getDeclaredMethod("get", String.class);
        m.setAccessible(true);
        sNavBarOverride = (String) m.invoke(null, StringDecoder.decode(""));
      } catch (Throwable e) {
      }
    }
    return sNavBarOverride;
  }
}
