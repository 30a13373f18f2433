/*
 * The constructor inflates the shared edit-item layout into the view, puts the bitmap behind the
 * image view and gives the view a 300 by 300 size. It hands this view to the listener objects for
 * dragging, rotating, resizing, deleting and editing. Those objects get the view itself, so its
 * public fields are their shared state: the editor panels passed in, the lock flag and the touch
 * and start values. refreshControls and clearSelection show or hide the border and all four
 * handles together, through the static setControlsVisibility that ClipArt also uses.
 */
package exito.photo.frame.glass.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import carnival.MitUtils.ShapeDeleteClickListener;
import carnival.MitUtils.ShapeDragTouchListener;
import carnival.MitUtils.ShapeEditClickListener;
import carnival.MitUtils.ShapeResizeTouchListener;
import carnival.MitUtils.ShapeRotateTouchListener;

import exito.photo.frame.glass.R;

/**
 * A photo cut into a shape, shown as the background of its image view, with a border and handles
 * to rotate, resize, delete it and change its opacity. It moves by its margins in the edit area.
 */
public class ShapeView extends RelativeLayout {
    public Context context;
    /**
     * shapeLayout and shapeContainer both refer to this view itself; parentLayout is not set here.
     */
    public RelativeLayout shapeLayout, shapeContainer, parentLayout;
    public RelativeLayout.LayoutParams layoutParams;
    public ImageView shapeBackgroundView, borderView, rotateHandle, scaleHandle, deleteHandle, opacityHandle;
    public SeekBar opacitySeekBar;
    public LinearLayout opacityLayout, emptyStateLayout, shapeOptionsLayout, shapeColorLayout, shapeActionsLayout;
    public boolean locked = false;
    /**
     * opacity starts at 255, the top of the 0 to 255 alpha range. The touch, centre, size and
     * margin values are left at zero by this class.
     */
    public int opacity = 255, touchX, touchY, centerX, centerY, startWidth, startHeight, startLeftMargin, startTopMargin;
    public float startRotation;

    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                     LinearLayout emptyStateLayout, LinearLayout shapeOptionsLayout,
                     LinearLayout shapeColorLayout, LinearLayout shapeActionsLayout) {
        super(context);
        this.context = context;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.shapeOptionsLayout = shapeOptionsLayout;
        this.shapeColorLayout = shapeColorLayout;
        this.shapeActionsLayout = shapeActionsLayout;
        LayoutInflater.from(context).inflate(R.layout.view_edit_item, this, true);
        this.shapeBackgroundView = findViewById(R.id.img_item);
        this.borderView = findViewById(R.id.img_border);
        this.rotateHandle = findViewById(R.id.btn_rotate);
        this.scaleHandle = findViewById(R.id.btn_scale);
        this.deleteHandle = findViewById(R.id.btn_delete);
        this.opacityHandle = findViewById(R.id.btn_opacity);
        // A background drawable is stretched to the image view's bounds, so the bitmap fills the
        // item whatever its own size.
        this.shapeBackgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
        this.shapeLayout = this;
        this.shapeContainer = this;
        // Starting size in pixels. RelativeLayout parameters carry the margins the item is placed
        // by.
        this.layoutParams = new RelativeLayout.LayoutParams(300, 300);
        setLayoutParams(this.layoutParams);
        // The whole item listens for drags, while each handle has its own listener.
        setOnTouchListener(new ShapeDragTouchListener(this));
        this.rotateHandle.setOnTouchListener(new ShapeRotateTouchListener(this));
        this.scaleHandle.setOnTouchListener(new ShapeResizeTouchListener(this));
        this.deleteHandle.setOnClickListener(new ShapeDeleteClickListener(this));
        this.opacityHandle.setOnClickListener(new ShapeEditClickListener(this));
    }

    public ImageView getImageView() {
        return this.shapeBackgroundView;
    }

    public void setShapeProgressValue(int value) {
        // Only stores the value; nothing here applies it to a view.
        this.opacity = value;
    }

    public void refreshControls() {
        setControlsVisibility(VISIBLE, borderView, rotateHandle, scaleHandle, deleteHandle, opacityHandle);
    }

    public void clearSelection() {
        setControlsVisibility(GONE, borderView, rotateHandle, scaleHandle, deleteHandle, opacityHandle);
    }

    /** Shows or hides an item's border and handles. */
    public static void setControlsVisibility(int visibility, View... controls) {
        // Takes any number of views; with none it does nothing.
        for (View control : controls) {
            control.setVisibility(visibility);
        }
    }
}
