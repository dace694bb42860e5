/*
 * Checks the first launch. The launcher starts MainIntroActivity for a result, and the intro is
 * clicked through until it finishes. Its result code is passed back, Config records the intro as
 * shown, and the launcher opens BrowserMainActivity titled "500px". A second launch must then go
 * straight to the browser.
 */
package pl.draroza.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pl.draroza.photoviewer.activity.BrowserMainActivity;
import pl.draroza.photoviewer.activity.MainIntroActivity;
import stubs.The500pxServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheIntroOnceThenTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        The500pxServer server = new The500pxServer();
        // commit() stores the local server's URL synchronously, before any activity reads it.
        app.getSharedPreferences("500px", Context.MODE_PRIVATE).edit().putString("apiUrl", server.start()).commit();
        Activity start = launch(app);
        ShadowActivity.IntentForResult intro = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MainIntroActivity.class.getName(), intro.intent.getComponent().getClassName());

        MainIntroActivity introActivity = Robolectric.buildActivity(MainIntroActivity.class, intro.intent).setup().get();
        while (!introActivity.isFinishing()) {
            introActivity.findViewById(R.id.mi_button_next).performClick();
        }
        // Results are not delivered between separately built activities, so this step is done by
        // hand.
        shadowOf(start).receiveResult(intro.intent, shadowOf(introActivity).getResultCode(), null);
        assertTrue(new Config(app).getWasIntroShown());
        assertEquals("500px", openBrowser(start).getTitle().toString());

        // The new launch in the same test keeps the stored preferences, so its next started
        // activity must already be the browser.
        assertEquals("500px", openBrowser(launch(app)).getTitle().toString());
        server.stop();
    }

    private Activity launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the package's launch intent, so the test follows whichever activity
        // the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private BrowserMainActivity openBrowser(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BrowserMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserMainActivity.class, next).setup().get();
    }
}
