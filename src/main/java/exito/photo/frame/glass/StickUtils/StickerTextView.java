package exito.photo.frame.glass.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.ColorPalette;
import carnival.MitUtils.TextAlphaSeekBarListener;

/**
 * A text sticker: its text fits itself to the sticker's size. Its opacity handle swaps the editor's
 * bars for the opacity bar, which then drives the text colour's alpha.
 */
public class StickerTextView extends StickerView {
    /** The editor's opacity bar and its main bar, swapped back when a text sticker is removed. */
    public static LinearLayout stickerControls, defaultControls;
    private AutoResizeTextView textView;
    public SeekBar opacitySeekBar;
    public LinearLayout opacityMenu, navigationMenu, shapeMenu, frameMenu, effectMenu;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityMenu, LinearLayout navigationMenu,
                           LinearLayout shapeMenu, LinearLayout frameMenu, LinearLayout effectMenu) {
        super(context);
        this.opacitySeekBar = opacitySeekBar;
        this.opacityMenu = opacityMenu;
        this.navigationMenu = navigationMenu;
        this.shapeMenu = shapeMenu;
        this.frameMenu = frameMenu;
        this.effectMenu = effectMenu;
        stickerControls = opacityMenu;
        defaultControls = navigationMenu;
    }

    public static AutoResizeTextView getTextView(StickerTextView view) {
        return view.textView;
    }

    @Override
    protected View getMainView() {
        // Called from StickerView's constructor, before this class's fields are set.
        if (this.textView == null) {
            this.textView = new AutoResizeTextView(getContext());
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 200);
        }
        return this.textView;
    }

    @Override
    public void setTextOpacity() {
        this.navigationMenu.setVisibility(GONE);
        this.shapeMenu.setVisibility(GONE);
        this.frameMenu.setVisibility(GONE);
        this.effectMenu.setVisibility(GONE);
        this.opacityMenu.setVisibility(VISIBLE);
        this.opacitySeekBar.setOnSeekBarChangeListener(new TextAlphaSeekBarListener(this));
    }

    public void settext(String text) {
        this.textView.setText(text);
    }

    public void settextcolor(int color) {
        this.textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        this.textView.setTypeface(typeface);
    }

    /** When enabled, the text is painted with pattern number pattern of BitmapUtils.patterns, tiled. */
    public void setshader(int pattern, boolean enabled) {
        if (enabled) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), BitmapUtils.patterns.get(pattern).getResId());
            this.textView.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    /** When enabled, the text is painted with gradient number shader (0 to 13), as on the text screen. */
    public void setColorCombinationShaderAddText(int shader, boolean enabled) {
        if (enabled) {
            int[][] gradients = {ColorPalette.rainbowGradient(), ColorPalette.yellowOrangeGradient(),
                    ColorPalette.redBlueGradient(), ColorPalette.orangePinkGradient(), ColorPalette.tealGreyGradient(),
                    ColorPalette.cyanBlueGradient(), ColorPalette.yellowGreenGradient(), ColorPalette.ltBlueGreenGradient(),
                    ColorPalette.dpOrangeBlueGreyGradient(), ColorPalette.dpOrangePurpleGradient(),
                    ColorPalette.tealPinkGradient(), ColorPalette.purpleOrangeGradient(),
                    ColorPalette.tealLightBlueGradient(), ColorPalette.cyanLightGreenGradient()};
            Shader textShader = new LinearGradient(0f, 0f, 0f, 150f, gradients[shader], null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180f);
            textShader.setLocalMatrix(matrix);
            this.textView.setLayerType(LAYER_TYPE_SOFTWARE, this.textView.getPaint());
            this.textView.getPaint().setShader(textShader);
        }
    }
}
