/*
 * Runs the home screen: after ButterKnife binds the views, it builds a two-column grid of six
 * feature buttons, asks for the storage, phone and microphone permission groups, fills the user
 * header from the stored login JSON, and then starts the app-update check. Button taps go through
 * FunctionAdapter to chosePage, which maps a label to the activity to open, while header and card
 * taps go to onViewClicked. On Android 8.0 and later the update check needs permission to install
 * unknown apps, so checkPermission either calls checkAppVersion directly or sends the user to
 * system settings and retries from onActivityResult. The avatar is loaded again on every resume.
 */
package com.talvetor.txrealtimelocation.activitys.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.beans.FuncBean;
import com.talvetor.cm_utils.core.network.update.CheckUpdateUtils;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.cm_utils.utils.PermissionUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.companylib.CompanyLibActivity;
import com.talvetor.txrealtimelocation.activitys.companylib.MineCompanyLibActivity;
import com.talvetor.txrealtimelocation.activitys.countercheck.CounterCheckMainActivity;
import com.talvetor.txrealtimelocation.activitys.issue.HistoryListActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueCheckActivity;
import com.talvetor.txrealtimelocation.activitys.lawlib.LawLibActivity;
import com.talvetor.txrealtimelocation.activitys.mine.MineMissionActivity;
import com.talvetor.txrealtimelocation.activitys.mine.UserActivity;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeActivity;
import com.talvetor.txrealtimelocation.activitys.trouble.SelCompanyActivity;
import com.talvetor.txrealtimelocation.adapters.FunctionAdapter;
import com.talvetor.txrealtimelocation.beans.AppTokenUser;
import com.talvetor.txrealtimelocation.beans.VersionBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主页面
 */
public class MainActivity extends BaseActivity {

    /**
     * Permission groups requested once in initData; createCacheFile runs only from the granted
     * callback, and a denial only writes a log line.
     */
    private String[] permissions = new String[]{
            Manifest.permission_group.STORAGE,
            Manifest.permission_group.PHONE,
            Manifest.permission_group.MICROPHONE
    };

    @BindView(R.id.rlv_funcs)
    RecyclerView mRlvBtns;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rl_main_bg)
    RelativeLayout mRlMainBg;
    @BindView(R.id.rl_title_count)
    RelativeLayout mRlTitleCount;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.ll_user_center)
    LinearLayout mLlUserCenter;
    @BindView(R.id.tv_aviso_num)
    TextView mTvAvisoNum;
    @BindView(R.id.ll_day_aviso)
    LinearLayout mLlDayAviso;
    @BindView(R.id.tv_mine_issue_num)
    TextView mTvMineIssueNum;
    @BindView(R.id.ll_mine_issue)
    LinearLayout mLlMineIssue;
    @BindView(R.id.tv_depart)
    TextView mTvDepart;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    /**
     * Filled once by initMainFuncs and handed to FunctionAdapter; each entry pairs a label from
     * mBtnStrs with the icon at the same index.
     */
    private List<FuncBean> mFuncs = new ArrayList<>(); //功能集合
    /**
     * These labels are also the keys chosePage switches on, so a label changed here must be
     * changed there too.
     */
    private String[] mBtnStrs = {"企业信息", "隐患上报", "隐患复查", "我的任务", "历史任务", "法律法规"}; //按钮文本
    /**
     * Parallel to mBtnStrs: index i gives the icon for label i, e.g. index 1 pairs 隐患上报 with
     * ic_main_report; both arrays must keep the same length and order because initMainFuncs loops
     * over mBtnStrs.length and reads mBtnIds by the same index.
     */
    private int[] mBtnIds = {R.drawable.ic_main_c_info, R.drawable.ic_main_report, R.drawable.ic_main_risk,
            R.drawable.ic_main_mine, R.drawable.ic_main_history, R.drawable.ic_main_law};

    /**
     * Set by ButterKnife.bind in initData and released in onDestroy; it stays null if initData
     * never ran, which is why onDestroy checks it.
     */
    private Unbinder mBind;
    private AlertDialog mGpsWeakDialog;
    private Gson mGson = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Binding has to come first: initMainFuncs and initBaseView write to the @BindView fields,
        // which stay null until this call.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mRlTitleBar.setVisibility(View.GONE);
        initMainFuncs();
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                createCacheFile();
            }
            @Override
            public void onDenied() {
                LogUtils.e("未授权");
            }
        }).request();
        // Reads the login data and leads into the update check through checkPermission; it does
        // not wait on the permission callback above.
        initBaseView();
    }

    /**
     * Builds one FuncBean per label; with six labels and two grid columns the buttons lay out as
     * three rows.
     */
    private void initMainFuncs() {
        for (int i = 0; i < mBtnStrs.length; i++) {
            FuncBean bean = new FuncBean();
            bean.setText(mBtnStrs[i]);
            bean.setIconRes(mBtnIds[i]);
            mFuncs.add(bean);
        }
        FunctionAdapter adapter = new FunctionAdapter(mActivity, mFuncs);
        mRlvBtns.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRlvBtns.setAdapter(adapter);
        //条目
        adapter.addOnItemClickListener(bean -> chosePage(bean));
    }

    /**
     * Chooses the screen by the tapped button's exact label text set in initMainFuncs, e.g. a tap
     * on 我的任务 opens MineMissionActivity.
     */
    private void chosePage(FuncBean bean) {
        Intent intent = null;
        switch (bean.getText()) {
            case "企业信息":
                intent = new Intent(MainActivity.this, CompanyLibActivity.class);
                break;
            case "隐患上报":
                intent = new Intent(MainActivity.this, SelCompanyActivity.class);
                break;
            case "隐患复查":
                intent = new Intent(MainActivity.this, CounterCheckMainActivity.class);
                break;
            case "法律法规":
                intent = new Intent(MainActivity.this, LawLibActivity.class);
                break;
            case "我的任务":
                intent = new Intent(MainActivity.this, MineMissionActivity.class);
                break;
            case "历史任务":
                intent = new Intent(MainActivity.this, HistoryListActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Fills the header from the login JSON kept by UserLgUtils: only the first role and first
     * department are shown, and a null or empty list leaves that TextView with its layout text.
     */
    private void initBaseView() {
        mGson = new Gson();
        String loginInfo = UserLgUtils.getLoginInfo();
        AppTokenUser appTokenUser = mGson.fromJson(loginInfo, AppTokenUser.class);
        if (appTokenUser.getRoles() != null && appTokenUser.getRoles().size() > 0) {
            mTvOnline.setText(appTokenUser.getRoles().get(0).getRoleName());
        }
        if (appTokenUser.getDepartments() != null && appTokenUser.getDepartments().size() > 0) {
            mTvDepart.setText(appTokenUser.getDepartments().get(0).getDepartmentName());
        }
        mTvUserName.setText(UserLgUtils.getName() + "  个人中心");
        // The avatar URL is the server download path followed by the stored avatar value;
        // CircleCrop makes it round, and ic_user_default shows while loading and after a failed
        // load.
        Glide.with(mActivity)
                .load("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + UserLgUtils.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.ic_user_default)
                        .placeholder(R.drawable.ic_user_default))
                .into(mIvUserIcon);
        // The status icon and label are fixed to the normal state here; nothing in this class
        // changes them later.
        Glide.with(mActivity).load(R.drawable.ic_nomal).into(mIvState);
        mTvState.setText("正常");
        mTvState.setTextColor(Color.WHITE);

        // The update check starts from here, after the header has been filled.
        checkPermission();
    }

    /**
     * From Android 8.0 (API 26) an APK can be installed only if the user lets this app install
     * unknown apps, so the version check waits for that; older versions go straight to
     * checkAppVersion.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                checkAppVersion();
            } else {
                ToastUtils.showLong("软件升级需要使用安装未知来源的权限,请授权.");
                // Request code 10086 is the one onActivityResult matches to run this check again.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10086);
            }
        }else{
            checkAppVersion();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with code 10086 re-runs checkPermission; any other result skips
        // the update check on this pass.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            checkPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新版本
     */
    private void checkAppVersion() {
        // Fetches the latest version on an IO thread and handles it on the main thread; getData()
        // holds the server's version number, e.g. 12 goes to CheckUpdateUtils.checkcode as "12",
        // and only if that returns true does checkUpdate start with the download URL. A null bean,
        // a value of 0 or below, or a network error leaves the screen unchanged.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doCheckAppVersion("YOUR_APP_ID",UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(VersionBean versionBean) {
                        if(versionBean != null && versionBean.getData() > 0){
                            if(CheckUpdateUtils.checkcode(MainActivity.this,versionBean.getData()+"")){
                                CheckUpdateUtils.checkUpdate(MainActivity.this, versionBean.getData(), "http://203.0.113.10:8081/usercenter/app/appversion/downloadapp/YOUR_APP_ID","1","发现新版本");
                            }
                        }
                    }
                    @Override public void onError(Throwable e) {}
                    @Override public void onComplete() {}
                });
    }

    /**
     * Creates the cache and video folders when absent and logs the boolean that mkdirs returns;
     * called only from the permission callback's granted branch.
     */
    private void createCacheFile() {
        File path = new File(PathConfig.CATCH_PATH);
        if(!path.exists()) LogUtils.e(path.mkdirs());
        File videoPath = new File(PathConfig.VIDEO_PATH);
        if(!videoPath.exists()) LogUtils.e(videoPath.mkdirs());
    }

    /**
     * Handles taps on the header and summary cards wired by ButterKnife; the 每日预警 card opens
     * NoticeActivity with a "type" extra.
     */
    @OnClick({R.id.ll_mine_issue, R.id.tv_sign,R.id.tv_rule,R.id.ll_user_center, R.id.ll_day_aviso, R.id.ll_issue_dis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_issue_dis:
                startActivity(new Intent(mActivity, IssueCheckActivity.class));
                break;
            case R.id.ll_mine_issue:
                startActivity(new Intent(mActivity, MineCompanyLibActivity.class));
                break;
            case R.id.ll_day_aviso: //每日预警
                Intent intent = new Intent(MainActivity.this, NoticeActivity.class);
                intent.putExtra("type","type");
                startActivity(intent);
                break;
            case R.id.ll_user_center:
                startActivity(new Intent(MainActivity.this, UserActivity.class));
                break;
        }
    }

    /**
     * Reloads the avatar each time the screen comes to the foreground, so a new
     * UserLgUtils.getAvatar() value shows without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 设置头像
        Glide.with(mActivity)
                .load("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + UserLgUtils.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.ic_user_default)
                        .placeholder(R.drawable.ic_user_default))
                .into(mIvUserIcon);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view fields and click listeners that ButterKnife set;
        // mBind is null if initData did not run.
        if (mBind != null) mBind.unbind();
        super.onDestroy();
    }

    /**
     * Does not call super, so the activity is not finished; it opens the launcher home screen and
     * leaves this task in the background.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
