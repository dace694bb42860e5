/*
 * Exercises the group, create, search, upload and removal screens under Robolectric, mostly
 * against a ZenfolioServer started in setUp. Helpers build the common paths: logIn signs in as
 * anna, myGroup signs in and opens group "10" with the createIntent flag set, mySet walks from the
 * account screen through Travels to the set Tatra mountains, and stored asks the provider directly
 * how many photos a gallery holds. Tests check both the screen and the server's data this way.
 * Asynchronous loads are awaited with Screens.waitFor, and activity results are handed back by
 * hand with receiveResult, since the shadowed activities do not return them to their callers on
 * their own.
 */
package pl.draroza.photoviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.draroza.photoviewer.activity.Screens.app;
import static pl.draroza.photoviewer.activity.Screens.launch;
import static pl.draroza.photoviewer.activity.Screens.next;
import static pl.draroza.photoviewer.activity.Screens.texts;
import static pl.draroza.photoviewer.activity.Screens.waitFor;
import static pl.draroza.photoviewer.data.ProviderFactory.ProviderType.ZENFOLIO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.TabsAdapter;
import stubs.SmugMugServer;
import stubs.ZenfolioServer;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * Assigned in setUp and stopped in tearDown, so every test gets a fresh server instance.
     */
    private ZenfolioServer server;

    @Before
    public void setUp() throws Exception {
        // Zenfolio becomes current and its URL is written as "apiUrl" in the "zenfolio"
        // preferences before any activity starts.
        server = Screens.serve(new ZenfolioServer(), ZENFOLIO, "zenfolio", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupShowsItsElementsAndOpensASetAndASubGroup() throws Exception {
        // Opened signed out with the last flag false; the list shows a sub-group and a set.
        GroupActivity group = launch(GroupActivity.class, GroupActivity.createIntent(app(), "anna", "10", "Anna Nowak", false));
        ListView list = list(group);
        waitFor(() -> list.getCount() == 2);
        assertTrue(texts(group).containsAll(Arrays.asList("Anna Nowak", "Travels", "Baltic sea")));

        // Position 1 is the set Baltic sea; the new activity takes its title from the clicked
        // element.
        shadowOf(list).performItemClick(1);
        PhotoSetActivity set = next(group, PhotoSetActivity.class);
        assertEquals("Baltic sea", set.getTitle().toString());

        // next already consumed the set's intent, so this click's intent is the one returned,
        // opening the sub-group.
        shadowOf(list).performItemClick(0);
        GroupActivity subGroup = next(group, GroupActivity.class);
        ListView subList = list(subGroup);
        waitFor(() -> subList.getCount() == 1);
        assertTrue(texts(subGroup).contains("Tatra mountains"));
    }

    private static PhotoSetKey key(String id) {
        // Keys a gallery of user anna by id, with the last two arguments null.
        return PhotoSetKey.create(PhotoSetProvider.PhotoSetType.GALLERY_ID, "anna", id, null, null);
    }

    /** How many photos the stand-in holds in the set. */
    private static int stored(String id) {
        // Blocks on the first emission; once the gallery is gone the call throws, which
        // myElementIsRemoved relies on.
        return Screens.provider(ZENFOLIO).getPhotoSetProvider().getPhotoSet(true, key(id)).toBlocking().first().getItemCount();
    }

    private static void logIn() {
        // Blocks until the login completes, so screens launched afterwards see the signed-in user.
        Screens.provider(ZENFOLIO).getAuthProvider().login("anna", "tatry2020").toBlocking().first();
    }

    private static ListView list(Activity group) {
        // Returns null while the activity has no list in its layout yet, which the account-screen
        // waits check for.
        return (ListView) group.findViewById(R.id.list);
    }

    private static GroupActivity myGroup() throws Exception {
        // Signing in comes before launch, so the group is opened with a signed-in session.
        logIn();
        GroupActivity group = launch(GroupActivity.class, GroupActivity.createIntent(app(), "anna", "10", "Anna Nowak", true));
        // Both elements are loaded before callers act on the rows.
        waitFor(() -> list(group).getCount() == 2);
        return group;
    }

    @Test
    public void myElementIsRemoved() throws Exception {
        GroupActivity group = myGroup();
        ListView list = list(group);
        // Long-pressing the second row, Baltic sea, asks for confirmation before removal.
        list.getChildAt(1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Baltic sea?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 1);
        // After removal, gallery "101" no longer loads, so the provider's blocking call throws.
        assertThrows(RuntimeException.class, () -> stored("101"));
    }

    /** Creates a private element from the group's menu, trying first without a title. */
    private static void create(GroupActivity group, int type, String title) throws Exception {
        shadowOf(group).clickMenuItem(R.id.action_create);
        // Peeking leaves the intent queued for next, and the same intent is later needed to
        // deliver the result.
        Intent request = shadowOf(group).peekNextStartedActivity();
        CreateActivity create = next(group, CreateActivity.class);
        // The first click, with an empty title, is refused with a toast and the activity stays
        // open.
        create.findViewById(R.id.create).performClick();
        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast());
        ((Spinner) create.findViewById(R.id.type)).setSelection(type);
        ((EditText) create.findViewById(R.id.title)).setText(title);
        ((CheckBox) create.findViewById(R.id.is_private)).setChecked(true);
        // The second click submits; the activity finishes once the server answers.
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);
        // The create activity's result code is passed to the group by hand, with no data, which
        // makes the group show the new element.
        shadowOf(group).receiveResult(request, shadowOf(create).getResultCode(), null);
    }

    @Test
    public void groupAndGalleryAreCreatedButNotWithoutATitle() throws Exception {
        GroupActivity group = myGroup();
        ListView list = list(group);
        // Spinner positions 0 and 2 pick the two element types this test creates; each creation
        // adds one row, 2 to 3 to 4.
        create(group, 0, "Alps");
        waitFor(() -> list.getCount() == 3);
        create(group, 2, "Lakes");
        waitFor(() -> list.getCount() == 4);
        assertTrue(texts(group).containsAll(Arrays.asList("Alps", "Lakes")));
        // Only rows currently laid out are checked; each shows the private mark exactly when it is
        // one of the two created, both made private.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean created = texts(row).contains("Alps") || texts(row).contains("Lakes");
            assertEquals(created, row.findViewById(R.id.private_mark).isShown());
        }
    }

    @Test
    public void smugMugAccountGroupOffersNeitherCreateNorRemovalAndItsAlbumsPagerHoldsTheLaterPages() throws Exception {
        // SmugMug's API sits under "api/v2/", appended to the server URL; this also makes SmugMug
        // the current provider for the rest of the test.
        SmugMugServer smugMug = Screens.serve(new SmugMugServer(), ProviderFactory.ProviderType.SMUGMUG, "smugmug", "api/v2/");
        try {
            Provider provider = Screens.provider(ProviderFactory.ProviderType.SMUGMUG);
            // Signs in through the server's redirect before the browser launches.
            provider.getAuthProvider().handleRedirectUri(Screens.signInRedirect(provider)).toBlocking().single();
            BrowserMainActivity browser = launch(BrowserMainActivity.class, new Intent(app(), BrowserMainActivity.class));
            shadowOf(browser).clickMenuItem(R.id.action_account);
            UserMainActivity account = next(browser, UserMainActivity.class);
            // The account screen may not have its list yet, hence the null check before the count.
            waitFor(() -> list(account) != null && list(account).getCount() == 2);
            // The menu has no create item and a long press is not handled, so no confirmation
            // dialog appears.
            assertNull(shadowOf(account).getOptionsMenu().findItem(R.id.action_create));
            assertFalse(list(account).getChildAt(0).performLongClick());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            shadowOf(list(account)).performItemClick(0);
            PhotoSetActivity tatry = next(account, PhotoSetActivity.class);
            GridView grid = (GridView) tatry.findViewById(R.id.grid);
            waitFor(() -> grid.getCount() == 3);
            // Per the test's name, the album's pager must hold photos from later pages, so
            // position 2 must still show Kasprowy Wierch.
            shadowOf(grid).performItemClick(2);
            PhotoPagerActivity pager = next(tatry, PhotoPagerActivity.class);
            waitFor(() -> texts(pager).contains("Kasprowy Wierch"));
        } finally {
            smugMug.stop();
        }
    }

    @Test
    public void searchShowsPhotosAndSetsButNotForAnEmptyQuery() throws Exception {
        SearchActivity search = launch(SearchActivity.class, new Intent(app(), SearchActivity.class));
        ViewPager pager = (ViewPager) search.findViewById(R.id.main_pager);
        search.findViewById(R.id.search).performClick();
        // An empty query is ignored: the pager gets no adapter at all.
        assertNull(pager.getAdapter());
        ((EditText) search.findViewById(R.id.query)).setText("mountains");
        search.findViewById(R.id.search).performClick();
        assertEquals("Photos", pager.getAdapter().getPageTitle(0));
        assertEquals("Sets", pager.getAdapter().getPageTitle(1));
        // Tab 0 is the photos fragment; its view exists only after the pager attaches it.
        PhotoSetFragment photos = (PhotoSetFragment) ((TabsAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> photos.getView() != null && texts(search).contains("Tatra mountains"));
        GridView grid = (GridView) photos.getView().findViewById(R.id.grid);
        // The child count waits for the grid's layout, so its single photo can be identified by
        // content description.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(1, grid.getCount());
        assertEquals("Morskie Oko", grid.getChildAt(0).getContentDescription());
    }

    /** Opens my set "Tatra mountains" from My account, through the group "Travels", and waits for its photos. */
    private static PhotoSetFragment mySet() throws Exception {
        // Signed in first, so the account screen lists anna's own elements.
        logIn();
        UserMainActivity account = launch(UserMainActivity.class, new Intent(app(), UserMainActivity.class));
        waitFor(() -> list(account) != null && list(account).getCount() == 2);
        shadowOf(list(account)).performItemClick(0);
        GroupActivity travels = next(account, GroupActivity.class);
        // Travels holds one element, the set opened next.
        waitFor(() -> list(travels).getCount() == 1);
        shadowOf(list(travels)).performItemClick(0);
        return set(next(travels, PhotoSetActivity.class));
    }

    private static PhotoSetFragment set(PhotoSetActivity activity) throws Exception {
        // The activity hosts the fragment directly in android.R.id.content rather than in its own
        // layout.
        PhotoSetFragment set = (PhotoSetFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits for at least one photo, so callers can use the grid at once.
        waitFor(() -> ((GridView) set.getView().findViewById(R.id.grid)).getCount() > 0);
        return set;
    }

    private static Uri image() throws Exception {
        // Writes ZenfolioServer.PLACEHOLDER to a new temporary .png file on each call, so two
        // calls give two distinct URIs.
        return Uri.fromFile(Files.write(File.createTempFile("photo", ".png").toPath(), ZenfolioServer.PLACEHOLDER).toFile());
    }

    @Test
    public void twoImagesAreUploadedToMySet() throws Exception {
        Activity activity = mySet().getActivity();
        // The upload item is visible because the set belongs to the signed-in user.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_upload).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_upload);
        // Upload starts a picker for a result; the test answers it below with two images in
        // ClipData.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData images = ClipData.newRawUri("images", image());
        images.addItem(new ClipData.Item(image()));
        Intent picked = new Intent();
        picked.setClipData(images);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // Set "100" held 2 photos before (the removal test deletes 2 and reaches 0), so two
        // uploads make 4.
        waitFor(() -> stored("100") == 4);
        // Relaunching with the same intent checks that a fresh load sees all four photos.
        PhotoSetFragment reopened = set(launch(PhotoSetActivity.class, activity.getIntent()));
        assertEquals(4, ((GridView) reopened.getView().findViewById(R.id.grid)).getCount());

        // an image gone before it is sent: the upload fails with no answer from the server
        Uri gone = image();
        // Deleting the file after making its URI makes reading it fail.
        new File(gone.getPath()).delete();
        shadowOf(activity).clickMenuItem(R.id.action_upload);
        // This time a single image is passed with setData instead of ClipData.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(gone));
        // The failure is reported as a broadcast carrying an "exception" extra; the test waits for
        // any such broadcast.
        waitFor(() -> shadowOf((Application) app()).getBroadcastIntents().stream().anyMatch(sent -> sent.getSerializableExtra("exception") != null));
        // A final idle drains whatever the failure queued on the main looper.
        Screens.idle();
    }

    @Test
    public void selectedPhotosAreRemovedFromMySet() throws Exception {
        PhotoSetFragment set = mySet();
        GridView grid = (GridView) set.getView().findViewById(R.id.grid);
        // Calling the listener directly for positions 0 and 1 selects both photos; the view
        // argument is null.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        Screens.idle();
        Activity activity = set.getActivity();
        // The delete item appears only once photos are selected.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_delete).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        // Both photos of set "100" are removed, so the grid and the server both hold 0.
        waitFor(() -> grid.getCount() == 0);
        assertEquals(0, stored("100"));
    }
}
