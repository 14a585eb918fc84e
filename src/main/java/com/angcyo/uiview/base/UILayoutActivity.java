/*
 * Hosts every screen of the activity inside one UILayoutImpl set as the content view. Start
 * requests, back presses, activity results and resume, pause and destroy are all forwarded to it.
 * The layout is created in onCreate, but the first screen is loaded in onPostCreate, after the
 * subclass's onCreate has finished. The activity also wraps runtime permission requests, keeping
 * one pending callback and reporting whether every requested permission was granted.
 */
package com.angcyo.uiview.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.angcyo.uiview.container.UILayoutImpl;
import com.angcyo.uiview.container.UIParam;
import com.angcyo.uiview.view.IView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 只有一个 {@link UILayoutImpl} 的 Activity, 所有界面都是放在它里面的 IView
 */
public abstract class UILayoutActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 0x1010;

    protected UILayoutImpl mLayout;

    private Action1<Boolean> mPermissionsAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new UILayoutImpl(this);
        setContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onLoadView runs only here, once per creation, with the intent current at that time.
        onLoadView(getIntent());
    }

    /**
     * 在这里启动第一个界面 (子类的 onCreate 执行完之后)
     */
    protected abstract void onLoadView(@Nullable Intent intent);

    @Override
    protected void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        // Only updates getIntent for later readers; onLoadView is not called again for the new
        // intent.
        setIntent(intent);
    }

    public void startIView(IView iView) {
        mLayout.startIView(iView);
    }

    public void startIView(IView iView, boolean needAnim) {
        mLayout.startIView(iView, needAnim);
    }

    public void startIView(IView iView, UIParam param) {
        mLayout.startIView(iView, param);
    }

    public UILayoutImpl getLayout() {
        return mLayout;
    }

    /**
     * 亮色状态栏 (深色图标和文字)
     */
    public void lightStatusBar(boolean light) {
        View decorView = getWindow().getDecorView();
        new WindowInsetsControllerCompat(getWindow(), decorView).setAppearanceLightStatusBars(light);
    }

    /**
     * 关闭自己
     */
    public void finishSelf() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes when there is no layout or when the layout's onBackPressed returns
        // true; false keeps it open.
        if (mLayout == null || mLayout.onBackPressed()) {
            finishSelf();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLayout != null) {
            mLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLayout != null) {
            mLayout.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLayout != null) {
            mLayout.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The layout is destroyed before super.onDestroy runs.
        if (mLayout != null) {
            mLayout.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 检查权限, 没有授予的向用户请求, 全部授予时 action 收到 true
     */
    public void checkPermissions(String[] permissions, Action1<Boolean> action) {
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(permission);
            }
        }
        // Granted permissions are filtered out first, so for camera plus storage with camera
        // already granted, only storage is requested. Below Android 6.0 nothing is requested and
        // the action receives true.
        if (need.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (action != null) {
                action.call(true);
            }
            return;
        }
        // Only one action is kept; a later call made before the result arrives replaces it.
        mPermissionsAction = action;
        ActivityCompat.requestPermissions(this, need.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS && mPermissionsAction != null) {
            // An empty result array counts as not granted, and any single denied entry makes the
            // result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            Action1<Boolean> action = mPermissionsAction;
            // The field is cleared before the call, so an action that calls checkPermissions again
            // keeps its new callback.
            mPermissionsAction = null;
            action.call(granted);
        }
    }
}
