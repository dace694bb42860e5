package pl.draroza.photoviewer.provider.the500px;

import android.content.SharedPreferences;
import android.net.Uri;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.utils.SignInPage;
import pl.draroza.photoviewer.utils.TextUtils;

import rx.Observable;

/**
 * Sign-in on the 500px page: {@link #login} answers with the authorize page, the page redirects to
 * {@link #REDIRECT_URI} with a "code", and {@link #handleRedirectUri} trades it for a token at the token endpoint.
 */
class AuthProviderImpl implements AuthProvider {

    private static final String REDIRECT_URI = "photoviewer://the500px/callback";

    static final String CONSUMER_KEY = "YOUR_500PX_CONSUMER_KEY";
    private static final String CONSUMER_SECRET = "YOUR_500PX_CONSUMER_SECRET";

    private static final String PREF_AUTH_TOKEN = "authToken";
    private static final String PREF_USER_ID = "userId";
    private static final String PREF_USER_NAME = "userName";

    /**
     * Holds the bare token; signRequest adds "Bearer ".
     */
    public static class AuthToken {
        public String authToken;

        public AuthToken(final String authToken) {
            this.authToken = authToken;
        }
    }

    private final SharedPreferences sharedPreferences;
    private final String apiUrl;
    private final OkHttpClient httpClient;

    /**
     * @param apiUrl     the API base URL, ending with "/": the authorize page is apiUrl + "oauth/authorize",
     *                   the token endpoint apiUrl + "oauth/token"
     * @param httpClient the client for the token request
     */
    public AuthProviderImpl(final SharedPreferences sharedPreferences, final String apiUrl, final OkHttpClient httpClient) {
        this.sharedPreferences = sharedPreferences;
        this.apiUrl = apiUrl;
        this.httpClient = httpClient;
    }

    @Override
    public AuthType getAuthType() {
        return AuthType.SIGN_IN_PAGE;
    }

    @Override
    public Observable<LoginResult> login(final String username, final String password) {
        return Observable.fromCallable(() -> SignInPage.loginResult(sharedPreferences, apiUrl + "oauth/authorize", CONSUMER_KEY, REDIRECT_URI));
    }

    @Override
    public Observable<Boolean> handleRedirectUri(final Uri uri) {
        return Observable.fromCallable(() -> {
            // A new token drops the stored user id and name, which belonged to the earlier
            // sign-in. setCurrentUser fills them again once the profile loads.
            final String token = SignInPage.fetchToken(sharedPreferences, httpClient, apiUrl + "oauth/token", uri, REDIRECT_URI, CONSUMER_KEY, CONSUMER_SECRET);
            sharedPreferences.edit()
                    .putString(PREF_AUTH_TOKEN, token)
                    .remove(PREF_USER_ID)
                    .remove(PREF_USER_NAME)
                    .apply();
            return true;
        });
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(sharedPreferences.getString(PREF_AUTH_TOKEN, null));
    }

    @Override
    public boolean isCurrentUser(final String id) {
        // Stays false after a sign-in until setCurrentUser has stored the user's id.
        return isLoggedIn() && id != null && id.equals(sharedPreferences.getString(PREF_USER_ID, null));
    }

    @Override
    public void logOut() {
        // All three keys go, so signRequest adds no header afterwards.
        sharedPreferences.edit()
                .remove(PREF_AUTH_TOKEN)
                .remove(PREF_USER_ID)
                .remove(PREF_USER_NAME)
                .apply();
    }

    /**
     * The stored token, or null when logged out.
     */
    public AuthToken loadAuthToken() {
        final String token = sharedPreferences.getString(PREF_AUTH_TOKEN, null);
        // Returned without "Bearer ", unlike the SmugMug provider.
        return TextUtils.isEmpty(token) ? null : new AuthToken(token);
    }

    /**
     * Remembers the logged-in user (called when the user's profile is loaded).
     */
    public void setCurrentUser(final String id, final String name) {
        // This does not check that a token is stored.
        sharedPreferences.edit()
                .putString(PREF_USER_ID, id)
                .putString(PREF_USER_NAME, name)
                .apply();
    }

    /**
     * Adds "Authorization: Bearer &lt;token&gt;" when logged in.
     */
    public void signRequest(final Request.Builder builder) {
        final AuthToken authToken = loadAuthToken();
        if(authToken != null) {
            builder.header("Authorization", "Bearer " + authToken.authToken);
        }
    }
}
