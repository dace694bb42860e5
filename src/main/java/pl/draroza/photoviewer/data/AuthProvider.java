package pl.draroza.photoviewer.data;

import android.content.Intent;
import android.net.Uri;

import rx.Observable;

public interface AuthProvider {

    enum AuthType {
        /** username and password, passed to {@link #login(String, String)} */
        CREDENTIALS,
        /** the service's sign-in page: {@link LoginResult#getLoginIntent()}, then the redirect to {@link #handleRedirectUri(Uri)} */
        SIGN_IN_PAGE
    }

    interface LoginResult {
        boolean getResult();

        /** The intent that opens the service's sign-in page, or null. */
        Intent getLoginIntent();
    }

    /** Posted on the EventBus when the service answers "not authenticated". */
    class NotAuthenticatedEvent {
    }

    AuthType getAuthType();

    /** Credentials login; a {@link AuthType#SIGN_IN_PAGE} provider ignores the arguments and answers with the sign-in intent. */
    Observable<LoginResult> login(String username, String password);

    /** Completes the sign-in with the service's redirect URI. */
    Observable<Boolean> handleRedirectUri(Uri uri);

    boolean isLoggedIn();

    boolean isCurrentUser(String id);

    void logOut();
}
