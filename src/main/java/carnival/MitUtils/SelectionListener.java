package carnival.MitUtils;

/**
 * Asked on a tap of an unselected image whether it may be selected.
 */
public interface SelectionListener {
    boolean onImageClick(boolean isSelected);
}
