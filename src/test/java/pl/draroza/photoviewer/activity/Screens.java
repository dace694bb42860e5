package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import stubs.StubServer;

/** Runs the app's screens against a service's stand-in. */
final class Screens {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in, points the provider's "apiUrl" setting at it and makes the service the current one. */
    static <S extends StubServer> S serve(S server, ProviderFactory.ProviderType type, String preferences, String path) throws Exception {
        server.start();
        // commit writes synchronously, so a provider built right after already reads the new
        // apiUrl.
        app().getSharedPreferences(preferences, Context.MODE_PRIVATE).edit()
                .putString("apiUrl", server.url() + path).commit();
        new Config(RuntimeEnvironment.getApplication()).setCurrentProviderType(type);
        return server;
    }

    static Provider provider(ProviderFactory.ProviderType type) {
        // A fresh factory on each call, built over the same preferences that serve() wrote.
        return new ProviderFactory(RuntimeEnvironment.getApplication(), new Config(RuntimeEnvironment.getApplication())).getProvider(type);
    }

    /** Goes through the service's sign-in page, as the browser would, and gives the redirect back to the app. */
    static Uri signInRedirect(Provider provider) throws IOException {
        // A login without a name or password yields the intent whose data is the service's sign-in
        // page.
        Uri page = provider.getAuthProvider().login(null, null).toBlocking().single().getLoginIntent().getData();
        // Redirects are not followed, so the Location header carrying the app's redirect can be
        // read.
        return Uri.parse(new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page.toString()).build()).execute().header("Location"));
    }

    static <A extends Activity> A launch(Class<A> activity, Intent intent) {
        // setup() takes the activity through create, start and resume; idling then runs the work
        // it posted.
        A launched = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return launched;
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    static <A extends Activity> A next(Activity from, Class<A> activity) {
        // Taking the intent removes it, so each started activity is built at most once; when none
        // was started, getComponent fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return launch(activity, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, as the screens' background work lands there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about 10 seconds; a condition that already holds
        // returns without sleeping.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The visible texts under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree; since the walk starts at the root, hidden
        // ancestors are honoured.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, so blank labels never appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        // The decor view includes the toolbar, so titles are found as well.
        return texts(activity.getWindow().getDecorView());
    }
}
