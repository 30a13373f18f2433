/*
 * Lets the user compose a piece of text with a chosen font, solid colour, gradient or pattern,
 * previews it live, and hands the choices back to the calling activity as result extras. onCreate
 * binds the fixed views and sets up the interstitial. It then builds three horizontal pickers
 * (fonts, solid swatches, pattern thumbnails), whose items report clicks to separate listener
 * objects built with this activity. Fixed buttons, including fourteen gradient buttons, go through
 * onClick, which toggles the picker panels and records gradient choices. The public fields
 * textColor, typefacePos, patternPos and shaderPos, plus the two enabled flags, are the shared
 * state that confirm packs into the result. pendingAction records whether back or confirm was
 * pressed before an interstitial is shown.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;
import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.PatternItem;
import carnival.MitUtils.AddtextAdListener;
import carnival.MitUtils.AddtextTypefaceClickListener;
import carnival.MitUtils.AddtextColorClickListener;
import carnival.MitUtils.TextureSelectListener;
import carnival.MitUtils.TextInputClickListener;
import carnival.MitUtils.DialogDismissListener;
import carnival.MitUtils.ColorPalette;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

/**
 * Fixed buttons are all handled by the single onClick below; generated picker items use their own
 * listener classes instead.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Toolbar buttons: one opens the text dialog, and each of the other three toggles one picker
     * panel.
     */
    public ImageView addTextButton,setStyleButton,setColorButton,setPatternButton;
    /**
     * The fourteen gradient buttons; onClick maps each to a fixed shaderPos from 0 to 13, in the
     * order these fields are declared.
     */
    public ImageView rainbowColorButton;
    public ImageView yellowOrangeColorButton;
    public ImageView redBlueColorButton;
    public ImageView orangePinkColorButton;
    public ImageView tealGreyColorButton;
    public ImageView cyanBlueColorButton;
    public ImageView yellowGreenColorButton;
    public ImageView ltBlueGreenColorButton;
    public ImageView dpOrangeBlueGreyColorButton;
    public ImageView dpOrangePurpleColorButton;
    public ImageView tealPinkColorButton;
    public ImageView purpleOrangeColorButton;
    public ImageView tealLightBlueColorButton;
    public ImageView cyanLightGreenColorButton;
    /**
     * Live preview; its text is what confirm returns as TEXT, and its paint carries any gradient
     * shader.
     */
    public TextView previewText;
    // Black, as the preview shows it, so text confirmed without a colour choice is not transparent.
    public int textColor = Color.BLACK;
    /**
     * Index into BitmapUtils.styleFonts; it starts at 0, matching the font onCreate puts on the
     * preview.
     */
    public int typefacePos;
    /**
     * Index into BitmapUtils.patterns, returned as TEXT_PATTERN_POS; patternEnabled tells the
     * receiver whether it applies.
     */
    public int patternPos;
    /**
     * Gradient index 0 to 13 as chosen in onClick; only meaningful while shaderEnabled is true.
     */
    public int shaderPos = 0;
    /**
     * Rebound to a freshly inflated EditText each time the text dialog is built; null before the
     * first dialog.
     */
    public EditText textInput;
    public ImageView confirmButton;
    public String defaultText = "hello";
    /**
     * Set by every gradient button. Both this flag and patternEnabled are cleared together when
     * applyTextColor applies a solid colour.
     */
    public boolean shaderEnabled = false;
    public boolean patternEnabled = false;
    public ImageView backButton;
    public HorizontalScrollView patternScroll,colorScroll, styleScroll;
    /**
     * 1 after back, 2 after confirm. It is set before an interstitial is shown, because in that
     * branch this class neither finishes nor sets a result itself.
     */
    public int pendingAction;
    /**
     * Reference to this same instance, assigned in onCreate.
     */
    public Activity activity;
    /**
     * Created on every launch, but given an ad unit, a listener and a request only when
     * isAdVisible is true; otherwise nothing is loaded and back and confirm take their direct
     * branches.
     */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated into a fullscreen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        // Must run before the add*Views calls, which add children to the scroll views looked up
        // here.
        findViews();
        this.activity = this;
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            // The listener is built with this activity, so it can reach the public fields and
            // static wrappers.
            this.interstitialAd.setAdListener(new AddtextAdListener(this));
            loadAd();
        }
        // Each picker is built into a fresh LinearLayout and added to its scroll view, so calling
        // these a second time would add a second row.
        addStyleViews();
        addColorViews();
        // Fills the shared pattern list first, because addPatternViews iterates it.
        loadPatterns();
        addPatternViews();
        // Starts the preview in font 0, matching typefacePos's default of 0.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/"+ BitmapUtils.styleFonts[0]));
    }

    /**
     * Builds one thumbnail per entry in BitmapUtils.patterns, in list order, inside a single
     * horizontal row.
     */
    private void addPatternViews() {
        try {
            LinearLayout patternLayout = new LinearLayout(this);
            patternLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < BitmapUtils.patterns.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Asks BitmapUtils.scaleBitmap for a 90 by 90 bitmap while the view itself is laid
                // out at 100 by 100 pixels; CENTER_CROP scales the bitmap to fill that box.
                imageView.setImageBitmap(BitmapUtils.scaleBitmap(getResources(), BitmapUtils.patterns.get(i).getResId(), 90, 90));
                patternLayout.addView(imageView);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(100, 100);
                imageView.setLayoutParams(param);
                // The listener receives the list index i, so thumbnail order always equals the
                // order of BitmapUtils.patterns.
                imageView.setOnClickListener(new TextureSelectListener(this, i));
            }
            // The row is attached only after the loop completes, so an exception inside the loop
            // leaves the pattern panel empty rather than half filled.
            patternScroll.addView(patternLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request that registers one test-device id and starts loading; it runs at start and
     * again through requestAd.
     */
    private void loadAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    private void loadPatterns() {
        try {
            // The list is static and outlives this activity, so it is filled only when empty;
            // without the check each launch would append another 52 entries and duplicate the
            // thumbnails.
            if (BitmapUtils.patterns.isEmpty()) {
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern1));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern2));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern3));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern4));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern5));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern6));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern7));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern8));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern9));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern10));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern11));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern12));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern13));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern14));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern15));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern16));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern17));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern18));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern19));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern20));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern21));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern22));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern23));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern24));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern25));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern26));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern27));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern28));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern29));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern30));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern31));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern32));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern33));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern34));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern35));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern36));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern37));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern38));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern39));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern40));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern41));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern42));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern43));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern44));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern45));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern46));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern47));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern48));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern49));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern50));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern51));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds every fixed view and routes all of their clicks to this activity's onClick. An id
     * absent from activity_addtext would return null here and make the following
     * setOnClickListener call throw.
     */
    private void findViews() {
        this.backButton = findViewById(R.id.btn_back);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.colorPlatterLayout = findViewById(R.id.layout_colorplatteADDTEXT);
        this.multicolorPlatterLayout = findViewById(R.id.layout_multicolorplatteADDTEXT);
        this.backColorPlatterButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        this.backMulticolorPlatterButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        this.multicolorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        this.rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        this.yellowOrangeColorButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        this.redBlueColorButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        this.orangePinkColorButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        this.tealGreyColorButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        this.cyanBlueColorButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        this.yellowGreenColorButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        this.ltBlueGreenColorButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        this.dpOrangeBlueGreyColorButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        this.dpOrangePurpleColorButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        this.tealPinkColorButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        this.purpleOrangeColorButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        this.tealLightBlueColorButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        this.cyanLightGreenColorButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        this.rainbowColorButton.setOnClickListener(this);
        this.yellowOrangeColorButton.setOnClickListener(this);
        this.redBlueColorButton.setOnClickListener(this);
        this.orangePinkColorButton.setOnClickListener(this);
        this.tealGreyColorButton.setOnClickListener(this);
        this.cyanBlueColorButton.setOnClickListener(this);
        this.yellowGreenColorButton.setOnClickListener(this);
        this.ltBlueGreenColorButton.setOnClickListener(this);
        this.dpOrangeBlueGreyColorButton.setOnClickListener(this);
        this.dpOrangePurpleColorButton.setOnClickListener(this);
        this.tealPinkColorButton.setOnClickListener(this);
        this.purpleOrangeColorButton.setOnClickListener(this);
        this.tealLightBlueColorButton.setOnClickListener(this);
        this.cyanLightGreenColorButton.setOnClickListener(this);
        this.addTextButton = findViewById(R.id.btn_addnewtext);
        this.setStyleButton = findViewById(R.id.btn_setstyletext);
        this.setColorButton = findViewById(R.id.btn_setcolortext);
        this.setPatternButton = findViewById(R.id.btn_setpatterntext);
        this.previewText = findViewById(R.id.txt_previewtext);
        this.patternScroll = findViewById(R.id.hscrollview_pattern);
        this.colorScroll = findViewById(R.id.hscrollview_color);
        this.styleScroll = findViewById(R.id.hscrollview_style);
        this.backButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.setStyleButton.setOnClickListener(this);
        this.setColorButton.setOnClickListener(this);
        this.setPatternButton.setOnClickListener(this);
        this.backColorPlatterButton.setOnClickListener(this);
        this.backMulticolorPlatterButton.setOnClickListener(this);
        this.multicolorSelectButton.setOnClickListener(this);
    }


    /**
     * Declared here but assigned in findViews, which runs in onCreate before any use.
     */
    public LinearLayout colorPlatterLayout;
    public ImageView backColorPlatterButton;
    public ImageView backMulticolorPlatterButton;
    public ImageView multicolorSelectButton;
    /**
     * onClick swaps between this panel and colorPlatterLayout, showing at most one of the two at a
     * time.
     */
    public LinearLayout multicolorPlatterLayout;

    /**
     * Builds one tinted swatch per palette colour. ColorPalette.colors() is called again on each
     * pass, so the index i lines up with the fetched colour only while its size and order stay the
     * same between calls.
     */
    private void addColorViews() {

        try {
            // With an empty palette nothing is added, and the colour panel stays empty.
            if (!ColorPalette.colors().isEmpty()) {
                LinearLayout colorLayout = new LinearLayout(this);
                colorLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < ColorPalette.colors().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    // The view id is the palette index 0 to n-1. These views use
                    // AddtextColorClickListener rather than onClick, so they never reach the R.id
                    // switch there.
                    imageView.setId(i);
                    // The tag holds the colour int itself. Every swatch gets a listener built only
                    // from this activity, so the view's own tag and id are what tell swatches
                    // apart.
                    imageView.setTag(ColorPalette.colors().get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the img_color drawable by the palette colour; a white pixel
                    // becomes exactly that colour and a black pixel stays black.
                    imageView.setColorFilter(new PorterDuffColorFilter(ColorPalette.colors().get(i), PorterDuff.Mode.MULTIPLY));
                    colorLayout.addView(imageView);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(param);
                    imageView.setOnClickListener(new AddtextColorClickListener(this));
                }
                this.colorScroll.addView(colorLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the word Style once per font file, each drawn in its own typeface. The listener gets
     * the index i into BitmapUtils.styleFonts.
     */
    private void addStyleViews() {
        try {
            LinearLayout styleLayout = new LinearLayout(this);
            styleLayout.setOrientation(LinearLayout.HORIZONTAL);
            styleLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < BitmapUtils.styleFonts.length; i++) {
                TextView styleText = new TextView(this);
                styleLayout.addView(styleText);
                styleText.setText("Style");
                styleText.setTextColor(Color.BLACK);
                styleText.setTextSize(24.0f);
                // Fonts load from the assets style folder by file name. A missing file throws, and
                // because the row is attached only after the loop, the style panel then stays
                // empty.
                styleText.setTypeface(Typeface.createFromAsset(getAssets(), "style/"+ BitmapUtils.styleFonts[i]));
                styleText.setPadding(20, 8, 20, 8);
                styleLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                styleText.setLayoutParams(param);
                styleText.setOnClickListener(new AddtextTypefaceClickListener(this, i));
            }
            this.styleScroll.addView(styleLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These public static methods forward to private members, giving code outside this class a way
     * to trigger them given an activity reference.
     */
    public static void requestAd(AddtextActivity addtextActivity) {
        addtextActivity.loadAd();
    }

    public static void showTextDialogFor(AddtextActivity addtextActivity) {
        addtextActivity.showTextDialog();
    }

    /**
     * Forwards to applyTextColor, which also clears any gradient or pattern state.
     */
    public static void applyTextColorFor(AddtextActivity addtextActivity, int color) {
        addtextActivity.applyTextColor(color);
    }

    /**
     * Forwards to setPreviewText, so empty input keeps the current preview text.
     */
    public static void setPreviewTextFor(AddtextActivity addtextActivity, String text) {
        addtextActivity.setPreviewText(text);
    }

    /**
     * Every fixed button is dispatched on its R.id; ids not listed fall through to default and are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addnewtext:
                showTextDialog();
                return;
            // Closes the solid-colour panel without changing any chosen style.
            case R.id.btn_backcolorplatterADDTEXT:
                this.colorPlatterLayout.setVisibility(View.GONE);
                return;
            // Steps back from the multicolour panel to the solid-colour panel, but only while the
            // multicolour panel is showing.
            case R.id.btn_backmulticolorplatterADDTEXT:
                if (this.multicolorPlatterLayout.getVisibility()==View.VISIBLE)
                {
                    this.multicolorPlatterLayout.setVisibility(View.GONE);
                    this.colorPlatterLayout.setVisibility(View.VISIBLE);
                }
                return;
            // Records the exit request. If an interstitial is ready it is shown instead, and
            // finish is not called here.
            case R.id.btn_back:
                pendingAction = 1;
                if (this.interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                return;
            case R.id.btn_confirm:
                // When an ad is loaded, this branch only shows it; no result is set and the
                // activity is not finished here.
                pendingAction = 2;
                if (this.interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    // Without an ad, the result is built straight from the shared state. For
                    // example, after picking gradient 3 and never a solid colour,
                    // TEXT_SHADER_ENABLED is true, TEXT_SHADER_POS is 3 and TEXT_COLOR is still
                    // black.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("TEXT", previewText.getText().toString());
                    returnIntent.putExtra("TEXT_COLOR", textColor);
                    returnIntent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                    returnIntent.putExtra("TEXT_PATTERN_POS", patternPos);
                    returnIntent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                    returnIntent.putExtra("TEXT_SHADER_POS", shaderPos);
                    returnIntent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    return;
                }
                return;
            // Toggle: when the colour panel is hidden, pressing shows it and hides the
            // multicolour, pattern and style panels; when it is showing, pressing hides it
            // together with the pattern and style panels.
            case R.id.btn_setcolortext:
                if (this.colorPlatterLayout.getVisibility() == View.GONE) {
                    this.colorPlatterLayout.setVisibility(View.VISIBLE);
                    this.multicolorPlatterLayout.setVisibility(View.GONE);
                    this.patternScroll.setVisibility(View.GONE);
                    this.styleScroll.setVisibility(View.GONE);
                    return;
                }
                this.colorPlatterLayout.setVisibility(View.GONE);
                this.patternScroll.setVisibility(View.GONE);
                this.styleScroll.setVisibility(View.GONE);
                return;
            // Same toggle for the pattern panel; the second press hides all four panels.
            case R.id.btn_setpatterntext:
                if (this.patternScroll.getVisibility() == View.GONE) {
                    this.patternScroll.setVisibility(View.VISIBLE);
                    this.colorPlatterLayout.setVisibility(View.GONE);
                    this.multicolorPlatterLayout.setVisibility(View.GONE);
                    this.styleScroll.setVisibility(View.GONE);
                    return;
                }
                this.patternScroll.setVisibility(View.GONE);
                this.colorPlatterLayout.setVisibility(View.GONE);
                this.multicolorPlatterLayout.setVisibility(View.GONE);
                this.styleScroll.setVisibility(View.GONE);
                return;
            // Same toggle for the style panel; the second press hides all four panels.
            case R.id.btn_setstyletext:
                if (this.styleScroll.getVisibility() == View.GONE) {
                    this.patternScroll.setVisibility(View.GONE);
                    this.colorPlatterLayout.setVisibility(View.GONE);
                    this.multicolorPlatterLayout.setVisibility(View.GONE);
                    this.styleScroll.setVisibility(View.VISIBLE);
                    return;
                }
                this.styleScroll.setVisibility(View.GONE);
                this.colorPlatterLayout.setVisibility(View.GONE);
                this.multicolorPlatterLayout.setVisibility(View.GONE);
                this.patternScroll.setVisibility(View.GONE);
                return;
            // Each gradient button sets the flag first, because applyShader does nothing while
            // shaderEnabled is false, and stores the index for the result.
            case R.id.btn_rainbowcolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=0;
                applyShader(0);
                return;
            case R.id.btn_yelloworangecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=1;
                applyShader(1);
                return;
            case R.id.btn_redbluecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=2;
                applyShader(2);
                return;
            case R.id.btn_orangepinkcolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=3;
                applyShader(3);
                return;
            case R.id.btn_tealgreycolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=4;
                applyShader(4);
                return;
            case R.id.btn_cyanbluecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=5;
                applyShader(5);
                return;
            case R.id.btn_yellowgreencolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=6;
                applyShader(6);
                return;
            case R.id.btn_ltbluegreencolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=7;
                applyShader(7);
                return;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=8;
                applyShader(8);
                return;
            case R.id.btn_dporangepurplecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=9;
                applyShader(9);
                return;
            case R.id.btn_tealpinkcolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=10;
                applyShader(10);
                return;
            case R.id.btn_purpleorangecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=11;
                applyShader(11);
                return;
            case R.id.btn_teallightbluecolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=12;
                applyShader(12);
                return;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                this.shaderEnabled = true;
                shaderPos=13;
                applyShader(13);
                return;
            // Swaps the solid-colour panel for the multicolour panel; ignored when the colour
            // panel is not showing.
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (this.colorPlatterLayout.getVisibility()==View.VISIBLE)
                {
                    this.colorPlatterLayout.setVisibility(View.GONE);
                    this.multicolorPlatterLayout.setVisibility(View.VISIBLE);
                }

                return;
            default:
                return;
        }
    }

    /**
     * Picks a colour array by shaderPos and sets a vertical gradient on the preview's paint. The
     * parameter shadows the field of the same name; the callers in onClick pass the same value to
     * both.
     */
    public void applyShader(int shaderPos) {
        // Stays empty for any shaderPos outside 0 to 13. LinearGradient needs at least two
        // colours, so in that case it throws, and the catch only logs the error.
        int[] shaderColors = new int[0];
        try {
            if (this.shaderEnabled) {
                if(shaderPos==0) {
                    shaderColors = ColorPalette.rainbowGradient();
                }
                else if(shaderPos==1) {
                    shaderColors = ColorPalette.yellowOrangeGradient();
                }
                else if(shaderPos==2) {
                    shaderColors = ColorPalette.redBlueGradient();
                }
                else if(shaderPos==3) {
                    shaderColors = ColorPalette.orangePinkGradient();
                }
                else if(shaderPos==4) {
                    shaderColors = ColorPalette.tealGreyGradient();
                }
                else if(shaderPos==5) {
                    shaderColors = ColorPalette.cyanBlueGradient();
                }
                else if(shaderPos==6) {
                    shaderColors = ColorPalette.yellowGreenGradient();
                }
                else if(shaderPos==7) {
                    shaderColors = ColorPalette.ltBlueGreenGradient();
                }
                else if(shaderPos==8) {
                    shaderColors = ColorPalette.dpOrangeBlueGreyGradient();
                }
                else if(shaderPos==9) {
                    shaderColors = ColorPalette.dpOrangePurpleGradient();
                }
                else if(shaderPos==10) {
                    shaderColors = ColorPalette.tealPinkGradient();
                }
                else if(shaderPos==11) {
                    shaderColors = ColorPalette.purpleOrangeGradient();
                }
                else if(shaderPos==12) {
                    shaderColors = ColorPalette.tealLightBlueGradient();
                }
                else if(shaderPos==13) {
                    shaderColors = ColorPalette.cyanLightGreenGradient();
                }

                // Vertical gradient from y = 0 to y = 150 px, with colours spaced evenly because
                // positions is null. MIRROR reflects it beyond that span, so taller text sees the
                // colours run back and forth every 150 px.
                Shader textShader = new LinearGradient(0f, 0f, 0f, 150f, shaderColors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                // Rotating 180 degrees about the origin flips the gradient's direction, and with
                // MIRROR tiling the flipped band still covers every y.
                matrix.setRotate(180f);
                textShader.setLocalMatrix(matrix);
                // Draws the preview through a software layer that uses the view's own paint.
                this.previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, this.previewText.getPaint());
                // Re-setting the current text invalidates the view. The shader set on the next
                // line is already on the paint when the next draw runs, since both happen on this
                // thread before it.
                setPreviewText(this.previewText.getText().toString());
                this.previewText.getPaint().setShader(textShader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A solid colour replaces any gradient or pattern. The paint shader is cleared because a
     * shader takes the place of the text colour when drawing, and both flags are reset so confirm
     * reports a plain colour.
     */
    private void applyTextColor(int color) {
        try {
            if (this.shaderEnabled || this.patternEnabled) {
                this.previewText.getPaint().setShader(null);
                this.previewText.setTextColor(color);
                this.textColor = color;
                this.shaderEnabled = false;
                this.patternEnabled = false;
                return;
            }
            // With no shader or pattern active, only the colour changes. For example, picking red
            // twice just stores red twice.
            this.previewText.setTextColor(color);
            this.textColor = color;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new dialog and EditText on every call. The new EditText is kept in the public
     * textInput field, and the OK listener is built with this activity.
     */
    private void showTextDialog() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            dialog.setTitle("Add New Text");
            dialog.setView(view);
            this.textInput = view.findViewById(R.id.edt_addtext);
            this.textInput.requestFocus();
            this.textInput.setHint("Enter Text");
            // Colours the typed text only; the preview keeps its own colour until the text is
            // applied.
            this.textInput.setTextColor(Color.parseColor("#4d6571"));
            dialog.setPositiveButton("OK", new TextInputClickListener(this));
            dialog.setNegativeButton("CANCEL", new DialogDismissListener(this));
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty string keeps the current preview text, so empty input never blanks the preview. For
     * example, a preview showing abc with input of empty text still shows abc. A null argument
     * throws on equals and is only logged.
     */
    private void setPreviewText(String text) {
        try {
            if (text.equals("")) {
                text = this.previewText.getText().toString();
                this.previewText.setText(text);
                return;
            }
            this.previewText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The system back key follows the same path as btn_back: set pendingAction to 1, then show a
     * ready interstitial or finish.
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
}
