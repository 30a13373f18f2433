/*
 * Manages the picker's RecyclerView, switching it between an album grid and an image grid whose
 * column counts depend on orientation. The constructor sets up the grid layout, and setupAdapters
 * must run before the selection methods. showAlbumList and showImagesForFolder swap the adapter,
 * spacing decoration and span count, and record in isShowingAlbum which grid is shown. Selection
 * rules come from Config: multiple mode caps the selection at getMaxSize, while single mode clears
 * an earlier pick before a new one.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;

import java.util.ArrayList;
import java.util.List;

public class PickerLayoutController {
    /**
     * Set by showImagesForFolder; null until then.
     */
    public String currentFolder;

    public int imageGridColumns;

    public int albumColumns;

    /**
     * Decides the span count in setupLayout, the title in getCurrentFolder and whether
     * requestFolderLoad handles a request.
     */
    public boolean isShowingAlbum;

    /**
     * When non-null, showAlbumList restores the layout manager from it.
     */
    public Parcelable savedState;

    public RecyclerView recyclerView;

    public Config config;

    public PlaceholderImageLoader imageLoader;

    public Context context;

    public GridSpacingDecoration itemDecoration;

    public ImageGridAdapter pickerAdapter;

    public AlbumAdapter albumAdapter;

    public GridLayoutManager layoutManager;

    /**
     * recyclerView and context must be set before setupLayout uses them. isShowingAlbum is
     * assigned afterwards, so the first layout uses imageGridColumns.
     */
    public PickerLayoutController(RecyclerView recyclerView, Config config, int orientation) {
        this.recyclerView = recyclerView;
        this.config = config;
        this.context = recyclerView.getContext();
        setupLayout(orientation);
        // Created before setupAdapters, which passes it to both adapters.
        this.imageLoader = new PlaceholderImageLoader();
        this.isShowingAlbum = config.isFolderMode();
    }

    /**
     * Removes the old spacing decoration before adding a new one, so decorations do not stack and
     * spacing matches the new column count.
     */
    private void applySpanCount(int spanCount) {
        if (this.itemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.itemDecoration);
        }
        this.itemDecoration = new GridSpacingDecoration(spanCount, this.context.getResources().getDimensionPixelSize(R.dimen.imagepicker_item_padding), true);
        this.recyclerView.addItemDecoration(this.itemDecoration);
        this.layoutManager.setSpanCount(spanCount);
    }

    /**
     * Called by setSelectionListener and getSelectedImages, so they fail with a clear message if
     * setupAdapters has not run.
     */
    private void ensureAdapters() {
        if (this.pickerAdapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
    }

    /**
     * True only in multiple mode, and only when the done button is forced on or at least one image
     * is selected.
     */
    public boolean hasSelection() {
        return this.config.isMultipleMode() && (this.config.isAlwaysShowDoneButton() || this.pickerAdapter.getSelectedImages().size() > 0);
    }

    /**
     * In multiple mode it refuses, with the limit toast, once the selection reaches getMaxSize;
     * for example, with a max of 5 and 5 selected it returns false. In single mode the grid's
     * selection is cleared whenever it has items, so the new pick replaces the old one, and the
     * result is true.
     */
    public boolean canAddImage() {
        if (this.config.isMultipleMode()) {
            if (this.pickerAdapter.getSelectedImages().size() >= this.config.getMaxSize()) {
                // getLimitMessage is used as a format string, with the max size as its argument.
                ToastUtils.show(this.context, String.format(this.config.getLimitMessage(), this.config.getMaxSize()));
                return false;
            }
        } else if (this.pickerAdapter.getItemCount() > 0) {
            this.pickerAdapter.clearSelection();
        }

        return true;
    }

    public void setupAdapters(SelectionListener selectionListener, FolderSelectListener folderSelectListener) {
        // Preselected images from Config are passed only in multiple mode and only when that list
        // is non-empty; otherwise null.
        ArrayList<Image> selected = this.config.isMultipleMode() && !this.config.getSelectedImages().isEmpty() ? this.config.getSelectedImages() : null;
        this.pickerAdapter = new ImageGridAdapter(this.context, this.imageLoader, selected, selectionListener);
        // The album click listener wraps the caller's listener together with this controller.
        this.albumAdapter = new AlbumAdapter(this.context, this.imageLoader, new AlbumClickListener(this, folderSelectListener));
    }

    /**
     * In portrait, imageGridColumns is 3 and albumColumns is 2. Any other value gives 5 and 4.
     */
    public void setupLayout(int orientation) {
        byte imageGridCount;
        byte albumCount = 4;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            imageGridCount = 3;
        } else {
            imageGridCount = 5;
        }

        this.imageGridColumns = imageGridCount;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            albumCount = 2;
        }

        this.albumColumns = albumCount;
        int spanCount;
        // On later calls, after construction, the span follows whichever grid is currently shown.
        if (this.isShowingAlbum) {
            spanCount = this.albumColumns;
        } else {
            spanCount = this.imageGridColumns;
        }

        // Each call creates a new layout manager and replaces any earlier one on the RecyclerView.
        this.layoutManager = new GridLayoutManager(context, spanCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.applySpanCount(spanCount);
    }

    public void showAlbumList(List<ImageBucket> albums) {
        this.albumAdapter.setData(albums);
        this.applySpanCount(this.albumColumns);
        this.recyclerView.setAdapter(albumAdapter);
        this.isShowingAlbum = true;
        // savedState is not cleared after use, so each later album display restores it again.
        if (this.savedState != null) {
            this.layoutManager.setSpanCount(albumColumns);
            this.recyclerView.getLayoutManager().onRestoreInstanceState(this.savedState);
        }

    }

    public void setSelectionListener(SelectionChangeListener selectionChangeListener) {
        this.ensureAdapters();
        this.pickerAdapter.setSelectionListener(selectionChangeListener);
    }

    /**
     * Returns the folder title while albums are shown; otherwise the current folder in folder
     * mode, or the image title.
     */
    public String getCurrentFolder() {
        if (this.isShowingAlbum) {
            return this.config.getFolderTitle();
        } else {
            // In folder mode, currentFolder holds the folder most recently passed to
            // showImagesForFolder.
            return this.config.isFolderMode() ? this.currentFolder : this.config.getImageTitle();
        }
    }

    public List<Image> getSelectedImages() {
        this.ensureAdapters();
        return this.pickerAdapter.getSelectedImages();
    }

    public void selectImages(List<Image> images) {
        // Requires setupAdapters to have run first.
        this.pickerAdapter.addAllSelected(images);
    }

    /**
     * Only in folder mode while images are shown does it return to the album list (with null
     * albums) and report the request handled; otherwise it reports it not handled.
     */
    public void requestFolderLoad(PickerListener pickerListener) {
        if (this.config.isFolderMode() && !this.isShowingAlbum) {
            this.showAlbumList(null);
            pickerListener.onHandled();
        } else {
            pickerListener.onNotHandled();
        }

    }

    /**
     * Shows one folder's images in the image grid and records dir for getCurrentFolder.
     */
    public void showImagesForFolder(List<Image> images, String dir) {
        this.pickerAdapter.setImages(images);
        this.applySpanCount(this.imageGridColumns);
        this.recyclerView.setAdapter(this.pickerAdapter);
        this.currentFolder = dir;
        this.isShowingAlbum = false;
    }

}
