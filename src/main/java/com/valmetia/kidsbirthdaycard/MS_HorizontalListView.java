/*
 * A sideways-scrolling row built on AdapterView. setAdapter and the data observer mark the row
 * dirty. When it is dirty, onLayout remakes every child from the adapter; it then measures each
 * child at the row's height and places them edge to edge, shifted left by scrollOffset. A
 * GestureDetector turns drags into changes of scrollOffset followed by a new layout, and turns a
 * tap into performItemClick on the child under the finger. One child is made per adapter item, and
 * none are recycled.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in one row that scrolls sideways, and reports a tap on a view
 * through the OnItemClickListener.
 */
public class MS_HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /** How far the row is scrolled, in pixels from its start. */
    private int scrollOffset = 0;
    /** Set when the adapter's views must be made again; a scroll only moves the ones there are. */
    private boolean dataChanged = false;
    private final GestureDetector gestureDetector;
    /**
     * notifyDataSetChanged on the adapter lands here. The rebuild waits for the next layout pass.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }
    };

    public MS_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what makes the detector go on to report this
                // gesture's scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the new x, so a finger moving left scrolls
                // toward the row's end: a move from x=300 to x=200 adds 100. The range is clamped
                // later, in onLayout.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // The child index serves as the adapter position, which holds because
                        // onLayout adds one child per adapter item, in order.
                        performItemClick(getChildAt(i), i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Requires a non-null adapter. The old adapter's observer is removed first, so only the
        // current adapter can trigger rebuilds.
        adapter.registerDataSetObserver(observer);
        // New content starts at the left end of the row.
        scrollOffset = 0;
        dataChanged = true;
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dataChanged) {
            // Every child is discarded and remade with no convertView. A layout that follows only
            // a scroll keeps the existing children.
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A cell that comes without layout params gets its natural width and the row's
                    // full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int height = bottom - top;
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // The width is unconstrained, so each cell takes the width it asks for. The height is
            // the row's exact height, or the cell's own params value within it.
            child.measure(getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
            rowWidth += child.getMeasuredWidth();
        }
        // The row can't scroll past either of its ends.
        scrollOffset = Math.max(0, Math.min(scrollOffset, rowWidth - (right - left)));
        // Example: a 1000 px row in a 400 px view allows offsets 0 to 600, and an offset of 150
        // puts a first cell 100 wide at -150 and the second at -50. A row narrower than the view
        // clamps to 0.
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is placed at top 0 with its measured height, including those outside the
            // visible area.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view keeps the
        // gesture.
        return gestureDetector.onTouchEvent(event);
    }
}
