/*
 * Gives the permission-check dialog a click handler whose onClick ignores both the dialog and the
 * pressed button.
 */
package com.hn.d.valley.main.teamavchat.test.teamavchat.activity

import android.content.DialogInterface

/**
 * 权限检查弹窗的确定按钮, 不做处理
 */
class PermissionCheckDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
