/*
 * Applies the color held in a clicked swatch's tag to the add-text screen through
 * AddtextActivity.applyTextColorFor.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.AddtextActivity;

public class AddtextColorClickListener implements View.OnClickListener {
    public final AddtextActivity activity;

    public AddtextColorClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; a null tag throws on unboxing.
        int color = (Integer) v.getTag();
        AddtextActivity.applyTextColorFor(activity, color);
    }
}
