/*
 * Robolectric test that runs the app's launcher activity against a local StubServer on the
 * server_url port and prints the visible texts and pictures. start drives the main looper until
 * the screen text stops changing. screenLines walks the view tree through collect and sorts what
 * it found by screen position.
 */
package com.calleno.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app574088.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The README's start command: starts the server stand-in at the server_url setting, launches the
 * manifest's launcher activity with Robolectric as the host, lets it load and prints what the
 * screen shows, top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        String serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // The port comes from server_url, so the app's requests, which use server_url while
        // HttpUtil.baseUrl is unset, reach this server.
        StubServer server = new StubServer(Uri.parse(serverUrl).getPort());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher class is read from the manifest's launch intent, so the test follows
            // whatever activity is declared there.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            String screen = "";
            // quiet counts rounds with an unchanged screen and any change resets it, so the loop
            // ends after ten quiet rounds of about 200 ms each.
            for (int quiet = 0; quiet < 10; quiet++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Sleeping lets HttpUtil's pool threads finish their reads and post results for
                // the next idle.
                Thread.sleep(200);
                String now = String.join("\n", screenLines(activity.getWindow().getDecorView()));
                if (!now.equals(screen)) {
                    screen = now;
                    quiet = 0;
                }
            }
            System.out.println("== " + launcher.getSimpleName() + " ==\n" + screen);
        } finally {
            // finally stops the server even when the launch or the printing throws.
            server.stop();
        }
    }

    /** The texts and pictures on screen, ordered by their place from the top, then from the left. */
    private static List<String> screenLines(View root) {
        List<int[]> places = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        collect(root, root.getWidth(), root.getHeight(), places, lines);
        Integer[] order = new Integer[lines.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Sorts by y, then by x; Arrays.sort on objects is stable, so equal places keep tree
        // order.
        java.util.Arrays.sort(order, (a, b) -> places.get(a)[1] != places.get(b)[1]
                ? places.get(a)[1] - places.get(b)[1] : places.get(a)[0] - places.get(b)[0]);
        List<String> sorted = new ArrayList<>();
        for (Integer i : order) {
            sorted.add(lines.get(i));
        }
        return sorted;
    }

    private static void collect(View view, int width, int height, List<int[]> places, List<String> lines) {
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        // Returning here also skips the view's children, so nothing under a hidden or empty parent
        // is listed; views right of or below the screen, or wholly left of it, are dropped.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0
                || place[0] >= width || place[1] >= height || place[0] + view.getWidth() <= 0) {
            return;
        }
        // Any TextView subclass with text, buttons included, becomes one line; each ImageView
        // becomes "[picture]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            places.add(place);
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView) {
            places.add(place);
            lines.add("[picture]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), width, height, places, lines);
            }
        }
    }
}
