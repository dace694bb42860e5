package pl.draroza.photoviewer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import pl.draroza.photoviewer.ImageLoader;
import pl.draroza.photoviewer.PhotoViewerApplication;

public class GroupFragment extends Fragment {

    @Inject
    ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PhotoViewerApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }
}
