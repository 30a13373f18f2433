/*
 * Holds what each subclass needs to build and fill rows: the context, a LayoutInflater made from
 * that context once in the constructor, and the PlaceholderImageLoader. Subclasses read each one
 * back through its getter, as AlbumAdapter does when it inflates and binds rows.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the picker adapters: gives them the context, an inflater and the thumbnail loader.
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public final Context context;
    public final LayoutInflater inflater;
    public final PlaceholderImageLoader imageLoader;

    public BaseRecyclerAdapter(Context context, PlaceholderImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public PlaceholderImageLoader getImageLoader() {
        return imageLoader;
    }
}
