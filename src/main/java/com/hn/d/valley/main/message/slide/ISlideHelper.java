package com.hn.d.valley.main.message.slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the slide rows of a list so edit mode can open or close all of them at once.
 */
public class ISlideHelper {

    private final List<ISlide> mISlides = new ArrayList<>();

    public void add(ISlide slide) {
        mISlides.add(slide);
    }

    public void slideOpen() {
        for (ISlide slide : mISlides) {
            slide.slideOpen();
        }
    }

    public void slideClose() {
        for (ISlide slide : mISlides) {
            slide.slideClose();
        }
    }
}
