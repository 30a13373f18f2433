/*
 * Click handler made for one thumbnail holder of CreationActivity's gallery. It reads the holder's
 * position at tap time, then either toggles that cell through the activity or starts
 * CreationViewActivity at that position.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.view.View;

import exito.photo.frame.glass.activity.CreationActivity;
import exito.photo.frame.glass.activity.CreationViewActivity;

public class CreationItemClickListener implements View.OnClickListener {
    public final CreationActivity.GalleryAdapter host;
    public final CreationActivity.GalleryAdapter.ThumbnailHolder holder;

    public CreationItemClickListener(CreationActivity.GalleryAdapter adapter, CreationActivity.GalleryAdapter.ThumbnailHolder holder) {
        this.host = adapter;
        this.holder = holder;
    }

    /**
     * In selection mode a tap toggles the cell, otherwise it opens the viewer at that position.
     */
    @Override
    public void onClick(View view) {
        // Read on each tap rather than stored, so inserts and removals since binding are followed.
        // It is RecyclerView.NO_POSITION (-1) while the holder's item is being removed.
        int position = this.holder.getAdapterPosition();
        if (this.host.activity.selectionMode) {
            CreationActivity.toggleSelectionFromOuter(this.host.activity, position);
        } else {
            Intent intent = new Intent(this.host.activity, CreationViewActivity.class);
            // The viewer gets the tapped index under "position", the whole path array under
            // "filepath" and the array's length under "size".
            intent.putExtra("position", position);
            intent.putExtra("filepath", this.host.activity.filePaths);
            intent.putExtra("size", this.host.activity.filePaths.length);
            this.host.activity.startActivity(intent);
        }
    }
}
