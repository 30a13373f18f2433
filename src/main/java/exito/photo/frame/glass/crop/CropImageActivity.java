/*
 * The crop screen. onCreate reads the options from the intent, gives them to the CropImageView,
 * registers this activity as its completion listener and starts loading the photo. The back, reset
 * and apply buttons are handled by separate listeners, which call back into continueAfterAd, reset
 * and apply. Every crop or load outcome arrives in onCropImageComplete, which sets the result and
 * finishes. The banner and interstitial load only when isAdVisible is true.
 */
package exito.photo.frame.glass.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.CropAdCloseListener;
import carnival.MitUtils.CropAdLogListener;
import carnival.MitUtils.CropAdOnClickListener;
import carnival.MitUtils.CropApplyClickListener;
import carnival.MitUtils.CropResetClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

import java.io.File;

/**
 * Shows the photo of the intent's data with a crop window; apply saves the crop and returns its
 * uri, a photo or crop that fails returns 204 with the error, back leaves after the interstitial.
 */
public class CropImageActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {
    public InterstitialAd interstitialAd;

    private CropImageView cropImageView;

    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // The options must be present, as put there by CropImage.ActivityBuilder.start.
        this.options = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        this.cropImageView = findViewById(R.id.cropImageView);
        this.cropImageView.setOptions(this.options);
        // The listener is set before the load starts, so a failed load can still reach
        // onCropImageComplete.
        this.cropImageView.setOnCropImageCompleteListener(this);
        this.cropImageView.setImageUriAsync(getIntent().getData());
        findViewById(R.id.crop_back).setOnClickListener(new CropAdOnClickListener(this));
        findViewById(R.id.crop_reset).setOnClickListener(new CropResetClickListener(this));
        findViewById(R.id.crop_apply).setOnClickListener(new CropApplyClickListener(this));
        AdView adView = findViewById(R.id.adView);
        // The banner's listener is always attached, but the banner only loads inside the flag
        // check.
        adView.setAdListener(new CropAdLogListener(this));
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            adView.loadAd(new AdRequest.Builder().build());
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new CropAdCloseListener(this));
            loadAd(this);
        }
    }

    public static CropImageOptions getOptions(CropImageActivity activity) {
        return activity.options;
    }

    public static void loadAd(CropImageActivity activity) {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Back, after the interstitial (or at once without one): leaves without a crop.
     */
    public void continueAfterAd() {
        // MainActivity checks only for RESULT_OK and 204, so a cancelled crop leads to no action
        // there.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void reset() {
        this.cropImageView.resetCropRect();
    }

    /**
     * Saves the crop as a JPEG in the cache, its longest side at most maxSize pixels.
     */
    public void apply(int maxSize) {
        // The file name is fixed, so each apply overwrites the crop saved before.
        Uri saveUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
        // JPEG at quality 90, with both width and height capped at maxSize.
        this.cropImageView.saveCroppedImageAsync(saveUri, Bitmap.CompressFormat.JPEG, 90, maxSize);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // On a load failure the uri is null, so the intent has no data. On success the error extra
        // holds null.
        Intent data = new Intent().setData(result.getUri()).putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, result.getError());
        // For example, a null error gives RESULT_OK, and any exception gives 204.
        setResult(result.getError() == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
