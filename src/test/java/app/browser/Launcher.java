/*
 * Boots the application and the browser activity through Robolectric with a launcher MAIN intent.
 * It then prints the visible view tree of the window five times, one second of main-looper time
 * apart. Each round prints before idling, so the first dump is the screen straight after setup and
 * the last is four seconds later. print walks the tree depth first, indenting two spaces per
 * level.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as a device would, with Robolectric as the host: the application, then the launcher activity
 * with the MAIN intent, the main looper running; prints what the screen shows. Run: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("dhbaab.dbjabc", WebBrowserActivity.class.getName());
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, main).setup().get();
        for (int second = 0; second <= 4; second++) {
            System.out.println("--- " + second + " s");
            print(activity.getWindow().getDecorView(), "");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The resource entry name is looked up only for positive ids, so views without an id print
        // an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A web view prints only its current URL, and its children are not walked.
        if (view instanceof WebView) {
            System.out.println(indent + "web view " + name + ": " + ((WebView) view).getUrl());
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && !name.isEmpty()) {
            System.out.println(indent + "frame " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
