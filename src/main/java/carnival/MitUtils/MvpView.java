package carnival.MitUtils;

/**
 * A view that a presenter drives.
 */
public interface MvpView {
}
