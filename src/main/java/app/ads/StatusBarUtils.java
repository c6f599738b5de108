/*
 * Colors the status bar and switches its icons between dark and light across API levels and vendor
 * systems. setAndroidNativeLightStatusBar first sets the bar color, through the window on Lollipop
 * and later or through StatusBarTint on KitKat. It then picks one icon path: Flyme and MIUI go
 * through reflection on vendor fields and methods, a manufacturer match goes to the OPPO path, and
 * everything else sets system UI visibility flags. Here dark true means dark icons, the effect of
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Reflection failures are caught and never reach the caller.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import textcodec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtils {
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // Translucent status has to be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no effect; the M and Lollipop branches do the same steps.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop the window has no status bar color, so the tint helper draws the
            // color and applies dark mode itself.
            StatusBarTint tintManager = new StatusBarTint(activity);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarDarkMode(dark, activity);
        }


        View decor = activity.getWindow().getDecorView();
        if (isFlyme()) {
            processFlyMe(dark, activity);
        } else if (isMIUI()) {
            setMIUIStatusTextColor(activity, dark);
        } else if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(""))) {
            setOPPOStatusTextColor(dark, activity);
        } else {
            // Replaces every visibility flag rather than adding to them; the else path leaves
            // LIGHT_STATUS_BAR out, which turns the icons light again.
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

    }

    /**
     * fly me 改狀態列
     */
    public static boolean isFlyme() {
        try {
            // Flyme is detected by Build exposing a public method of the decoded name; getMethod
            // throws instead of returning null, so a missing method lands in the catch.
            final Method method = Build.class.getMethod(StringDecoder.decode(""));
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static void processFlyMe(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();

        try {
            // Reads a bit mask from one declared field of the decoded class and ORs it into, or
            // clears it from, another field on the window's current LayoutParams; only the flags
            // field is made accessible.
            Class<?> instance = Class.forName(StringDecoder.decode(""));
            Field bitField = instance.getDeclaredField(StringDecoder.decode(""));
            int bitValue = bitField.getInt(wmlp);
            Field flagsField = instance.getDeclaredField(StringDecoder.decode(""));
            flagsField.setAccessible(true);
            int value = flagsField.getInt(wmlp);
            if (dark) {
                value |= bitValue;
                flagsField.set(wmlp, value);
            } else {
                value &= ~bitValue;
                flagsField.set(wmlp, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMIUI() {
        Properties prop = new Properties();

        // True when any of three decoded property keys has a value in prop.
        return prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null
                || prop.getProperty(StringDecoder.decode(""), null) != null;
    }

    /**
     * @param dark
     * @param activity
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean dark) {
        // Falls back to standard flags only when reflection failed and only on API 23 or later;
        // below that, a failed attempt leaves the icons unchanged.
        boolean isChanged = processMIUI(dark, activity);

        if (!isChanged) {//無法確定先使用UIFalg實作
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    View decorView = activity.getWindow().getDecorView();
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    private static boolean processMIUI(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName(StringDecoder.decode(""));
                Field field = layoutParams.getField(StringDecoder.decode(""));
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                // Both calls pass the flag as the second argument; the first is the flag to set it
                // or 0 to clear it.
                Method extraFlagField = clazz.getMethod(StringDecoder.decode(""), int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//狀態列 icon 改顏色 miui提供
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除 icon模式 miui提供
                }
                // Any reflection failure, including a missing class, field or method, is swallowed
                // and reported as false.
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static void setOPPOStatusTextColor(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current visibility so only the status bar bit changes and the other
        // flags survive.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else{
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (dark) {
                // Between Lollipop and M the raw bit 0x00000010 is toggled in place of the public
                // constant.
                vis |= 0x00000010;
            }else{
                vis &= ~0x00000010;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }
}
