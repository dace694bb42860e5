/*
 * Drives the account screens against a local Zenfolio server, plus a 500px server for the sign-in
 * page. It covers login with a username and password, and the 500px redirect through
 * UrlHandlerActivity with its state check and single-use code. It also covers My Account when
 * logged out and logged in, the NotAuthenticatedEvent route to login, and listing and adding
 * comments.
 */
package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.draroza.photoviewer.activity.Screens.app;
import static pl.draroza.photoviewer.activity.Screens.idle;
import static pl.draroza.photoviewer.activity.Screens.launch;
import static pl.draroza.photoviewer.activity.Screens.next;
import static pl.draroza.photoviewer.activity.Screens.texts;
import static pl.draroza.photoviewer.activity.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.ProviderFactory;
import stubs.The500pxServer;
import stubs.ZenfolioServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private ZenfolioServer server;
    /**
     * volatile so that increments made while the server handles requests are seen by the test's
     * reads, which prove that a refused login sent nothing.
     */
    private volatile int calls;

    @Before
    public void setUp() throws Exception {
        // The override counts each request and then answers it exactly as the plain server would.
        server = Screens.serve(new ZenfolioServer() {
            @Override
            protected Response handle(Request request) throws Exception {
                calls++;
                return super.handle(request);
            }
        }, ProviderFactory.ProviderType.ZENFOLIO, "zenfolio", "");
    }

    @After
    public void tearDown() {
        // The server is stopped after every test, so each setUp starts a fresh one.
        server.stop();
    }

    private static AuthProvider auth() {
        return Screens.provider(ProviderFactory.ProviderType.ZENFOLIO).getAuthProvider();
    }

    private static void started(Activity from) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place, so a later next(...) can still take
        // it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    private static void login(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void zenfolioLoginRefusesAnEmptyFieldAndAWrongPasswordThenOpensMyAccount() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // An empty password must be refused before any request is made. The 300 ms sleep gives a
        // wrongly sent request time to reach the server and raise calls above 0.
        login(login, "anna", "");
        Thread.sleep(300);
        idle();
        assertEquals(0, calls);
        assertEquals(app().getString(R.string.credentials_required), ShadowToast.getTextOfLatestToast());

        // A wrong password does reach the server. It comes back as the login_failed toast and
        // leaves the user logged out.
        login(login, "anna", "wrong");
        waitFor(() -> app().getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth().isLoggedIn());

        // With the password the server accepts, login starts the next screen.
        login(login, "anna", "tatry2020");
        started(login);
        UserMainActivity account = next(login, UserMainActivity.class);
        waitFor(() -> texts(account).contains("Anna Nowak"));
    }

    /** Hands the redirect to the app, which shows the error and opens nothing. */
    private static void refused(Uri redirect) throws InterruptedException {
        // The toast count is taken first, so the wait ends only on a new toast and not on an
        // earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        UrlHandlerActivity handler = launch(UrlHandlerActivity.class, new Intent(Intent.ACTION_VIEW, redirect));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app().getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(handler).getNextStartedActivity());
    }

    @Test
    public void the500pxSignInPageReturnsThroughUrlHandlerToMyAccount() throws Exception {
        // The second server is stopped in finally, so a failed assertion does not leave it
        // running.
        The500pxServer the500px = Screens.serve(new The500pxServer(), ProviderFactory.ProviderType.THE500PX, "500px", "");
        try {
            LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
            started(login);
            Intent page = shadowOf(login).getNextStartedActivity();
            String redirect;
            // Redirects are not followed, so the Location header pointing to the app's callback,
            // with its code and state, can be read.
            try (okhttp3.Response response = new OkHttpClient.Builder().followRedirects(false).build()
                    .newCall(new Request.Builder().url(page.getData().toString()).build()).execute()) {
                redirect = response.header("Location");
            }
            Uri signedIn = Uri.parse(redirect);
            // the code without the state the app sent, as another page could hand it in
            refused(signedIn.buildUpon().clearQuery().appendQueryParameter("code", signedIn.getQueryParameter("code")).build());
            // Without "state", getQueryParameter returns null, so SignInPage.fetchToken throws
            // before any token request and no token is stored.
            assertFalse(Screens.provider(ProviderFactory.ProviderType.THE500PX).getAuthProvider().isLoggedIn());
            // The unchanged redirect carries the state that loginResult stored. The code is traded
            // for a token and My Account opens.
            UrlHandlerActivity handler = launch(UrlHandlerActivity.class, new Intent(Intent.ACTION_VIEW, signedIn));
            started(handler);
            UserMainActivity account = next(handler, UserMainActivity.class);
            waitFor(() -> texts(account).contains("Anna Nowak"));
            // the code again, once used
            refused(signedIn);
            // handleRedirectUri stores a token only after fetchToken returns. The stored state
            // still matches, so the reused code fails at the token request, and the earlier token
            // stays.
            assertTrue(Screens.provider(ProviderFactory.ProviderType.THE500PX).getAuthProvider().isLoggedIn());
        } finally {
            the500px.stop();
        }
    }

    @Test
    public void myAccountOpensLoginWhenLoggedOutElseShowsMyRootGroupAndLogsOut() throws Exception {
        // When logged out, My Account forwards to LoginActivity.
        next(launch(UserMainActivity.class, new Intent(app(), UserMainActivity.class)), LoginActivity.class);

        // The Zenfolio login answers with getResult() true and no sign-in page. toBlocking() runs
        // it on the test thread.
        assertTrue(auth().login("anna", "tatry2020").toBlocking().single().getResult());
        UserMainActivity account = launch(UserMainActivity.class, new Intent(app(), UserMainActivity.class));
        waitFor(() -> texts(account).containsAll(Arrays.asList("Anna Nowak", "Travels", "Baltic sea")));

        // The logout menu item returns to the browser and clears the stored login.
        shadowOf(account).clickMenuItem(R.id.action_logout);
        next(account, BrowserMainActivity.class);
        assertFalse(auth().isLoggedIn());
    }

    @Test
    public void notAuthenticatedEventOpensLogin() {
        // The event is posted directly here. The screen it starts is looked for on the
        // application's shadow, after idle() delivers it on the main thread.
        EventBus.getDefault().post(new AuthProvider.NotAuthenticatedEvent());
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsFromThePhotosPageAreListedAndOneIsAddedButNotAnEmptyOne() throws Exception {
        auth().login("anna", "tatry2020").toBlocking().single();
        BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        GridView grid = (GridView) browser.findViewById(R.id.grid);
        // The four photos come from the local server's data.
        waitFor(() -> grid.getCount() == 4);
        shadowOf(grid).performItemClick(0);
        PhotoPagerActivity pager = next(browser, PhotoPagerActivity.class);
        waitFor(() -> texts(pager).contains("Morskie Oko"));
        // isShown() also needs every ancestor to be visible, not just the entry itself.
        View entry = pager.findViewById(R.id.num_comments_layout);
        assertTrue(entry.isShown());
        entry.performClick();
        CommentsActivity comments = next(pager, CommentsActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.comments);
        // Checking getChildCount as well waits until the row is laid out, so getChildAt(0) is not
        // null.
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        assertEquals(3, texts(list.getChildAt(0)).size());
        assertTrue(texts(comments).containsAll(Arrays.asList("Bob Smith", "Beautiful light!")));

        EditText text = (EditText) comments.findViewById(R.id.comment);
        // A comment of only spaces is sent first. Because the count then goes from 1 to just 2
        // after "Lovely", the blank one was never added.
        text.setText("  ");
        comments.findViewById(R.id.send).performClick();
        text.setText("Lovely");
        comments.findViewById(R.id.send).performClick();
        waitFor(() -> list.getCount() == 2);
        waitFor(() -> texts(comments).containsAll(Arrays.asList("Anna Nowak", "Lovely")));
        // Reading through the provider confirms the server holds exactly two comments for the
        // photo.
        assertEquals(2, Screens.provider(ProviderFactory.ProviderType.ZENFOLIO).getCommentsProvider()
                .getComments("p1000").toBlocking().single().getItemCount());
    }
}
