// Stand-in for material-intro's Slide (not served by any registry): one page of the intro,
// which builds its own view and names the colour the intro shows behind it.
package com.heinrichreimersoftware.materialintro.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Slide {

    /**
     * material-intro slides hand over a Fragment instead; these build a plain View.
     */
    View createView(LayoutInflater inflater, ViewGroup container);

    /** Colour resource shown behind the slide. */
    int getBackground();
}
