/*
 * Loads device images from the MediaStore on a background thread and hands them to an
 * ImageLoadCallback. loadImages queues a query task on a single-thread executor that is created on
 * first use. The task reads id, display name, file path and bucket name for each external image
 * and keeps only rows whose file exists. In folder mode it also groups them into ImageBucket
 * entries keyed by bucket name. onLoaded or onError runs on the executor thread, and after
 * shutdownExecutor the next loadImages creates a new executor.
 */
package carnival.MitUtils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaLoader {

    /**
     * Order matters: the query task reads these columns through projection[0] to projection[3].
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    public Context context;
    public ExecutorService executor;

    public MediaLoader(Context context) {
        this.context = context;
    }

    public void loadImages(boolean isFolderMode, ImageLoadCallback callback) {
        getExecutor().execute(new MediaQueryTask(isFolderMode, callback));
    }

    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public void shutdownExecutor() {
        if (executor != null) {
            // shutdown lets queued queries finish but takes no new tasks, so a callback can still
            // arrive after this call.
            executor.shutdown();
            executor = null;
        }
    }

    public static File toFile(String path) {
        return makeFile(path);
    }

    /**
     * A null or empty path gives null, which the query task treats as a missing file.
     */
    public static File makeFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }

        try {
            return new File(path);
        } catch (Exception e) {
            return null;
        }
    }

    private class MediaQueryTask implements Runnable {

        public boolean isFolderMode;
        public ImageLoadCallback callback;

        public MediaQueryTask(boolean isFolderMode, ImageLoadCallback callback) {
            this.isFolderMode = isFolderMode;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Ascending DATE_ADDED order is what makes the backward walk below correct. A null
            // cursor is reported to onError as a NullPointerException.
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                            null, null, MediaStore.Images.Media.DATE_ADDED);

            if (cursor == null) {
                callback.onError(new NullPointerException());
                return;
            }
            List<Image> images = new ArrayList<>(cursor.getCount());
            // A LinkedHashMap keeps buckets in the order they are first met, so the newest image's
            // bucket comes first; the map is null when folder mode is off.
            Map<String, ImageBucket> folderMap = isFolderMode ? new LinkedHashMap<>() : null;

            // newest images first
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String folderName = cursor.getString(cursor.getColumnIndex(projection[3]));

                    File file = toFile(path);
                    // Rows whose file is missing on disk are skipped, so neither the flat list nor
                    // any bucket includes them.
                    if ((file != null && file.exists())) {
                        Image image = new Image(id, name, path);
                        images.add(image);

                        if (folderMap != null) {
                            // Example: surviving images in buckets A, B, A give [A with 2 images,
                            // B with 1], and each Image object is shared by the flat list and its
                            // bucket.
                            ImageBucket folder = folderMap.get(folderName);
                            if (folder == null) {
                                folder = new ImageBucket(folderName);
                                folderMap.put(folderName, folder);
                            }
                            folder.getImages().add(image);
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            // folders is null, not empty, when folder mode is off, so the callback must check for
            // null.
            ArrayList<ImageBucket> folders = folderMap != null ? new ArrayList<>(folderMap.values()) : null;

            callback.onLoaded(images, folders);
        }
    }
}
