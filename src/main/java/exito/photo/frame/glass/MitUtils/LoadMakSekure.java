package exito.photo.frame.glass.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    public Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    /** The frames' key. The shipped frames are plain placeholder pictures, so there is none. */
    public String xsdjzfrop() {
        return null;
    }
}
