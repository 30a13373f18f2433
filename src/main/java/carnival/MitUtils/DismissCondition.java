/*
 * Single-method predicate over a child view, its adapter position and whether the layout is
 * reversed.
 */
package carnival.MitUtils;

import android.view.View;

public interface DismissCondition {
    boolean canDismiss(View child, int childAdapterPosition, boolean isReverseLayout);
}
