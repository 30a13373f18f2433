/*
 * Sets up a grid and close and privacy buttons, then creates an AdsDataLoader with this activity
 * as its listener. When onAdsLoaded is called, the grid is filled from adsData.appList and taps go
 * to an item click listener that holds the activity.
 */
package exito.photo.frame.glass.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsDataLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.TrendingAppCloseListener;
import carnival.MitUtils.TrendingAppItemClickListener;
import carnival.MitUtils.TrendingAppPrivacyClickListener;
import exito.photo.frame.glass.R;

/**
 * Lists the ad server's trending apps; a tap opens the app's page.
 */
public class TrendingAppActivity extends AppCompatActivity implements AdsDataLoader.AdsLoadListener {
    public AdsDataLoader adsData;
    public GridView appsGrid;

    /**
     * Exposes the activity as a Context to code given only the activity.
     */
    public static Context contextOf(TrendingAppActivity activity) {
        return activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trending);
        this.appsGrid = findViewById(R.id.trending_gridview);
        findViewById(R.id.btn_close).setOnClickListener(new TrendingAppCloseListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new TrendingAppPrivacyClickListener(this));
        // Created last in onCreate, after the grid is found.
        this.adsData = new AdsDataLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // A new adapter is built on each callback and replaces any earlier one.
        this.appsGrid.setAdapter(new AppGridAdapter(this, R.layout.ads_griditem, this.adsData.appList));
        this.appsGrid.setOnItemClickListener(new TrendingAppItemClickListener(this));
    }
}
