/*
 * Builds the SmugMug provider. One OkHttp client, given an API key parameter and a JSON Accept
 * header, backs both the image loader and the Retrofit API service. The photo set, group and user
 * providers share that API service. Uploads use a separate client built without those
 * interceptors. The auth and upload providers read the same private "smugmug" preferences, and the
 * follow and delete checks are passed on to the auth provider.
 */
package pl.draroza.photoviewer.provider.smugmug;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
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

import retrofit2.Retrofit;

public class ProviderImpl implements Provider {
	private final ImageLoaderPicasso imageLoader;
	private final PhotoSetProviderImpl photoSetProvider;
	private final UsersProviderImpl usersProvider;
	private final APIService apiService;
	private final GroupProviderImpl groupProvider;
	private final AuthProviderImpl authProvider;
	private final UploadProviderImpl uploadProvider;

	public ProviderImpl(Context context) {
		Retrofit.Builder retrofitBuilder = NetworkUtils.buildStandardRetrofitBuilder();
		OkHttpClient.Builder httpBuilder = NetworkUtils.buildStandardHttpClientBuilder();

		// Network interceptors run in the order they are added, so each outgoing network request
		// first gets the APIKey query parameter and then the Accept header.
		httpBuilder
				.addNetworkInterceptor(chain -> {
					Request request = chain.request();

					HttpUrl url = request.url()
							.newBuilder()
							.addQueryParameter("APIKey", "YOUR_SMUGMUG_API_KEY")
							.build();

					return chain.proceed(request.newBuilder()
							.url(url)
							.build());
				})
				.addNetworkInterceptor(chain -> chain.proceed(chain.request()
						.newBuilder()
						.addHeader("Accept", "application/json")
						.build()));

		SharedPreferences sp = context.getSharedPreferences("smugmug", Context.MODE_PRIVATE);
		// The auth provider gets the builder before build() is called, so anything it adds to the
		// builder becomes part of the client built on the next line.
		authProvider = new AuthProviderImpl(sp, httpBuilder);
		OkHttpClient client = httpBuilder.build();

		imageLoader = new ImageLoaderPicasso(context, client);

		// The base URL comes from the stored preference, or the default if none is stored. It is
		// read only once, here, so a later change to the preference only applies to a provider
		// constructed after that change.
		apiService = retrofitBuilder
				.client(client)
				.baseUrl(sp.getString(AuthProviderImpl.PREF_API_URL, AuthProviderImpl.DEFAULT_API_URL))
				.build()
				.create(APIService.class);

		// The model cache is given only to the photo set provider.
		ModelCache modelCache = new ModelCache();
		photoSetProvider = new PhotoSetProviderImpl(apiService, modelCache);
		groupProvider = new GroupProviderImpl(apiService);
		usersProvider = new UsersProviderImpl(apiService);

		// This client starts from a fresh standard builder, so uploads carry neither the API key
		// parameter nor the Accept header added above.
		OkHttpClient uploadClient = NetworkUtils.buildStandardHttpClientBuilder()
				.addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
						.build()))
				.build();
		// The upload endpoint is also read from preferences once, with a fixed fallback.
		uploadProvider = new UploadProviderImpl(apiService, new UploadManager(context, uploadClient), authProvider,
				sp.getString("uploadUrl", "http://upload.smugmug.com/"));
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
	public List<BrowserViewType> getBrowserViewTypes() {
		return Arrays.asList(BrowserViewType.POPULAR_PHOTOS);
	}

	@Override
	public List<UserDetailsViewType> getUserDetailsViewTypes() {
		return Collections.emptyList();
	}

	@Override
	public List<UserMainViewType> getUserMainViewTypes() {
		return Arrays.asList(UserMainViewType.ROOT_GROUP);
	}

	@Override
	public List<SearchViewType> getSearchViewTypes() {
		return Collections.emptyList();
	}

	@Override
	public boolean canUpload(PhotoSet photoSet) {
		return false;
	}

	@Override
	public GroupProvider getGroupProvider() {
		return groupProvider;
	}

	@Override
	public CommentsProvider getCommentsProvider() {
		// Returns null rather than a provider, so callers must check for null before using it.
		return null;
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
	public boolean canFollow(User user) {
		return authProvider.isLoggedIn();
	}

	@Override
	public boolean canDeleteFromPhotoSet(PhotoSet photoSet) {
		return authProvider.isCurrentUser(photoSet.getOwnerId());
	}

	@Override
	public boolean canFavorite(Photo photo) {
		return false;
	}

	@Override
	public String getName() {
		return "SmugMug";
	}
}
