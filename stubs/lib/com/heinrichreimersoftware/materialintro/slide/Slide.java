// Stand-in for material-intro's Slide (not served by any registry): one page of the intro,
// which builds its own view and names the colours the intro shows behind it.
package com.heinrichreimersoftware.materialintro.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Slide {

    /** Builds the slide's view for the given container (not attached to it). */
    View createView(LayoutInflater inflater, ViewGroup container);

    /** Colour resource shown behind the slide, or 0 for none. */
    int getBackground();

    /** Darker colour resource used for the status bar, or 0 for none. */
    int getBackgroundDark();
}
