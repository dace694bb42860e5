/*
 * Turns the redirect URI's host into a ProviderType and lets that provider's auth layer finish the
 * login. It then opens UserMainActivity on success or shows a toast on failure, and finishes in
 * both cases.
 */
package pl.draroza.photoviewer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Locale;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.utils.RxUtils;

/**
 * Receives the sign-in page's redirect (photoviewer://&lt;provider type&gt;/...) and hands it to that provider.
 */
public class UrlHandlerActivity extends Activity {

    @Inject
    ProviderFactory providerFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        Uri uri = getIntent().getData();
        // Upper-casing with Locale.US keeps the enum lookup independent of the device locale. A
        // host with no matching constant makes valueOf throw IllegalArgumentException.
        ProviderFactory.ProviderType type = ProviderFactory.ProviderType.valueOf(uri.getHost().toUpperCase(Locale.US));
        RxUtils.subscribe(this, providerFactory.getProvider(type).getAuthProvider().handleRedirectUri(uri), loggedIn -> {
            if (loggedIn) {
                startActivity(new Intent(this, UserMainActivity.class));
            } else {
                Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
            // Finishes in both cases, so the handler never stays on the back stack.
            finish();
        });
    }
}
