/*
 * Shows a white loading screen with a title bar, a centered logo and a tip line, then turns its
 * arguments into a page URL and hands it to the host activity's manager. Each resume starts
 * loading at once if ApiUtils.deviceInfo.device_token is set, and otherwise posts a RetryRunnable
 * three seconds later. startLoading builds the URL either through a UrlParamsProvider class named
 * in the arguments or directly from a url_params bundle, and stores it under "url". On success it
 * casts the host activity to SDKActivity and opens the page; on failure it finishes the activity
 * with an errorCode extra.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.moblie.zmxy.antgroup.creditsdk.api.ApiUtils;
import com.android.moblie.zmxy.antgroup.creditsdk.api.UrlParamsProvider;
import com.android.moblie.zmxy.antgroup.creditsdk.app.SDKActivity;
import com.android.moblie.zmxy.antgroup.creditsdk.util.AssetUtils;
import com.android.moblie.zmxy.antgroup.creditsdk.util.ZmxyLogger;
import com.antgroup.zmxy.mobile.android.container.ui.TitleBar;

public class LoadingFragment extends Fragment {
    /**
     * Assigned in onCreateView, so it is null before the view is first created.
     */
    TextView tipsView;
    private ApiUtils urlHelper = null;

    public LoadingFragment() {
    }

    /**
     * getArguments() must be non-null here, because containsKey is called on it without a check.
     * When both coder_name and url_params are present, coder_name takes precedence.
     */
    final void startLoading() {
        Bundle data = this.getArguments();
        boolean hasError = false;
        if(data.containsKey("coder_name")) {
            String coderName = data.getString("coder_name");
            Bundle params = data.getBundle("coder_params");

            try {
                // The class is loaded by name and built with its no-argument constructor. Any
                // exception up to and including buildUrl, such as a missing class or a failed
                // cast, is caught and only sets hasError.
                Class<?> cls = Class.forName(coderName);
                UrlParamsProvider coder = (UrlParamsProvider)cls.newInstance();
                Bundle requestBundle = coder.provide(params);
                String url = ApiUtils.buildUrl(requestBundle);
                data.putString("url", url);
            } catch (Exception e) {
                ZmxyLogger.getInstance().error("LoadingFragment", e.getMessage());
                hasError = true;
            }
        } else if(data.containsKey("url_params")) {
            String url = ApiUtils.buildUrl(data.getBundle("url_params"));
            data.putString("url", url);
        } else {
            // With neither key present there is no way to build a URL, so the request goes down
            // the error path.
            hasError = true;
        }

        // If the fragment is no longer attached, nothing further happens, because getActivity()
        // may then be null.
        if (this.isAdded()) {
            if (!hasError) {
                ZmxyLogger.getInstance().debug("ZHIMA_loading", "url is " + data.getString("url"));
                // Only coder_name is removed before the bundle goes to openPage, so coder_params
                // and the new url stay in it.
                data.remove("coder_name");
                ((SDKActivity)this.getActivity()).getManager().openPage(data);
                ((SDKActivity)this.getActivity()).getManager().setCurrentFragment(this);
            } else {
                ZmxyLogger.getInstance().info("mingbo", "loading error");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("errorCode", "008000");
                intent.putExtras(bundle);
                // The result is RESULT_OK, so the failure is reported only through the errorCode
                // extra.
                this.getActivity().setResult(Activity.RESULT_OK, intent);
                this.getActivity().finish();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved) {
        RelativeLayout container = new RelativeLayout(this.getActivity());
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setBackgroundColor(Color.WHITE);
        TitleBar titleBar = new TitleBar(this.getActivity(), (AttributeSet)null);
        container.addView(titleBar);
        ImageView imgLogo = new ImageView(this.getActivity());
        // At density 2.0 this gives 158 px, and the cast drops any fraction.
        int logoHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 79.0F, this.getResources().getDisplayMetrics());
        int logoWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66.3F, this.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgLogo.setLayoutParams(layoutParams);
        // This fixed id is what the tip text's BELOW rule refers to, which places the text under
        // the logo.
        imgLogo.setId(2015);
        imgLogo.setImageDrawable(AssetUtils.loadDrawable(this.getActivity(), "image/logo.png"));
        container.addView(imgLogo);
        this.tipsView = new TextView(this.getActivity());
        // At density 2.0, 18 dp gives a 36 px gap below the logo.
        int textTopMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, this.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.BELOW, 2015);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayoutParams.topMargin = textTopMargin;
        this.tipsView.setLayoutParams(textLayoutParams);
        this.tipsView.setTextColor(Color.parseColor("#cccccc"));
        String text = "正在加载...";
        Bundle args = this.getArguments();
        // A loading_tips key that holds null or an empty string still falls back to the default
        // text, through the isEmpty check below.
        if(args.containsKey("loading_tips")) {
            text = args.getString("loading_tips");
        }

        if(TextUtils.isEmpty(text)) {
            text = "正在加载...";
        }

        this.tipsView.setText(text);
        container.addView(this.tipsView);
        return container;
    }

    public void onDestroy() {
        super.onDestroy();
        ZmxyLogger.getInstance().info("mingbo", "loading destroy");
    }

    public void onPause() {
        super.onPause();
        ZmxyLogger.getInstance().info("mingbo", "loading pause");
    }

    public void onResume() {
        super.onResume();
        ZmxyLogger.getInstance().info("mingbo", "loading resume");
        // This runs on every resume, so a fragment that resumes again with a token set opens the
        // page again.
        if(ApiUtils.deviceInfo.device_token != null) {
            this.startLoading();
        } else {
            // Retry once the device token may be available
            Handler handler = new Handler();
            // The Handler binds to the looper of the thread calling onResume, and the runnable
            // runs after a 3000 ms delay.
            handler.postDelayed(new RetryRunnable(this), 3000L);
        }

    }
}
