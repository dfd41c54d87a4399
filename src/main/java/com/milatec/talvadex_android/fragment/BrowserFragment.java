/*
 * Shows a web page in a WebView and watches its navigation for an OAuth callback on the portal
 * host. newInstance puts the URL in the fragment arguments, onCreate reads it back, and
 * onViewCreated sets up the WebView, attaches the JavaScript bridge, the navigation client and the
 * progress client, then loads the URL. Each navigation goes through AuthWebViewClient. A callback
 * with success=true finishes the host activity with RESULT_OK, success=false finishes it with
 * RESULT_CANCELED, and any other URL is loaded in the same WebView.
 */
package com.milatec.talvadex_android.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.L;

import java.util.Locale;

public class BrowserFragment extends Fragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment.BrowserFragment";

    private static final String ARG_WEB_URL = "ARG_WEB_URL";

    private String mWebUrl;

    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * use this method to create new fragment instance
     *
     * @return new fragment
     */
    public static BrowserFragment newInstance(String webUrl) {
        // The URL goes into the arguments Bundle rather than a field, so it is restored when the
        // framework recreates the fragment through the empty constructor.
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WEB_URL, webUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * empty constructor required
     */
    public BrowserFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mWebUrl stays null and that null is what onViewCreated passes to
        // loadUrl.
        if (getArguments() != null) {
            mWebUrl = getArguments().getString(ARG_WEB_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_control_fragment, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress);
        mWebView = view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        // Page scripts can call HtmlViewer.showHTML(html, url), which reaches onHandleUrl and
        // loads that url in this WebView.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HtmlViewer");
        mWebView.setWebViewClient(new AuthWebViewClient());
        L.e(mWebUrl);
        mWebView.loadUrl(mWebUrl);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100, and the bar is hidden only at exactly 100. For
                // example, 80 keeps it visible.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // mWebView is null if onViewCreated never ran, for example when the view was not created.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private static boolean isOAuthCallback(Uri uri, String success) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return (host.equals("portal.example") || host.endsWith(".portal.example"))
                && "/api/v2/Callback/OAuth".equals(uri.getPath())
                && success.equals(uri.getQueryParameter("success"));
    }

    private void onHandleUrl(String html, final String url) {
        L.e("onHandleUrl url = " + url);
        // JavaScript interface methods are called off the UI thread, while WebView calls belong on
        // it, so the load is posted to the WebView's thread.
        mWebView.post(() -> mWebView.loadUrl(url));
    }

    @SuppressWarnings("unused")
    class MyJavaScriptInterface {
        @JavascriptInterface
        public void showHTML(String html, String url) {
            onHandleUrl(html, url);
        }
    }

    public class AuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.e("String.shouldOverrideUrlLoading url = " + url);
            Uri uri = Uri.parse(url);
            if (isOAuthCallback(uri, "true")) {
                // The result is set before finish so that it is delivered to the activity that
                // started this one.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
                return false;
            } else if (isOAuthCallback(uri, "false")) {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                requireActivity().finish();
                return false;
            }
            // The URL is loaded here and true is returned, telling the WebView the navigation is
            // already handled, so every non-callback link opens in this WebView.
            view.loadUrl(url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload uses the same callback checks as the String version, taking the Uri
            // directly from the request.
            String url = request.getUrl().toString();
            L.e("WebResourceRequest.shouldOverrideUrlLoading url = " + request.getUrl().toString());
            if (isOAuthCallback(request.getUrl(), "true")) {
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
                return false;
            } else if (isOAuthCallback(request.getUrl(), "false")) {
                requireActivity().setResult(Activity.RESULT_CANCELED);
                requireActivity().finish();
                return false;
            }
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }

}
