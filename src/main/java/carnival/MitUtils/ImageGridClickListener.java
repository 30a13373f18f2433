package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.model.Image;

/**
 * A tap on a grid image: a selected image is deselected; an unselected one is selected when the
 * click listener allows it.
 */
public class ImageGridClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final ImageGridAdapter.ImageViewHolder holder;
    public final boolean isSelected;
    public final Image image;
    public final int position;

    public ImageGridClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder, boolean isSelected, Image image, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.isSelected = isSelected;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean shouldSelect = ImageGridAdapter.getClickListener(adapter).onImageClick(isSelected);
        if (isSelected) {
            adapter.removeImage(image, position);
        } else if (shouldSelect) {
            adapter.addImage(image, position);
        }
    }
}
