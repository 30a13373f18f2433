package carnival.MitUtils;

/**
 * Keeps the album list's scroll position, so going back from a folder restores it, then opens the
 * folder.
 */
public class AlbumClickListener implements OnFolderSelectListener {
    public final PickerLayoutController controller;
    public final OnFolderSelectListener listener;

    public AlbumClickListener(PickerLayoutController controller, OnFolderSelectListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onFolderSelected(ImageBucket folder) {
        controller.savedState = controller.recyclerView.getLayoutManager().onSaveInstanceState();
        listener.onFolderSelected(folder);
    }
}
