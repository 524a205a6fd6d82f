/*
 * Base class for the app's screens. onCreate sets the shared activity_base frame, wires the back
 * button and title views, and sizes the status-bar strip. It then inflates the subclass's
 * setLayoutId() into the content frame and calls initData. refreshView switches among the loading
 * view, the content frame, the empty text and the error text, leaving exactly one of them visible
 * after a valid call. Helpers hide the soft keyboard, filter EditText input, show toasts and
 * restart the app, and permission results are forwarded to PermissionUtils.
 */
package com.talvetor.cm_utils.core.widget.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.utils.PermissionUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.Utils;

/**
 * Base screen: a status-bar strip (mRlNotify), a title bar (back, mTvBaseTitle, mTvPublish), and
 * the content of setLayoutId() with loading / empty / error states switched by refreshView.
 * initData() runs at the end of onCreate, once the content is in place.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Symbols rejected by the input filter; '@', '.', '-' and '_' are absent, so they pass.
     */
    private static final String SPECIAL_CHARS = "`~!#$%^&*()+=|{}':;\",[]<>/?\\";

    protected Activity mActivity;
    protected RelativeLayout mRlNotify;
    protected RelativeLayout mRlTitleBar;
    protected TextView mTvBaseTitle;
    protected TextView mTvPublish;
    private FrameLayout mFlBaseContent;
    private View mLlBaseLoading;
    private View mTvBaseEmpty;
    private View mTvBaseError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Repeated in onResume, so Utils.init is given this activity again each time the user
        // returns to it.
        Utils.init(this);
        setContentView(R.layout.activity_base);
        mRlNotify = findViewById(R.id.base_rl_notify);
        mRlTitleBar = findViewById(R.id.base_rl_title_bar);
        mTvBaseTitle = findViewById(R.id.base_tv_title);
        mTvPublish = findViewById(R.id.base_tv_publish);
        mFlBaseContent = findViewById(R.id.base_fl_content);
        mLlBaseLoading = findViewById(R.id.base_ll_loading);
        mTvBaseEmpty = findViewById(R.id.base_tv_empty);
        mTvBaseError = findViewById(R.id.base_tv_error);
        findViewById(R.id.base_tv_back).setOnClickListener(v -> finish());
        // The strip stands in for the status bar, which the content is drawn under.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Looks up the platform's status bar height; if the resource is missing (id 0), the
            // strip keeps its layout height.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                mRlNotify.getLayoutParams().height = getResources().getDimensionPixelSize(resId);
            }
        }
        // attachToRoot true puts the subclass views in the frame before initData runs, so initData
        // can find them by id.
        LayoutInflater.from(this).inflate(setLayoutId(), mFlBaseContent, true);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.init(this);
    }

    /**
     * Layout of the screen's content.
     */
    protected abstract int setLayoutId();

    /**
     * Sets up the screen; called at the end of onCreate.
     */
    public void initData() {
    }

    /**
     * 14 loading, 15 content, 16 empty, 17 error; other values are ignored.
     */
    protected void refreshView(int state) {
        // Out-of-range values return early and leave the views as they were; refreshView(16), for
        // instance, shows only the empty text.
        if (state < 14 || state > 17) {
            return;
        }
        mLlBaseLoading.setVisibility(state == 14 ? View.VISIBLE : View.GONE);
        mFlBaseContent.setVisibility(state == 15 ? View.VISIBLE : View.GONE);
        mTvBaseEmpty.setVisibility(state == 16 ? View.VISIBLE : View.GONE);
        mTvBaseError.setVisibility(state == 17 ? View.VISIBLE : View.GONE);
    }

    protected void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies a window token for hiding the
            // keyboard.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Keeps spaces, emoji and special symbols out of the field; letters, digits, Chinese text,
     * '@', '.', '-' and '_' pass. Existing filters (e.g. maxLength) are kept.
     */
    protected void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            // Walks by code point so an emoji's surrogate pair is judged as one character; typing
            // or pasting "a b@" keeps "ab@".
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                if (!isInhibited(cp)) {
                    kept.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // null tells the framework to accept the source unchanged; otherwise the filtered
            // text, possibly empty, replaces it.
            return kept.length() == end - start ? null : kept;
        };
        InputFilter[] old = editText.getFilters();
        // The new filter is appended after copies of the existing ones, which still run first.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static boolean isInhibited(int cp) {
        // Every code point above U+FFFF is rejected, which covers most emoji. OTHER_SYMBOL catches
        // symbols below U+FFFF, and the zero width joiner and the variation selectors U+FE00 to
        // U+FE0F remove the pieces that emoji sequences would leave behind.
        return Character.isWhitespace(cp) || Character.isSpaceChar(cp)
                || SPECIAL_CHARS.indexOf(cp) >= 0
                || Character.isSupplementaryCodePoint(cp)
                || Character.getType(cp) == Character.OTHER_SYMBOL
                || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F);
    }

    protected void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Clears the task and starts the launcher activity again.
     */
    protected void reStartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK removes the existing activities before the
            // launcher activity starts; with no launch intent, only this screen finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes every permission result to PermissionUtils after the default handling.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
