/*
 * Input dialog for writing a comment. On init it applies the optional hint, lets the InputConfig
 * adjust the layout, wires the send button and opens the soft keyboard. Sending empty text shows
 * an error toast and keeps the dialog open. Otherwise the dialog closes first, and the text goes
 * to onSendClick with an empty image path.
 */
package com.hn.d.valley.sub.user.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.angcyo.uiview.base.UIIDialogImpl;
import com.angcyo.uiview.recycler.RBaseViewHolder;
import com.angcyo.uiview.utils.T_;
import com.angcyo.uiview.widget.ExEditText;
import com.hn.d.valley.R;

/**
 * 评论输入框: 输入文字后点击发送
 */
public class CommentInputDialog extends UIIDialogImpl {

    public interface InputConfig {
        /**
         * @param imagePath 评论的图片 (没有时为空字符串)
         */
        void onSendClick(String imagePath, String content);

        void onInitDialogLayout(RBaseViewHolder viewHolder);
    }

    private final InputConfig mInputConfig;

    private String mHint;

    public CommentInputDialog(InputConfig inputConfig) {
        mInputConfig = inputConfig;
    }

    /**
     * 输入框的提示, 例如回复谁
     */
    public CommentInputDialog setHint(String hint) {
        // The hint is read only in initDialogContentView, so set it before the content view is
        // initialized; returns this for chaining.
        mHint = hint;
        return this;
    }

    @Override
    protected View inflateDialogView(FrameLayout dialogRootLayout, LayoutInflater inflater) {
        return inflate(R.layout.dialog_comment_input_layout);
    }

    @Override
    protected void initDialogContentView() {
        super.initDialogContentView();
        final ExEditText inputView = mViewHolder.v(R.id.input_view);
        if (mHint != null) {
            inputView.setHint(mHint);
        }
        // Runs after the hint is applied and before the send click is wired, so the config can
        // change views in the holder.
        mInputConfig.onInitDialogLayout(mViewHolder);
        click(R.id.send_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputView.isEmpty()) {
                    T_.error("评论内容不能为空");
                    return;
                }
                finishDialog();
                mInputConfig.onSendClick("", inputView.string());
            }
        });
        showSoftInput(inputView);
    }
}
