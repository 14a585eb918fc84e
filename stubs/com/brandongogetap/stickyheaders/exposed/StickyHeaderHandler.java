/*
 * Stand-in for the stickyheaders library (com.brandongogetap:stickyheaders), which is not served:
 * the adapter-side interface that StickyLayoutManager asks for the items of its adapter.
 */
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    /**
     * The items of the adapter, one per adapter position; those that implement StickyHeader stick
     * to the top.
     */
    List<?> getAdapterData();
}
