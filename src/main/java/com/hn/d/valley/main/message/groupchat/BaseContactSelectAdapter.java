/*
 * Base adapter for contact-picking lists. It keeps the Options it was given and applies
 * options.mode as the selection model when it is constructed. Subclasses read mOptions for the
 * count limit and checkbox visibility. Options defaults to single selection, a limit of 9, results
 * that include the initially chosen contacts, no confirmation dialog, and visible checkboxes.
 */
package com.hn.d.valley.main.message.groupchat;

import android.content.Context;

import com.angcyo.uiview.recycler.adapter.RModelAdapter;
import com.hn.d.valley.main.friend.AbsContactItem;

/**
 * 选择联系人的列表, 选择的方式由 {@link Options} 决定
 */
public abstract class BaseContactSelectAdapter extends RModelAdapter<AbsContactItem> {

    /**
     * Kept so that subclasses can read the limit and display flags while binding rows.
     */
    protected Options mOptions;

    public BaseContactSelectAdapter(Context context, Options options) {
        super(context);
        mOptions = options;
        // The mode is copied at construction, so changing options.mode later does not change this
        // adapter's model.
        setModel(options.mode);
    }

    /**
     * 选择的配置
     */
    public static class Options {
        /**选择模式, 默认单选*/
        public int mode = MODEL_SINGLE;
        /**最多选几个*/
        public int selectCountLimit = 9;
        /**结果里包含一开始就选中的; 否则只有新选的*/
        public boolean isSelectFinalUids = true;
        /**确定前弹出对话框确认*/
        public boolean showDialog = false;
        /**显示勾选框*/
        public boolean showCheckBox = true;

        public Options() {
        }

        public Options(int mode) {
            this.mode = mode;
        }

        /**
         * The fields not set here keep their defaults: no dialog and a visible checkbox.
         */
        public Options(int mode, int selectCountLimit, boolean isSelectFinalUids) {
            this.mode = mode;
            this.selectCountLimit = selectCountLimit;
            this.isSelectFinalUids = isSelectFinalUids;
        }
    }
}
