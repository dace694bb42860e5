/*
 * Assembles the 500px provider from one Context. It reads the URL settings from private
 * SharedPreferences and builds a base OkHttpClient for the auth provider. A second client with a
 * network interceptor signs API requests, and that client and one Retrofit APIService are shared
 * by the image loader, the upload manager and the sub-providers. The remaining methods return
 * those providers, list the views offered for this service, and answer permission checks from the
 * sign-in state.
 */
package pl.draroza.photoviewer.provider.the500px;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.ImageLoaderPicasso;
import pl.draroza.photoviewer.UploadManager;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.PhotoSetProvider.PhotoSetType;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.UploadProvider;
import pl.draroza.photoviewer.data.UsersProvider;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.utils.NetworkUtils;

/**
 * Each sub-provider is created once in the constructor and returned as is by its getter, so all
 * callers share the same instances and cache.
 */
public class ProviderImpl implements Provider {

    /** The provider's SharedPreferences: the URL settings and the sign-in state. */
    private static final String PREFERENCES_NAME = "500px";
    /** Setting: the API base URL, ending with "/". */
    private static final String PREF_API_URL = "apiUrl";
    /**
     * Used when no apiUrl setting is stored.
     */
    private static final String DEFAULT_API_URL = "https://api.500px.com/v1/";
    /** Setting: the upload endpoint. */
    private static final String PREF_UPLOAD_URL = "uploadUrl";
    /**
     * Used when no uploadUrl setting is stored.
     */
    private static final String DEFAULT_UPLOAD_URL = "https://upload.500px.com/v1/upload";

    private final ImageLoaderPicasso imageLoader;
    private final AuthProviderImpl authProvider;
    private final UsersProviderImpl usersProvider;
    private final PhotoSetProviderImpl photoSetProvider;
    private final GroupProviderImpl groupProvider;
    private final CommentsProviderImpl commentsProvider;
    private final UploadProviderImpl uploadProvider;

    public ProviderImpl(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad stored
        // setting makes construction fail.
        final HttpUrl apiHttpUrl = HttpUrl.get(preferences.getString(PREF_API_URL, DEFAULT_API_URL));
        // The auth provider receives the URL in the normalized string form HttpUrl produces.
        final String apiUrl = apiHttpUrl.toString();

        // The auth provider uses this client without the interceptor, so its own requests are
        // neither signed nor checked for 401 there.
        final OkHttpClient baseClient = NetworkUtils.buildStandardHttpClientBuilder().build();
        authProvider = new AuthProviderImpl(preferences, apiUrl, baseClient);

        // requests to the API carry the token; a 401 from it means the sign-in is needed (again)
        final OkHttpClient client = baseClient.newBuilder().addNetworkInterceptor(chain -> {
            final Request request = chain.request();
            // Only the host is compared. Requests to another host, such as the default upload
            // host, pass through unsigned.
            final boolean toApi = request.url().host().equals(apiHttpUrl.host());
            final Request.Builder builder = request.newBuilder();
            if(toApi) {
                // The token is added to a copy of the request, and the original request is left
                // unchanged.
                authProvider.signRequest(builder);
            }
            final Response response = chain.proceed(builder.build());
            // The event is posted on the default EventBus, and the 401 response is still returned
            // to the caller.
            if(toApi && response.code() == 401) {
                EventBus.getDefault().post(new AuthProvider.NotAuthenticatedEvent());
            }
            return response;
        }).build();

        // Images load through the intercepting client, so image requests to the API host are
        // signed too.
        imageLoader = new ImageLoaderPicasso(context, client);

        // The Retrofit base URL is the same HttpUrl used in the interceptor's host check, so every
        // APIService call is signed.
        final APIService apiService = NetworkUtils.buildStandardRetrofitBuilder()
                .client(client)
                .baseUrl(apiHttpUrl)
                .build()
                .create(APIService.class);

        // Only the users and photo set providers receive this cache.
        final ModelCache modelCache = new ModelCache();
        usersProvider = new UsersProviderImpl(apiService, modelCache, authProvider);
        photoSetProvider = new PhotoSetProviderImpl(apiService, modelCache);
        groupProvider = new GroupProviderImpl(apiService);
        commentsProvider = new CommentsProviderImpl(apiService, authProvider);
        // The upload manager also gets the intercepting client, and the upload URL comes from the
        // settings.
        uploadProvider = new UploadProviderImpl(apiService, new UploadManager(context, client), authProvider,
                preferences.getString(PREF_UPLOAD_URL, DEFAULT_UPLOAD_URL));
    }

    @Override
    public String getName() {
        return "500px";
    }

    @Override
    public PhotoSetProvider getPhotoSetProvider() {
        return photoSetProvider;
    }

    @Override
    public UsersProvider getUsersProvider() {
        return usersProvider;
    }

    @Override
    public GroupProvider getGroupProvider() {
        return groupProvider;
    }

    @Override
    public CommentsProvider getCommentsProvider() {
        return commentsProvider;
    }

    @Override
    public AuthProvider getAuthProvider() {
        return authProvider;
    }

    @Override
    public UploadProvider getUploadProvider() {
        return uploadProvider;
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public List<BrowserViewType> getBrowserViewTypes() {
        return Arrays.asList(
                BrowserViewType.POPULAR_PHOTOS,
                BrowserViewType.RECENT_PHOTOS,
                BrowserViewType.POPULAR_SETS,
                BrowserViewType.RECENT_SETS
        );
    }

    @Override
    public List<UserDetailsViewType> getUserDetailsViewTypes() {
        return Arrays.asList(
                UserDetailsViewType.POPULAR_PHOTOS,
                UserDetailsViewType.SETS
        );
    }

    @Override
    public List<UserMainViewType> getUserMainViewTypes() {
        return Arrays.asList(
                UserMainViewType.ROOT_GROUP
        );
    }

    @Override
    public List<SearchViewType> getSearchViewTypes() {
        return Arrays.asList(
                SearchViewType.PHOTOS
        );
    }

    @Override
    public boolean canFavorite(final Photo photo) {
        // Favoriting depends on sign-in alone; the photo is not examined.
        return authProvider.isLoggedIn();
    }

    @Override
    public boolean canFollow(final User user) {
        // While signed in, a null user gives true and the current user's own profile gives false.
        return authProvider.isLoggedIn() && (user == null || !authProvider.isCurrentUser(user.getId()));
    }

    @Override
    public boolean canUpload(final PhotoSet photoSet) {
        // Uploading is allowed only into a set whose owner id is the current user's.
        return photoSet != null && authProvider.isCurrentUser(photoSet.getOwnerId());
    }

    @Override
    public boolean canDeleteFromPhotoSet(final PhotoSet photoSet) {
        // photos can be removed from the user's galleries only
        return photoSet != null && photoSet.getKey().getPhotoSetType() == PhotoSetType.GALLERY_ID
                && authProvider.isCurrentUser(photoSet.getOwnerId());
    }
}
