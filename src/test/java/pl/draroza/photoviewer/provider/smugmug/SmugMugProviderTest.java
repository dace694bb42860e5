/*
 * Tests the SmugMug provider end to end against a local stub server that each test starts fresh.
 * setUp writes the stub's addresses into the "smugmug" preferences before ProviderFactory builds
 * the provider, so that order matters. Tests that need an account call signIn, which reads the
 * stub's redirect to the app callback and hands it to the auth provider. Every result is taken by
 * blocking on the returned observable with toBlocking().single(). The upload test counts
 * completion broadcasts while it drives the Robolectric main looper by hand.
 */
package pl.draroza.photoviewer.provider.smugmug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;
import stubs.SmugMugServer;

@RunWith(RobolectricTestRunner.class)
public class SmugMugProviderTest {
    private final PhotoViewerApplication app = (PhotoViewerApplication) RuntimeEnvironment.getApplication();
    private SmugMugServer server;
    private Provider provider;
    /**
     * Counts NotAuthenticatedEvent posts; it only changes while signInRoundTrip has this object
     * registered on the default EventBus.
     */
    private int notAuthenticated;
    /**
     * Raised by the upload receiver's onCompleted; the upload test polls it until it reaches 2.
     */
    private int uploaded;

    @Before
    public void setUp() throws Exception {
        server = new SmugMugServer();
        String url = server.start();
        // commit() writes synchronously, so both URLs are stored before the provider is created on
        // the next statement.
        app.getSharedPreferences("smugmug", Context.MODE_PRIVATE).edit()
                .putString("apiUrl", url + "api/v2/").putString("uploadUrl", url).commit();
        provider = new ProviderFactory(app, new Config(app)).getProvider(ProviderFactory.ProviderType.SMUGMUG);
    }

    @After
    public void tearDown() {
        // setUp makes a new stub for every test, so each one is stopped here.
        server.stop();
    }

    @Subscribe
    public void onNotAuthenticated(AuthProvider.NotAuthenticatedEvent event) {
        notAuthenticated++;
    }

    @Test
    public void myUserWithBioAndCoverImages() throws Exception {
        signIn();
        User me = provider.getUsersProvider().getMyUser(true).toBlocking().single();
        assertEquals("anna", me.getId());
        assertEquals("Anna Nowak", me.getName());
        assertEquals("Mountains and lakes", me.getDescription());
        assertEquals(server.url() + "photos/b1.png", me.getPhotoUrl());
        assertEquals(server.url() + "photos/c1.png", me.getCoverPhotoUrl());
    }

    @Test
    public void myAlbumsAreMyRootGroup() throws Exception {
        signIn();
        User me = provider.getUsersProvider().getMyUser(true).toBlocking().single();
        Group group = provider.getGroupProvider().getGroup(GroupProvider.GroupType.USER_SETS, me.getId(), me.getRootGroupId())
                .toBlocking().single();
        // The root group holds two albums: "tatry", which is public with 3 images, and "Morze",
        // which is private and empty.
        assertEquals(2, group.getItemCount());
        GroupElement tatry = group.getItem(0);
        assertEquals(GroupElement.GroupElementType.PHOTOSET, tatry.getType());
        assertEquals("tatry", tatry.getId());
        assertEquals("Tatry", tatry.getTitle());
        assertEquals(3, tatry.getItemCount());
        assertFalse(tatry.isPrivate());
        assertEquals("Morze", group.getItem(1).getTitle());
        assertEquals(0, group.getItem(1).getItemCount());
        assertTrue(group.getItem(1).isPrivate());
    }

    @Test
    public void albumImages() {
        PhotoSetKey key = albumKey("tatry");
        // The first page has 2 of the album's 3 images, so getItemCount and getTotalItemCount
        // differ here.
        PhotoSet album = provider.getPhotoSetProvider().getPhotoSet(false, key).toBlocking().single();
        assertEquals(key, album.getKey());
        assertEquals(2, album.getItemCount());
        assertEquals("i1", album.getItem(0).getId());
        assertEquals("Rysy", album.getItem(0).getTitle());
        assertEquals(server.url() + "photos/i1.png", album.getItem(0).getUrl());
        assertEquals("Giewont", album.getItem(1).getTitle());
        assertEquals(3, album.getTotalItemCount());
        // Asking for the page after FIRST_PAGE gives back a set of 3 items, the first page's 2
        // plus the third image at index 2.
        PhotoSet more = provider.getPhotoSetProvider().loadMore(album, PhotoSetProvider.FIRST_PAGE + 1).toBlocking().single();
        assertEquals(3, more.getItemCount());
        assertEquals("Kasprowy Wierch", more.getItem(2).getTitle());
    }

    @Test
    public void anotherUserByNameAndPhotoOwner() {
        // Looks the user up by the name "jan" alone; the other two arguments are null.
        User jan = provider.getUsersProvider().getUser(false, "jan", null, null).toBlocking().single();
        assertEquals("Jan Kowalski", jan.getName());
        assertEquals(server.url() + "photos/b2.png", jan.getPhotoUrl());

        PhotoSet album = provider.getPhotoSetProvider().getPhotoSet(false, albumKey("miasto")).toBlocking().single();
        // The owner of the first photo in "miasto" resolves to the same user "jan", and the
        // owner's cover photo comes back too.
        User owner = provider.getUsersProvider().getPhotoOwner(false, album.getItem(0)).toBlocking().single();
        assertEquals("jan", owner.getId());
        assertEquals(server.url() + "photos/c2.png", owner.getCoverPhotoUrl());
    }

    @Test
    public void signInRoundTrip() throws Exception {
        AuthProvider auth = provider.getAuthProvider();
        assertFalse(auth.isLoggedIn());
        // Registers only around the unauthenticated call so the counter sees that one attempt; the
        // finally block unregisters even when the assertions fail, so the shared default bus never
        // keeps this object.
        EventBus.getDefault().register(this);
        try {
            // With no sign-in, the blocking call must throw a RuntimeException, and exactly one
            // NotAuthenticatedEvent must be posted along the way.
            provider.getUsersProvider().getMyUser(true).toBlocking().single();
            fail("my user without signing in");
        } catch (RuntimeException expected) {
            assertEquals(1, notAuthenticated);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        signIn();
        assertTrue(auth.isLoggedIn());
        assertTrue(auth.isCurrentUser("anna"));
        assertFalse(auth.isCurrentUser("jan"));

        // logOut must clear both the logged-in flag and the current-user match.
        auth.logOut();
        assertFalse(auth.isLoggedIn());
        assertFalse(auth.isCurrentUser("anna"));
    }

    @Test
    public void twoFilesUploadedToAnAlbumAreFoundInIt() throws Exception {
        signIn();
        PhotoSetKey key = albumKey("morze");
        PhotoSet album = provider.getPhotoSetProvider().getPhotoSet(false, key).toBlocking().single();
        assertEquals(0, album.getItemCount());
        // Upload status broadcasts use an action prefixed with the package name; only completions
        // are counted.
        app.registerReceiver(new UploadServiceBroadcastReceiver() {
            @Override
            public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                uploaded++;
            }
        }, new IntentFilter(app.getPackageName() + ".uploadservice.broadcast.status"));

        // Both files are queued in one call against the empty "morze" album, and that call emits
        // true.
        assertTrue(provider.getUploadProvider().addFileToUpload(album.getId(), file("a.png"), file("b.png")).toBlocking().single());
        // Polls for up to 10 seconds, idling the main looper so queued broadcasts reach the
        // receiver and sleeping 20 ms between rounds; it stops early once both completions are
        // counted.
        for (long end = System.currentTimeMillis() + 10000; uploaded < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, uploaded);
        // The album is read again after the uploads and now holds 2 items, up from 0.
        assertEquals(2, provider.getPhotoSetProvider().getPhotoSet(true, key).toBlocking().single().getItemCount());
    }

    private void signIn() throws Exception {
        AuthProvider auth = provider.getAuthProvider();
        // login with null arguments yields an intent whose data URI is the stub's authorization
        // page.
        Uri page = auth.login(null, null).toBlocking().single().getLoginIntent().getData();
        Request request = new Request.Builder().url(page.toString()).build();
        // Redirects are left unfollowed so the Location header, which carries the callback URI,
        // can be read; try-with-resources closes the response.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute()) {
            assertTrue(auth.handleRedirectUri(Uri.parse(response.header("Location"))).toBlocking().single());
        }
    }

    private static PhotoSetKey albumKey(String albumKey) {
        // Album keys use the SET_ID type with the album key in the set-id slot and every other
        // field null.
        return PhotoSetKey.create(PhotoSetProvider.PhotoSetType.SET_ID, null, albumKey, null, null);
    }

    private static Uri file(String name) throws Exception {
        // A new temporary directory for each file lets the requested name be used as is; each file
        // holds 3 bytes.
        File file = new File(Files.createTempDirectory("upload").toFile(), name);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return Uri.fromFile(file);
    }
}
