/*
 * Lets a fragment be given its jump direction and swipe-back setting.
 */
package com.angcyo.fragment.ui;

public interface IFragment {

    void setIsRightJumpLeft(boolean isRightJump);

    void setSwipeBack(boolean enable);
}
