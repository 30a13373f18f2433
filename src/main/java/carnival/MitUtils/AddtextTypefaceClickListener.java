package carnival.MitUtils;

import android.graphics.Typeface;
import android.view.View;

import exito.photo.frame.glass.activity.AddtextActivity;

public class AddtextTypefaceClickListener implements View.OnClickListener {
    public final AddtextActivity activity;
    public final int fontIndex;

    public AddtextTypefaceClickListener(AddtextActivity activity, int fontIndex) {
        this.activity = activity;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {
        // fontIndex must be valid for BitmapUtils.styleFonts. The font is reloaded from the
        // style/ assets on every click.
        activity.typefacePos = fontIndex;
        activity.previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "style/" + BitmapUtils.styleFonts[fontIndex]));
    }
}
