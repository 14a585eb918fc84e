/*
 * Keeps at most one item: each push first drops the current one, and getCurrent returns it or
 * null.
 */
package com.hn.d.valley.main.message.audio

import java.util.Stack

class ChatRoomStack<T> {
    private val stack = Stack<T>()

    fun pushAndPopOld(item: T) {
        if (!stack.isEmpty()) {
            stack.pop()
        }
        stack.push(item)
    }

    fun getCurrent(): T? {
        return if (stack.isEmpty()) null else stack.peek()
    }
}
