/*
 * Applies the tapped shape mask to the photo that is selected in the editor.
 */
package carnival.MitUtils;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import exito.photo.frame.glass.activity.EditActivity;

public class ShapeItemClickListener implements View.OnClickListener {
    public final EditActivity.ShapeAdapter adapter;
    public final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    public ShapeItemClickListener(EditActivity.ShapeAdapter adapter, EditActivity.ShapeAdapter.ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Cuts the selected photo, with its effect if it has one, to the tapped shape. The adapter
     * holds the application context, so the editor is reached through the row's own context.
     */
    @Override
    public void onClick(View view) {
        EditActivity activity = (EditActivity) this.holder.itemView.getContext();
        // The row's adapter position is the shape index passed to the mask builder, so the rows
        // must follow the order of the masks.
        int shape = this.holder.getAdapterPosition();
        if (!activity.imageSelected) {
            ToastUtils.show(activity.getApplicationContext(), "Please Tap to Select Image");
            return;
        }
        // Every edit item whose view id equals the selected position is updated, not only the
        // first match.
        for (int i = 0; i < BitmapUtils.editItems.size(); i++) {
            EditItem current = BitmapUtils.editItems.get(i);
            if (current.getViewId() == activity.getSelectedPosition()) {
                current.setShapeIndex(shape);
                activity.selectedShapeIndex = shape;
                ImageView imageView = current.getImageView();
                // When the item has an effect bitmap, it is masked instead of the source bitmap.
                imageView.setBackground(new BitmapDrawable(activity.getResources(), EditActivity.applyShapeMaskFor(activity, shape,
                        current.getEffectBitmap() != null ? current.getEffectBitmap() : current.getSourceBitmap())));
                // The new background drawable starts fully opaque, so the opacity bar's current
                // value has to be applied to it again.
                imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
            }
        }
    }
}
