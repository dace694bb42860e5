/*
 * Tests the Zenfolio provider against a stub server that holds users anna and bob, their groups,
 * sets, photos and messages. setUp stores only the stub's API URL, marks Zenfolio as the current
 * provider in Config and builds the provider from that saved choice. Every test stays registered
 * on the default EventBus until tearDown, so any NotAuthenticatedEvent is counted. Sign-in passes
 * a user name and password straight to login through the login helper. Results are read with
 * toBlocking().first(), and upload files are filled with StubServer.PLACEHOLDER inside a per-test
 * temporary folder.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.GroupProvider.GroupType;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider.PhotoSetType;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;

import stubs.StubServer;
import stubs.ZenfolioServer;

@RunWith(RobolectricTestRunner.class)
public class ZenfolioProviderTest {

    /**
     * The rule creates a new folder before each test and deletes it afterwards, so upload files
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PhotoViewerApplication app = (PhotoViewerApplication) RuntimeEnvironment.getApplication();
    private ZenfolioServer server;
    private Provider provider;
    private int notAuthenticated;

    @Before
    public void setUp() throws Exception {
        server = new ZenfolioServer();
        // start() returns the stub's base URL, which becomes the API URL; commit writes it before
        // the provider is built.
        app.getSharedPreferences("zenfolio", Context.MODE_PRIVATE).edit().putString("apiUrl", server.start()).commit();
        Config config = new Config(app);
        // The provider type is saved into Config and read back from it, so getCurrentProviderType
        // has to return what was just set.
        config.setCurrentProviderType(ProviderFactory.ProviderType.ZENFOLIO);
        provider = new ProviderFactory(app, config).getProvider(config.getCurrentProviderType());
        // Stays registered for the whole test; tearDown unregisters before stopping the server.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onNotAuthenticated(AuthProvider.NotAuthenticatedEvent event) {
        notAuthenticated++;
    }

    @Test
    public void logsInWithTheRightPasswordOnlyAndReportsNotAuthenticated() {
        AuthProvider auth = provider.getAuthProvider();
        assertFalse(auth.isCurrentUser("anna"));
        // Without a login, asking for my user throws, and exactly one NotAuthenticatedEvent is
        // posted.
        assertThrows(RuntimeException.class, () -> provider.getUsersProvider().getMyUser(false).toBlocking().first());
        assertEquals(1, notAuthenticated);

        // A wrong password gives a false result and leaves the provider logged out.
        assertFalse(auth.login("anna", "wrong").toBlocking().first().getResult());
        assertFalse(auth.isLoggedIn());
        login();
        assertTrue(auth.isCurrentUser("anna"));
        assertFalse(auth.isCurrentUser("bob"));
        auth.logOut();
        assertFalse(auth.isCurrentUser("anna"));
    }

    @Test
    public void popularAndRecentPhotosAndSets() {
        PhotoSet popular = set(PhotoSetType.POPULAR, null, null);
        assertEquals(Arrays.asList("1000", "1001", "2000", "1002"), ids(popular));
        // Photo URLs are built from the stub's host, here the "1000-3." image path.
        assertTrue(popular.getItem(0).getUrl().startsWith("http://" + server.host() + "/img/1000-3."));
        assertEquals(Arrays.asList("2000", "1002", "1001", "1000"), ids(set(PhotoSetType.RECENT, null, null)));

        GroupProvider groups = provider.getGroupProvider();
        // Popular and recent give the same two sets in opposite order.
        assertEquals(Arrays.asList("Tatra mountains", "Old town"), titles(groups.getGroup(GroupType.POPULAR, null, null).toBlocking().first()));
        assertEquals(Arrays.asList("Old town", "Tatra mountains"), titles(groups.getGroup(GroupType.RECENT, null, null).toBlocking().first()));
    }

    @Test
    public void setPhotosAndSearchOfPhotosAndSets() {
        // The set helper puts its second argument in the set-id slot and its third in the search
        // slot.
        PhotoSet tatra = set(PhotoSetType.SET_ID, "100", null);
        assertEquals("Tatra mountains", tatra.getTitle());
        assertEquals("anna", tatra.getOwnerId());
        assertEquals(Arrays.asList("1000", "1001"), ids(tatra));

        // Photo search for "lake" finds only 1000, and set search for "Mountains" matches "Tatra
        // mountains" regardless of case.
        assertEquals(Collections.singletonList("1000"), ids(set(PhotoSetType.SEARCH, null, "lake")));
        assertEquals(Collections.singletonList("Tatra mountains"), titles(provider.getGroupProvider().searchGroup("Mountains").toBlocking().first()));
    }

    @Test
    public void photoWithExifTagsAndVideoUrl() {
        Photo photo = photo("1000");
        assertEquals("Morskie Oko", photo.getTitle());
        // EXIF tags are compared as an ordered list of name and value pairs.
        assertEquals(Arrays.asList(Pair.create("Manufacturer", "Canon"), Pair.create("Exposure time", "1/250 s")), photo.getExifTags());
        assertEquals(Photo.Type.VIDEO, photo("1002").getType());
        // The video URL is the stub base plus "img/1002.mp4".
        assertEquals(server.url() + "img/1002.mp4", provider.getPhotoSetProvider().getVideoUrl("1002").toBlocking().first());
    }

    @Test
    public void publicProfileAndMyOwn() {
        // A public profile can be read without a login; bob's root group is "20" and he has 1
        // photo.
        User bob = provider.getUsersProvider().getUser(true, "bob", null, null).toBlocking().first();
        assertEquals("Bob Smith", bob.getDisplayName());
        assertEquals("20", bob.getRootGroupId());
        assertEquals(Integer.valueOf(1), bob.getNumPhotos());

        login();
        // After login, anna's root group is "10" and she has 3 photos.
        User me = provider.getUsersProvider().getMyUser(false).toBlocking().first();
        assertEquals("anna", me.getId());
        assertEquals("10", me.getRootGroupId());
        assertEquals(Integer.valueOf(3), me.getNumPhotos());
    }

    @Test
    public void groupHierarchyAndOneGroup() {
        // A null group id for anna resolves to her root group "10", which holds the "Travels"
        // group and the "Baltic sea" entry.
        Group root = group(null);
        assertEquals("10", root.getId());
        assertEquals(Arrays.asList("Travels", "Baltic sea"), titles(root));
        assertEquals(GroupElement.GroupElementType.GROUP, root.getItem(0).getType());

        Group travels = group("11");
        assertEquals("Travels", travels.getTitle());
        assertEquals(Collections.singletonList("Tatra mountains"), titles(travels));
        assertEquals(GroupElement.GroupElementType.PHOTOSET, travels.getItem(0).getType());
        assertEquals(2, travels.getItem(0).getItemCount());
    }

    @Test
    public void createsGroupGalleryAndCollectionThenRemovesSetGroupAndPhotos() {
        login();
        GroupProvider groups = provider.getGroupProvider();
        // Creates a group under root "10", then a gallery and a photo set inside it; the group
        // then lists both, in the order they were created.
        Group winter = groups.createGroup("anna", "10", "Winter", null, "Snow", Collections.emptyList(), false).toBlocking().first();
        PhotoSet gallery = groups.createGallery("anna", winter.getId(), "Skiing", null, null, Collections.emptyList(), false).toBlocking().first();
        PhotoSet collection = groups.createPhotoSet("anna", winter.getId(), "Best of", null, null, Collections.emptyList(), false).toBlocking().first();
        assertEquals("Skiing", provider.getPhotoSetProvider().getPhotoSet(true, gallery.getKey()).toBlocking().first().getTitle());
        assertEquals(Arrays.asList("Skiing", "Best of"), titles(group(winter.getId())));

        // Each removal emits true: first the photo set, then the whole group, after which the root
        // is back to its original two entries.
        assertTrue(groups.removePhotoSet("anna", collection.getId()).toBlocking().first());
        assertEquals(Collections.singletonList("Skiing"), titles(group(winter.getId())));
        assertTrue(groups.removeGroup("anna", winter.getId()).toBlocking().first());
        assertEquals(Arrays.asList("Travels", "Baltic sea"), titles(group(null)));

        PhotoSet tatra = set(PhotoSetType.SET_ID, "100", null);
        // Removing 1001 from set 100 leaves only 1000 in the emitted set.
        PhotoSet left = provider.getPhotoSetProvider().removePhotosFromPhotoSet(tatra, Collections.singletonList("1001")).toBlocking().first();
        assertEquals(Collections.singletonList("1000"), ids(left));
    }

    @Test
    public void messagesListedAndAdded() {
        // The photo's comment pool id is the mailbox that is read and written below.
        String mailbox = photo("1000").getCommentPoolId();
        CommentsProvider comments = provider.getCommentsProvider();
        assertEquals(Collections.singletonList("Beautiful light!"), bodies(comments.getComments(mailbox).toBlocking().first()));

        login();
        // The added message is credited to anna and is listed after the existing one.
        assertEquals("anna", comments.addComment(mailbox, "Thanks!").toBlocking().first().getCreatorId());
        assertEquals(Arrays.asList("Beautiful light!", "Thanks!"), bodies(comments.getComments(mailbox).toBlocking().first()));
    }

    @Test
    public void uploadsTwoFilesToMyOwnSet() throws Exception {
        List<String> uploaded = new ArrayList<>();
        List<Long> progress = new ArrayList<>();
        // Registered before login; it records progress byte counts and the body of each completion
        // response.
        app.registerReceiver(new UploadServiceBroadcastReceiver() {
            @Override
            public void onProgress(Context context, UploadInfo uploadInfo) {
                progress.add(uploadInfo.getUploadedBytes());
            }

            @Override
            public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                uploaded.add(serverResponse.getBodyAsString());
            }
        }, new IntentFilter(app.getPackageName() + ".uploadservice.broadcast.status"));
        login();
        PhotoSet tatra = set(PhotoSetType.SET_ID, "100", null);
        // Set 100 belongs to anna, so uploading to it is allowed after login.
        assertTrue(provider.canUpload(tatra));

        // Both files are queued in one call, and first() takes the first value, which must be
        // true.
        assertTrue(provider.getUploadProvider().addFileToUpload(tatra.getId(), file("a.png"), file("b.png")).toBlocking().first());
        // Sleeps 20 ms, then idles the main looper so broadcasts reach the receiver; it stops at
        // two completions or after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; uploaded.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(2, uploaded.size());
        assertFalse(progress.isEmpty());
        // Set 100 grows from 2 to 4 photos, and each completion response body must be one of the
        // new photo ids.
        List<String> ids = ids(set(PhotoSetType.SET_ID, "100", null));
        assertEquals(4, ids.size());
        assertTrue(ids.containsAll(uploaded));
    }

    private void login() {
        // The one password the stub accepts for anna; a false result fails the calling test at
        // once.
        assertTrue(provider.getAuthProvider().login("anna", "tatry2020").toBlocking().first().getResult());
    }

    private Uri file(String name) throws Exception {
        File file = folder.newFile(name);
        // Writes the stub's placeholder bytes so the upload has real content.
        Files.write(file.toPath(), StubServer.PLACEHOLDER);
        return Uri.fromFile(file);
    }

    private PhotoSet set(PhotoSetType type, String id, String text) {
        // The user id and user name slots are always null here, and the first argument is fixed to
        // true.
        return provider.getPhotoSetProvider().getPhotoSet(true, PhotoSetKey.create(type, null, id, text, null)).toBlocking().first();
    }

    private Photo photo(String id) {
        // The first argument is fixed to false here.
        return provider.getPhotoSetProvider().getPhoto(false, id).toBlocking().first();
    }

    private Group group(String id) {
        // Always reads anna's sets; a null id gives her root group.
        return provider.getGroupProvider().getGroup(GroupType.USER_SETS, "anna", id).toBlocking().first();
    }

    private static List<String> ids(PhotoSet set) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < set.getItemCount(); i++) {
            ids.add(set.getItem(i).getId());
        }
        return ids;
    }

    private static List<String> titles(Group group) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < group.getItemCount(); i++) {
            titles.add(group.getItem(i).getTitle());
        }
        return titles;
    }

    private static List<String> bodies(CommentPool pool) {
        List<String> bodies = new ArrayList<>();
        for (int i = 0; i < pool.getItemCount(); i++) {
            bodies.add(pool.getItem(i).getBody());
        }
        return bodies;
    }
}
