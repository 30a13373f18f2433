/*
 * A sticker item built like ShapeView: the shared edit-item layout is inflated into it and a
 * mutated copy of the drawable is placed behind its image view. It starts at 250 by 250, and this
 * item is handed to the listener objects for dragging, rotating, resizing, removing and editing.
 * Its public fields are the state those objects share: the opacity bar and panels, the lock flag
 * and the gesture start values. updateControls and clearSelection show or hide the border and all
 * four handles at once, through ShapeView's static helper.
 */
package exito.photo.frame.glass.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import carnival.MitUtils.ClipArtDragTouchListener;
import carnival.MitUtils.ClipArtEditClickListener;
import carnival.MitUtils.ClipArtRemoveClickListener;
import carnival.MitUtils.ClipArtResizeTouchListener;
import carnival.MitUtils.RotateTouchListener;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.ShapeUtils.ShapeView;

/**
 * A sticker picture in the sticker layer, shown as the background of its image view, with a
 * border and handles to rotate, resize, remove it and change its opacity.
 */
public class ClipArt extends RelativeLayout {
    public Context context;
    /**
     * mainLayout and baseView both refer to this item itself; parentLayout is not set here.
     */
    public RelativeLayout mainLayout, baseView, parentLayout;
    /**
     * baseLayoutParams is not set by this class.
     */
    public RelativeLayout.LayoutParams layoutParams, baseLayoutParams;
    public ImageView imageView, borderView, rotateHandle, scaleHandle, removeHandle, opacityHandle;
    public SeekBar opacitySeekBar;
    public LinearLayout toolsPanel, opacityPanel;
    public boolean locked = false;
    /**
     * imageAlpha starts at 255, fully opaque on the 0 to 255 scale. The delta, centre, vector,
     * size and margin values are left at zero here.
     */
    public int imageAlpha = 255, xDelta, yDelta, centerX, centerY, startVectorX, startVectorY,
            startWidth, startHeight, startLeftMargin, startTopMargin;
    public float startRotation;

    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout toolsPanel,
                   LinearLayout opacityPanel, LinearLayout shapeMenu, LinearLayout frameMenu, LinearLayout effectMenu) {
        super(context);
        this.context = context;
        this.opacitySeekBar = opacitySeekBar;
        this.toolsPanel = toolsPanel;
        this.opacityPanel = opacityPanel;
        LayoutInflater.from(context).inflate(R.layout.view_edit_item, this, true);
        this.imageView = findViewById(R.id.img_item);
        this.borderView = findViewById(R.id.img_border);
        this.rotateHandle = findViewById(R.id.btn_rotate);
        this.scaleHandle = findViewById(R.id.btn_scale);
        this.removeHandle = findViewById(R.id.btn_delete);
        this.opacityHandle = findViewById(R.id.btn_opacity);
        // A drawable of its own, so its alpha does not change other stickers of the same picture.
        this.imageView.setBackground(drawable.mutate());
        this.mainLayout = this;
        this.baseView = this;
        // Starting size in pixels, smaller than a ShapeView's 300.
        this.layoutParams = new RelativeLayout.LayoutParams(250, 250);
        setLayoutParams(this.layoutParams);
        setOnTouchListener(new ClipArtDragTouchListener(this));
        this.rotateHandle.setOnTouchListener(new RotateTouchListener(this));
        this.scaleHandle.setOnTouchListener(new ClipArtResizeTouchListener(this));
        this.removeHandle.setOnClickListener(new ClipArtRemoveClickListener(this));
        this.opacityHandle.setOnClickListener(new ClipArtEditClickListener(this));
    }

    public void updateControls() {
        // Shows the border and the four handles, the same five controls clearSelection hides.
        ShapeView.setControlsVisibility(VISIBLE, borderView, rotateHandle, scaleHandle, removeHandle, opacityHandle);
    }

    public void clearSelection() {
        ShapeView.setControlsVisibility(GONE, borderView, rotateHandle, scaleHandle, removeHandle, opacityHandle);
    }
}
