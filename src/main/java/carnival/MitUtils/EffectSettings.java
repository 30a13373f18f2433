package carnival.MitUtils;

/** What the effects list shows: how many effects, and the label each one is numbered after. */
public class EffectSettings {
    public static final EffectSettings DEFAULT = new EffectSettings(34, "FX");
    public final int count;
    public final String label;

    public EffectSettings(int count, String label) {
        this.count = count;
        this.label = label;
    }
}
