/*
 * Lays out every adapter item in one row and scrolls that row sideways by offsetting its children.
 * onLayout rebuilds and measures all children, adding their widths into mContentWidth, which caps
 * mScrollX. onTouchEvent turns a move beyond the touch slop into a drag that shifts the children
 * and updates mScrollX. It treats a release with no drag as a click on the child under the finger.
 * A data change or a new adapter triggers a new layout, which rebinds every item.
 */
package com.ooframework.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** Lays its adapter's items out in a row; a drag scrolls sideways, a tap clicks the item. */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final int mTouchSlop;
    private ListAdapter mAdapter;
    /**
     * mScrollX is how far the row is shifted left, kept within 0..mContentWidth - getWidth();
     * mDownX is where the touch began, and mLastX is the x of the last move.
     */
    private int mScrollX, mContentWidth, mDownX, mLastX;
    private boolean mDragging;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A new layout rebuilds the children from the adapter.
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer leaves the old adapter, so that adapter's changes no longer relayout this
        // view.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        // A new adapter starts at its left end.
        mScrollX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // With an exact height the parent's size stands; otherwise the first item's natural height
        // is used, capped by an AT_MOST limit.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) return;
        // The current first child is passed as convertView so the adapter can reuse it for this
        // measurement.
        View child = mAdapter.getView(0, getChildCount() > 0 ? getChildAt(0) : null, this);
        child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int h = child.getMeasuredHeight();
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) h = Math.min(h, MeasureSpec.getSize(heightSpec));
        setMeasuredDimension(getMeasuredWidth(), h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
        // removeAllViewsInLayout removes the children without asking for another layout during
        // this one.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount(), height = bottom - top, x = 0;
        for (int i = 0; i < count; i++) {
            // The child that was at the same index is offered back as convertView.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            // Without layout params an item is as wide as its content and as tall as this view.
            if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(child, -1, lp, true);
            // A fixed width in px is exact; WRAP_CONTENT and MATCH_PARENT widths are measured
            // unconstrained.
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;
            // A fixed height is exact, WRAP_CONTENT may reach this view's height, and MATCH_PARENT
            // fills it.
            int h = MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height : height,
                    lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
            child.measure(w, h);
            x += child.getMeasuredWidth();
        }
        mContentWidth = x;
        // Keeps the scroll in range after the content changes: content 900, width 400 and scroll
        // 600 give min(600, 500) = 500; content narrower than the view gives 0.
        mScrollX = Math.max(0, Math.min(mScrollX, mContentWidth - getWidth()));
        // Children are placed from -mScrollX, so the scrolled part lies left of the view.
        x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Small jitter below the system touch slop does not start a drag, so a tap still
                // counts as a click.
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    // Once dragging, the parent may not take the gesture, so an enclosing
                    // scrolling view does not steal the swipe.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    // A finger moving left by 30 px gives to = mScrollX + 30, clamped to the same
                    // range as in onLayout.
                    int to = Math.max(0, Math.min(mScrollX + mLastX - x, mContentWidth - getWidth()));
                    // Children are shifted by the change, here -30 px, with no new layout.
                    for (int i = 0; i < getChildCount(); i++) getChildAt(i).offsetLeftAndRight(mScrollX - to);
                    mScrollX = to;
                    mLastX = x;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a release without a drag is a click; because children were added in adapter
                // order, the child index is the adapter position.
                for (int i = 0; !mDragging && mAdapter != null && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                break;
        }
        // Every event is consumed, including ACTION_DOWN, so the following move and up events
        // reach this view.
        return true;
    }
}
