/*
 * A numeric wheel adapter whose items are the base values multiplied by five.
 */
package com.hn.d.valley.main.rent;

import com.angcyo.github.pickerview.adapter.NumericWheelAdapter;

public class NumericMinuateWheelAdapter extends NumericWheelAdapter {
    public NumericMinuateWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);

    }

    @Override
    public Object getItem(int index) {
        // Example: with minValue 0, index 3 gives 15. An index outside the item count returns 0.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return value*5;

        }
        return 0;
    }
}
