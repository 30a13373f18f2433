/*
 * Builds the settings screen. Back, share and privacy are each handed to their own listener. The
 * AdsDataLoader created last reports through onAdsLoaded, and only then are the promoted-apps grid
 * and its click listener set up.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsDataLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.PrivacyClickListener;
import carnival.MitUtils.SettingsBackClickListener;
import carnival.MitUtils.SettingsItemClickListener;
import carnival.MitUtils.SettingsShareClickListener;

import exito.photo.frame.glass.R;

/**
 * Settings: back, share the app, privacy policy and the promoted apps.
 */
public class SettingsActivity extends AppCompatActivity implements AdsDataLoader.AdsLoadListener {
    public Activity settingsActivity;
    public AdsDataLoader adsData;
    public GridView appsGrid;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // Holds this screen typed as an Activity.
        this.settingsActivity = this;
        this.appsGrid = findViewById(R.id.settings_gridview);
        findViewById(R.id.btn_back).setOnClickListener(new SettingsBackClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new SettingsShareClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new PrivacyClickListener(this));
        // The grid is assigned before the loader exists, so onAdsLoaded can use it even if the
        // loader reports at once.
        this.adsData = new AdsDataLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // The adapter reads adsData.appList, and the item click listener is attached at the same
        // moment, so the grid never has items without a click handler.
        this.appsGrid.setAdapter(new AppGridAdapter(this, R.layout.ads_griditem, this.adsData.appList));
        this.appsGrid.setOnItemClickListener(new SettingsItemClickListener(this));
    }
}
