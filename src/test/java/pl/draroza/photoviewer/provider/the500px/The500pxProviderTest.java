/*
 * Tests the 500px provider against a local stub server, which setUp starts before it points the
 * "500px" preferences at it and builds the provider. The photo-set and auth providers are cached
 * in fields for the tests. signIn follows the stub's login page to its callback without following
 * redirects, then checks that the signed-in user is "anna". The helpers one, set, group, ids,
 * names and list block on observables and turn models into lists of ids or names for comparison
 * with asList. Several tests check a permission or state before and after sign-in, so where signIn
 * falls in a test matters.
 */
package pl.draroza.photoviewer.provider.the500px;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntFunction;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.GroupProvider.GroupType;
import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.PhotoSetProvider.PhotoSetType;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.UserSetKey.UserSetType;
import pl.draroza.photoviewer.data.UsersProvider;
import pl.draroza.photoviewer.data.model.CommentPool;
import pl.draroza.photoviewer.data.model.Group;
import pl.draroza.photoviewer.data.model.GroupElement;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;

import rx.Observable;

import stubs.The500pxServer;

@RunWith(RobolectricTestRunner.class)
public class The500pxProviderTest {

    /**
     * Redirects are off so signIn can read the Location header; the same client downloads uploaded
     * photo contents in the upload test.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
    private The500pxServer server;
    private PhotoViewerApplication app;
    private Provider provider;
    private PhotoSetProvider photos;
    private AuthProvider auth;

    @Before
    public void setUp() throws Exception {
        server = new The500pxServer();
        server.start();
        app = (PhotoViewerApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("500px", Context.MODE_PRIVATE).edit()
                .putString("apiUrl", server.url()).putString("uploadUrl", server.url() + "upload").commit();
        provider = new ProviderFactory(app, new Config(app)).getProvider(ProviderFactory.ProviderType.THE500PX);
        photos = provider.getPhotoSetProvider();
        auth = provider.getAuthProvider();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInRoundTripFromLoginToLoggedIn() throws Exception {
        assertFalse(auth.isLoggedIn());
        // The login intent must be an ACTION_VIEW whose URI carries the app's custom-scheme
        // callback as redirect_uri.
        Intent intent = one(auth.login(null, null)).getLoginIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("photoviewer://the500px/callback", intent.getData().getQueryParameter("redirect_uri"));
        signIn();
        assertTrue(auth.isLoggedIn());
        // The current user is matched by the id "1", while signIn checks the same account by the
        // name "anna".
        assertTrue(auth.isCurrentUser("1"));
        auth.logOut();
        assertFalse(auth.isLoggedIn());
    }

    @Test
    public void photoSetsLoadAndLoadMore() {
        PhotoSet popular = set(PhotoSetType.POPULAR, null, null, null, null);
        // The first popular page holds 2 ids out of a total of 5.
        assertEquals(asList("10", "12"), ids(popular));
        assertEquals(5, popular.getTotalItemCount());
        // The emitted value is thrown away; the next assertion shows that loadMore appends page 2
        // to the same popular object, taking it from 10,12 to 10,12,11,13.
        one(photos.loadMore(popular, 2));
        assertEquals(asList("10", "12", "11", "13"), ids(popular));
        assertEquals(asList("13", "11"), ids(set(PhotoSetType.RECENT, null, null, null, null)));
        // The upper-case query "DUNES" still matches only photo 10.
        assertEquals(asList("10"), ids(set(PhotoSetType.SEARCH, null, null, "DUNES", null)));
        // USER_POPULAR takes both the user id "2" and the user name "ben".
        assertEquals(asList("11", "10"), ids(set(PhotoSetType.USER_POPULAR, "2", null, null, "ben")));
        // Gallery keys take the owner id "1" and the gallery id "101".
        assertEquals(asList("12", "10"), ids(set(PhotoSetType.GALLERY_ID, "1", "101", null, null)));

        Photo photo = one(photos.getPhoto(true, "10"));
        assertEquals("Desert dunes", photo.getTitle());
        assertEquals("ben", photo.getUser().getName());
        // A delta of 0 demands an exact latitude match.
        assertEquals(24.5, photo.getLocation().getLatitude(), 0);
        assertEquals("X100T", photo.getExifTags().get(0).second);
        // getVideoUrl emits nothing for a still photo, so isEmpty() emits true.
        assertTrue(one(photos.getVideoUrl("10").isEmpty()));
    }

    @Test
    public void favouriteAddAndRemove() throws Exception {
        Photo photo = one(photos.getPhoto(true, "11"));
        // canFavorite turns from false to true for the same photo once signed in.
        assertFalse(provider.canFavorite(photo));
        signIn();
        assertTrue(provider.canFavorite(photo));
        // Adding and removing each emit the updated photo, so the local reference is replaced each
        // time.
        photo = one(photos.addPhotoToFavorites(photo));
        assertTrue(photo.isFavorite());
        assertEquals(1, (int) photo.getNumFavorites());
        photo = one(photos.removePhotoFromFavorites(photo));
        assertFalse(photo.isFavorite());
    }

    @Test
    public void removeFromOwnGalleryOnly() throws Exception {
        signIn();
        PhotoSet gallery = set(PhotoSetType.GALLERY_ID, "1", "101", null, null);
        // Only the signed-in user's own gallery can be edited: gallery 100 of user 2 and a
        // USER_POPULAR set are both refused.
        assertTrue(provider.canDeleteFromPhotoSet(gallery));
        assertFalse(provider.canDeleteFromPhotoSet(set(PhotoSetType.GALLERY_ID, "2", "100", null, null)));
        assertFalse(provider.canDeleteFromPhotoSet(set(PhotoSetType.USER_POPULAR, "1", null, null, "anna")));
        // The set returned by the removal is checked directly, and after removing 10 it lists 12
        // and 13.
        gallery = one(photos.removePhotosFromPhotoSet(gallery, Collections.singletonList("10")));
        assertEquals(asList("12", "13"), ids(gallery));
    }

    @Test
    public void galleriesListCreateAndRemove() throws Exception {
        // Popular lists galleries 101 then 100, and recent lists 102 then 101.
        assertEquals(asList("101", "100"), ids(group(GroupType.POPULAR, null)));
        assertEquals(asList("102", "101"), ids(group(GroupType.RECENT, null)));
        GroupElement landscapes = group(GroupType.USER_SETS, "2").getItem(0);
        assertEquals("Landscapes", landscapes.getTitle());
        assertEquals(2, landscapes.getItemCount());
        assertTrue(landscapes.getTitlePhotoUrl().endsWith("img/10"));
        // Searching groups for "night" emits no elements.
        assertTrue(one(provider.getGroupProvider().searchGroup("night").isEmpty()));

        signIn();
        // The new gallery is titled "Trips" and owned by user "1"; it is then listed first among
        // user 1's galleries, and removing it leaves only 101.
        PhotoSet created = one(provider.getGroupProvider().createGallery("1", null, "Trips", null, "Away", null, false));
        assertEquals("Trips", created.getTitle());
        assertEquals("1", created.getOwnerId());
        assertEquals(asList(created.getId(), "101"), ids(group(GroupType.USER_SETS, "1")));
        assertTrue(one(provider.getGroupProvider().removeGallery("1", created.getId())));
        assertEquals(asList("101"), ids(group(GroupType.USER_SETS, "1")));
    }

    @Test
    public void commentsListLoadMoreAndAdd() throws Exception {
        CommentsProvider comments = provider.getCommentsProvider();
        // The first comment page has 2 of 3 comments, and commenting is refused while signed out.
        CommentPool pool = one(comments.getComments("10"));
        assertEquals(2, pool.getItemCount());
        assertEquals(3, pool.getTotalItemCount());
        assertFalse(comments.canComment(pool));
        // Uses the current item count, 2, as the load-more argument; the pool fills in place, and
        // its third comment is "Love it" by Anna Nowak.
        one(comments.loadMore("10", pool, pool.getItemCount()));
        assertEquals("Love it", pool.getItem(2).getBody());
        assertEquals("Anna Nowak", pool.getItem(2).getCreatorName());

        signIn();
        // addComment emits the new comment; fetching the comments again shows the total rose to 4,
        // and canComment is true once signed in.
        assertEquals("Nice", one(comments.addComment("10", "Nice")).getBody());
        pool = one(comments.getComments("10"));
        assertEquals(4, pool.getTotalItemCount());
        assertTrue(comments.canComment(pool));
    }

    @Test
    public void followAndUnfollowChangeTheUser() throws Exception {
        signIn();
        UsersProvider users = provider.getUsersProvider();
        User cleo = one(users.getUser(true, "3", null, null));
        // Following is allowed for another user but not for one's own user.
        assertTrue(provider.canFollow(cleo));
        assertFalse(provider.canFollow(one(users.getMyUser(false))));
        assertFalse(cleo.isFollowed());
        // The result of following is ignored, and cleo is fetched again to see the followed flag
        // and one follower; unfollowing emits the updated user directly, and a further fetch shows
        // 0 followers.
        one(users.followUser("3", true));
        cleo = one(users.getUser(true, "3", null, null));
        assertTrue(cleo.isFollowed());
        assertEquals(1, (int) cleo.getNumFollowers());
        assertFalse(one(users.followUser("3", false)).isFollowed());
        assertEquals(0, (int) one(users.getUser(true, "3", null, null)).getNumFollowers());
    }

    @Test
    public void followersAndFriendsLoadASecondPage() {
        // Each key yields three names, from a first page of two plus one loaded more, in the order
        // the stub gives.
        assertEquals(asList("anna", "cleo", "dan"), names(UserSetKey.create(UserSetType.FOLLOWERS, "2")));
        assertEquals(asList("ben", "dan", "anna"), names(UserSetKey.create(UserSetType.FRIENDS, "3")));
    }

    @Test
    public void twoFilesUploadedAndFoundAfterwards() throws Exception {
        signIn();
        List<Uri> uris = new ArrayList<>();
        // Distinct contents let each downloaded photo be matched back to its uploaded file.
        for(String content : asList("one", "two")) {
            File file = File.createTempFile("upload", ".jpg");
            Files.write(file.toPath(), content.getBytes());
            uris.add(Uri.fromFile(file));
        }
        // A one-element array lets the anonymous receiver raise a count held in a local variable,
        // since a lambda or inner class can only capture effectively final locals.
        int[] completed = {0};
        app.registerReceiver(new UploadServiceBroadcastReceiver() {
            @Override
            public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                completed[0]++;
            }
        }, new IntentFilter(app.getPackageName() + ".uploadservice.broadcast.status"));
        // The target set is null; toList gathers every emission into one list so single() accepts
        // however many values the upload call emits.
        one(provider.getUploadProvider().addFileToUpload(null, uris.toArray(new Uri[0])).toList());
        // Waits up to 10 seconds for both completions, idling the main looper so broadcasts are
        // delivered and sleeping 20 ms between rounds.
        for(long end = System.currentTimeMillis() + 10000; completed[0] < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, completed[0]);

        // User 1's popular set now totals 3, and the upload target is allowed on it.
        PhotoSet mine = set(PhotoSetType.USER_POPULAR, "1", null, null, "anna");
        assertTrue(provider.canUpload(mine));
        assertEquals(3, mine.getTotalItemCount());
        HashSet<String> contents = new HashSet<>();
        for(int i = 0; i < 2; i++) {
            // The first two items' bodies are downloaded and compared as a set, so their order
            // does not matter.
            contents.add(http.newCall(new Request.Builder().url(mine.getItem(i).getUrl()).build()).execute().body().string());
        }
        assertEquals(new HashSet<>(asList("one", "two")), contents);
    }

    private void signIn() throws Exception {
        Uri page = one(auth.login(null, null)).getLoginIntent().getData();
        // The stub answers the login page with a redirect, and its Location header carries the
        // callback URI.
        String location = http.newCall(new Request.Builder().url(page.toString()).build()).execute().header("Location");
        assertTrue(one(auth.handleRedirectUri(Uri.parse(location))));
        assertEquals("anna", one(provider.getUsersProvider().getMyUser(true)).getName());
    }

    /**
     * single() fails when the observable emits no value or more than one, so every call here also
     * checks that exactly one value came back.
     */
    private static <T> T one(Observable<T> observable) {
        return observable.toBlocking().single();
    }

    /**
     * Every key passed here must give a first page of 2 out of 3 users; loading more with offset 2
     * then fills the same set in place.
     */
    private List<String> names(UserSetKey key) {
        UserSet set = one(provider.getUsersProvider().getUserSet(true, key));
        assertEquals(2, set.getItemCount());
        assertEquals(3, set.getTotalItemCount());
        one(provider.getUsersProvider().loadMore(set, 2));
        // Reads after loadMore, so the list holds all three names.
        return list(set.getItemCount(), i -> set.getItem(i).getName());
    }

    private PhotoSet set(PhotoSetType type, String userId, String setId, String search, String userName) {
        // The type, user id, set id, search text and user name go straight into the key, with the
        // first argument fixed to true.
        return one(photos.getPhotoSet(true, PhotoSetKey.create(type, userId, setId, search, userName)));
    }

    private Group group(GroupType type, String user) {
        // The third argument, the group id, is always null here.
        return one(provider.getGroupProvider().getGroup(type, user, null));
    }

    private static List<String> ids(PhotoSet set) {
        return list(set.getItemCount(), i -> set.getItem(i).getId());
    }

    private static List<String> ids(Group group) {
        return list(group.getItemCount(), i -> group.getItem(i).getId());
    }

    /**
     * Builds count strings by index; a count of 0 gives an empty list.
     */
    private static List<String> list(int count, IntFunction<String> item) {
        List<String> list = new ArrayList<>();
        for(int i = 0; i < count; i++) {
            list.add(item.apply(i));
        }
        return list;
    }
}
