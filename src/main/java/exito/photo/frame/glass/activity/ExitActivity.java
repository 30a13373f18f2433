/*
 * Builds the exit screen. The privacy and menu buttons are handed to their own listeners, while
 * the exit button is handled by onClick, which broadcasts SplashActivity.ACTION_CLOSE and then
 * finishes this screen. The AdsDataLoader created at the end reports back through onAdsLoaded, and
 * only then is the promoted-apps grid filled from its appList.
 */
package exito.photo.frame.glass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsDataLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.ExitActivityButtonListener;
import carnival.MitUtils.ExitItemClickListener;
import carnival.MitUtils.ExitPopupMenuListener;

import exito.photo.frame.glass.R;

/**
 * The exit screen: promoted apps, a menu, the privacy policy, and leaving the app, which closes
 * the home screen through SplashActivity.ACTION_CLOSE.
 */
public class ExitActivity extends AppCompatActivity implements AdsDataLoader.AdsLoadListener, View.OnClickListener {
    public Context context;
    public AdsDataLoader adsData;
    public GridView appsGrid;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        this.context = this;
        this.appsGrid = findViewById(R.id.exit_gridview);
        findViewById(R.id.btn_privacy).setOnClickListener(new ExitActivityButtonListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(new ExitPopupMenuListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(this);
        // The grid is assigned before the loader is created, so onAdsLoaded can use it even if the
        // loader reports at once.
        this.adsData = new AdsDataLoader(this);
    }

    @Override
    public void onClick(View view) {
        // The broadcast is sent before finish, so whatever receives ACTION_CLOSE closes alongside
        // this screen. Only btn_exit is routed to this method.
        sendBroadcast(new Intent(SplashActivity.ACTION_CLOSE));
        finish();
    }

    @Override
    public void onAdsLoaded() {
        // The adapter reads adsData.appList, so the grid is filled only after the loader has
        // reported.
        this.appsGrid.setAdapter(new AppGridAdapter(this, R.layout.ads_griditem, this.adsData.appList));
        this.appsGrid.setOnItemClickListener(new ExitItemClickListener(this));
    }
}
