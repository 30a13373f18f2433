/*
 * Builds and shows the exit screen's popup menu anchored to the clicked view and relabels its
 * more-apps item. Item selection goes to an ExitMenuItemListener, which reads the activity back
 * through this object.
 */
package carnival.MitUtils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.ExitActivity;

/**
 * ExitPopupMenuListener
 *
 * Purpose: Handles the popup overflow menu button inside the ExitActivity.
 */
public class ExitPopupMenuListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitPopupMenuListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh menu is inflated on every click, so the relabelling below is applied each time
        // the menu opens.
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.main_page_menu, popupMenu.getMenu());

        String moreAppsHtmlText = "More Apps" + "<font color='#EE0000'>(Ads)</font>";

        SpannableString s = new SpannableString(moreAppsHtmlText);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);

        // The More Apps title is set from HTML with a red "(Ads)" suffix.
        MenuItem moreAppsItem = popupMenu.getMenu().findItem(R.id.menu_moreapp);
        // The two &nbsp; entities keep a visible gap before the red suffix, because Html.fromHtml
        // collapses ordinary whitespace.
        moreAppsItem.setTitle(Html.fromHtml("More Apps" + "&nbsp;&nbsp;" + "<font color='#EE0000'>(Ads)</font>"));

        popupMenu.setOnMenuItemClickListener(new ExitMenuItemListener(this));
        popupMenu.show();
    }
}
