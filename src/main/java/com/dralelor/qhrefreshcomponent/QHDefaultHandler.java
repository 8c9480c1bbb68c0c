/*
 * Supplies a default refresh check for QHHandler: a refresh is allowed only while the content view
 * cannot scroll any further up, that is, while it already shows its top. checkCanDoRefresh calls
 * the static checkContentCanBePulledDown, which returns the negation of canChildScrollUp. The
 * class is abstract, so only a subclass can be created from it.
 */
package com.dralelor.qhrefreshcomponent;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

/**
 * Default {@link QHHandler}: a refresh may start while the content view cannot scroll further up.
 */
public abstract class QHDefaultHandler implements QHHandler {

    /**
     * Returns true when the content view is scrolled to its top.
     */
    public static boolean checkContentCanBePulledDown(QHFrameLayout frame, View content, View header) {

        return !canChildScrollUp(content);
    }

    public static boolean canChildScrollUp(View mTarget) {
         // Before API 14 a list is checked by hand. It counts as scrolled when the first visible
         // item is past position 0, or when the first child's top sits above the top padding (top
         // -20 with padding 0 gives true). A list with no children counts as not scrollable.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                // Other views fall back to ViewCompat, and a positive scrollY also counts as
                // scrolled.
                return ViewCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks whether the view can still scroll toward its top.
            return mTarget.canScrollVertically(-1);
        }
    }
    @Override
    public boolean checkCanDoRefresh(final QHFrameLayout frame, final View content, final View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }



}
