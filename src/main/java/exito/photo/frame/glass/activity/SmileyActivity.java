/*
 * Lets the user pick one smiley from eight image categories shown in a grid, and returns the pick
 * to the caller as an activity result. Each category button binds a new SmileyAdapter over a
 * different resource array and clears the selection. The grid's item listener is given this
 * activity, and getView highlights the row whose index equals selectedPosition. Back and confirm
 * first try to show an interstitial and store pendingAction so the work can finish after the ad;
 * with no loaded ad they finish or return the result at once. The banner loads only when a network
 * is reported.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyItemClickListener;
import carnival.MitUtils.SmileyLoadAdListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.SmileyResultAdListener;
import carnival.MitUtils.ToastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView confirmButton;
    public ImageView cakeButton;
    public ImageView cartoonButton;
    public ImageView comicButton;
    public ImageView emojiButton;
    public ImageView faceButton;
    public ImageView flowerButton;
    public ImageView glassButton;
    public ImageView loveButton;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public Activity activity;
    /**
     * Category code sent back as CATAGORY_NAME: "1" to "8" in button order cake, cartoon, comic,
     * emoji, face, flower, glass, love; onCreate sets "1" to match the cake grid it binds.
     */
    public String category = "";
    public GridView smileyGrid;
    public SmileyAdapter adapter;
    // 1 = leave the screen, 2 = confirm the selection, once the interstitial is closed
    public int pendingAction;
    /**
     * Index into the current category's array, or -1 when nothing is picked. Every category switch
     * resets it together with hasSelection, so a position taken from one array is not returned
     * against another.
     */
    public int selectedPosition = -1;
    /**
     * Confirm returns a result only while this is true; it is false at start and after each
     * category switch.
     */
    public boolean hasSelection = false;

    /**
     * These static accessors let code outside this class read and write selectedPosition and
     * trigger the private interstitial request.
     */
    public static int getSelectedPosition(SmileyActivity smileyActivity) {
        return smileyActivity.selectedPosition;
    }

    public static void loadInterstitial(SmileyActivity smileyActivity) {
        smileyActivity.requestInterstitialAd();
    }

    /**
     * Must run after setContentView, because each lookup searches the inflated activity_smiley
     * layout; every button routes to onClick, which tells them apart by view id.
     */
    private void bindViews() {
        this.backButton = findViewById(R.id.btn_back);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.smileyGrid = findViewById(R.id.gridview_smiley);
        this.cakeButton = findViewById(R.id.btn_cakeSMILEY);
        this.cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        this.comicButton = findViewById(R.id.btn_comicSMILEY);
        this.emojiButton = findViewById(R.id.btn_emojiSMILEY);
        this.faceButton = findViewById(R.id.btn_faceSMILEY);
        this.flowerButton = findViewById(R.id.btn_flowerSMILEY);
        this.glassButton = findViewById(R.id.btn_glassSMILEY);
        this.loveButton = findViewById(R.id.btn_loveSMILEY);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cakeButton.setOnClickListener(this);
        this.cartoonButton.setOnClickListener(this);
        this.comicButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.flowerButton.setOnClickListener(this);
        this.glassButton.setOnClickListener(this);
        this.loveButton.setOnClickListener(this);
    }

    /**
     * onCreate calls this only after setting the ad unit id and the result listener on
     * interstitialAd.
     */
    private void requestInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Matches the back button: pendingAction 1 means leave, either now or after the shown
     * interstitial. setResult is never called on this path, so the caller gets the default
     * cancelled result.
     */
    @Override
    public void onBackPressed() {
        this.pendingAction = 1;
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Every category case follows one pattern: set the code, clear the selection, then bind a
        // fresh adapter so the grid redraws with no highlight.
        switch (view.getId()) {
            case R.id.btn_back:
                this.pendingAction = 1;
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.btn_cakeSMILEY:
                this.category = "1";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.cakeSmileys));
                return;
            case R.id.btn_cartoonSMILEY:
                this.category = "2";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.cartoonSmileys));
                return;
            case R.id.btn_comicSMILEY:
                this.category = "3";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.comicSmileys));
                return;
            // A loaded ad takes priority. Even with a selection, this tap sends no result; it
            // returns after show() with pendingAction 2 recorded.
            case R.id.btn_confirm:
                this.pendingAction = 2;
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    return;
                }
                // Example: picking the third emoji sends CATAGORY_NAME "4" and
                // SELECT_SMILEY_POSITION 2, since grid positions start at 0.
                if (this.hasSelection) {
                    Intent intent = new Intent();
                    intent.putExtra("CATAGORY_NAME", this.category);
                    intent.putExtra("SELECT_SMILEY_POSITION", this.selectedPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                ToastUtils.show(getApplicationContext(), "Select Atleast 1 Smiley");
                return;
            case R.id.btn_emojiSMILEY:
                this.category = "4";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.emojiSmileys));
                return;
            case R.id.btn_faceSMILEY:
                this.category = "5";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.faceSmileys));
                return;
            case R.id.btn_flowerSMILEY:
                this.category = "6";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.flowerSmileys));
                return;
            case R.id.btn_glassSMILEY:
                this.category = "7";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.glassSmileys));
                return;
            case R.id.btn_loveSMILEY:
                this.category = "8";
                this.selectedPosition = -1;
                this.hasSelection = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.loveSmileys));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        bindViews();
        // Kept as a self-reference while adView and interstitialAd are set up below.
        this.activity = this;
        this.adView = findViewById(R.id.adView);
        // When offline the banner request is skipped, but its listener is still attached.
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new SmileyLoadAdListener(this));
        // The InterstitialAd object is created even when ads are disabled, so onBackPressed and
        // onClick can always call isLoaded. When isAdVisible is false, onCreate requests no ad and
        // those paths finish directly.
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new SmileyResultAdListener(this));
            requestInterstitialAd();
        }
        // Starts on cake smileys so category and grid agree before any button is pressed;
        // selectedPosition is still -1, so no row is highlighted.
        this.category = "1";
        this.adapter = new SmileyAdapter(getApplicationContext(), SmileyResources.cakeSmileys);
        this.smileyGrid.setAdapter(this.adapter);
        this.smileyGrid.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    public boolean isNetworkAvailable() {
        // A network that is still connecting also counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null result means there is no active network at all.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored position so a caller can use the assignment inside an expression.
     */
    public static int setSelectedPosition(SmileyActivity smileyActivity, int position) {
        smileyActivity.selectedPosition = position;
        return position;
    }

    /**
     * Adapter over an array of drawable resource ids. It reads selectedPosition from the enclosing
     * activity, so a changed selection appears only when the visible rows are bound again.
     */
    public class SmileyAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;
        public ImageView imageView;
        public Integer[] smileyIds;

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public SmileyAdapter(Context context, Integer[] smileyIds) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileyIds = smileyIds;
        }

        @Override
        public int getCount() {
            return this.smileyIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The constructor already sets the inflater; this rebuilds it from the context only if
            // it is null.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // The grid reuses row views, which is why both branches below set the background and
            // the selected state. Otherwise a reused row could keep the highlight of the position
            // it showed before.
            if (view == null) {
                view = this.inflater.inflate(R.layout.grid_smiley_row, null);
            }
            // Highlight only the currently selected smiley
            if (SmileyActivity.this.selectedPosition != position) {
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setSelected(false);
            } else {
                view.setBackgroundResource(R.drawable.smiley_selector);
                view.setSelected(true);
            }
            this.imageView = view.findViewById(R.id.img_gridsmiley);
            // Each drawable is decoded downsampled for a 160 by 160 target on every bind, recycled
            // rows included. imageView only holds the last bound row's image view.
            this.imageView.setImageBitmap(BitmapUtils.decodeSampledBitmap(SmileyActivity.this.getResources(), this.smileyIds[position].intValue(), 160, 160));
            return view;
        }
    }
}
