/*
 * Gives QHFrameLayout a ready-made classic header and a default load-more footer, installed by
 * every constructor through initViews. The header is kept in a field, so callers can fetch it or
 * pass last-update-time settings through to it.
 */
package com.dralelor.qhrefreshcomponent;

import android.content.Context;
import android.util.AttributeSet;

import com.dralelor.qhrefreshcomponent.loadmore.DefaultLoadMoreViewFooter;

public class QHClassicFrameLayout extends QHFrameLayout {


    private QHClassicDefaultHeader mPtrClassicHeader;

    public QHClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public QHClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QHClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new QHClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        // The header is both set as the header view and registered as a UI handler of the frame;
        // without this line it would be shown but left out of the handler list.
        addPtrUIHandler(mPtrClassicHeader);
        setFooterView(new DefaultLoadMoreViewFooter());
    }

    public QHClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        // The field is null only until initViews has run inside the constructor; after that the
        // call is always forwarded.
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }
}
