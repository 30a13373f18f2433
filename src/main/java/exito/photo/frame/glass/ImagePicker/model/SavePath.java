package exito.photo.frame.glass.ImagePicker.model;

/**
 * Where a camera photo is saved: a full directory path, or a folder name under the public Pictures
 * directory.
 */
public class SavePath {
    public static final SavePath DEFAULT = new SavePath("Camera", false);

    public String path;
    public boolean isFullPath;

    public SavePath(String path, boolean isFullPath) {
        this.path = path;
        this.isFullPath = isFullPath;
    }

    public String getPath() {
        return path;
    }

    public boolean isFullPath() {
        return isFullPath;
    }
}
