/*
 * Builds the service's providers around one shared HTTP client and exposes them through the app's
 * Provider interface. The constructor creates an OkHttp client whose network interceptor has the
 * auth provider sign every outgoing request. It then hands that client to the image loader, the
 * service client and the upload manager, so all of their traffic is signed the same way. The photo
 * set and users providers share one ModelCache. Capability checks tell the UI what it may offer:
 * favorites and following are off, while uploading and deleting depend on isCurrentUser accepting
 * the set's owner.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.ImageLoaderPicasso;
import pl.draroza.photoviewer.UploadManager;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.CommentsProvider;
import pl.draroza.photoviewer.data.GroupProvider;
import pl.draroza.photoviewer.data.PhotoSetProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.data.UploadProvider;
import pl.draroza.photoviewer.data.UsersProvider;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.provider.the500px.ModelCache;
import pl.draroza.photoviewer.utils.NetworkUtils;

public class ProviderImpl implements Provider {

    private final PhotoSetProviderImpl photoSetProvider;
    private final UsersProviderImpl usersProvider;
    private final GroupProviderImpl groupProvider;
    private final CommentsProvider commentsProvider;

    private final ZenfolioClient zenfolioClient;
    private final ImageLoaderPicasso imageLoader;

    private AuthProviderImpl authProvider;
    private final UploadProviderImpl uploadProvider;

    public ProviderImpl(Context context) {
        NetworkUtils.buildStandardRetrofitBuilder();
        OkHttpClient.Builder okHttpBuilder = NetworkUtils.buildStandardHttpClientBuilder();
        ModelCache dataCache = new ModelCache();

        // Private preferences under this name hold the API URL override read below and are also
        // given to the auth provider.
        SharedPreferences preferences = context.getSharedPreferences("zenfolio", Context.MODE_PRIVATE);

        // every request is signed by the auth provider
        OkHttpClient client = okHttpBuilder.addNetworkInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // Signing is applied to a copied builder, so the original request object is left
            // unchanged.
            authProvider.signRequest(builder);
            return chain.proceed(builder.build());
        }).build();

        imageLoader = new ImageLoaderPicasso(context, client);

        // A stored "apiUrl" preference overrides the default, and Constants.WEB_SERVICE_URL is
        // used when none is stored.
        zenfolioClient = new ZenfolioJsonClient(Constants.USER_AGENT, preferences.getString("apiUrl", Constants.WEB_SERVICE_URL), client);

        photoSetProvider = new PhotoSetProviderImpl(zenfolioClient, dataCache);
        usersProvider = new UsersProviderImpl(zenfolioClient, dataCache);
        groupProvider = new GroupProviderImpl(zenfolioClient);
        commentsProvider = new CommentsProviderImpl(zenfolioClient);
        // Must be assigned before the first request goes through client, because the interceptor
        // above dereferences it.
        authProvider = new AuthProviderImpl(preferences, zenfolioClient);

        // Uploads go through the same signed client as every other call.
        uploadProvider = new UploadProviderImpl(new UploadManager(context, client), zenfolioClient);
    }

    @Override
    public String getName() {
        return "Zenfolio";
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
    public List<BrowserViewType> getBrowserViewTypes() {
        // Lists the browse views this provider supports. Arrays.asList returns a fixed-size list,
        // so callers cannot add to or remove from it.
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
                UserDetailsViewType.POPULAR_SETS,
                UserDetailsViewType.SETS
        );
    }

    @Override
    public List<SearchViewType> getSearchViewTypes() {
        return Arrays.asList(
                SearchViewType.PHOTOS,
                SearchViewType.SETS
        );
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public boolean canFavorite(Photo photo) {
        return false;
    }

    @Override
    public boolean canFollow(User user) {
        return false;
    }

    @Override
    public boolean canUpload(PhotoSet photoSet) {
        // Upload is offered only when isCurrentUser accepts the set's owner id.
        return getAuthProvider().isCurrentUser(photoSet.getOwnerId());
    }

    @Override
    public boolean canDeleteFromPhotoSet(PhotoSet photoSet) {
        // The same ownership check guards removePhotosFromPhotoSet, which deletes the photos
        // through the client.
        return authProvider.isCurrentUser(photoSet.getOwnerId());
    }

    @Override
    public List<UserMainViewType> getUserMainViewTypes() {
        return Arrays.asList(
                UserMainViewType.ROOT_GROUP
        );
    }
}
