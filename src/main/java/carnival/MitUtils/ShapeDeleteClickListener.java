/*
 * Click listener that deletes an unlocked shape. It clicks the parent layout, removes the shape's
 * container view, and drops the entry with a matching view id from the shared
 * BitmapUtils.editItems list.
 */
package carnival.MitUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.ShapeUtils.ShapeView;

public class ShapeDeleteClickListener implements View.OnClickListener {
    public final ShapeView shapeView;

    public ShapeDeleteClickListener(ShapeView shapeView) {
        this.shapeView=shapeView;
    }

    @Override
    public void onClick(View v) {
        if (!shapeView.locked) {
            shapeView.parentLayout = (RelativeLayout) shapeView.getParent();
            shapeView.parentLayout.performClick();
            shapeView.parentLayout.removeView(shapeView.shapeContainer);
            // The size is checked before any entry is removed, so a size of 1 means the last item
            // is being deleted. The empty-state layout then shows and the option and action panels
            // hide.
            if (BitmapUtils.editItems.size() == 1) {
                shapeView.emptyStateLayout.setVisibility(View.VISIBLE);
                shapeView. shapeOptionsLayout.setVisibility(View.GONE);
                shapeView. shapeActionsLayout.setVisibility(View.GONE);
            }
            if (BitmapUtils.editItems.size() != 0) {
                for (int i = 0; i < BitmapUtils.editItems.size(); i++) {
                    if (BitmapUtils.editItems.get(i).getViewId() == shapeView.shapeContainer.getId()) {
                        BitmapUtils.editItems.remove(i);
                    }
                }
            } else {
                // Reached only when the list is already empty.
                BitmapUtils.editItems.clear();
                Log.e(" ShapeView Else Size", "0");
            }
        }
    }
}
