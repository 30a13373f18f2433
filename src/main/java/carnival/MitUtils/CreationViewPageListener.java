/*
 * Keeps the creation viewer's counter in step with the pager: each page selection refreshes it,
 * while the scroll callbacks do nothing.
 */
package carnival.MitUtils;

import androidx.viewpager.widget.ViewPager;

import exito.photo.frame.glass.activity.CreationViewActivity;

public class CreationViewPageListener implements ViewPager.OnPageChangeListener {
    public final CreationViewActivity activity;

    public CreationViewPageListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        try {
            // Reads the static files array shared through CreationViewActivity; with no files the
            // counter is left alone, and any exception, including one from a null array, is
            // printed and swallowed.
            if (CreationViewActivity.files.length > 0) {
                CreationViewActivity.refreshCounter(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
