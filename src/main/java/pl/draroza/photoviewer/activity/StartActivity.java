package pl.draroza.photoviewer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import pl.draroza.photoviewer.Config;
import pl.draroza.photoviewer.PhotoViewerApplication;

public class StartActivity extends Activity {

    private static final int REQUEST_INTRO = 1;

    @Inject
    Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);

        if (config.getWasIntroShown()) {
            openBrowser();
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, MainIntroActivity.class), REQUEST_INTRO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INTRO && resultCode == RESULT_OK) {
            config.setWasIntroShown(true);
            openBrowser();
        } else {
            finish();
        }
    }

    private void openBrowser() {
        startActivity(new Intent(this, BrowserMainActivity.class));
        finish();
    }
}
