/*
 * Spaces grid items by setting each item's offsets instead of drawing. Header positions get no
 * spacing, and later positions are renumbered so that columns count from the first grid item. The
 * outer columns take leftAndRightSpacing on their outer side, and every other horizontal edge and
 * the top and bottom take half of a spacing value.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 控制网格布局的ItemDecoration，不是自己画上去的，是通过设置item偏移量间接调整的，在Adapter不需要额外处理。
 */
public class TosGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private boolean hasHeader;
    private int spanCount, horizontalSpacing, verticalSpacing, leftAndRightSpacing, headerCount;

    public TosGridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, int leftAndRightSpacing, int headerCount) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftAndRightSpacing = leftAndRightSpacing;
        this.headerCount = headerCount;

        // Saves the header check from running on every layout pass; a headerCount of zero or less
        // turns header handling off.
        this.hasHeader = headerCount > 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        if (hasHeader) {
            if (position < headerCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Example: with headerCount 1 and spanCount 3, adapter position 4 becomes grid index
            // 3, which is column 0.
            position -= headerCount;
        }

        // Example with spanCount 3 and verticalSpacing 10: column 0 gets left=leftAndRightSpacing
        // and right=5, column 1 gets 5 and 5, column 2 gets left=5 and right=leftAndRightSpacing.
        // An odd value such as 11 halves to 5.
        int column = position % spanCount;
        // With spanCount 1 every item lands here, so its right side gets verticalSpacing / 2
        // rather than leftAndRightSpacing.
        if (column == 0) {
            outRect.left = leftAndRightSpacing;
            outRect.right = verticalSpacing / 2;
            outRect.bottom = horizontalSpacing / 2;
            outRect.top = horizontalSpacing / 2;
        } else if (column + 1 == spanCount) {
            outRect.left = verticalSpacing / 2;
            outRect.right = leftAndRightSpacing;
            outRect.bottom = horizontalSpacing / 2;
            outRect.top = horizontalSpacing / 2;
        } else {
            outRect.left = verticalSpacing / 2;
            outRect.right = verticalSpacing / 2;
            outRect.bottom = horizontalSpacing / 2;
            outRect.top = horizontalSpacing / 2;
        }

        // The first grid row has no top gap, so it sits directly under the headers or the list's
        // top edge.
        if (position < spanCount) {
            outRect.top = 0;
        }
    }
}
