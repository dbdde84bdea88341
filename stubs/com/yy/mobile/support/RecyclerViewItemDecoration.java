// Small working replacement for the host's item decoration: space above the item at one position.
package com.yy.mobile.support;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private int itemPosition;
    private int topSpace;

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    public void setTopSpace(int space) {
        topSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == itemPosition) {
            outRect.top = topSpace;
        }
    }
}
