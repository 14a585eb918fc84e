/*
 * Stand-in for the stickyheaders library (com.brandongogetap:stickyheaders), which is not served:
 * the marker for adapter items that stick to the top of the list.
 */
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
