/*
 * Drives a camera-only capture. onResume either starts the capture or asks for the camera
 * permission. The permission answer either starts the capture or shows a message bar. The camera
 * app's result goes to ImageCaptureController, and the images that reach onImagesReady end the
 * activity. isOpeningCamera and the bar's visibility together stop onResume from asking twice
 * while a request or capture is under way.
 */
package exito.photo.frame.glass.ImagePicker.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import carnival.MitUtils.CameraActivityOpenListener;
import carnival.MitUtils.CameraClickListener;
import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.ImageCaptureController;
import carnival.MitUtils.ImageListReceiver;
import carnival.MitUtils.PermissionRequester;
import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.glass.ImagePicker.widget.SnackBarView;
import exito.photo.frame.glass.R;

import java.util.List;

/**
 * Camera-only picking: opens the camera app at once and returns the photo under
 * "ImagePickerImages".
 */
public class CameraActivty extends AppCompatActivity implements ImageListReceiver {
    /**
     * Request code for the camera permission, kept separate from the capture request code
     * ImagePickerActivity.RC_CAPTURE.
     */
    public static final int RC_CAMERA_PERMISSION = 103;

    public Config config;
    public ImageCaptureController controller;
    public SnackBarView messageBar;
    /**
     * Set to true when a capture or permission request starts, and cleared only when a permission
     * answer arrives.
     */
    public boolean isOpeningCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        setContentView(R.layout.imagepicker_activity_camera);
        messageBar = findViewById(R.id.snackbar);
        findViewById(R.id.camera_root).setOnClickListener(new CameraActivityOpenListener(this));
        controller = new ImageCaptureController();
        // Paired with detachView in onDestroy.
        controller.attachView(this);
    }

    /**
     * Asks again on each return (from the settings page too) unless a capture or a request is
     * under way or the refusal is on show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isOpeningCamera && messageBar.getVisibility() != View.VISIBLE) {
            isOpeningCamera = true;
            // The permission dialog itself pauses and resumes the activity; the flag set above
            // stops that resume from asking again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
            }
        }
    }

    public void captureImage() {
        // With no usable camera, the activity ends without setting a result, which Android reports
        // as RESULT_CANCELED.
        if (!CameraHelper.checkCameraAvailable(this)) {
            finish();
            return;
        }
        controller.startCapture(this, config, ImagePickerActivity.RC_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_CAMERA_PERMISSION) {
            isOpeningCamera = false;
            // Only CAMERA was requested, so the first result is the only one; an empty array, as
            // from an interrupted request, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isOpeningCamera = true;
                captureImage();
            } else {
                // While this bar is visible, onResume does not ask for the permission again.
                messageBar.show(R.string.imagepicker_msg_no_camera_permission, new CameraClickListener(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePickerActivity.RC_CAPTURE) {
            if (resultCode == RESULT_OK) {
                controller.handleCaptureResult(this, data, config);
            } else {
                // A cancelled or failed capture ends the activity with RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onImagesReady(List<Image> images) {
        ImagePickerActivity.finishWithImages(this, images);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.detachView();
    }
}
