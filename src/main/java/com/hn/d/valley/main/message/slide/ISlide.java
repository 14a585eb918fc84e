/*
 * Declares three no-argument methods with no return value: open, slideOpen and slideClose.
 */
package com.hn.d.valley.main.message.slide;

public interface ISlide {
    void open();

    void slideOpen();

    void slideClose();
}
