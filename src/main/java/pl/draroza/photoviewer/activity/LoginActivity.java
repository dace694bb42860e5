/*
 * Signs in to the current provider. With CREDENTIALS auth it shows a username and password form.
 * Otherwise it asks the auth provider right away for a login intent, opens it and finishes. A
 * successful credential login opens UserMainActivity.
 */
package pl.draroza.photoviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import javax.inject.Inject;

import pl.draroza.photoviewer.PhotoViewerApplication;
import pl.draroza.photoviewer.R;
import pl.draroza.photoviewer.data.AuthProvider;
import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.utils.RxUtils;
import pl.draroza.photoviewer.utils.TextUtils;

public class LoginActivity extends FragmentActivity {

    @Inject
    Provider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
        // The provider's name fills the login_to format string.
        setTitle(getString(R.string.login_to, provider.getName()));
        if (provider.getAuthProvider().getAuthType() == AuthProvider.AuthType.CREDENTIALS) {
            setContentView(R.layout.activity_login);
            findViewById(R.id.login).setOnClickListener(v -> login());
        } else {
            // No layout is set in this branch. Login is called with null credentials, and the
            // result only supplies the intent to launch.
            RxUtils.subscribe(this, provider.getAuthProvider().login(null, null), result -> {
                startActivity(result.getLoginIntent());
                finish();
            });
        }
    }

    private void login() {
        String username = ((EditText) findViewById(R.id.username)).getText().toString().trim();
        // The username is trimmed but the password is not, so leading or trailing spaces stay part
        // of the password.
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.credentials_required, Toast.LENGTH_SHORT).show();
            return;
        }
        RxUtils.subscribe(this, provider.getAuthProvider().login(username, password), result -> {
            if (result.getResult()) {
                startActivity(new Intent(this, UserMainActivity.class));
                finish();
            } else {
                Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
