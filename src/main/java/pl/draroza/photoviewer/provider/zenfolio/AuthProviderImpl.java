/*
 * Logs in to the photo service with a username and password, and keeps the resulting token and
 * login name in SharedPreferences. Those preferences are the only shared state: isLoggedIn,
 * isCurrentUser and signRequest all read back from them. The constructor registers this instance
 * as the client's response listener, so responses the client reports reach
 * onHandleZenfolioResponse, which turns a not-authenticated error into a NotAuthenticatedEvent on
 * the default EventBus.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.ErrorCode;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponse;
import pl.draroza.photoviewer.utils.TextUtils;

import rx.Observable;

class AuthProviderImpl implements AuthProvider, ZenfolioClient.OnZenfolioResponseListener {
    private static final String PREF_USERNAME = "username";
    private static final String PREF_AUTH_TOKEN = "authToken";

    private final SharedPreferences sharedPreferences;
    private final ZenfolioClient zenfolioClient;

    public AuthProviderImpl(SharedPreferences sharedPreferences, ZenfolioClient zenfolioClient) {
        this.sharedPreferences = sharedPreferences;
        this.zenfolioClient = zenfolioClient;
        zenfolioClient.setResponseListener(this);
    }

    private String getAuthToken() {
        return sharedPreferences.getString(PREF_AUTH_TOKEN, null);
    }

    @Override
    public Observable<LoginResult> login(String username, String password) {
        // Runs only when subscribed; on an error response nothing is stored and the result is
        // false.
        return Observable.fromCallable(() -> {
            boolean loginResult = false;
            ZenfolioResponse<String> tokenResponse = zenfolioClient.login(username, password);
            if (tokenResponse.getError() == null) {
                // The token is stored before the profile request, and apply updates the in-memory
                // preferences at once, so any signRequest made during that request already finds
                // it.
                saveAuthToken(tokenResponse.getResult());
                saveUsername(zenfolioClient.loadPrivateProfile().getResult().getLoginName());
                // Success also requires a non-empty token, so an error-free reply with an empty
                // result still yields false.
                loginResult = !TextUtils.isEmpty(tokenResponse.getResult());
            }
            return createResult(loginResult);
        });
    }

    private LoginResult createResult(boolean loginResult) {
        return new LoginResult() {
            @Override
            public boolean getResult() {
                return loginResult;
            }

            @Override
            public Intent getLoginIntent() {
                return null;
            }
        };
    }

    private void saveUsername(String loginName) {
        sharedPreferences
                .edit()
                .putString(PREF_USERNAME, loginName)
                .apply();
    }

    private void saveAuthToken(String authToken) {
        sharedPreferences
                .edit()
                .putString(PREF_AUTH_TOKEN, authToken)
                .apply();
    }

    @Override
    public Observable<Boolean> handleRedirectUri(Uri uri) {
        // Credential login has no redirect step, so this just reports success.
        return Observable.just(true);
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getAuthToken());
    }

    @Override
    public boolean isCurrentUser(String id) {
        // True only when a token is stored and the saved login name equals id.
        return isLoggedIn() && getUsername().equals(id);
    }

    @Override
    public void logOut() {
        // Storing a null token makes isLoggedIn false; the saved username is left in place.
        saveAuthToken(null);
    }

    @Override
    public AuthType getAuthType() {
        return AuthType.CREDENTIALS;
    }

    public void signRequest(Request.Builder request) {
        String authToken = getAuthToken();
        // Without a stored token the request is left unsigned rather than sent with an empty
        // header.
        if (!TextUtils.isEmpty(authToken)) {
            request.addHeader(ZenfolioClient.X_ZENFOLIO_TOKEN, authToken);
        }
    }

    public String getUsername() {
        return sharedPreferences.getString(PREF_USERNAME, null);
    }

    @Override
    public void onHandleZenfolioResponse(ZenfolioResponse response) {
        if (response.getError() != null && response.getError().getCode() == ErrorCode.E_NOTAUTHENTICATED) {
            EventBus.getDefault().post(new NotAuthenticatedEvent() {
            });
        }
    }
}
