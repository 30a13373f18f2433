package exito.photo.frame.glass.MitUtils;

import android.content.Context;

import exito.photo.frame.glass.R;

public class LoadMakSekure {
    public Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    /** The frames' key. The shipped frames are plain placeholder pictures, so there is none. */
    public String xsdjzfrop() {
        return null;
    }

    /**
     * The ad server's base address, ending in "/", from the ads_server_url setting.
     */
    public String MitAdsService() {
        return this.context.getString(R.string.ads_server_url);
    }
}
