package com.brandongogetap.stickyheaders;

import android.content.Context;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public final class TopSnappedStickyLayoutManager extends StickyLayoutManager {

    /**
     * Package-private, so only code in this package can construct it.
     */
    TopSnappedStickyLayoutManager(Context context, StickyHeaderHandler stickyHeaderHandler) {
        super(context, stickyHeaderHandler);
    }

    /**
     * Scrolls so that the given position appears at the top of the RecyclerView.
     */
    @Override
    public void scrollToPosition(int position) {
        // An offset of 0 pins the item's top edge to the list top, even if it is already visible.
        scrollToPositionWithOffset(position, 0);
    }

}
