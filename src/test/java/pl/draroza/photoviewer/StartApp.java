/*
 * Runs the launcher activity and clicks through any intro it starts for a result. It then passes
 * the intro's result code back and shows whichever activity the launcher opens next. Robolectric
 * builds each screen from the recorded intent, because the system does not start them.
 */
package pl.draroza.photoviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.The500pxServer;

// Starts the app as a launcher would, under Robolectric (the host here), with 500px pointed at its stand-in,
// and prints each screen it opens.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        The500pxServer server = new The500pxServer();
        // commit() writes synchronously, so the URL is stored before the launcher activity is
        // built.
        app.getSharedPreferences("500px", Context.MODE_PRIVATE).edit().putString("apiUrl", server.start()).commit();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // This is null when the launcher started nothing for a result, and then the intro steps
        // are skipped.
        ShadowActivity.IntentForResult intro = shadowOf(activity).getNextStartedActivityForResult();
        if (intro != null) {
            Activity introActivity = show(intro.intent);
            // Each click moves the intro on. The loop only ends when a click makes the intro call
            // finish().
            while (!introActivity.isFinishing()) {
                introActivity.findViewById(R.id.mi_button_next).performClick();
                print(introActivity.getWindow().getDecorView());
            }
            // Activities built one by one get no results from each other, so the intro's result
            // code is handed over by hand with null data.
            shadowOf(activity).receiveResult(intro.intent, shadowOf(introActivity).getResultCode(), null);
        }
        // This is null if the launcher started no further screen after receiving the result.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
        server.stop();
    }

    private Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The main looper is idled 100 times with a 20 ms sleep between, about two seconds. This
        // lets background work posted back to the main thread land before the screen is printed.
        for (int i = 0; i < 100; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private void print(View view) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, because the return
        // comes before the walk over its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, and an ImageView is printed only when it has a content
        // description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  [photo] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
