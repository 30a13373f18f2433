package carnival.MitUtils;

/**
 * Told whether a back press was used up by the picker's own view (handled) or not.
 */
public interface PickerListener {
    void onHandled();

    void onNotHandled();
}
