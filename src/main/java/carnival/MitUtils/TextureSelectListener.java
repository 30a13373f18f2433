/*
 * A click handler for one texture choice on the add-text screen that fills the preview text's
 * paint with a repeating bitmap shader from the chosen pattern. It first hands the current preview
 * text to AddtextActivity.setPreviewTextFor, then resets the preview to defaultText before
 * applying the shader. Last, it records the pattern index and turns pattern mode on and shader
 * mode off.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import exito.photo.frame.glass.activity.AddtextActivity;

public class TextureSelectListener implements View.OnClickListener {
    public final AddtextActivity activity;

    public final int textureIndex;

    public TextureSelectListener(AddtextActivity addtextActivity, int textureIndex) {
        this.activity = addtextActivity;
        this.textureIndex = textureIndex;
    }

    @Override
    public void onClick(View view) {
        AddtextActivity.setPreviewTextFor(this.activity, this.activity.previewText.getText().toString());
        this.activity.previewText.setText(this.activity.defaultText);
        // textureIndex must be a valid index into BitmapUtils.patterns; the resource is decoded
        // again on every click.
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), BitmapUtils.patterns.get(this.textureIndex).getResId());
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.activity.previewText.getPaint().setShader(bitmapShader);
        this.activity.patternPos = this.textureIndex;
        this.activity.patternEnabled = true;
        this.activity.shaderEnabled = false;
    }
}
