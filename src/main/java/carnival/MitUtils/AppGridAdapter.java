/*
 * Fills a list or grid with app entries, one row per AppItem, each showing an icon loaded over the
 * network and a name. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * findViewById runs only when a row is first inflated. Icons are fetched through the ImageLoader
 * held by the AppController singleton, which must be available before the first row binds.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.glass.R;

import java.util.ArrayList;

public class AppGridAdapter extends ArrayAdapter<AppItem> {

    public Context context;
    public int layoutId;
    /**
     * The constructor replaces this with the list it is given, so getView indexes the same list
     * the superclass was built with.
     */
    public ArrayList<AppItem> items = new ArrayList<>();

    public AppGridAdapter(Context context, int layoutId, ArrayList<AppItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder viewHolder;
        if (row == null) {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context or this line throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.appIcon = row.findViewById(R.id.appicon);
            viewHolder.appName = row.findViewById(R.id.txt_grid_appname);
            // Marks the name as selected, which a TextView needs before a marquee ellipsis will
            // scroll, if the layout uses one.
            viewHolder.appName.setSelected(true);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) row.getTag();
        }

        AppItem appItem = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        viewHolder.appIcon.setImageUrl(appItem.getIconUrl(), imageLoader);
        viewHolder.appName.setText(appItem.getName());
        return row;
    }

    private class ViewHolder {
        NetworkImageView appIcon;
        TextView appName;
    }
}
