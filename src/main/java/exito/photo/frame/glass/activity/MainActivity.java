/*
 * The main menu. Each button stores a pendingAction code, then either shows the interstitial or
 * calls MainAdCloseListener.onAdClosed directly, so the same continuation runs with or without an
 * ad. afterAdClosed loads the interstitial again, because a shown interstitial cannot be reused.
 * onActivityResult chains the steps: picker result 100 leads to the square crop (203), and a
 * successful crop opens EditActivity with the cropped uri in FINAL_URI.
 */
package exito.photo.frame.glass.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.MainAdCloseListener;
import carnival.MitUtils.MainAdLogListener;
import carnival.MitUtils.ToastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.crop.CropImage;
import exito.photo.frame.glass.crop.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The main menu: pick photos (then the square crop and the editor), My Creations and settings,
 * each after the interstitial when one has loaded.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    // 1 = creations, 2 = settings, 3 = photo picker, once the interstitial is closed
    public int pendingAction;
    /**
     * Starts empty and is replaced whole by the picker's list; only its first image is cropped.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public AdView adView;

    public static ArrayList<Image> getSelectedImages(MainActivity activity) {
        return activity.selectedImages;
    }

    /**
     * A shown interstitial has to be loaded again before it can be shown once more.
     */
    public static void afterAdClosed(MainActivity activity) {
        // Loads only when ads are on, matching onCreate, which sets an ad unit only under the same
        // flag.
        if (activity.getResources().getBoolean(R.bool.isAdVisible)) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.adView = findViewById(R.id.adView);
        this.adView.setAdListener(new MainAdLogListener(this));
        this.adView.loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new MainAdCloseListener(this));
            // The same method also performs the first load.
            afterAdClosed(this);
        }
        findViewById(R.id.btn_creation).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than the creation or settings button maps to 3, so the photo button is the
        // fall-through case.
        this.pendingAction = id == R.id.btn_creation ? 1 : id == R.id.btn_settings ? 2 : 3;
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            // Calling the listener directly runs the same continuation that a closed ad would
            // trigger.
            new MainAdCloseListener(this).onAdClosed();
        }
    }

    /**
     * The picker answers under 100; its first photo goes through the square crop (203), whose
     * file opens in the editor, or 204 on an error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each condition is checked before the next, so a null intent never reaches the extra
        // lookup.
        if (requestCode == 100 && resultCode == RESULT_OK && intent != null && !intent.getParcelableArrayListExtra("ImagePickerImages").isEmpty()) {
            this.selectedImages = intent.getParcelableArrayListExtra("ImagePickerImages");
            Uri uri = Uri.fromFile(new File(this.selectedImages.get(0).getPath()));
            // fixAspectRatio with a 1:1 ratio keeps the crop window square; multi-touch is turned
            // off.
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(false).setFixAspectRatio(true).setAspectRatio(1, 1).start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent edit = new Intent(this, EditActivity.class);
            // The uri is passed as a string, so EditActivity has to parse it back.
            edit.putExtra("FINAL_URI", CropImage.getActivityResult(intent).getUri().toString());
            startActivity(edit);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // Result code 204 means the crop screen returned an error; the user only sees a
            // generic message.
            ToastUtils.show(MainActivity.this, R.string.error_went_wrong);
        }
    }
}
