/*
 * Supplies a string; the side bar passes the touched letter through it.
 */
package com.angcyo.uiview.github;

/**
 * 提供一个字符串 (如侧边栏的字母)
 */
public interface IGetString {
    String getString();
}
