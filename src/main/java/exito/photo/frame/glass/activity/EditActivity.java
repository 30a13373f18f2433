/*
 * Runs a photo editor screen that layers user photos, each cut to a shape mask, over a chosen
 * frame background, and adds clip-art and text stickers on top. onCreate wires the views and click
 * handlers, then starts an AsyncTask that loads 20 frame bitmaps and the photo named by the
 * FINAL_URI extra off the main thread. Its onPostExecute shows the first frame, adds the first
 * shaped photo, and attaches the frame, shape and effect adapters. More photos arrive through a
 * permission request, the image picker (request 100), a square crop, and then addShapeView; text
 * and clip art come back through requests 2 and 3. Each shaped photo is recorded in the static
 * BitmapUtils.editItems list, which also enforces the three-photo cap and is cleared on destroy
 * when it is non-empty.
 */
package exito.photo.frame.glass.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.ClipArtClickListener;
import carnival.MitUtils.EditDismissListener;
import carnival.MitUtils.EditEffectListener;
import carnival.MitUtils.EditItem;
import carnival.MitUtils.EditProgressListener;
import carnival.MitUtils.EditSaveConfirmListener;
import carnival.MitUtils.EditShapeClickListener;
import carnival.MitUtils.EffectManager;
import carnival.MitUtils.EffectSettings;
import carnival.MitUtils.EncryptedImageLoader;
import carnival.MitUtils.FileBitmapLoader;
import carnival.MitUtils.FrameClickListener;
import carnival.MitUtils.ImagePicker;
import androidx.core.content.ContextCompat;
import carnival.MitUtils.ShapeItemClickListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.TextClickListener;
import carnival.MitUtils.ToastUtils;
import androidx.appcompat.app.AlertDialog;
import carnival.MitUtils.UriPathResolver;

import com.bumptech.glide.Glide;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ShapeUtils.ShapeView;
import exito.photo.frame.glass.StickUtils.ClipArt;
import exito.photo.frame.glass.StickUtils.StickerTextView;
import exito.photo.frame.glass.StickUtils.StickerView;
import exito.photo.frame.glass.crop.CropImage;
import exito.photo.frame.glass.crop.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Every registered view shares the single onClick switch, which dispatches on view id; the
 * permission hooks below are overrides of RuntimePermissionsActivity.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    /**
     * Parsed from the FINAL_URI extra in onCreate and handed to ImageLoadTask for the first photo.
     */
    public Uri finalUri;
    public RecyclerView shapeRecycler, frameRecycler, effectRecycler;
    /**
     * editBitmap holds the most recently added photo before masking. effectBitmap is a mutable
     * ARGB_8888 copy that loadEffects makes only while it is still null.
     */
    public Bitmap tempBitmap, editBitmap, effectBitmap;
    public LinearLayout addButton, shapeNavButton, frameNavButton, effectNavButton,
            stickerNavButton, textNavButton, confirmNavButton, navigationMenu;
    public LinearLayout effectMenu, shapeMenu, frameMenu, opacityMenu;
    /**
     * Frame backgrounds at indices 0 to 19, filled on the worker thread by loadFrames.
     * FrameAdapter shares this list by reference.
     */
    public ArrayList<Bitmap> bitmaps;
    public ImageView backEffectButton, backShapeButton, backFrameButton, previewImage;
    public RelativeLayout editLayout, stickerContainer;
    /**
     * shapeId counts up before use, so shaped photos get ids 1, 2, 3 and so on. clipArtId and
     * textId are post-incremented, so the first of each gets id 0. A selectedPosition of -1 means
     * nothing is selected.
     */
    public int initialIndex = 0, shapeIndex = 0, shapeId = 0, clipArtId = 0, textId = 0, selectedPosition = 0;
    public ShapeAdapter shapeAdapter;
    public  FrameAdapter frameAdapter;
    public EffectManager effectAdapter;
    public EncryptedImageLoader bitmapLoader;
    /**
     * Both are overwritten on every applyShapeMask call. maskBitmap is also that method's return
     * value, so a call that draws nothing returns the previous mask.
     */
    public Bitmap scaledShape, maskBitmap;
    public Activity activity;
    public int selectedShapeIndex = 0;
    public ShapeView shapeView;
    public StickerTextView stickerTextView;
    public ClipArt clipArt;
    public SeekBar opacitySeekBar;
    /**
     * refreshOverlays does nothing until at least one of these flags has been set by adding a
     * shape, clip art or text.
     */
    public boolean hasShape = false, hasClipArt = false, hasText = false;
    public int lastPosition = 0, effectProgress;
    /**
     * Passed back to the picker as its preselection and replaced by each picker result.
     */
    public ArrayList<Image> pickedImages = new ArrayList<>();
    /**
     * The shape and effect menus open only while this is true. Adding a photo, sticker or text,
     * tapping the background, and saving all reset it to false.
     */
    public boolean imageSelected = false;

    /**
     * Clears selection borders on every shape and clip art and hides the sticker controls, but
     * only once some overlay has been added.
     */
    private void refreshOverlays() {
        if (hasText || hasShape || hasClipArt) {
            clearShapeSelection();
            clearClipArtSelection();
            hideStickerControls();
        }
    }

    /**
     * Runs on the AsyncTask worker thread. The list is always new, so the loop always runs and
     * asks the loader for exactly 20 frames, indices 0 to 19, replacing any earlier list object.
     */
    private void loadFrames() {
        bitmaps = new ArrayList<>();
        if (bitmaps.size() == 0) {
            for (int i = 0; i < 20; i++) {
                Bitmap frame = bitmapLoader.loadImageBitmap(i);
                bitmaps.add(frame);
            }
        }

    }

    /**
     * onPreExecute shows a blocking dialog on the UI thread, doInBackground loads the frames and
     * the photo off it, and onPostExecute builds the editor from the result.
     */
    private class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
        public Uri imageUri;
        public ProgressDialog progressDialog;

       public ImageLoadTask(Uri data) {
            imageUri = data;
        }

        @Override
        public void onPostExecute(Bitmap output) {
            // A null result means the photo failed to load, because doInBackground catches every
            // exception. In that case no layer or adapter is added and only a toast is shown.
            if (output != null) {
                // Order matters here. addShapeView sets editBitmap, and loadEffects builds the
                // effect adapter only when editBitmap is non-null, so loadEffects must run after
                // it.
                setupInitialImage(initialIndex);
                addShapeView(output);
                // FrameAdapter captures the bitmaps list reference when it is built, so it is
                // created only after loadFrames has filled that list.
                if (bitmaps.size() != 0) {
                    frameAdapter = new FrameAdapter(EditActivity.this);//call Adapter
                    frameRecycler.setAdapter(frameAdapter);
                }
                if (SmileyResources.shapeMasks.length > 0) {
                    shapeAdapter = new ShapeAdapter(getApplicationContext(), SmileyResources.shapeMasks);
                    shapeRecycler.setAdapter(shapeAdapter);
                }
                loadEffects();
                effectRecycler.setAdapter(effectAdapter);
            } else {
                ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
            }
            // The dialog is dismissed on both success and failure. Because it cannot be cancelled,
            // it would otherwise stay on screen for good.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Back presses and outside touches cannot dismiss this dialog, so the screen stays
            // blocked until onPostExecute runs.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public Bitmap doInBackground(Object... params) {
            Bitmap bitmap = null;
            try {
                loadFrames();
                // The URI path is resolved to a file path string and parsed back into a Uri for
                // FileBitmapLoader. Any exception, including from loadFrames, leaves bitmap null.
                bitmap = FileBitmapLoader.load(Uri.parse(UriPathResolver.resolve(getApplicationContext(), imageUri.getPath())));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * position indexes the frame list. An out-of-range index throws, and the catch turns that into
     * a toast instead of a crash.
     */
    private void setupInitialImage(int position) {
        try {
            if (bitmaps.size() != 0) {
                previewImage.setImageBitmap(bitmaps.get(position));
            }
        } catch (Exception e) {
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is built fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        previewImage = findViewById(R.id.imageFrame);
        editLayout = findViewById(R.id.relative_edit);
        stickerContainer = findViewById(R.id.relative_stickerview);
        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);
        effectRecycler = findViewById(R.id.recyclerViewEffect);
        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeMenu = findViewById(R.id.layout_shape);
        frameMenu = findViewById(R.id.layout_frame);
        effectMenu = findViewById(R.id.layout_effect);
        opacityMenu = findViewById(R.id.layout_opacity_shape);
        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeNavButton = findViewById(R.id.btn_shapeNAVMENU);
        frameNavButton = findViewById(R.id.btn_frameNAVMENU);
        effectNavButton = findViewById(R.id.btn_effectNAVMENU);
        stickerNavButton = findViewById(R.id.btn_stickerNAVMENU);
        textNavButton = findViewById(R.id.btn_textNAVMENU);
        confirmNavButton = findViewById(R.id.btn_confirmNAVMENU);
        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);
        backEffectButton = findViewById(R.id.btn_back_effect);
        activity = this;
        // The loader must exist before the load task starts, because loadFrames calls it on the
        // worker thread.
        bitmapLoader = new EncryptedImageLoader(activity);

        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);

        addButton.setOnClickListener(this);
        shapeNavButton.setOnClickListener(this);
        frameNavButton.setOnClickListener(this);
        effectNavButton.setOnClickListener(this);
        stickerNavButton.setOnClickListener(this);
        textNavButton.setOnClickListener(this);
        confirmNavButton.setOnClickListener(this);
        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);

        navigationMenu.setOnClickListener(this);
        shapeMenu.setOnClickListener(this);
        frameMenu.setOnClickListener(this);
        editLayout.setOnClickListener(this);

        // A missing FINAL_URI extra makes Uri.parse throw NullPointerException. The catch means no
        // load task runs and the editor stays empty.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                finalUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                Log.e("TAG", "onCreate: "+finalUri );
                ImageLoadTask imageLoadTask = new ImageLoadTask(finalUri);
                // onPostExecute is posted to this same main thread, so it cannot run before
                // onCreate finishes setting the layout managers below.
                imageLoadTask.execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each RecyclerView needs its own LayoutManager, since one manager can be attached to only
        // one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), RecyclerView.HORIZONTAL, false);
        LinearLayoutManager frameManager = new LinearLayoutManager(this.getApplicationContext(), RecyclerView.HORIZONTAL, false);
        shapeRecycler.setLayoutManager(layoutManager);
        frameRecycler.setLayoutManager(frameManager);

        LinearLayoutManager manager = new LinearLayoutManager(EditActivity.this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        effectRecycler.setLayoutManager(manager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editItems is static and outlives this activity, so it is cleared here. The local fields
        // are reset only when that list had entries.
        if (BitmapUtils.editItems.size() != 0) {
            BitmapUtils.editItems.clear();
            bitmaps.clear();
            editBitmap = null;
            effectBitmap = null;
            imageSelected = false;
            selectedShapeIndex = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            frameAdapter = new FrameAdapter(EditActivity.this);//call Adapter
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestStoragePermission() {
        // Request code 200 ties this request to the check in onPermissionGranted.
        requestAppPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Opens the picker in single-selection mode with the previous picks preselected. Its
        // result returns to onActivityResult under request code 100.
        if (requestCode == 200)
            ImagePicker.of(EditActivity.this)
                    .setShowCamera(true)
                    .setMultipleMode(false)
                    .setFolderTitle("Album")
                    .setFolderMode(false)
                    .setSelectedImages(pickedImages)
                    .setLimit(10)
                    .setImageTitle("#455A64")
                    .setFolderName("#ffffff")
                    .setReturnAfterCapture(true)
                    .setRequestCode(100)
                    .setShowImage(true)
                    .start();
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addNAVMENU:
                imageSelected = false;
                selectedShapeIndex = 0;
                // The cap counts entries in the static editItems list, including the first photo
                // loaded at startup. For example, after two added photos the count is 3 and the
                // picker is refused.
                if (BitmapUtils.editItems.size() == 3) {
                    ToastUtils.show(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(GONE);
                frameMenu.setVisibility(VISIBLE);
                break;
            case R.id.btn_shapeNAVMENU:
                // When editLayout holds exactly one child, this menu is refused; it also requires
                // a layer to be selected.
                if (editLayout.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(), "Please Add More Shape");
                } else if (!imageSelected) {
                    ToastUtils.show(getApplicationContext(), "Please Tap to Select Image");
                } else {
                    navigationMenu.setVisibility(GONE);
                    shapeMenu.setVisibility(VISIBLE);
                }
                break;
            case R.id.btn_stickerNAVMENU:
                // Request code 3 routes the chosen sticker back to addClipArtFromCategory.
                startActivityForResult(new Intent(getApplicationContext(), SmileyActivity.class), 3);
                break;
            case R.id.btn_textNAVMENU:
                // These run directly rather than through refreshOverlays, so they take effect even
                // before any overlay flag is set.
                clearShapeSelection();
                clearClipArtSelection();
                hideStickerControls();
                // Request code 2 routes the styled text back to addTextSticker.
                startActivityForResult(new Intent(getApplicationContext(), AddtextActivity.class), 2);
                break;
            case R.id.btn_effectNAVMENU:
                if (editLayout.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(), "Please Add More Shape");
                } else if (!imageSelected) {
                    ToastUtils.show(getApplicationContext(), "Please Tap to Select Image");
                } else {
                    navigationMenu.setVisibility(GONE);
                    effectMenu.setVisibility(VISIBLE);
                }
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // The dialog is non-cancelable, so the user must choose YES, handled by
                    // EditSaveConfirmListener, or CANCEL, handled by EditDismissListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this, R.style.AlertNativeStyle);
                    LayoutInflater dialoglayoutInflater = LayoutInflater.from(EditActivity.this);
                    View dialogView = dialoglayoutInflater.inflate(R.layout.native_dialoglayout, null);
                    CheckBox saveAlertCheckbox = dialogView.findViewById(R.id.chk_deletecreation);
                    TextView titleAlertTextView = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView titleMessageTextView = dialogView.findViewById(R.id.txt_titleMessage);
                    titleAlertTextView.setText(R.string.native_confirmationtitle);
                    titleMessageTextView.setText(R.string.native_confirmmessage);
                    saveAlertCheckbox.setVisibility(View.GONE);

                    // One LayoutParams object, with a 35 px left margin and 2 px top and bottom
                    // margins, is applied to the title, the message and the hidden checkbox.
                    LinearLayout.LayoutParams textViewLayout = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textViewLayout.leftMargin = 35;
                    textViewLayout.topMargin = 2;
                    textViewLayout.bottomMargin = 2;
                    titleAlertTextView.setLayoutParams(textViewLayout);
                    titleMessageTextView.setLayoutParams(textViewLayout);
                    saveAlertCheckbox.setLayoutParams(textViewLayout);

                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES", new EditSaveConfirmListener(EditActivity.this));
                    builder.setNegativeButton("CANCEL", new EditDismissListener(EditActivity.this));
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameMenu.setVisibility(GONE);
                navigationMenu.setVisibility(VISIBLE);
                break;
            case R.id.btn_back_shape:
                shapeRecycler.scrollToPosition(0);
                shapeMenu.setVisibility(GONE);
                navigationMenu.setVisibility(VISIBLE);
                break;
            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectMenu.setVisibility(GONE);
                navigationMenu.setVisibility(VISIBLE);
                break;
            case R.id.relative_stickerview:
                clearClipArtSelection();
                break;
            // Tapping empty edit space clears the selection. It hides the opacity bar, restores
            // the navigation menu unless the shape or frame menu is open, and sets the selected
            // position to -1.
            case R.id.relative_edit:
                opacityMenu.setVisibility(GONE);
                if (shapeMenu.getVisibility() == VISIBLE || frameMenu.getVisibility() == VISIBLE)
                    navigationMenu.setVisibility(GONE);
                else
                    navigationMenu.setVisibility(VISIBLE);
                imageSelected = false;
                refreshOverlays();
                setSelectedPosition(-1);
                break;
        }
    }

    /**
     * Only children of editLayout are checked, which is where addShapeView puts every ShapeView.
     */
    public void clearShapeSelection() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView)
                ((ShapeView) editLayout.getChildAt(i)).clearSelection();
        }
    }

    public void clearClipArtSelection() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            if (stickerContainer.getChildAt(i) instanceof ClipArt)
                ((ClipArt) stickerContainer.getChildAt(i)).clearSelection();
        }
    }

    /**
     * Text stickers and clip art both live in stickerContainer; only children that are StickerView
     * instances have their controls hidden.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                if (stickerContainer.getChildAt(i) instanceof StickerView)
                    ((StickerView) stickerContainer.getChildAt(i)).setControlItemsHidden();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save clears the selection, then the selection borders and the sticker controls, so none of
     * them shows in the captured picture.
     */
    public void prepareForSave() {
        // Only the selection flag and position change here. hideBorders and hideControls do the
        // visual clearing.
        imageSelected = false;
        setSelectedPosition(-1);
    }

    public void hideBorders() {
        clearShapeSelection();
        clearClipArtSelection();
    }

    public void hideControls() {
        hideStickerControls();
    }

    /**
     * These static wrappers let outside classes reach the private refreshOverlays and
     * applyShapeMask through an activity reference.
     */
    public static void refreshOverlaysFor(EditActivity editActivity) {
        editActivity.refreshOverlays();
    }

    public static Bitmap applyShapeMaskFor(EditActivity editActivity, int shapePosition, Bitmap bitmap) {
        return editActivity.applyShapeMask(shapePosition, bitmap);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * -1 is the value this class uses for "no selection".
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the first picked image is used, so the returned list must hold at least one entry.
        // It is sent to the square cropper, not added directly.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            pickedImages = intent.getParcelableArrayListExtra("ImagePickerImages");
            Image image = pickedImages.get(0);
            cropImage(Uri.fromFile(new File(image.getPath())));
        }
        // Text results need RESULT_OK. Missing extras fall back to 0 or false, so index 0 of the
        // font list is used by default.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                addTextSticker(intent.getStringExtra("TEXT"),
                        intent.getIntExtra("TEXT_COLOR", 0),
                        intent.getIntExtra("TEXT_TYPEFACE_POS", 0),
                        intent.getIntExtra("TEXT_PATTERN_POS", 0),
                        intent.getBooleanExtra("TEXT_PATTERN_ENABLED", false),
                        intent.getIntExtra("TEXT_SHADER_POS", 0),
                        intent.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                addClipArtFromCategory(intent.getStringExtra("CATAGORY_NAME"), intent.getIntExtra("SELECT_SMILEY_POSITION", 0));
            }
        }
        // Decodes the cropped file the same way as the initial load and adds it as a new shaped
        // layer. A decode failure is caught and nothing is added.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUri();
                    Bitmap bm = FileBitmapLoader.load(Uri.parse(UriPathResolver.resolve(getApplicationContext(), resultUri.getPath())));
                    addShapeView(bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.show(EditActivity.this, R.string.error_went_wrong);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling.
        finish();
    }

    /**
     * The effect adapter is built only after some photo exists. effectBitmap keeps the copy made
     * at the first call, because later photos do not replace it while it is non-null. An
     * OutOfMemoryError leaves effectAdapter as it was, possibly null, before onPostExecute sets it
     * on the recycler.
     */
    public void loadEffects() {
        try {
            if (editBitmap != null) {
                if (effectBitmap == null) {
                    effectBitmap = editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (EffectFragment.e_2 == null) {
                    EffectFragment.d();
                }
                effectAdapter = new EffectManager(EffectSettings.DEFAULT, new EditEffectListener(EditActivity.this), R.color.colorWhite, R.color.colorWhite, 100, false);
                effectAdapter.setProgressListener(new EditProgressListener(EditActivity.this));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    // ============= ADAPTER ===============================

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context context;
        public ArrayList<Bitmap> bitmaps;

        /**
         * The adapter holds the activity's current list object. Because loadFrames swaps in a new
         * list, an adapter built before it keeps the old one.
         */
        public FrameAdapter(Context context) {
            this.context = context;
            bitmaps = EditActivity.this.bitmaps;
        }

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, final int position) {
            // Every bind creates a new 250x100 thumbnail from the full frame, with filtering off.
            Bitmap resized = Bitmap.createScaledBitmap(bitmaps.get(position), 250, 100, false);
            holder.imageView.setImageBitmap(resized);
            // The listener gets this adapter and the bound position to identify the chosen frame.
            holder.itemView.setOnClickListener(new FrameClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        public Context context;
        public Integer[] shapeImages;

        public ShapeAdapter(Context context, Integer[] shapeImages) {
            this.context = context;
            this.shapeImages = shapeImages;
        }

        @NonNull
        @Override
        public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ShapeViewHolder holder, int position) {
            // Thumbnails come from shapeThumbnails at the same position, while the item count
            // comes from the masks array, so shapeThumbnails must be at least as long.
            Glide.with(context).load(SmileyResources.shapeThumbnails[position]).into(holder.imageView);
            holder.itemView.setOnClickListener(new ShapeItemClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return shapeImages.length;
        }

        public class ShapeViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ShapeViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

    /**
     * Stores the raw photo as editBitmap and cuts it with the mask at shapeIndex. It wraps the
     * result in a ShapeView that shares the opacity bar and menus, then records an EditItem in the
     * static list. Exceptions are caught, so a failure after addView can leave a layer with no
     * EditItem.
     */
    private void addShapeView(Bitmap photo) {
        clearShapeSelection();
        try {
            if (editLayout.getChildCount() != 0) {
                clearShapeSelection();
            }
            this.editBitmap = photo;
            Bitmap bitmap = applyShapeMask(shapeIndex, photo);
            shapeView = new ShapeView(getApplicationContext(), bitmap, opacitySeekBar, opacityMenu, navigationMenu, shapeMenu, frameMenu, effectMenu);
            editLayout.addView(shapeView);
            // The id is bumped before use: the first photo gets 1 and the second 2. The EditItem
            // gets the same id, which links each item to its view.
            shapeId = shapeId + 1;
            shapeView.setId(shapeId);
            EditItem editItem = new EditItem();
            editItem.setImageView(shapeView.getImageView());
            editItem.setId(shapeId);
            editItem.setSourceBitmap(photo);
            editItem.setShapeBitmap(bitmap);
            editItem.setShapeIndex(shapeIndex);
            editItem.setEditBitmap(editBitmap);
            // Adding to this static list is what counts the photo toward the three-photo cap in
            // onClick.
            BitmapUtils.editItems.add(editItem);
            hasShape = true;
            refreshOverlays();
            shapeView.setOnClickListener(new EditShapeClickListener(EditActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cuts the image to the selected shape: only pixels covered by the shape stay (DST_IN)
    private Bitmap applyShapeMask(int shapePosition, Bitmap originalBitmap) {
        // A null photo skips drawing and returns whatever maskBitmap already held, either an
        // earlier mask or null.
        if (originalBitmap != null) {
            try {
                int width = originalBitmap.getWidth();
                int height = originalBitmap.getHeight();
                // The canvas matches the photo's size, and the shape resource is scaled with
                // filtering to exactly that width and height. For example, a 600x800 photo
                // stretches the mask to 600x800.
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(), SmileyResources.shapeMasks[shapePosition]);
                scaledShape = Bitmap.createScaledBitmap(shapeBitmap, width, height, true);

                Canvas canvas = new Canvas(maskBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // The photo is drawn first, as the destination. Drawing the shape with DST_IN then
                // keeps each photo pixel scaled by the shape's alpha: where the shape has alpha 0
                // the photo turns transparent, and where it has alpha 255 the photo is unchanged.
                canvas.drawBitmap(originalBitmap, 0, 0, null);
                canvas.drawBitmap(scaledShape, 0, 0, paint);

                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
        return maskBitmap;
    }

    /**
     * Category names "1" to "8" pick one of eight smiley arrays, and position indexes into that
     * array. An unknown name leaves image null and unboxing it throws. That exception, like an
     * out-of-range position, is caught and nothing is added.
     */
    private void addClipArtFromCategory(String categoryName, int position) {
        try {
            Integer image = null;
            if (categoryName.equalsIgnoreCase("1"))
                image = SmileyResources.cakeSmileys[position];
            else if (categoryName.equalsIgnoreCase("2"))
                image = SmileyResources.cartoonSmileys[position];
            else if (categoryName.equalsIgnoreCase("3"))
                image = SmileyResources.comicSmileys[position];
            else if (categoryName.equalsIgnoreCase("4"))
                image = SmileyResources.emojiSmileys[position];
            else if (categoryName.equalsIgnoreCase("5"))
                image = SmileyResources.faceSmileys[position];
            else if (categoryName.equalsIgnoreCase("6"))
                image = SmileyResources.flowerSmileys[position];
            else if (categoryName.equalsIgnoreCase("7"))
                image = SmileyResources.glassSmileys[position];
            else if (categoryName.equalsIgnoreCase("8"))
                image = SmileyResources.loveSmileys[position];
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), image);
            addClipArt(drawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles a new text sticker from the editor's result and centres it in a fixed box inside
     * stickerContainer.
     */
    private void addTextSticker(String text, int color, int fontFamily, int pattern,
                                boolean patternEnable, int shader, boolean shadeEnable) {
        try {
            stickerTextView = new StickerTextView(this, opacitySeekBar, opacityMenu, navigationMenu, shapeMenu, frameMenu, effectMenu);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(color);
            // Fonts load from assets/style/. fontFamily must be a valid index into
            // BitmapUtils.styleFonts, or the exception is caught and no text is added.
            stickerTextView.settypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.styleFonts[fontFamily]));
            stickerTextView.setshader(pattern, patternEnable);
            stickerTextView.setColorCombinationShaderAddText(shader, shadeEnable);
            // A fixed 400x250 px box centred in the container, whatever the text length.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(400, 250); // width, height
            p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerContainer.addView(stickerTextView, p);
            // The post-increment means the first text sticker gets id 0 and the next gets 1.
            stickerTextView.setId(textId++);
            hasText = true;
            imageSelected = false;
            refreshOverlays();
            stickerTextView.setOnClickListener(new TextClickListener(EditActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the cropper to a 1:1 square with guidelines on and multi-touch off. The result returns
     * to onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void cropImage(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(false).setFixAspectRatio(true).setAspectRatio(1, 1).start(EditActivity.this);
    }


    /**
     * Clip art is added with the container's default layout params, unlike text, which gets a
     * centred fixed-size box.
     */
    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(this, drawable, opacitySeekBar, navigationMenu, opacityMenu, shapeMenu, frameMenu, effectMenu);
            stickerContainer.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            clipArt.setId(clipArtId++);
            refreshOverlays();
            clipArt.setOnClickListener(new ClipArtClickListener(EditActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
