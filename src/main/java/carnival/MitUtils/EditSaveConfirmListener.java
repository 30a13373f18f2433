/*
 * Save-confirmation handler: it prepares the edit screen, hides borders and controls, captures the
 * edit layout and sticker container into the shared BitmapUtils.finalBitmap, then opens
 * FinalActivity.
 */
package carnival.MitUtils;

import android.content.DialogInterface;
import android.content.Intent;

import exito.photo.frame.glass.activity.EditActivity;
import exito.photo.frame.glass.activity.FinalActivity;

public class EditSaveConfirmListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditSaveConfirmListener(EditActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        this.activity.prepareForSave();
        // These steps run before the capture because the capture draws the views as they stand at
        // that moment.
        this.activity.hideBorders();
        this.activity.hideControls();

        BitmapUtils.finalBitmap = BitmapUtils.captureViews(this.activity.editLayout,this.activity.stickerContainer);

        Intent finalIntent = new Intent(this.activity, FinalActivity.class);
        this.activity.startActivity(finalIntent);
        dialog.dismiss();
    }
}
