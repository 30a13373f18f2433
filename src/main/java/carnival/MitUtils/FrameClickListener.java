/*
 * Bound to one frame thumbnail and its position. A tap puts the adapter's bitmap at that position
 * into the activity's preview image. The adapter's context must be the EditActivity, because it is
 * cast to that type.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.EditActivity;

public class FrameClickListener implements View.OnClickListener {
    public final EditActivity.FrameAdapter adapter;
    public final int position;

    public FrameClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /** Shows the tapped frame, at full size, behind the photos. */
    @Override
    public void onClick(View view) {
        ((EditActivity) this.adapter.context).previewImage.setImageBitmap(this.adapter.bitmaps.get(this.position));
    }
}
