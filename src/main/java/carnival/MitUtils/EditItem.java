package carnival.MitUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo of the editor: the image view of its ShapeView, that view's id, the photo, the photo
 * cut to its shape, the shape's index and the photo with an effect on it.
 */
public class EditItem {
    public ImageView imageView;
    public int viewId, shapeIndex;
    public Bitmap sourceBitmap, shapeBitmap, editBitmap, effectBitmap;

    public ImageView getImageView() {
        return this.imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getViewId() {
        return this.viewId;
    }

    public void setId(int viewId) {
        this.viewId = viewId;
    }

    public Bitmap getSourceBitmap() {
        return this.sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setShapeBitmap(Bitmap shapeBitmap) {
        this.shapeBitmap = shapeBitmap;
    }

    public void setEditBitmap(Bitmap editBitmap) {
        this.editBitmap = editBitmap;
    }

    /** The index into SmileyResources.shapeMasks. */
    public int getShapeIndex() {
        return this.shapeIndex;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }

    /** The photo with an effect on it, which the shape mask is applied to. */
    public Bitmap getEffectBitmap() {
        return this.effectBitmap;
    }

    public void setEffectBitmap(Bitmap effectBitmap) {
        this.effectBitmap = effectBitmap;
    }
}
