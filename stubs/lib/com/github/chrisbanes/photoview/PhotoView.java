// Stand-in for chrisbanes' PhotoView library (not served by any registry): an ImageView
// under the PhotoView class name so layouts naming it inflate; no pinch-zoom handling.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
