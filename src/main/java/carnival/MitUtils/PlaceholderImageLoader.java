/*
 * Loads an image from a path or URI string into an ImageView with Glide, centre-cropped and faded
 * in.
 */
package carnival.MitUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import exito.photo.frame.glass.R;

public class PlaceholderImageLoader {
    /**
     * The same placeholder drawable shows while loading and on failure, and only the transformed
     * resource is cached on disk.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.imagepicker_image_placeholder)
            .error(R.drawable.imagepicker_image_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public void loadImage(String uri, ImageView imageView) {
        // Binding Glide to the ImageView's context makes the request follow that context's
        // lifecycle.
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

}
