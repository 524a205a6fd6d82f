/*
 * Shows one notice: it reads the article id from the intent, fetches the detail, fills the title,
 * time and author or source lines, and renders the body in a WebView it creates itself. The
 * WebView loads a page from the app's assets, and that page reads the article HTML through the
 * JavaScript bridge registered as "android", which returns the content field. After each page
 * load, imgReset scales every image to the view's width. Links other than the asset pages are
 * handed to an outside app. onDestroy disposes the request, then detaches and destroys the WebView
 * before the bindings are released.
 */
package com.talvetor.txrealtimelocation.activitys.notice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.NoticeDetailBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailActivity extends BaseActivity {
    private Unbinder mBind;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.tv_notice_gator)
    TextView mTvNoticeGator;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Article HTML kept for the JavaScript bridge; it is set before the WebView is created, so the
     * asset page can read it when it loads.
     */
    private String content;
    /**
     * Created only once a detail reply arrives, so it is null until then; onBackPressed and
     * onDestroy check for that.
     */
    private WebView wvContent;


    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("详情");

        refreshView(14);

        String articleId = getIntent().getStringExtra("id");
        // An empty or absent id closes the screen right away, and no request is made.
        if(!TextUtils.isEmpty(articleId)){
            setDataToView(articleId);
        }else{
            ToastUtils.showShort("数据有误");
            finish();
        }
    }

    private void setDataToView(String articleId) {
        getNoticeDetail(articleId);
    }

    private void getNoticeDetail(String articleId){
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getNoticeDetailById(articleId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NoticeDetailBean bean) {
                        if(bean != null){
                            refreshView(15);

                            mTvNoticeTitle.setText(bean.getTitle());
                            // Source wins over author when both are present; for example author
                            // "A" and source "B" shows "B". If both are empty the line is hidden.
                            String gator = "";
                            if(!TextUtils.isEmpty(bean.getAuthor()))
                                gator = bean.getAuthor();
                            if(!TextUtils.isEmpty(bean.getSource()))
                                gator = bean.getSource();
                            if(TextUtils.isEmpty(gator)){
                                mTvNoticeGator.setVisibility(View.GONE);
                            }else{
                                mTvNoticeGator.setVisibility(View.VISIBLE);
                                mTvNoticeGator.setText(gator);
                            }

                            mTvNoticeTime.setText(bean.getPublishDate());
                            // Must come before initWebView, because the page loaded there asks the
                            // bridge for this value.
                            content = bean.getContent();

                            // Built from the application context and added to mLlContent in code,
                            // so onDestroy must remove it from its parent and destroy it.
                            wvContent = new WebView(getApplicationContext());
                            initWebView();
                        }else{
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only switch the page state; unlike the list screen, no message
                        // is shown.
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Needs wvContent already created and mLlContent bound; it adds the view, applies the
     * settings, registers the bridge and link handling, then loads the asset page.
     */
    private void initWebView() {
        //添加webview
        mLlContent.addView(wvContent);
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true); // 显示放大缩小
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 支持缩放
        disableControls(settings);
        //设置文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true); // 允许访问文件
        //添加方法供JS调用
        wvContent.addJavascriptInterface(new AndroidListener(), "android");
        //为WebView添加一个监听
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages under the bundled news_detail folder load inside the WebView.
                if (url != null && url.startsWith("file:///android_asset/news_detail/")) {
                    return false;
                }
                // Any other non-empty URL opens in an outside app. Returning true keeps the
                // WebView from loading it; an empty URL is simply ignored.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, so images are resized again each time a page
                // finishes.
                imgReset();
            }
        });
        wvContent.loadUrl("file:///android_asset/news_detail/index.html");
    }

    class AndroidListener {
        @JavascriptInterface
        public String getData() {
            // Runs on a WebView thread, not the main thread; it returns whatever content holds at
            // that moment.
            return content;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView's own history and closes the screen only when there
        // is none.
        if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void disableControls(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        wvContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvContent.setVerticalScrollBarEnabled(false);
        wvContent.setHorizontalScrollBarEnabled(false);
        // Hide the zoom controls for HONEYCOMB+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On HONEYCOMB and later, pinch zoom stays on while the on-screen zoom buttons are
            // hidden.
            wvContent.getSettings().setBuiltInZoomControls(true);
            wvContent.getSettings().setDisplayZoomControls(false);
        } else {
            getControlls();
        }
    }

    // Reflection fallback for pre-HONEYCOMB devices
    private void getControlls() {
        // Any exception from the lookup or the call is caught and logged, so setup carries on.
        try {
            ZoomButtonsController controller = (ZoomButtonsController) Class.forName("android.webkit.WebView")
                    .getMethod("getZoomButtonsController").invoke(this, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void imgReset(){
        // Sets each img to 100% width with auto height, so images fit the column and keep their
        // aspect ratio.
        wvContent.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        if (wvContent != null) {
            // The view is taken out of its parent before it is destroyed; only then is it stopped,
            // cleared and destroyed.
            ViewParent parent = wvContent.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wvContent);
            }
            wvContent.stopLoading();
            // JavaScript is switched off before teardown, so the page runs no more scripts while
            // the view is being destroyed.
            wvContent.getSettings().setJavaScriptEnabled(false);
            wvContent.clearHistory();
            wvContent.clearView();
            wvContent.removeAllViews();
            wvContent.destroy();
        }

        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

}
