// Stand-in for material-intro's generated MiFragmentSimpleSlideScrollableBinding (not served
// by any registry): the views of mi_fragment_simple_slide_scrollable (portrait and landscape
// share them), set by the Impl classes.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MiFragmentSimpleSlideScrollableBinding extends ViewDataBinding {

    public final ImageView miImage;
    public final TextView miTitle;
    public final TextView miDescription;

    protected MiFragmentSimpleSlideScrollableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView miImage, TextView miTitle, TextView miDescription) {
        super(bindingComponent, root, localFieldCount);
        this.miImage = miImage;
        this.miTitle = miTitle;
        this.miDescription = miDescription;
    }
}
