package carnival.MitUtils;

/** One text pattern: the drawable that is tiled over the text. */
public class PatternItem {
    public final int resId;

    public PatternItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return this.resId;
    }
}
