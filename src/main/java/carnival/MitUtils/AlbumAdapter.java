/*
 * Binds a list of ImageBucket folders to rows inflated from imagepicker_item_folder. Each row gets
 * the first image's path sent to the thumbnail loader, the bucket's name and its image count.
 * setData replaces the list that is shown. Each holder remembers the bucket it last bound and
 * passes that bucket to the OnFolderSelectListener when its row is clicked.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.glass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album list: one row per folder with its newest photo, name and photo count.
 */
public class AlbumAdapter extends BaseRecyclerAdapter<AlbumAdapter.AlbumViewHolder> {
    public List<ImageBucket> albums = new ArrayList<ImageBucket>();
    public final OnFolderSelectListener listener;

    class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView name;
        public TextView count;
        public ImageBucket album;

        public AlbumViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_folder);
            name = view.findViewById(R.id.text_folder_name);
            count = view.findViewById(R.id.text_photo_count);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onFolderSelected(album);
        }
    }

    public AlbumAdapter(Context context, PlaceholderImageLoader loader, OnFolderSelectListener listener) {
        super(context, loader);
        this.listener = listener;
    }

    /**
     * A null list keeps the albums already shown.
     */
    public void setData(List<ImageBucket> albums) {
        if (albums != null) {
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list are not seen until setData is called again.
            this.albums.clear();
            this.albums.addAll(albums);
        }
        notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(getInflater().inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Stored on the holder at bind time because holders are recycled, so a click reports the
        // bucket now on screen, not the one first bound to that holder.
        ImageBucket album = holder.album = albums.get(position);
        // A bucket needs at least one image, because its first image is the thumbnail; for an
        // empty bucket get(0) throws.
        getImageLoader().loadImage(album.getImages().get(0).getPath(), holder.image);
        holder.name.setText(album.getName());
        holder.count.setText(String.valueOf(album.getImages().size()));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
}
