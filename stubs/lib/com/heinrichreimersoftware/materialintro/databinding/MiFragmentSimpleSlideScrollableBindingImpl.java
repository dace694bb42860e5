// Stand-in for material-intro's generated MiFragmentSimpleSlideScrollableBindingImpl (not
// served by any registry): binds layout/mi_fragment_simple_slide_scrollable by looking its
// views up under the root view.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.draroza.photoviewer.R;

public class MiFragmentSimpleSlideScrollableBindingImpl extends MiFragmentSimpleSlideScrollableBinding {

    public MiFragmentSimpleSlideScrollableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.mi_image),
                (TextView) root.findViewById(R.id.mi_title),
                (TextView) root.findViewById(R.id.mi_description));
    }
}
