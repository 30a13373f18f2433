package carnival.MitUtils;

import android.widget.ImageView;

import exito.photo.frame.glass.R;

/**
 * One options object is built per loader and reused for every load. The same placeholder drawable
 * is passed to two of its options.
 */
public class PlaceholderImageLoader {
    public zx requestOptions = new zx()
            .e(R.drawable.imagepicker_image_placeholder)
            .b(R.drawable.imagepicker_image_placeholder)
            .b()
            .a(It.d);
    public void loadImage(String uri, ImageView imageView) {
        ds.f(imageView.getContext())
                .load(uri)
                .a(requestOptions)
                .a(tw.d())
                .a(imageView);
    }

}
