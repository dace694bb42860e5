package pl.draroza.photoviewer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import pl.draroza.photoviewer.data.Provider;
import pl.draroza.photoviewer.PhotoViewerApplication;

public class PhotoInfoActivity extends FragmentActivity {

    @Inject
    Provider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getApplication()).getAppComponent().inject(this);
    }
}
