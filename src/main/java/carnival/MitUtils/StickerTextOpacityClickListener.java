/*
 * Forwards a click to setTextOpacity on the StickerView given at construction.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.StickUtils.StickerView;

public class StickerTextOpacityClickListener implements View.OnClickListener {
    public final StickerView stickerView;

    public StickerTextOpacityClickListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View view) {
        stickerView.setTextOpacity();
    }
}
