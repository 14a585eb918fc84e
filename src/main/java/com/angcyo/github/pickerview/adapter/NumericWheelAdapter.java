/*
 * Serves the consecutive integers minValue to maxValue as boxed items, so index i holds minValue +
 * i.
 */
package com.angcyo.github.pickerview.adapter;

/**
 * minValue 到 maxValue (包括) 的整数滚轮
 */
public class NumericWheelAdapter implements WheelAdapter<Object> {

    protected int minValue;
    protected int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Out-of-range indices give 0, not null.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // A null or non-Integer fails the cast and gives -1. Values outside the range are not
            // checked, so minValue 5 and value 3 give -2.
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
