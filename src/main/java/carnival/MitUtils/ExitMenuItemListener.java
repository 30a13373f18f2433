/*
 * Sends the three items of the exit screen's popup menu to AppNavigator. It reaches the activity
 * through the ExitPopupMenuListener that created it, and the more-apps and rate items act only
 * when ConnectivityReceiver reports a connection.
 */
package carnival.MitUtils;

import android.view.MenuItem;
import android.widget.PopupMenu;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.glass.R;

/**
 * ExitMenuItemListener
 *
 * Purpose: Handles popup-menu item selection for the ExitActivity.
 */
public class ExitMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final ExitPopupMenuListener parent;

    public ExitMenuItemListener(ExitPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_moreapp:
                if (ConnectivityReceiver.isConnected()) {
                    AppNavigator.openMoreApps(parent.activity.context);
                }
                break;
            case R.id.menu_privacy_policy:
                // Unlike the other two items, this passes the activity itself rather than its
                // context field.
                AppNavigator.openPrivacyPolicy(parent.activity);
                break;
            case R.id.menu_rateus:
                if (ConnectivityReceiver.isConnected()) {
                    AppNavigator.rateApp(parent.activity.context);
                }
                break;
            default:
                break;
        }
        // Every id, unknown ones included, reports the click as handled.
        return true;
    }
}
