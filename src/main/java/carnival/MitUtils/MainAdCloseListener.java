/*
 * After an ad on the main screen closes, starts the screen chosen by the activity's pendingAction
 * and then calls MainActivity.afterAdClosed.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.CreationActivity;
import exito.photo.frame.glass.activity.MainActivity;
import exito.photo.frame.glass.activity.SettingsActivity;

public class MainAdCloseListener extends AdListener {

    public final MainActivity activity;

    public MainAdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Values 1, 2 and 3 open creation, settings and the image picker; any other value starts
        // nothing, though afterAdClosed still runs.
        if (activity.pendingAction == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CreationActivity.class);
            activity.startActivity(intent);
        } else if (activity.pendingAction == 2) {
            Intent intent = new Intent(activity.getApplicationContext(), SettingsActivity.class);
            activity.startActivity(intent);
        } else if (activity.pendingAction == 3) {
            // Opens a multi-select folder picker with no camera, preselects the main screen's
            // current images, caps selection at 10 and returns under request code 100.
            ImagePicker.of(activity).setFolderMode(true).setCameraOnly(false).setFolderTitle("Album").setShowCamera(false).setSelectedImages(MainActivity.getSelectedImages(activity)).setLimit(10).setImageTitle("#26a69a").setFolderName("#ffffff").setMultipleMode(true).setRequestCode(100).setShowImage(true).start();
        }
        MainActivity.afterAdClosed(activity);
    }
}
