package carnival.MitUtils;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches one RecyclerView between the album list and an image grid, keeping span count and
 * spacing decoration in step.
 */
public class PickerLayoutController {
    public String cameraDir;

    public int folderColumns;

    public int imageColumns;

    public boolean isShowingAlbum;

    public Parcelable savedState;

    public RecyclerView recyclerView;

    public Config config;

    public PlaceholderImageLoader selectedImages;

    public Context context;

    public GridSpacingDecoration itemDecoration;

    public ImageGridAdapter pickerAdapter;

    public AlbumAdapter albumAdapter;

    public GridLayoutManager layoutManager;

    /**
     * recyclerView and context must be set before setupLayout uses them. isShowingAlbum is
     * assigned afterwards, so the first layout uses folderColumns.
     */
    public PickerLayoutController(RecyclerView recyclerView, Config config, int i) {
        this.recyclerView = recyclerView;
        this.config = config;
        this.context = recyclerView.getContext();
        setupLayout(i);
        this.selectedImages = new PlaceholderImageLoader();
        this.isShowingAlbum = config.isFolderMode();
    }

    private void applySpanCount(int i) {
        // The old decoration is removed first, so spacing is not applied twice. layoutManager must
        // already exist.
        if (this.itemDecoration != null) {
            this.recyclerView.removeItemDecoration(this.itemDecoration);
        }
        this.itemDecoration = new GridSpacingDecoration(i, this.context.getResources().getDimensionPixelSize(R.dimen.imagepicker_item_padding), true);
        this.recyclerView.addItemDecoration(this.itemDecoration);
        this.layoutManager.setSpanCount(i);
    }

    private void ensureAdapters() {
        if (this.pickerAdapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
    }

    public boolean hasSelection() {
        // Requires setupAdapters to have run first. Single mode never reports a selection.
        return this.config.isMultipleMode() && (this.config.isAlwaysShowDoneButton() || this.pickerAdapter.getSelectedImages().size() > 0);
    }

    public boolean canAddImage() {
        if (this.config.isMultipleMode()) {
            // In multiple mode, a selection at getMaxSize is refused with a toast. The limit
            // message is formatted with the max size.
            if (this.pickerAdapter.getSelectedImages().size() >= this.config.getMaxSize()) {
                ToastUtils.show(this.context, String.format(this.config.getLimitMessage(), this.config.getMaxSize()));
                return false;
            }
        } else if (this.pickerAdapter.getItemCount() > 0) {
            // Single mode clears the previous selection so the new image replaces it.
            this.pickerAdapter.clearSelection();
        }

        return true;
    }

    public void setupAdapters(SelectionListener selectionListener, FolderSelectListener folderSelectListener) {
        // Preselected images are passed only in multiple mode with a non-empty list, otherwise
        // null.
        ArrayList<Image> selected = this.config.isMultipleMode() && !this.config.getSelectedImages().isEmpty() ? this.config.getSelectedImages() : null;
        this.pickerAdapter = new ImageGridAdapter(this.context, this.selectedImages, selected, selectionListener);
        this.albumAdapter = new AlbumAdapter(this.context, this.selectedImages, new AlbumClickListener(this, folderSelectListener));
    }

    /**
     * With i == 1, folderColumns is 3 and imageColumns is 2. Any other value gives 5 and 4.
     */
    public void setupLayout(int i) {
        byte folderCount;
        byte imageCount = 4;
        if (i == 1) {
            folderCount = 3;
        } else {
            folderCount = 5;
        }

        this.folderColumns = folderCount;
        if (i == 1) {
            imageCount = 2;
        }

        this.imageColumns = imageCount;
        if (this.isShowingAlbum) {
            i = this.imageColumns;
        } else {
            i = this.folderColumns;
        }

        this.layoutManager = new GridLayoutManager(context, i);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.applySpanCount(i);
    }

    public void showAlbumList(List<ImageBucket> albums) {
        this.albumAdapter.setData(albums);
        this.applySpanCount(this.imageColumns);
        this.recyclerView.setAdapter(albumAdapter);
        this.isShowingAlbum = true;
        if (this.savedState != null) {
            // The span is set again before restoring, so the saved scroll state matches the album
            // grid.
            this.layoutManager.setSpanCount(imageColumns);
            this.recyclerView.getLayoutManager().onRestoreInstanceState(this.savedState);
        }

    }

    public void setSelectionListener(ImageSelectionCallback2 selectionChangeListener) {
        this.ensureAdapters();
        this.pickerAdapter.setSelectionListener(selectionChangeListener);
    }

    public String getCurrentFolder() {
        if (this.isShowingAlbum) {
            return this.config.getFolderTitle();
        } else {
            // In folder mode, cameraDir holds the folder most recently passed to
            // showImagesForFolder.
            return this.config.isFolderMode() ? this.cameraDir : this.config.getImageTitle();
        }
    }

    public List<Image> getSelectedImages() {
        this.ensureAdapters();
        return this.pickerAdapter.getSelectedImages();
    }

    public void selectImages(List<Image> images) {
        this.pickerAdapter.addAllSelected(images);
    }

    public void requestFolderLoad(PickerListener pickerListener) {
        // Folder mode while showing images: switches back to the album list with null data and
        // reports handled.
        if (this.config.isFolderMode() && !this.isShowingAlbum) {
            this.showAlbumList(null);
            pickerListener.onHandled();
        } else {
            pickerListener.onNotHandled();
        }

    }

    public void showImagesForFolder(List<Image> images, String dir) {
        this.pickerAdapter.setImages(images);
        this.applySpanCount(this.folderColumns);
        this.recyclerView.setAdapter(this.pickerAdapter);
        this.cameraDir = dir;
        this.isShowingAlbum = false;
    }

}
