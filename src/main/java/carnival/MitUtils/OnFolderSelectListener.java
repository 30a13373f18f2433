/*
 * Receives the folder bucket that the user chose.
 */
package carnival.MitUtils;

public interface OnFolderSelectListener {
    void onFolderSelected(ImageBucket folder);
}
