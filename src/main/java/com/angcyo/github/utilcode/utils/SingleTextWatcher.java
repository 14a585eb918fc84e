/*
 * Implements all three TextWatcher callbacks as no-ops so a subclass overrides only the one it
 * needs.
 */
package com.angcyo.github.utilcode.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需要重写用到的回调的 TextWatcher
 */
public abstract class SingleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
