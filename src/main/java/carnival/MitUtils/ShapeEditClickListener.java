/*
 * Click listener that switches an unlocked shape's panels to opacity editing. It hides the
 * empty-state, options, color and action layouts, shows the opacity layout, and attaches a new
 * ShapeAlphaSeekListener to the opacity seek bar.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ShapeUtils.ShapeView;

public class ShapeEditClickListener implements View.OnClickListener {
    public final ShapeView shapeView;

    public ShapeEditClickListener(ShapeView shapeView) {
        this.shapeView=shapeView;
    }

    @Override
    public void onClick(View v) {
        if (!shapeView.locked) {
            shapeView.emptyStateLayout.setVisibility(View.GONE);
            shapeView.shapeOptionsLayout.setVisibility(View.GONE);
            shapeView.shapeColorLayout.setVisibility(View.GONE);
            shapeView.shapeActionsLayout.setVisibility(View.GONE);
            shapeView.opacityLayout.setVisibility(View.VISIBLE);
            shapeView.opacitySeekBar.setOnSeekBarChangeListener(new ShapeAlphaSeekListener(this));
        }
    }
}
