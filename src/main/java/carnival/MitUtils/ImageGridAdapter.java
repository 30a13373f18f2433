/*
 * Recycler adapter for an image picker grid: it binds each Image to a thumbnail, a GIF badge and a
 * selection overlay, and keeps the chosen images in a separate list. Selection is judged by path
 * when drawing but removed by id, and each change made through clearSelection, removeImage,
 * addImage or addAllSelected reports the whole list to the optional SelectionChangeListener.
 * Clicks go to an ImageGridClickListener built on each bind with the item's state at that moment,
 * and the SelectionListener from the constructor is exposed through getClickListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageGridAdapter extends BaseRecyclerAdapter<ImageGridAdapter.ImageViewHolder> {

    public List<Image> images = new ArrayList<Image>();
    /**
     * getSelectedImages returns this list itself, so callers see and can change the live
     * selection.
     */
    public List<Image> selectedImages = new ArrayList<Image>();
    public SelectionChangeListener selectionListener;
    public SelectionListener clickListener;

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View gifIndicator;
        public View alphaView;
        public FrameLayout frame;

        public ImageViewHolder(View view) {
            super(view);
            frame = (FrameLayout) view;
            thumbnail = view.findViewById(R.id.image_thumbnail);
            alphaView = view.findViewById(R.id.view_alpha);
            gifIndicator = view.findViewById(R.id.gif_indicator);
        }

        public static ImageView getThumbnail(ImageViewHolder holder) {
            return holder.thumbnail;
        }

        public static View getGifIndicator(ImageViewHolder holder) {
            return holder.gifIndicator;
        }

        public static View getAlphaView(ImageViewHolder holder) {
            return holder.alphaView;
        }

        public static FrameLayout getFrame(ImageViewHolder holder) {
            return holder.frame;
        }
    }

    public ImageGridAdapter(Context context, PlaceholderImageLoader loader, List<Image> selectedImages, SelectionListener listener) {
        super(context, loader);
        clickListener = listener;
        // Copies the given selection rather than keeping the caller's list; null or empty starts
        // with nothing selected.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            this.selectedImages.addAll(selectedImages);
        }
    }

    public static SelectionListener getClickListener(ImageGridAdapter adapter) {
        return adapter.clickListener;
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelection() {
        // The whole grid redraws to drop every overlay, and the listener receives the now empty
        // list.
        selectedImages.clear();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        Image image = images.get(position);
        // Matching is by path, so an image counts as selected even when the selected entry is a
        // different Image object.
        boolean isSelected = isSelected(image);
        ImageView imageView = holder.thumbnail;

        getImageLoader().loadImage(image.getPath(), imageView);

        holder.gifIndicator.setVisibility(ImageHelper.isGif(image) ? View.VISIBLE : View.GONE);

        // Selected cells get a half-transparent dim layer and the selected-icon foreground;
        // unselected ones get neither, which also clears what a recycled holder showed before.
        holder.alphaView.setAlpha(isSelected ? 0.5f : 0.0f);
        holder.frame.setForeground(isSelected ? ContextCompat.getDrawable(getContext(),R.drawable.imagepicker_ic_selected):null);

        // The listener captures isSelected and position at bind time, so it is replaced on every
        // bind.
        holder.itemView.setOnClickListener(new ImageGridClickListener(this,holder,isSelected,image,position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.imagepicker_item_image,parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * A null argument keeps the current images, but the grid is still refreshed.
     */
    public void setImages(List<Image> images) {
        if (images != null) {
            this.images.clear();
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first selected entry with the same id, then redraws that cell; position
     * must be this image's place in the grid.
     */
    public void removeImage(Image image, int position) {
        Iterator<Image> iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            Image next  = iterator.next();
            if (next.getId() == image.getId()) {
                iterator.remove();
                break;
            }
        }
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    /**
     * No duplicate check is made, so adding an image that is already selected stores it a second
     * time.
     */
    public void addImage(Image image, int position) {
        selectedImages.add(image);
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    /**
     * Unlike addImage, no cell is redrawn here; only the listener is told.
     */
    public void addAllSelected(List<Image> selectedImages) {
        this.selectedImages.addAll(selectedImages);
        notifySelectionChanged();
    }

    /**
     * A linear scan over the selection, run once per bind.
     */
    private boolean isSelected(Image image) {
        for (Image selected : selectedImages) {
            if (selected.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * With no listener set, selection changes go unreported.
     */
    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onImagesSelected(selectedImages);
        }
    }

}
