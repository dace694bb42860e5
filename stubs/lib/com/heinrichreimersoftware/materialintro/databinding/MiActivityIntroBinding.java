// Stand-in for material-intro's generated MiActivityIntroBinding (not served by any registry):
// the views of mi_activity_intro, looked up under the root view.
package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import pl.draroza.photoviewer.R;

/**
 * Unlike a generated binding class, this one has no static inflate or bind methods.
 */
public class MiActivityIntroBinding extends ViewDataBinding {

    public final FrameLayout miFrame;
    public final Button miButtonBack;
    public final Button miButtonNext;
    public final TextView miPagerIndicator;

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        miFrame = (FrameLayout) root.findViewById(R.id.mi_frame);
        miButtonBack = (Button) root.findViewById(R.id.mi_button_back);
        miButtonNext = (Button) root.findViewById(R.id.mi_button_next);
        miPagerIndicator = (TextView) root.findViewById(R.id.mi_pager_indicator);
    }
}
