/*
 * Tags a message list view as history (0) or search (1).
 */
package com.bl.agent

enum class ViewType(var int: Int) {
    History(0),
    Search(1)
}
