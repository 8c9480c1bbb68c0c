/*
 * Moves a header and a content view together by one shared offset, driven by touch or by a
 * Scroller, and reports each step to the registered UI handlers. Touches go straight to the
 * children until one of two things happens: the QHHandler allows a downward drag past the touch
 * slop, or the header is already showing. The children then get a cancel and this view takes over
 * the drag. On release, onRelease either starts a refresh or scrolls back. setOffset moves the
 * status from INIT to PREPARE, and back to INIT once the offset reaches 0 with no finger down.
 */
package com.dralelor.qhrefreshcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dralelor.qhrefreshcomponent.loadmore.ILoadMoreViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container of a header and one content view. Pulling the content down (when the
 * handler's checkCanDoRefresh allows it) brings the header in; letting go past the header's height
 * starts a refresh (handler.onRefreshBegin), which holds the header until refreshComplete().
 */
public class QHFrameLayout extends ViewGroup {
    /**
     * Status values passed to QHUIHandler.onUIPositionChange; LOADING is set in onRelease and
     * COMPLETE in refreshComplete.
     */
    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_LOADING = 3;
    public static final byte STATUS_COMPLETE = 4;
    /** Finger distance per pixel of header movement. */
    private static final float RESISTANCE = 1.7f;
    private static final int SCROLL_DURATION = 250;

    private View mHeaderView;
    private View mContent;
    private QHHandler mPtrHandler;
    private final List<QHUIHandler> mUIHandlers = new ArrayList<>();
    private ILoadMoreViewFactory mFooterFactory;
    private byte mStatus = STATUS_INIT;
    private int mHeaderHeight;
    /**
     * Offset kept unrounded, so small drag steps divided by RESISTANCE add up instead of being
     * lost to truncation.
     */
    private float mPos;
    /**
     * Pixels the header and content are currently moved down; onLayout and setOffset both treat
     * this as the applied offset.
     */
    private int mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mUnderTouch;
    /**
     * True once this view has taken the current gesture from the children.
     */
    private boolean mPulling;
    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * Scroller step posted every 16ms; each run moves the views to the scroller's current Y and
     * posts itself again until the scroll finishes.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            mPos = mScroller.getCurrY();
            setOffset((int) mPos);
            if (more && !mScroller.isFinished()) {
                postDelayed(this, 16);
            }
        }
    };

    public QHFrameLayout(Context context) {
        this(context, null);
    }

    public QHFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QHFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    public void setHeaderView(View header) {
        // Replacing a header detaches the old one first.
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // Gives the header full width and its own height; without this, addView would use
        // generateDefaultLayoutParams and make it fill the parent.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(header);
    }

    public void setPtrHandler(QHHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(QHUIHandler handler) {
        // A duplicate registration is ignored, so each handler is called once per event.
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    /** Keeps the footer factory for the load-more footer. */
    public void setFooterView(ILoadMoreViewFactory factory) {
        mFooterFactory = factory;
    }

    /** Ends the refresh: the header reports completion and the content goes back up. */
    public void refreshComplete() {
        // Calls outside a running refresh are ignored.
        if (mStatus != STATUS_LOADING) {
            return;
        }
        mStatus = STATUS_COMPLETE;
        for (QHUIHandler h : mUIHandlers) {
            h.onUIRefreshComplete(this);
        }
        // While a finger is still down, the scroll back is left to the release, where onRelease
        // sees COMPLETE and scrolls to 0.
        if (!mUnderTouch) {
            scrollTo(0);
        }
    }

    private View content() {
        // Caches the first child that isn't the header and looks it up again if that child has
        // left this view; returns null when there is none.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without a header, content or handler, the frame dispatches like a plain ViewGroup.
        if (!isEnabled() || mHeaderView == null || content() == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                // DOWN always returns true so this view gets the rest of the gesture, and a
                // running scroll is stopped so the drag continues from where it was.
                mUnderTouch = true;
                mPulling = false;
                removeCallbacks(mScrollStep);
                mScroller.forceFinished(true);
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    // Only a move more than the slop below the down point counts; with an 8px
                    // slop, a 9px move qualifies.
                    boolean pullDown = y - mDownY > mTouchSlop;
                    // && binds tighter than ||, so a partly shown header is taken over in either
                    // direction without asking the handler, and the handler is asked only when no
                    // offset shows and the move is downward.
                    if (mOffset > 0 || pullDown && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mPulling = true;
                        mLastY = y;
                        // The children get a cancel so they drop their own handling of this
                        // gesture.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    return super.dispatchTouchEvent(e);
                }
                // The finger move is divided by RESISTANCE, so a 34px move shifts the views 20px.
                // Clamping at 0 stops an upward drag once the content is back in place.
                mPos = Math.max(0, mPos + (y - mLastY) / RESISTANCE);
                mLastY = y;
                setOffset((int) mPos);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                // A gesture that never showed the header ends in the children as usual.
                if (!mPulling && mOffset == 0) {
                    return super.dispatchTouchEvent(e);
                }
                mPulling = false;
                onRelease();
                return true;
            default:
                // Other actions, such as extra pointers, are swallowed while pulling.
                return mPulling || super.dispatchTouchEvent(e);
        }
    }

    private void onRelease() {
        // A refresh starts only from PREPARE, so a release during LOADING or COMPLETE just scrolls
        // to the matching resting offset.
        if (mStatus == STATUS_PREPARE && mOffset >= mHeaderHeight) {
            mStatus = STATUS_LOADING;
            for (QHUIHandler h : mUIHandlers) {
                h.onUIRefreshBegin(this);
            }
            mPtrHandler.onRefreshBegin(this);
        }
        // refreshComplete() may have been called from onRefreshBegin.
        scrollTo(mStatus == STATUS_LOADING ? mHeaderHeight : 0);
    }

    private void scrollTo(int to) {
        removeCallbacks(mScrollStep);
        // No animation is needed here, but setOffset still runs so that the reset to INIT can
        // happen at offset 0.
        if (mOffset == to) {
            mPos = to;
            setOffset(to);
            return;
        }
        mScroller.forceFinished(true);
        // The Scroller only computes values over SCROLL_DURATION ms; mScrollStep applies them.
        mScroller.startScroll(0, mOffset, 0, to - mOffset, SCROLL_DURATION);
        postDelayed(mScrollStep, 16);
    }

    private void setOffset(int to) {
        if (to != mOffset) {
            // The first move away from 0 while idle starts a pull, and PREPARE is reported before
            // the position.
            if (mOffset == 0 && mStatus == STATUS_INIT) {
                mStatus = STATUS_PREPARE;
                for (QHUIHandler h : mUIHandlers) {
                    h.onUIRefreshPrepare(this);
                }
            }
            int change = to - mOffset;
            mOffset = to;
            // Both views are shifted by the difference instead of being laid out again; onLayout
            // uses mOffset to put them in the same place on the next layout.
            mHeaderView.offsetTopAndBottom(change);
            mContent.offsetTopAndBottom(change);
            invalidate();
            for (QHUIHandler h : mUIHandlers) {
                h.onUIPositionChange(this, mUnderTouch, mStatus, mOffset, mHeaderHeight);
            }
        }
        // Runs even when the offset is unchanged, so reaching 0 after a release or a finished
        // refresh returns to INIT.
        if (mOffset == 0 && !mUnderTouch && (mStatus == STATUS_PREPARE || mStatus == STATUS_COMPLETE)) {
            mStatus = STATUS_INIT;
            for (QHUIHandler h : mUIHandlers) {
                h.onUIReset(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // The header's measured height is both the release threshold and the offset the header
            // rests at while LOADING.
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        if (content() != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mHeaderView != null) {
            // The header sits directly above the content, fully hidden at offset 0 and fully shown
            // at offset mHeaderHeight.
            place(mHeaderView, mOffset - mHeaderHeight);
        }
        if (content() != null) {
            place(mContent, mOffset);
        }
    }

    private void place(View child, int dy) {
        // The cast holds because checkLayoutParams and the generators below only admit
        // MarginLayoutParams.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin + dy;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill this view.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
