/*
 * Stores each progress value the effect manager reports in the edit activity's effectProgress
 * field; nothing is redrawn here.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.activity.EditActivity;

public class EditProgressListener implements EffectManager.ProgressListener {
    public final EditActivity activity;

    public EditProgressListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int progress) {
        this.activity.effectProgress = progress;
    }
}
