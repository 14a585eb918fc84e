/*
 * Text input screen. inflateContentLayout adds an ExEditText to the content layout;
 * initOnShowContentLayout sets the hint, the optional length limit and the initEditView hook;
 * onViewShowFirst shows the soft keyboard. The right title-bar button sends the current text to
 * onInputTextResult, which closes the screen by default.
 */
package com.angcyo.uiview.base;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.angcyo.uiview.R;
import com.angcyo.uiview.container.ContentLayout;
import com.angcyo.uiview.model.TitleBarItem;
import com.angcyo.uiview.model.TitleBarPattern;
import com.angcyo.uiview.widget.ExEditText;

/**
 * 输入一段文本的界面: 标题栏右边的按钮提交, 提交的文本交给 {@link #onInputTextResult(String)}
 */
public abstract class UIInputView extends UIContentView {

    protected ExEditText editView;

    @Override
    protected TitleBarPattern getTitleBar() {
        return super.getTitleBar().addRightItem(TitleBarItem.build(getRightItemString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null getText is mapped to "", so onInputTextResult never receives null.
                onInputTextResult(editView.getText() == null ? "" : editView.getText().toString());
            }
        }));
    }

    @Override
    protected void inflateContentLayout(ContentLayout baseContentLayout, LayoutInflater inflater) {
        editView = new ExEditText(mActivity);
        editView.setId(R.id.base_edit_text_view);
        editView.setBackgroundColor(0xFFFFFFFF);
        // 10 dp converted to px, used as the padding on all sides and as the top margin. At
        // density 3.0 this is 30 px.
        int padding = (int) (10 * density());
        editView.setPadding(padding, padding, padding, padding);
        editView.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
        int height = getInputViewHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        baseContentLayout.addView(editView, params);
    }

    @Override
    protected void initOnShowContentLayout() {
        super.initOnShowContentLayout();
        editView.setHint(getHintInputString());
        // Only a positive limit installs a LengthFilter, and setFilters replaces every earlier
        // filter. initEditView runs after this, so filters set there replace the length limit.
        if (getMaxInputLength() > 0) {
            editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxInputLength())});
        }
        initEditView();
    }

    @Override
    public void onViewShowFirst(android.os.Bundle bundle) {
        super.onViewShowFirst(bundle);
        showSoftInput(editView);
    }

    /**
     * 初始化输入框, 如默认的文本, 输入类型
     */
    protected void initEditView() {
    }

    /**
     * 点击提交, 默认关闭界面
     */
    public void onInputTextResult(String text) {
        finishIView();
    }

    protected String getRightItemString() {
        return getString(R.string.base_ok);
    }

    protected String getHintInputString() {
        return "";
    }

    /**
     * 最多输入的字数, -1 不限制
     */
    protected int getMaxInputLength() {
        return -1;
    }

    /**
     * 输入框的高度 (px), -1 包裹内容
     */
    protected int getInputViewHeight() {
        return -1;
    }

    public ExEditText getEditView() {
        return editView;
    }
}
