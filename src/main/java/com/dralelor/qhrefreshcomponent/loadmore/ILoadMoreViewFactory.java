package com.dralelor.qhrefreshcomponent.loadmore;

import android.content.Context;
import android.view.View;

/**
 * Makes the load-more footer of a QHFrameLayout.
 */
public interface ILoadMoreViewFactory {
    View madeLoadMoreView(Context context);
}
