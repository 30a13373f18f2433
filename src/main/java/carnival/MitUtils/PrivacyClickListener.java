/*
 * Click listener that opens the privacy_url string resource through an ACTION_VIEW intent, but
 * only when ConnectivityReceiver.isConnected() reports a connection; offline clicks do nothing.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.SettingsActivity;

public class PrivacyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        if (ConnectivityReceiver.isConnected()) {
            String url = activity.getString(R.string.privacy_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException if no installed app handles the URL.
            activity.startActivity(intent);
        }
    }
}
