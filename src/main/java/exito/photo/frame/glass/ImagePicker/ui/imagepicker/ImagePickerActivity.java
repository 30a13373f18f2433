/*
 * Shows the device's photos, either as an album list or as one flat list, and returns the picked
 * images to the caller. onCreate reads a Config from the "ImagePickerConfig" extra, builds the
 * views and helper objects, attaches the presenter and starts the storage permission check. When
 * storage access is granted, a content observer on external images is registered once and the
 * presenter fetches images. The presenter then reports back through the ImagePickerView methods:
 * progress, the images or albums, empty, error or final result. The static methods act on the
 * activity passed to them, so helper objects holding it can reach its fields and steps.
 */
package exito.photo.frame.glass.ImagePicker.ui.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import carnival.MitUtils.BackClickListener;
import carnival.MitUtils.CameraButtonClickListener;
import carnival.MitUtils.CameraClickFilter;
import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.FolderSelectListener;
import carnival.MitUtils.GalleryChangeObserver;
import carnival.MitUtils.ImageBucket;
import carnival.MitUtils.ImagePickerAdListener;
import carnival.MitUtils.ImagePickerCameraPermissionCallback;
import carnival.MitUtils.ImagePickerClickListener;
import carnival.MitUtils.ImagePickerPresenter;
import carnival.MitUtils.ImagePickerSelectionListener;
import carnival.MitUtils.ImagePickerStoragePermissionCallback;
import carnival.MitUtils.ImagePickerView;
import carnival.MitUtils.MediaLoader;
import carnival.MitUtils.PermissionRequester;
import carnival.MitUtils.PickerCallback;
import carnival.MitUtils.PickerLayoutController;
import carnival.MitUtils.PickerListener;
import carnival.MitUtils.SelectionListener;
import carnival.MitUtils.ToastUtils;
import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.widget.ProgressWheel;
import exito.photo.frame.glass.ImagePicker.widget.SnackBarView;
import exito.photo.frame.glass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos, by folder or all at once, and returns the picked ones under
 * "ImagePickerImages".
 */
public class ImagePickerActivity extends AppCompatActivity implements ImagePickerView, PickerListener, SelectionListener {
    /**
     * Request code of the capture started by captureImage; onActivityResult passes a result to the
     * presenter only with this code and RESULT_OK.
     */
    public static final int RC_CAPTURE = 2000;
    /**
     * Used twice: by the first check in onCreate and by storageCallback, so both ask for the same
     * pair of permissions.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Read from the intent in onCreate and used for the done title, camera visibility, folder mode
     * and capture.
     */
    public Config config;
    public ImagePickerPresenter presenter;
    public PickerLayoutController viewManager;
    public PickerCallback pickerCallback;
    public CameraClickFilter cameraFilter;
    public ImagePickerStoragePermissionCallback storageCallback;
    public ImagePickerCameraPermissionCallback cameraCallback;
    /**
     * Null until storage access is first granted; onDestroy unregisters it only when it was set.
     */
    public GalleryChangeObserver observer;
    public RecyclerView recyclerView;
    public ProgressWheel progressWheel;
    public SnackBarView messageBar;
    public TextView titleView, doneButton, emptyView;
    public View cameraButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate uses config a few lines later without a null check, so the launching intent
        // must carry this extra.
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        setContentView(R.layout.imagepicker_activity_picker);
        recyclerView = findViewById(R.id.recyclerView);
        progressWheel = findViewById(R.id.progress_wheel);
        messageBar = findViewById(R.id.snackbar);
        titleView = findViewById(R.id.text_toolbar_title);
        emptyView = findViewById(R.id.text_empty);
        doneButton = findViewById(R.id.button_done);
        cameraButton = findViewById(R.id.button_camera);
        doneButton.setText(config.getDoneTitle());
        doneButton.setOnClickListener(new ImagePickerClickListener(this));
        cameraButton.setOnClickListener(new CameraButtonClickListener(this));
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));

        AdView adView = findViewById(R.id.adView);
        // The listener is attached in every case, but an ad is requested only when the isAdVisible
        // resource is true.
        adView.setAdListener(new ImagePickerAdListener(this));
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            adView.loadAd(new AdRequest.Builder().build());
        }

        // The orientation is read once, at creation, and passed to the layout controller.
        viewManager = new PickerLayoutController(recyclerView, config, getResources().getConfiguration().orientation);
        viewManager.setupAdapters(this, new FolderSelectListener(this));
        viewManager.setSelectionListener(new ImagePickerSelectionListener(this));
        pickerCallback = new PickerCallback(this);
        cameraFilter = new CameraClickFilter(this);
        presenter = new ImagePickerPresenter(new MediaLoader(this));
        // The presenter is attached before any fetch can start and detached in onDestroy.
        presenter.attachView(this);
        storageCallback = new ImagePickerStoragePermissionCallback(this, STORAGE);
        cameraCallback = new ImagePickerCameraPermissionCallback(this, new String[]{Manifest.permission.CAMERA});
        // Sets the title and button visibility before any image is loaded, so the toolbar is right
        // while permission is pending.
        updateTitle();
        // onCreate never fetches images itself; loading waits for the result of this check to
        // reach storageCallback.
        PermissionRequester.check(this, STORAGE, storageCallback);
    }

    /**
     * Keeps the toolbar in step with the controller: title from the current folder, done button
     * only while something is selected, camera button only when config allows it and the filter
     * does not hide it.
     */
    public void updateTitle() {
        titleView.setText(viewManager.getCurrentFolder());
        doneButton.setVisibility(viewManager.hasSelection() ? View.VISIBLE : View.GONE);
        // in folder mode the camera tile is left out of the album list
        boolean hideCamera = cameraFilter.canDismiss(cameraButton, RecyclerView.NO_POSITION, false);
        cameraButton.setVisibility(config.isShowCamera() && !hideCamera ? View.VISIBLE : View.GONE);
    }

    public void loadImages() {
        // The presenter is reset before every fetch, as it is in onDestroy.
        presenter.reset();
        presenter.fetchImages(config.isFolderMode());
    }

    public static void onStoragePermissionGranted(ImagePickerActivity activity) {
        // The null check keeps a second grant from registering a second observer; the images are
        // still reloaded each time.
        if (activity.observer == null) {
            // A ContentObserver built with a main-looper Handler has its change callbacks run on
            // the UI thread.
            activity.observer = new GalleryChangeObserver(activity, new Handler(Looper.getMainLooper()));
            // The true flag makes changes to any image URI under the external collection notify
            // the observer, not only changes to the collection URI itself.
            activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, activity.observer);
        }
        activity.loadImages();
    }

    public static void refreshImages(ImagePickerActivity activity) {
        activity.loadImages();
    }

    public static void handleCameraClick(ImagePickerActivity activity) {
        // When no camera is available, nothing happens: no permission is asked for and no capture
        // starts.
        if (CameraHelper.checkCameraAvailable(activity)) {
            PermissionRequester.check(activity, activity.cameraCallback.permissions, activity.cameraCallback);
        }
    }

    public static void onCameraPermissionGranted(ImagePickerActivity activity) {
        activity.pickerCallback.onCameraClick();
    }

    public static void captureImage(ImagePickerActivity activity) {
        // The capture's result returns through onActivityResult under RC_CAPTURE.
        activity.presenter.startCapture(activity, activity.config, RC_CAPTURE);
    }

    public static void showFolderImages(ImagePickerActivity activity, List<Image> images, String folderName) {
        // The title is refreshed after the switch, so the toolbar shows the new folder's name.
        activity.viewManager.showImagesForFolder(images, folderName);
        activity.updateTitle();
    }

    public static void onSelectionUpdated(ImagePickerActivity activity) {
        activity.updateTitle();
    }

    public static void onDone(ImagePickerActivity activity) {
        // Passes the current selection to the presenter; the activity's own showImages ends the
        // screen with a result.
        activity.presenter.showImages(activity.viewManager.getSelectedImages());
    }

    public static PickerLayoutController getViewManager(ImagePickerActivity activity) {
        return activity.viewManager;
    }

    public static SnackBarView getMessageBar(ImagePickerActivity activity) {
        return activity.messageBar;
    }

    public static Config getConfig(ImagePickerActivity activity) {
        return activity.config;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly; the controller gets
        // this activity as its PickerListener and answers through onHandled or onNotHandled.
        viewManager.requestFolderLoad(this);
    }

    @Override
    public void onHandled() {
        updateTitle();
    }

    @Override
    public void onNotHandled() {
        // Unhandled Back is treated as cancelling the picker.
        pickerCallback.onCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result for another request, is ignored.
        if (requestCode == RC_CAPTURE && resultCode == RESULT_OK) {
            presenter.handleResult(this, data, config);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only two codes are routed: 102 to the storage callback and 103 to the camera callback.
        // Any other code is passed to super only.
        if (requestCode == 102) {
            PermissionRequester.onResult(grantResults, storageCallback);
        } else if (requestCode == 103) {
            PermissionRequester.onResult(grantResults, cameraCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is reset and then detached.
        presenter.reset();
        presenter.detachView();
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void showError(Throwable error) {
        // Hiding the progress also shows the list again; the user sees only a generic message, not
        // the error's text.
        setProgressVisible(false);
        ToastUtils.show(this, R.string.imagepicker_error_unknown);
    }

    @Override
    public boolean onImageClick(boolean isSelected) {
        // Deselecting is always allowed. Selecting is allowed only while the controller can add an
        // image; for example, with isSelected true the result is true without asking.
        return isSelected || viewManager.canAddImage();
    }

    @Override
    public void showImages(List<Image> list) {
        finishWithImages(this, list);
    }

    /**
     * Finishes the picker, or the camera-only screen, with these images as its result.
     */
    public static void finishWithImages(Activity activity, List<Image> list) {
        Intent data = new Intent();
        // The cast requires the list to be an ArrayList; any other List type throws
        // ClassCastException here.
        data.putParcelableArrayListExtra("ImagePickerImages", (ArrayList<Image>) list);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void showImagesWithSelection(List<Image> list, List<ImageBucket> buckets) {
        // In folder mode only the buckets are shown and list is not used; otherwise every image is
        // shown with a null folder name.
        if (config.isFolderMode()) {
            viewManager.showAlbumList(buckets);
        } else {
            viewManager.showImagesForFolder(list, null);
        }
        updateTitle();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Progress and list are always shown in opposite states, and the empty view is hidden
        // either way.
        progressWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A photo taken in multiple mode joins the selection and the list is loaded again.
     */
    @Override
    public void showSelectedImages(List<Image> list) {
        viewManager.selectImages(list);
        loadImages();
    }

    @Override
    public void showEmptyView() {
        // Hides progress and list together so only the empty message remains.
        progressWheel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
