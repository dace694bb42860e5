/*
 * Drives the browsing screens under Robolectric against local HTTP servers from the stubs package.
 * Each test launches an activity with Screens.launch, follows the intents it starts with
 * Screens.next, and polls the main looper with Screens.waitFor until asynchronous loads reach the
 * views. setUp starts a ZenfolioServer and makes Zenfolio the current provider before every test,
 * and tearDown stops it. Tests that need 500px start a second server with Screens.serve, which
 * switches the current provider, and stop it in a finally block. Assertions read visible texts
 * through Screens.texts, so the expected strings must match the data these servers return.
 */
package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.draroza.photoviewer.activity.Screens.app;
import static pl.draroza.photoviewer.activity.Screens.launch;
import static pl.draroza.photoviewer.activity.Screens.next;
import static pl.draroza.photoviewer.activity.Screens.texts;
import static pl.draroza.photoviewer.activity.Screens.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import java.util.Arrays;
import java.util.Date;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.fragment.TabsAdapter;
import stubs.The500pxServer;
import stubs.ZenfolioServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {

    /**
     * Assigned in setUp and stopped in tearDown, so every test gets a fresh server instance.
     */
    private ZenfolioServer server;

    @Before
    public void setUp() throws Exception {
        // The path is empty, so the server's URL is stored as "apiUrl" in the "zenfolio"
        // preferences as it is; making Zenfolio current is why the browser titles itself
        // "Zenfolio" below.
        server = Screens.serve(new ZenfolioServer(), ProviderFactory.ProviderType.ZENFOLIO, "zenfolio", "");
    }

    @After
    public void tearDown() {
        // Stopping the server here frees it even when a test fails partway.
        server.stop();
    }

    @Test
    public void browserShowsATabPerViewTypeWithTheServicesPhotos() throws Exception {
        // launch runs the activity's full setup and idles the main looper once, so the first
        // layout is done but network results may still be pending.
        BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        assertEquals("Zenfolio", browser.getTitle().toString());
        TabLayout tabs = (TabLayout) browser.findViewById(R.id.tabs);
        // Four tabs, one per view type; only the first and last titles are checked.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Popular photos", tabs.getTabAt(0).getText().toString());
        assertEquals("Recent sets", tabs.getTabAt(3).getText().toString());
        GridView grid = (GridView) browser.findViewById(R.id.grid);
        // The grid fills asynchronously; waitFor idles and retries every 20 ms, up to 500 times,
        // and fails with "timed out" if the count never reaches 4.
        waitFor(() -> grid.getCount() == 4);

        // Clicking the first photo starts the pager; next checks that the started intent names
        // PhotoPagerActivity before launching it.
        shadowOf(grid).performItemClick(0);
        PhotoPagerActivity pager = next(browser, PhotoPagerActivity.class);
        // The pager's texts arrive after launch, hence the wait; they include a title, a
        // description, a count, tags and the author's name.
        waitFor(() -> texts(pager).containsAll(Arrays.asList("Morskie Oko", "Lake at dawn", "900", "lake, mountains", "Anna Nowak")));
    }

    @Test
    public void gridLoadsMoreAtItsEndAgainAfterAFailedPageAndAfterItsTabCameBack() throws Exception {
        // The overridden handle fails exactly one request: the flag is set on the first match, so
        // any later request for page 2 reaches the normal handler.
        The500pxServer the500px = Screens.serve(new The500pxServer() {
            private boolean failed;

            @Override
            protected Response handle(Request request) throws Exception {
                // the popular photos' second page fails once, as a dropped connection would
                if (!failed && "popular".equals(request.param("feature")) && "2".equals(request.param("page"))) {
                    failed = true;
                    // A 500 status with an empty body, which the app must report with a toast.
                    return new Response(500, "text/plain", new byte[0]);
                }
                return super.handle(request);
            }
        }, ProviderFactory.ProviderType.THE500PX, "500px", "");
        // The 500px server is stopped in finally; the Zenfolio server from setUp is still stopped
        // by tearDown.
        try {
            BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
            GridView grid = (GridView) browser.findViewById(R.id.grid);
            // The toast shows the failed page 2 has been answered; at that point only page 1's two
            // items are in the grid.
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(2, grid.getCount());
            // scrolled to its end again
            grid.getAdapter().getView(1, null, grid);
            // Asking the adapter for the view at the last position is what triggers loading at the
            // grid's end; with page 2 now served, the count grows from 2 to 5.
            waitFor(() -> grid.getCount() == 5);

            // swiped two tabs away, which drops the grid's view, and back
            ViewPager pager = (ViewPager) browser.findViewById(R.id.main_pager);
            // Idling after each move lets the pager's fragment transactions finish before the next
            // step.
            pager.setCurrentItem(2, false);
            Screens.idle();
            pager.setCurrentItem(0, false);
            Screens.idle();
            // The grid is looked up again through the tab's fragment, since the old reference
            // belongs to the dropped view.
            GridView again = (GridView) ((TabsAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.grid);
            // Both conditions matter: a new GridView instance, and it still holds all 5 items, so
            // the loaded pages outlive the rebuilt view.
            waitFor(() -> again != grid && again.getCount() == 5);
        } finally {
            the500px.stop();
        }
    }

    @Test
    public void galleryFromTheBrowsersSetsTabLoadsMoreAndItsPagerShowsThePhotosFieldsAndTogglesItsFavourite() throws Exception {
        // This makes 500px the current provider; the Zenfolio server from setUp keeps running
        // unused.
        The500pxServer the500px = Screens.serve(new The500pxServer(), ProviderFactory.ProviderType.THE500PX, "500px", "");
        try {
            Provider provider = Screens.provider(ProviderFactory.ProviderType.THE500PX);
            // Signs in before launch by following the server's sign-in page to its redirect and
            // passing that URI to the auth provider, blocking until it completes.
            provider.getAuthProvider().handleRedirectUri(Screens.signInRedirect(provider)).toBlocking().single();
            BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
            ViewPager tabs = (ViewPager) browser.findViewById(R.id.main_pager);
            ((TabLayout) browser.findViewById(R.id.tabs)).getTabAt(2).select();
            Screens.idle();
            ListView sets = (ListView) ((TabsAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.list);
            waitFor(() -> sets.getCount() == 2);
            shadowOf(sets).performItemClick(0);
            PhotoSetActivity set = next(browser, PhotoSetActivity.class);
            // The first of the two sets is titled Favourites.
            assertEquals("Favourites", set.getTitle().toString());
            GridView grid = (GridView) set.findViewById(R.id.grid);
            waitFor(() -> grid.getCount() == 3);

            // Position 1 opens the pager on the second photo of the set.
            shadowOf(grid).performItemClick(1);
            PhotoPagerActivity pager = next(set, PhotoPagerActivity.class);
            waitFor(() -> texts(pager).contains("Ben Hall"));
            assertTrue(texts(pager).containsAll(Arrays.asList("Desert dunes", "Sand at noon", "sand", "420", "1", "3")));
            RatingBar rating = (RatingBar) pager.findViewById(R.id.rating);
            assertTrue(rating.isShown());
            ViewGroup pages = (ViewGroup) pager.findViewById(R.id.pager);
            // The pager keeps neighbouring pages as children, so the "Forest path" page is found
            // by its text rather than by index, and its own rating bar is read.
            View forestPath = IntStream.range(0, pages.getChildCount()).mapToObj(pages::getChildAt)
                    .filter(page -> texts(page).contains("Forest path")).findFirst().get();
            assertEquals(3.5f, ((RatingBar) forestPath.findViewById(R.id.rating)).getRating(), 0);

            // The first click marks photo "10" as favourite; the view is waited on first, then the
            // provider is queried again to confirm the change reached the server.
            shadowOf(pager).clickMenuItem(R.id.action_favorite);
            waitFor(() -> texts(pager).contains("2"));
            assertTrue(provider.getPhotoSetProvider().getPhoto(true, "10").toBlocking().single().isFavorite());
            shadowOf(pager).clickMenuItem(R.id.action_favorite);
            // The second click reverses it; waiting on the provider rather than the view covers
            // the asynchronous request.
            waitFor(() -> !provider.getPhotoSetProvider().getPhoto(true, "10").toBlocking().single().isFavorite());
        } finally {
            the500px.stop();
        }
    }

    @Test
    public void photoInfoListsExifTagsAndDate() throws Exception {
        // Needs no sign-in; photo "1000" comes from the Zenfolio server started in setUp.
        PhotoInfoActivity info = launch(PhotoInfoActivity.class, PhotoInfoActivity.createIntent(app(), "1000"));
        ListView exif = (ListView) info.findViewById(R.id.exif);
        // Two EXIF rows, each a tag name and its value.
        waitFor(() -> exif.getCount() == 2);
        assertTrue(texts(info).containsAll(Arrays.asList("Manufacturer", "Canon", "Exposure time", "1/250 s")));
        assertTrue(info.findViewById(R.id.date).isShown());
        // isShown is false when the view or any ancestor is not visible, so the location is hidden
        // while the date is shown.
        assertTrue(!info.findViewById(R.id.location).isShown());
    }

    @Test
    public void downloadIsEnqueuedOverWifiOnlyWhenConfigSaysSo() throws Exception {
        // Written before the pager launches, so the setting is in place when the download is made.
        app().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("PREF_DOWNLOAD_OVER_WIFI_ONLY", true).commit();
        // Opens set "100" of user anna at position 1, whose photo is Giewont.
        PhotoPagerActivity pager = launch(PhotoPagerActivity.class, PhotoPagerActivity.createIntent(app(),
                PhotoSetKey.create(PhotoSetProvider.PhotoSetType.SET_ID, "anna", "100", null, null), 1));
        waitFor(() -> texts(pager).contains("Giewont"));
        shadowOf(pager).clickMenuItem(R.id.action_download);

        // Robolectric's DownloadManager shadow records enqueued requests, letting the test read
        // the single request's title and allowed networks.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("Giewont", shadowOf(request).getTitle().toString());
        // NETWORK_WIFI alone means the request may not use mobile data.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());
    }

    @Test
    public void switchingServiceReopensTheBrowserOnIt() throws Exception {
        BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        shadowOf(browser).clickMenuItem(R.id.action_switch);
        // Picking item 1 of the switch dialog selects SmugMug, as the config check below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals(ProviderFactory.ProviderType.SMUGMUG, new Config(browser.getApplication()).getCurrentProviderType());
        // The old browser finishes and a new one is started; next reads that intent and launches
        // it.
        assertTrue(browser.isFinishing());
        assertEquals("SmugMug", next(browser, BrowserMainActivity.class).getTitle().toString());
    }

    @Test
    public void ratePromptComesAfterTheIntervalAndRecordsTheAnswer() throws Exception {
        // Config reads the app's stored settings, so changes made here are seen by the next
        // launch.
        Config config = new Config(RuntimeEnvironment.getApplication());
        launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        // The first launch records the ask date but shows no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        long firstLaunch = config.getLastAskRatingDate().getTime();

        // Backdating by exactly one interval makes the next launch due: if the first launch was at
        // time T and the interval is I, the stored date becomes T − I.
        config.setLastAskRatingDate(new Date(firstLaunch - config.getAskRatingInterval()));
        launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        // A negative answer resets the date to at least the first launch time and leaves the app
        // unrated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(config.getLastAskRatingDate().getTime() >= firstLaunch);
        assertTrue(!config.getIsAppRated());

        // no store app to rate in
        shadowOf((Application) app()).checkActivities(true);
        config.setLastAskRatingDate(new Date(firstLaunch - config.getAskRatingInterval()));
        launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(!config.getIsAppRated());
        // Turned off again so the last round's store intent is recorded instead of checked.
        shadowOf((Application) app()).checkActivities(false);

        config.setLastAskRatingDate(new Date(firstLaunch - config.getAskRatingInterval()));
        BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(config.getIsAppRated());
        // The store intent uses the market scheme with the app's own package.
        assertEquals("market://details?id=pl.draroza.photoviewer", shadowOf(browser).getNextStartedActivity().getDataString());
    }
}
