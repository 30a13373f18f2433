/*
 * Click handler for a shape on the edit screen: it marks an image as selected, refreshes the
 * overlays, swaps an open opacity menu back to the navigation menu, and loads the clicked item's
 * source bitmap and shape index into the activity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.EditActivity;

public class EditShapeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditShapeClickListener(EditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.imageSelected = true;
        EditActivity.refreshOverlaysFor(this.activity);
        if (this.activity.opacityMenu.getVisibility() == View.VISIBLE) {
            this.activity.opacityMenu.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < BitmapUtils.editItems.size(); i += 1) {
            // Items are matched by view id, and that id becomes the selected position that
            // EditEffectListener matches; no match keeps the earlier selection.
            if (BitmapUtils.editItems.get(i).getViewId() == view.getId()) {
                int selectedPosition = view.getId();
                this.activity.setSelectedPosition(selectedPosition);
                EditItem current = BitmapUtils.editItems.get(i);
                this.activity.editBitmap = current.getSourceBitmap();
                this.activity.selectedShapeIndex = current.getShapeIndex();
            }
        }
    }
}
