package carnival.MitUtils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Update" in the update dialog opens the app's store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity context;

    public UpdateClickListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppNavigator.rateApp(this.context);
    }
}
