/*
 * Receives the picker's camera and cancel actions.
 */
package carnival.MitUtils;

public interface PickerActionListener {
    void onCameraClick();

    void onCancel();
}
