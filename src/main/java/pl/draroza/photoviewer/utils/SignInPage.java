package pl.draroza.photoviewer.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.draroza.photoviewer.data.AuthProvider;

/**
 * Sign-in on a service's own page: the page redirects to the app with a "code", which is traded for a token,
 * and with the "state" the app sent, which it checks.
 */
public class SignInPage {

    private static final String PREF_STATE = "signInState";

    /**
     * Not logged in yet, with the intent that opens the authorize page.
     */
    public static AuthProvider.LoginResult loginResult(SharedPreferences preferences, String authorizeUrl, String clientId, String redirectUri) {
        // A fresh random state for each login. A newer login overwrites the old one, so only the
        // redirect of the latest page passes fetchToken.
        String state = UUID.randomUUID().toString();
        preferences.edit().putString(PREF_STATE, state).apply();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(authorizeUrl).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("state", state)
                .build());
        return new AuthProvider.LoginResult() {
            @Override
            public boolean getResult() {
                // False means not logged in yet; the caller must open the login intent.
                return false;
            }

            @Override
            public Intent getLoginIntent() {
                return intent;
            }
        };
    }

    /**
     * Trades the redirect's "code" for the access token at the token endpoint, once the redirect's "state" is the one sent.
     */
    public static String fetchToken(SharedPreferences preferences, OkHttpClient client, String tokenUrl, Uri redirect, String redirectUri,
                                    String clientId, String clientSecret) throws IOException {
        String state = preferences.getString(PREF_STATE, null);
        // If no login was started, or the redirect's state is missing or different, this fails
        // before any network call.
        if (state == null || !state.equals(redirect.getQueryParameter("state"))) {
            throw new IOException("The sign-in was not started by this app");
        }
        Request request = new Request.Builder()
                .url(tokenUrl)
                .post(new FormBody.Builder()
                        .add("grant_type", "authorization_code")
                        .add("code", redirect.getQueryParameter("code"))
                        .add("redirect_uri", redirectUri)
                        .add("client_id", clientId)
                        .add("client_secret", clientSecret)
                        .build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            // Any non-2xx answer becomes an IOException, which reaches the subscriber through the
            // Observable's error.
            if (!response.isSuccessful()) {
                throw new IOException("The token request failed: HTTP " + response.code());
            }
            // A missing "access_token" gives "" with Jackson's path(), and isLoggedIn treats that
            // as logged out.
            return new ObjectMapper().readTree(response.body().string()).path("access_token").asText();
        }
    }
}
