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
    public void onProgressChanged(SeekBar seekBar, int v, boolean b) {
        // Keeps the current RGB and replaces only the alpha with the seek value. Example: progress
        // 128 on 0xFFFF0000 gives 0x80FF0000.
        int paramTextColor = StickerTextView.getTextView(textView).getCurrentTextColor();
        int red = Color.red(paramTextColor);
        int green = Color.green(paramTextColor);
        int blue = Color.blue(paramTextColor);
        StickerTextView.getTextView(textView).setTextColor(Color.argb(v, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
