/*
 * On first creation, shows BitmapUtils.finalBitmap, saves it as a JPEG into the external folder
 * named by SmileyResources.DIRECTORY_NAME, and offers a rating dialog. A recreated screen takes
 * the saved File from its bundle instead, so it neither writes a second file nor shows the dialog
 * again. Share sends that file through a FileProvider uri. The creations button asks for
 * confirmation first; confirmAction then shows the interstitial, or goes straight to
 * afterAdClosed, which opens CreationActivity. The banner always loads, but the interstitial is
 * set up only when isAdVisible is true.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import carnival.MitUtils.AppNavigator;
import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.FinalAdCloseListener;
import carnival.MitUtils.FinalAdLogListener;
import carnival.MitUtils.FinalDialogCancelListener;
import carnival.MitUtils.FinalDialogConfirmListener;
import carnival.MitUtils.FinalDialogDismissListener;
import carnival.MitUtils.FinalDialogRateListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.ToastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture the editor composed, saves it into the folder My Creations lists, and shares it.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView finalImage;
    public File savedFile;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public DialogHelper dialogHelper = new DialogHelper();
    public Activity actionTarget;

    /**
     * Runs a dialog's action for the target screen: "3" rates the app on its store page.
     */
    public static class DialogHelper {
        public void handle(Activity target, String action) {
            // The constant goes first, so a null action matches nothing and does nothing, like any
            // other string.
            if ("3".equals(action)) {
                AppNavigator.rateApp(target);
            }
        }
    }

    /**
     * Finishing after startActivity keeps this screen off the back stack, so going back from My
     * Creations does not return here.
     */
    public static void afterAdClosed(FinalActivity activity) {
        activity.startActivity(new Intent(activity, CreationActivity.class));
        activity.finish();
    }

    /** Opens My Creations, after the interstitial when one has loaded. */
    public void confirmAction() {
        // When isAdVisible is false no load was ever started, so isLoaded is false and control
        // goes straight to afterAdClosed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            afterAdClosed(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        actionTarget = this;
        finalImage = findViewById(R.id.img_final);
        // The picture comes from a static field that the editor is expected to have filled before
        // opening this screen.
        finalImage.setImageBitmap(BitmapUtils.finalBitmap);
        findViewById(R.id.btn_back_final).setOnClickListener(this);
        findViewById(R.id.btn_share_final).setOnClickListener(this);
        findViewById(R.id.btn_creation_final).setOnClickListener(this);

        adView = findViewById(R.id.adView);
        adView.setAdListener(new FinalAdLogListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        // Without the flag the interstitial gets no ad unit and no listener, so it never loads.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new FinalAdCloseListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // A recreated screen keeps the file it saved.
        if (savedInstanceState != null) {
            // Can be null if the first save failed, in which case share later shows the not-found
            // message.
            savedFile = (File) savedInstanceState.getSerializable("savedFile");
        } else if ((savedFile = saveBitmap(BitmapUtils.finalBitmap)) != null) {
            new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                    .setMessage(R.string.final_rate_message)
                    .setPositiveButton("RATE", new FinalDialogRateListener(this))
                    .setNegativeButton("LATER", new FinalDialogDismissListener(this))
                    .show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it fits the bundle as it is; a null value is stored as null.
        outState.putSerializable("savedFile", savedFile);
    }

    /** Writes the picture as a JPEG into the folder and tells the media store; null on failure. */
    private File saveBitmap(Bitmap bitmap) {
        // The name is IMG_ followed by the millisecond clock, so two saves at different moments do
        // not overwrite each other.
        File directory = new File(Environment.getExternalStorageDirectory(), SmileyResources.DIRECTORY_NAME);
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // constructor throws and the catch below handles it.
            directory.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100. A null bitmap throws here and lands in the same catch, which
            // also shows the error toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Asks the media scanner to index the new file, so gallery apps can see it without
            // waiting for a rescan.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return file;
        } catch (Exception e) {
            // Removes any half-written file; if no file was created, delete simply returns false.
            file.delete();
            ToastUtils.show(this, R.string.error_went_wrong);
            return null;
        }
    }

    private void sharePicture() {
        // Covers both a save that failed (null) and a file that has been removed since it was
        // saved.
        if (savedFile == null || !savedFile.exists()) {
            ToastUtils.show(this, R.string.error_img_not_found);
            return;
        }
        // FileProvider accepts this authority only if it matches a provider declared in the
        // manifest, and only for a path that provider's configuration covers.
        Uri uri = FileProvider.getUriForFile(this, "exito.photo.frame.glass.provider", savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, SmileyResources.SHARE_TEXT);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share photo"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_final:
                finish();
                break;
            case R.id.btn_share_final:
                sharePicture();
                break;
            case R.id.btn_creation_final:
                new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                        .setTitle(R.string.native_confirmationtitle)
                        .setMessage(R.string.final_creation_message)
                        .setPositiveButton("YES", new FinalDialogConfirmListener(this))
                        .setNegativeButton("NO", new FinalDialogCancelListener(this))
                        .show();
                break;
        }
    }
}
