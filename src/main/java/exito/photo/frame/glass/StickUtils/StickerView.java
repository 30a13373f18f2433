/*
 * Builds a movable sticker from one inflated layout. It inserts the subclass's content view into
 * that layout and wires its four controls: the sticker body and the scale handle share one touch
 * listener, and the remove and opacity handles have their own click listeners. The gesture fields
 * are private, and static accessors let code outside the class read and write them. The border and
 * the three handles are shown or hidden together through one helper.
 */
package exito.photo.frame.glass.StickUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import carnival.MitUtils.StickerRemoveClickListener;
import carnival.MitUtils.StickerTextOpacityClickListener;
import carnival.MitUtils.StickerViewTouchListener;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.ShapeUtils.ShapeView;

/**
 * A sticker that moves by its x and y: its body drags it, the scale handle resizes and rotates
 * it, and it has a remove and an opacity handle. Subclasses give the view it shows.
 */
public abstract class StickerView extends RelativeLayout {
    public ImageView borderView, scaleHandle, removeHandle, opacityHandle;
    private float lastDragX, lastDragY, downX, downY, lastTouchX, lastTouchY, currentX, currentY, anchorX, anchorY;
    private double centerX, centerY;
    private boolean resized;

    public StickerView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // group, which is why the findViewById calls below work on this view.
        LayoutInflater.from(context).inflate(R.layout.view_edit_item, this, true);
        View item = findViewById(R.id.img_item);
        // getMainView runs here during the superclass constructor, before any subclass field
        // initializers have run, so a subclass must not rely on its own fields in it. Index 1
        // places the content view just above the layout's first child, and the copied LayoutParams
        // give it the same size and placement rules as img_item.
        addView(getMainView(), 1, new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) item.getLayoutParams()));
        findViewById(R.id.btn_rotate).setVisibility(GONE);
        this.borderView = findViewById(R.id.img_border);
        this.scaleHandle = findViewById(R.id.btn_scale);
        this.removeHandle = findViewById(R.id.btn_delete);
        this.opacityHandle = findViewById(R.id.btn_opacity);
        // One listener instance serves both the body and the scale handle, so any state it keeps
        // is shared by the two; the tags set below mark which view a touch came from.
        StickerViewTouchListener touchListener = new StickerViewTouchListener(this);
        setTag("DraggableViewGroup");
        setOnTouchListener(touchListener);
        this.scaleHandle.setTag("iv_scale");
        this.scaleHandle.setOnTouchListener(touchListener);
        this.removeHandle.setOnClickListener(new StickerRemoveClickListener(this));
        this.opacityHandle.setOnClickListener(new StickerTextOpacityClickListener(this));
    }

    /**
     * Must return the same view on every call, because onTransformed invalidates whatever this
     * returns.
     */
    protected abstract View getMainView();

    public abstract void setTextOpacity();

    /**
     * Redraws only the content view after a move or resize; the border and handles are not
     * invalidated here.
     */
    public void onTransformed() {
        getMainView().invalidate();
    }

    public void setResized(boolean resized) {
        this.resized = resized;
    }

    public void setControlItemsVisible() {
        ShapeView.setControlsVisibility(VISIBLE, borderView, scaleHandle, removeHandle, opacityHandle);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden controls also take no space in the layout.
     */
    public void setControlItemsHidden() {
        ShapeView.setControlsVisibility(GONE, borderView, scaleHandle, removeHandle, opacityHandle);
    }

    /**
     * Straight-line distance between two points; for example, (0,0) and (3,4) give hypot(3,4) = 5.
     */
    public static double getDistance(StickerView view, float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Scales by the display density; for example, 10 dp at a density of 2.0 gives 20 px.
     */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * These static pairs read and write the private gesture fields directly, with no checks or
     * clamping.
     */
    public static float getLastDragX(StickerView view) {
        return view.lastDragX;
    }

    public static float getLastDragY(StickerView view) {
        return view.lastDragY;
    }

    public static void setLastDragX(StickerView view, float x) {
        view.lastDragX = x;
    }

    public static void setLastDragY(StickerView view, float y) {
        view.lastDragY = y;
    }

    public static float getDownX(StickerView view) {
        return view.downX;
    }

    public static float getDownY(StickerView view) {
        return view.downY;
    }

    public static void setDownX(StickerView view, float x) {
        view.downX = x;
    }

    public static void setDownY(StickerView view, float y) {
        view.downY = y;
    }

    public static float getLastTouchX(StickerView view) {
        return view.lastTouchX;
    }

    public static float getLastTouchY(StickerView view) {
        return view.lastTouchY;
    }

    public static void setLastTouchX(StickerView view, float x) {
        view.lastTouchX = x;
    }

    public static void setLastTouchY(StickerView view, float y) {
        view.lastTouchY = y;
    }

    public static void setCurrentX(StickerView view, float x) {
        view.currentX = x;
    }

    public static void setCurrentY(StickerView view, float y) {
        view.currentY = y;
    }

    public static void setAnchorX(StickerView view, float x) {
        view.anchorX = x;
    }

    public static void setAnchorY(StickerView view, float y) {
        view.anchorY = y;
    }

    public static double getCenterX(StickerView view) {
        return view.centerX;
    }

    public static double getCenterY(StickerView view) {
        return view.centerY;
    }

    /**
     * The centre is held as double, matching the double that getDistance returns.
     */
    public static void setCenterX(StickerView view, double x) {
        view.centerX = x;
    }

    public static void setCenterY(StickerView view, double y) {
        view.centerY = y;
    }
}
