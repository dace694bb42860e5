package pl.draroza.photoviewer.provider.smugmug;

import android.content.SharedPreferences;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.provider.smugmug.model.UserResponse;
import pl.draroza.photoviewer.utils.SignInPage;
import pl.draroza.photoviewer.utils.TextUtils;

import rx.Observable;

/**
 * Sign-in on the SmugMug page: {@link #login} answers with the authorize page, the page redirects to
 * {@link #REDIRECT_URI} with a "code", and {@link #handleRedirectUri} trades it for a token at the token endpoint.
 * The authorize page and the token endpoint are on the API's host: "services/oauth/2.0/authorize" and
 * "services/oauth/2.0/token" beside the "api/v2/" of the API URL.
 */
class AuthProviderImpl implements AuthProvider {
	private static final String REDIRECT_URI = "photoviewer://smugmug/callback";

	private static final String API_KEY = "YOUR_SMUGMUG_API_KEY";
	private static final String API_SECRET = "YOUR_SMUGMUG_API_SECRET";

	static final String PREF_API_URL = "apiUrl";
	static final String DEFAULT_API_URL = "https://api.smugmug.com/api/v2/";

	private static final String PREF_AUTH_TOKEN = "authToken";
	private static final String PREF_USER_ID = "userId";

	public static class AuthToken {
		/** the value of the "Authorization" header: "Bearer " and the token */
		public String authToken;

		public AuthToken(String authToken) {
			this.authToken = authToken;
		}
	}

	private final SharedPreferences sharedPreferences;
	private final HttpUrl apiUrl;
	private final OkHttpClient httpClient;

	/**
	 * Adds to {@code httpBuilder} an interceptor that sends the "Authorization" header when logged in.
	 */
	public AuthProviderImpl(SharedPreferences sharedPreferences, OkHttpClient.Builder httpBuilder) {
		this.sharedPreferences = sharedPreferences;
		// A stored "apiUrl" replaces the default. It must end with "/" so the relative resolves
		// below keep or drop "api/v2/" as intended. HttpUrl.get throws on a malformed value.
		this.apiUrl = HttpUrl.get(sharedPreferences.getString(PREF_API_URL, DEFAULT_API_URL));
		// The token is read from preferences on every request, so signing in or out takes effect
		// without rebuilding the client.
		this.httpClient = httpBuilder.addNetworkInterceptor(chain -> {
			Request.Builder builder = chain.request().newBuilder();
			AuthToken authToken = loadAuthToken();
			if (authToken != null) {
				builder.header("Authorization", authToken.authToken);
			}
			Response response = chain.proceed(builder.build());
			// Any 401 posts NotAuthenticatedEvent, which opens the login screen. The response
			// still goes back to the caller unchanged.
			if (response.code() == 401) {
				EventBus.getDefault().post(new NotAuthenticatedEvent());
			}
			return response;
		}).build();
	}

	@Override
	public AuthType getAuthType() {
		return AuthType.SIGN_IN_PAGE;
	}

	@Override
	public Observable<LoginResult> login(String username, String password) {
		return Observable.fromCallable(() -> SignInPage.loginResult(sharedPreferences, apiUrl.resolve("../../services/oauth/2.0/authorize").toString(), API_KEY, REDIRECT_URI));
	}

	@Override
	public Observable<Boolean> handleRedirectUri(Uri uri) {
		return Observable.fromCallable(() -> {
			// The token is stored before the "!authuser" call, because the interceptor takes it
			// from preferences to sign that call.
			String token = SignInPage.fetchToken(sharedPreferences, httpClient, apiUrl.resolve("../../services/oauth/2.0/token").toString(), uri, REDIRECT_URI, API_KEY, API_SECRET);
			sharedPreferences.edit().putString(PREF_AUTH_TOKEN, token).apply();
			// the signed-in user's NickName: the id of a SmugMug user
			try (Response response = httpClient.newCall(new Request.Builder().url(apiUrl.resolve("!authuser")).build()).execute()) {
				UserResponse userResponse = new ObjectMapper().readValue(response.body().string(), UserResponse.class);
				sharedPreferences.edit().putString(PREF_USER_ID, userResponse.getResponse().getUser().getNickName()).apply();
			}
			return true;
		});
	}

	@Override
	public boolean isLoggedIn() {
		// An empty stored token counts as logged out, the same as a missing one.
		return !TextUtils.isEmpty(sharedPreferences.getString(PREF_AUTH_TOKEN, null));
	}

	@Override
	public boolean isCurrentUser(String id) {
		// A null id never matches, even when no user id is stored.
		return isLoggedIn() && id != null && id.equals(sharedPreferences.getString(PREF_USER_ID, null));
	}

	@Override
	public void logOut() {
		sharedPreferences.edit()
				.remove(PREF_AUTH_TOKEN)
				.remove(PREF_USER_ID)
				.apply();
	}

	/**
	 * The stored token as the "Authorization" header value, or null when logged out.
	 */
	public AuthToken loadAuthToken() {
		String token = sharedPreferences.getString(PREF_AUTH_TOKEN, null);
		// The "Bearer " prefix is added here, and the interceptor sends the value as is.
		return TextUtils.isEmpty(token) ? null : new AuthToken("Bearer " + token);
	}
}
