/*
 * Marks a tapped smiley grid item as the chosen one. It flags that a selection exists, stores the
 * position on the activity, highlights the tapped cell and checks it in the grid.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.SmileyActivity;

public class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    public final SmileyActivity activity;


    public SmileyItemClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // SmileyResultAdListener checks hasSelection before it returns a result.
        activity.hasSelection = true;
        SmileyActivity.setSelectedPosition(activity, position);
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.smileyGrid.setItemChecked(position, true);
    }
}
