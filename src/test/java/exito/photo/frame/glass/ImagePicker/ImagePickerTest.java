/*
 * Robolectric tests run the image picker end to end. ImagePicker.Builder.start, called on a plain
 * caller activity, launches ImagePickerActivity or CameraActivty, and the test rebuilds that
 * activity from the started intent. A content provider registered under the media authority serves
 * photo rows kept in a static list, and DeviceScanner stands in for the media scanner in the
 * camera tests, recording each path it gets. Each test first grants or denies permissions and adds
 * rows with photo. It then opens the picker with open, which waits for the list's adapter, taps
 * items with tap, and reads the chosen images from the result intent through picked.
 */
package exito.photo.frame.glass.ImagePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import carnival.MitUtils.AlbumAdapter;
import carnival.MitUtils.ImageGridAdapter;
import carnival.MitUtils.ImagePicker;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Both permissions in the order the picker is expected to request them, which the
     * refused-permission test asserts.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    Activity caller;

    /** The device's media store: rows of id, name, file, folder, date added. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; setUp clears it so no test
         * sees another's photos.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, and each row supplies four values in the
            // order id, name, path, bucket, so the query must ask for exactly four columns in that
            // order or addRow throws. Selection, arguments and sort order are ignored, so rows
            // come back in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(new Object[]{row[0], row[1], row[2], row[3]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query returns data; the other methods return null or 0.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** The device's media scanner: it takes the file and answers at once. */
    @Implements(MediaScannerConnection.class)
    public static class DeviceScanner {
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is recorded and answered, and the callback runs inside this call
            // rather than later.
            scanned.add(paths[0]);
            callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the provider is registered, so a fresh instance starts with no rows.
        MediaStoreProvider.rows.clear();
        // Registered under the authority that MediaStore content URIs use, so the picker's media
        // queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A plain activity that serves as the builder's starting point; the intents it starts are
        // read back from its shadow.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as on a device, the public Pictures folder lies inside external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().getParentFile().toPath());
        // FileProvider keeps the roots of the first run; each test has new storage folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Rows are added oldest first, as the media store sorts them by date added. */
    String photo(long id, String bucket, boolean onDisk) throws Exception {
        // The file name comes from the id, inside a temporary folder that is new for each test.
        File file = new File(folder.getRoot(), "img" + id + ".jpg");
        if (onDisk) {
            // With onDisk false only the row exists and its path points at no file.
            new FileOutputStream(file).close();
        }
        // Row values follow the same order that query copies into the cursor.
        MediaStoreProvider.rows.add(new Object[]{id, file.getName(), file.getPath(), bucket});
        return file.getPath();
    }

    ImagePickerActivity open(ImagePicker.Builder builder) {
        builder.start();
        // The intent the builder started carries the builder's settings, so the picker is built
        // from it.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Loading finishes off the main thread, so the loop idles the main looper and sleeps 10 ms
        // up to 300 times (about 3 s). It returns even if no adapter ever arrives.
        for (int i = 0; i < 300 && recycler(picker).getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        return picker;
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static RecyclerView recycler(Activity activity) {
        return activity.findViewById(exito.photo.frame.glass.R.id.recyclerView);
    }

    static void tap(Activity activity, int position) {
        RecyclerView recyclerView = recycler(activity);
        // Without a layout pass the recycler holds no view holders and
        // findViewHolderForAdapterPosition would return null; a 480x2000 layout creates holders
        // for the first items.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> paths(List<Image> images) {
        List<String> paths = new ArrayList<>();
        for (Image image : images) {
            paths.add(image.getPath());
        }
        return paths;
    }

    static ArrayList<Image> picked(Activity activity) {
        // Checks for an OK result before reading the list, so a cancelled picker fails here rather
        // than with a null intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableArrayListExtra("ImagePickerImages");
    }

    @Test
    public void pickOnePhotoFromAFolder() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        String a = photo(1, "Camera", true);
        photo(2, "Download", true);
        String c = photo(3, "Camera", true);
        ImagePickerActivity picker = open(ImagePicker.of(caller));

        AlbumAdapter albums = (AlbumAdapter) recycler(picker).getAdapter();
        // Three rows make two albums, because both Camera rows fold into one.
        assertEquals("Camera", albums.albums.get(0).getName());
        assertEquals("Download", albums.albums.get(1).getName());
        tap(picker, 0);
        ImageGridAdapter grid = (ImageGridAdapter) recycler(picker).getAdapter();
        // Newest first: id 3 comes before id 1, the reverse of insertion order.
        assertEquals(List.of(c, a), paths(grid.images));
        assertEquals("Camera", ((TextView) picker.findViewById(exito.photo.frame.glass.R.id.text_toolbar_title)).getText().toString());

        // Position 1 in the newest-first grid is a; in single mode one tap finishes the picker
        // with that image.
        tap(picker, 1);
        assertTrue(picker.isFinishing());
        assertEquals(List.of(a), paths(picked(picker)));
    }

    @Test
    public void pickSeveralUpToTheLimit() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        String a = photo(1, "Camera", true);
        String b = photo(2, "Camera", true);
        photo(3, "Camera", true);
        // With folders off every photo is in one grid, ordered 3, 2, 1, so the taps pick b, then
        // a, and then try the third photo, which the limit of 2 refuses with a toast.
        ImagePickerActivity picker = open(ImagePicker.of(caller).setFolderMode(false).setMultipleMode(true).setLimit(2));
        tap(picker, 1);
        tap(picker, 2);
        tap(picker, 0);
        assertEquals("You can select up to 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ImageGridAdapter) recycler(picker).getAdapter()).getSelectedImages().size());

        picker.findViewById(exito.photo.frame.glass.R.id.button_done).performClick();
        // Returned in selection order: b, then a.
        assertEquals(List.of(b, a), paths(picked(picker)));

        // A second picker with custom labels: the title shows at once, and the done text is
        // checked after a tap has selected an image.
        ImagePickerActivity other = open(ImagePicker.of(caller).setFolderMode(false).setMultipleMode(true).setDoneText("Use").setImageTitleText("Photos"));
        assertEquals("Photos", ((TextView) other.findViewById(exito.photo.frame.glass.R.id.text_toolbar_title)).getText().toString());
        tap(other, 0);
        assertEquals("Use", ((TextView) other.findViewById(exito.photo.frame.glass.R.id.button_done)).getText().toString());
        other.findViewById(exito.photo.frame.glass.R.id.button_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertNull(shadowOf(other).getResultIntent());
    }

    /** The camera app registered by the test answers the capture by writing the photo. */
    Intent answerCapture(Activity activity) throws Exception {
        // Reads the capture intent the activity started for a result and writes three bytes into
        // public Pictures/Camera under the output URI's last path segment, so the picker's output
        // file must live there with that name. The result is then delivered with an empty OK
        // intent.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        OutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()));
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return capture;
    }

    void installCameraApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "test.camera";
        info.activityInfo.name = "test.camera.Capture";
        // Resolve info for the bare capture action makes the package manager report an app that
        // can take the photo.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    @Test
    @Config(shadows = DeviceScanner.class)
    public void takeAPhoto() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        photo(1, "Camera", true);
        ImagePickerActivity picker = open(ImagePicker.of(caller).setFolderMode(false).setMultipleMode(false));
        View camera = picker.findViewById(exito.photo.frame.glass.R.id.button_camera);
        // With no camera app installed the click shows a toast and starts nothing.
        camera.performClick();
        assertEquals("No camera app found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        installCameraApp();
        camera.performClick();
        answerCapture(picker);
        ArrayList<Image> images = picked(picker);
        assertEquals(1, images.size());
        // The scanner was handed exactly the one path the picker returned.
        assertEquals(List.of(images.get(0).getPath()), DeviceScanner.scanned);
        // A length of 3 shows that the returned path is the file the fake camera wrote.
        assertEquals(3, new File(images.get(0).getPath()).length());
    }

    @Test
    @Config(shadows = DeviceScanner.class)
    public void cameraOnlyReturnsThePhoto() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        installCameraApp();
        // Camera-only mode starts CameraActivty directly; only the camera permission is granted
        // here.
        ImagePicker.of(caller).setCameraOnly(true).start();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CameraActivty.class.getName(), intent.getComponent().getClassName());
        CameraActivty camera = Robolectric.buildActivity(CameraActivty.class, intent).setup().get();
        answerCapture(camera);
        assertEquals(3, new File(picked(camera).get(0).getPath()).length());
    }

    @Test
    public void refusedStoragePermissionShowsTheMessageBar() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        photo(1, "Camera", true);
        ImagePicker.of(caller).start();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // On opening, the picker requests both storage permissions, in STORAGE order.
        assertEquals(List.of(STORAGE), List.of(shadowOf(picker).getLastRequestedPermission().requestedPermissions));
        picker.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        View bar = picker.findViewById(exito.photo.frame.glass.R.id.snackbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Allow storage access to see your photos", ((TextView) picker.findViewById(exito.photo.frame.glass.R.id.text_snackbar)).getText().toString());
        // Nothing is loaded after the refusal, so the list has no adapter.
        assertNull(recycler(picker).getAdapter());

        // The bar's action hides the bar and opens the app's details page in system settings.
        picker.findViewById(exito.photo.frame.glass.R.id.button_snackbar_action).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
    }

    @Test
    public void missingFilesAreNotShownNorReturned() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        String a = photo(1, "Camera", true);
        photo(2, "Camera", false);
        String c = photo(3, "Camera", true);
        ImagePickerActivity picker = open(ImagePicker.of(caller).setFolderMode(false).setMultipleMode(true));
        // The row without a file is left out, so the grid holds only c and a.
        assertEquals(List.of(c, a), paths(((ImageGridAdapter) recycler(picker).getAdapter()).images));

        tap(picker, 0);
        tap(picker, 1);
        // c is deleted after being selected, so the check against the files on disk is made again
        // when the picker returns its result.
        new File(c).delete();
        picker.findViewById(exito.photo.frame.glass.R.id.button_done).performClick();
        assertEquals(List.of(a), paths(picked(picker)));
    }
}
