/*
 * Forwards each crop overlay change to CropImageView.handleOverlayChange with the in-progress flag
 * and a fixed true argument.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.crop.CropImageView;
import exito.photo.frame.glass.crop.CropOverlayView;

public class CropOverlayListener implements CropOverlayView.ChangeListener {
    public final CropImageView view;

    public CropOverlayListener(CropImageView view) {
        this.view = view;
    }

    @Override
    public void onChange(boolean inProgress) {
        CropImageView.handleOverlayChange(this.view, inProgress, true);
    }
}
