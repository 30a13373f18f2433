/*
 * Static helpers for the image picker: making a timestamped JPEG file in a chosen folder, wrapping
 * one path as an Image list, taking the file name from a path, granting and revoking read and
 * write URI access for the apps that can handle an intent, and spotting GIFs by extension.
 * createImageFile returns null when the folder cannot be made or the file cannot be created, so
 * callers must check for it.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.model.SavePath;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageHelper {

    public static final String TAG = "ImageHelper";

    public static File createImageFile(SavePath path) {
        File imageFile = null;
        File directory;
        boolean isExists = true;
        String pathString = path.getPath();

        // A full path is used as given; otherwise the path names a subfolder of the shared
        // Pictures directory.
        if (path.isFullPath()) {
            directory = new File(pathString);
        } else {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pathString);
        }

        if (!directory.exists()) {
            // isExists stays true when the folder already exists and becomes false only when
            // mkdirs fails.
            isExists = directory.mkdirs();
        }

        if (!isExists) {
            Log.d(TAG, "Oops! Failed create " + pathString);
            return null;
        }

        // The stamp follows the device clock and default locale; createTempFile adds random digits
        // before ".jpg", so two calls in the same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", directory);
        } catch (IOException e) {
            Log.d(TAG, "Oops! Failed create " + imageFileName + " file");
        }

        return imageFile;
    }

    public static List<Image> createImageList(String path) {
        List<Image> images = new ArrayList<>();
        String name = ImageHelper.getFileName(path);
        // The single image always gets id 0.
        images.add(new Image(0, name, path));
        return images;
    }

    /**
     * "/a/b/c.jpg" gives "c.jpg", and a path with no separator is returned whole; a null path
     * throws.
     */
    public static String getFileName(String path) {
        if (path.contains(File.separator)) {
            int separatorIndex = path.lastIndexOf(File.separator);
            return path.substring(separatorIndex + 1);
        }
        return path;
    }

    public static void grantUriPermissionToApps(Context context, Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones an
        // implicit start can pick.
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // Each matching package gets both read and write access; revokeUriPermission removes
            // both flags for the uri.
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public static void revokeUriPermission(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static boolean isGif(Image item) {
        // Takes the text after the last dot, so "a.GIF" gives "GIF" and matches
        // case-insensitively; with no dot, lastIndexOf is -1 and the whole path is compared.
        String extension = item.getPath().substring(item.getPath().lastIndexOf(".") + 1, item.getPath().length());
        return extension.equalsIgnoreCase("gif");
    }

}
