/*
 * Removes a sticker from its parent ViewGroup on click and switches the shared controls back. The
 * static stickerControls panel on StickerTextView is hidden and defaultControls is shown.
 */
package carnival.MitUtils;

import android.view.View;
import android.view.ViewGroup;

import exito.photo.frame.glass.StickUtils.StickerTextView;
import exito.photo.frame.glass.StickUtils.StickerView;

public class StickerRemoveClickListener implements View.OnClickListener {
    public final StickerView stickerView;

    public StickerRemoveClickListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View view) {
        // The null check makes a click after removal do nothing, and leaves the controls as they
        // are.
        if (stickerView.getParent() != null) {
            ((ViewGroup) stickerView.getParent()).removeView(stickerView);
            StickerTextView.stickerControls.setVisibility(View.GONE);
            StickerTextView.defaultControls.setVisibility(View.VISIBLE);
        }
    }
}
