/*
 * Grid layout manager for RecyclerView that always lays items out right to left, whatever the
 * device's layout direction; the constructors only pass their arguments on to GridLayoutManager.
 */
package com.app.televisionjibi;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class RtlGridLayoutManager extends GridLayoutManager {
    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true unconditionally makes the first column appear at the right edge.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
