/*
 * Long-pressing a gallery cell puts the creation screen into selection mode: the default toolbar
 * is hidden, the selection toolbar is shown, and the pressed cell's adapter position is toggled.
 * Returning true consumes the long press, so no ordinary click follows it.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.CreationActivity;

public class CreationLongClickListener implements View.OnLongClickListener {
    public final CreationActivity.GalleryAdapter host;

    public CreationLongClickListener(CreationActivity.GalleryAdapter adapter) {
        this.host = adapter;
    }

    public boolean onLongClick(View view) {
        this.host.activity.selectionMode = true;
        this.host.activity.defaultToolbar.setVisibility(View.GONE);
        this.host.activity.selectionToolbar.setVisibility(View.VISIBLE);
        int position = CreationActivity.getRecyclerView(this.host.activity).getChildAdapterPosition(view);
        CreationActivity.toggleSelectionFromOuter(this.host.activity, position);
        return true;
    }
}
