/*
 * Loads images through one Picasso instance per loader, which fetches over the given OkHttpClient.
 */
package pl.draroza.photoviewer;

import android.content.Context;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;
import pl.draroza.photoviewer.utils.TextUtils;

public class ImageLoaderPicasso implements ImageLoader {

    private final Picasso picasso;

    public ImageLoaderPicasso(Context context, OkHttpClient client) {
        picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Empty URLs are turned into null, because Picasso rejects an empty path but accepts null
        // as no image.
        picasso.load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }
}
