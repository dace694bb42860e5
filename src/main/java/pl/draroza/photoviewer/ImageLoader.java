/*
 * Contract for showing the image at a URL in a given ImageView.
 */
package pl.draroza.photoviewer;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(String url, ImageView imageView);
}
