/*
 * Shows the page named by the "url" intent extra in a WebView, with JavaScript and pinch zoom
 * turned on. The swipe layout's pull gesture is disabled, and the layout serves only as a loading
 * indicator, on when a page starts and off when it finishes. Both back paths set RESULT_CANCELED
 * before closing, and no other result is ever set.
 */
package com.valmerix.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.gate.R;

public class WebViewActivity extends AppCompatActivity
{


    @Override
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ImageView backButton = findViewById(R.id.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.back);

        SwipeRefreshLayout swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        // Disabling the layout stops the pull gesture but leaves setRefreshing working, which the
        // page callbacks below rely on.
        swipeRefresh.setEnabled(false);

        WebView webView = findViewById(R.id.wvPayment);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                swipeRefresh.setRefreshing(true);
            }

            // Returning true from both overloads stops the WebView from loading a link itself, and
            // nothing else loads it, so tapping a link inside the page does not navigate. The
            // String overload serves versions before N.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true; // then it is not handled by default action
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollbarFadingEnabled(true);

        // No default is applied, so a missing extra reaches loadUrl as null.
        String url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
    }
}
