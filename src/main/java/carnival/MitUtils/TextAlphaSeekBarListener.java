/*
 * Sets the opacity of the sticker's text from a seek bar. It rebuilds the text color with the
 * bar's progress as alpha and keeps the current red, green and blue.
 */
package carnival.MitUtils;

import android.graphics.Color;
import android.widget.SeekBar;

import exito.photo.frame.glass.StickUtils.StickerTextView;

public class TextAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerTextView textView;
    public TextAlphaSeekBarListener(StickerTextView view) {
        textView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int textColor = StickerTextView.getTextView(textView).getCurrentTextColor();
        int red = Color.red(textColor);
        int green = Color.green(textColor);
        int blue = Color.blue(textColor);
        // Progress is used as the alpha as it is, so the bar's range is what keeps it within 0 to
        // 255. For example, progress 128 on white gives half-transparent white.
        StickerTextView.getTextView(textView).setTextColor(Color.argb(progress, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
