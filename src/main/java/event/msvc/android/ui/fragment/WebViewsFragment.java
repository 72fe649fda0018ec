/*
 * Shows the tab's listing in a WebView with JavaScript on and file and content access off. It
 * loads the listing's html when there is some and its url otherwise, and with neither the view
 * stays blank.
 */
package event.msvc.android.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import event.msvc.android.R;
import event.msvc.android.responsemodel.home.PageDataList;

/**
 * One tab of TabsActivity: the "listing" page's html, or its url when it has no html.
 */
public class WebViewsFragment extends Fragment {

    public WebViewsFragment() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = view.findViewById(R.id.web_view);
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        PageDataList listing = (PageDataList) requireArguments().getSerializable("listing");

        // Same settings as CommonActivity's web views
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // the page background shows through
        webView.setBackgroundColor(Color.TRANSPARENT);

        if (!TextUtils.isEmpty(listing.getHtml())) {
            // The asset base lets relative references in the html resolve to files in the app's
            // assets, and turning file access off does not block those. This branch sets no
            // WebViewClient, so a link followed from the html goes to the system's handler.
            webView.loadDataWithBaseURL("file:///android_asset/", listing.getHtml(), "text/html", "UTF-8", "");
        } else if (!TextUtils.isEmpty(listing.getUrl())) {
            // keeps links inside this WebView
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(listing.getUrl());
        }
        return view;
    }
}
