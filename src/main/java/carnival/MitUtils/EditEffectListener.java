/*
 * Applies a chosen effect to the selected shape on the edit screen. It refuses with a toast when
 * the edit layout holds one child or no image has been tapped, then finds each EditItem whose view
 * id equals the activity's selected position. For a match it stores the effect bitmap on the item,
 * masks that bitmap with the item's shape, and sets the result as the item's image background at
 * the opacity seek bar's level.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.glass.activity.EditActivity;

public class EditEffectListener implements EffectManager.EffectListener {
    public final EditActivity activity;

    public EditEffectListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(int position) {
        int selectedPosition = this.activity.getSelectedPosition();
        // The child-count check comes first, so its message wins even when an image is selected.
        if (this.activity.editLayout.getChildCount() == 1) {
            ToastUtils.show(this.activity.getApplicationContext(), "Please Add More Shape");
        } else if (!this.activity.imageSelected) {
            ToastUtils.show(this.activity.getApplicationContext(), "Please Tap to Select Image");
        } else if (selectedPosition != -1) {
            for (int i = 0; i < BitmapUtils.editItems.size(); i += 1) {
                if (BitmapUtils.editItems.get(i).getViewId() == selectedPosition) {
                    EditItem current = BitmapUtils.editItems.get(i);
                    if (this.activity.effectBitmap != null) {
                        this.activity.effectBitmap = this.activity.editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // Only positions up to 33 go through EffectFragment.a; a larger position
                    // stores the bitmap without that call.
                    if (position <= 33) {
                        EffectFragment.a(position, this.activity.effectBitmap);
                    }

                    BitmapUtils.editItems.get(i).setEffectBitmap(this.activity.effectBitmap);
                    this.activity.tempBitmap = EditActivity.applyShapeMaskFor(this.activity, current.getShapeIndex(), current.getEffectBitmap());
                    BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), this.activity.tempBitmap);
                    ImageView imageView = current.getImageView();
                    imageView.setBackground(null);
                    imageView.setBackground(drawable);
                    // setAlpha takes 0 to 255, so the seek bar's progress is used directly as that
                    // alpha.
                    imageView.getBackground().setAlpha(this.activity.opacitySeekBar.getProgress());
                    imageView.invalidate();

                    // The drawable now holds the masked bitmap, so the activity's working
                    // references are dropped after each match.
                    if (this.activity.tempBitmap != null) {
                        this.activity.tempBitmap = null;
                        this.activity.maskBitmap = null;
                        this.activity.scaledShape = null;
                    }
                }
            }
        }
    }
}
