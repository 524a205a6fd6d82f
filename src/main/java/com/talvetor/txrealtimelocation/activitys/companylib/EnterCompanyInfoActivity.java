/*
 * Lets a user fill in a company record and submit it as JSON with a token from UserLgUtils.
 * Choices come from a server dictionary that is fetched the first time each picker is opened.
 * Chosen ids are kept in fields, and the cascading area pickers use the chosen parent's id to
 * fetch the next level. Photos for the two grids are compressed with Luban, uploaded one at a
 * time, and the server's ids are collected into comma-terminated strings. doSubmit runs
 * checkParams first, which also copies the typed text into fields that the request bean reads.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.beans.AddPhotoBean;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.AddPhotoAdapter;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.views.ButtomDialogView;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.RegexUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.CompanyEnterBean;
import com.talvetor.txrealtimelocation.beans.DictBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The base class drives the screen: it inflates the layout from setLayoutId and calls initData.
 * The publish button it supplies is the save action.
 */
public class EnterCompanyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_com_type)
    TextView mTvComType;
    @BindView(R.id.tv_trade)
    TextView mTvTrade;
    @BindView(R.id.tv_trade_1)
    TextView mTvTrade1;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;
    @BindView(R.id.tv_sheng)
    TextView mTvArea1;
    @BindView(R.id.tv_shi)
    TextView mTvArea2;
    @BindView(R.id.tv_qixian)
    TextView mTvArea3;
    @BindView(R.id.tv_street)
    TextView mTvArea4;
    @BindView(R.id.tv_community)
    TextView mTvArea5;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pre)
    EditText mEtPre;
    @BindView(R.id.et_peo_count)
    EditText mEtPeoCount;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.rlv_door)
    RecyclerView mRlvDoor;
    @BindView(R.id.rlv_place)
    RecyclerView mRlvPlace;
    @BindView(R.id.et_company_code)
    EditText mEtCompanyCode;
    @BindView(R.id.et_company_scope)
    EditText mEtCompanyScope;
    @BindView(R.id.et_company_p)
    EditText mEtCompanyP;
    @BindView(R.id.tv_issue_base_info)
    TextView mTvIssueBaseInfo;
    @BindView(R.id.tv_issue_detail_info)
    TextView mTvIssueDetailInfo;
    /**
     * The type and first-area pickers are built once and reused. The other pickers are rebuilt on
     * each show, because their lists can be replaced after a parent choice changes.
     */
    private OptionsPickerView mTypePicker;
    private OptionsPickerView mTradePicker;
    private OptionsPickerView mTradePicker1;
    private OptionsPickerView mTraitPicker;
    private OptionsPickerView mArea1Picker;
    /**
     * Each adapter holds the same list instance that this class edits, so direct list changes show
     * after a notifyDataSetChanged or removeItem.
     */
    private AddPhotoAdapter mDoorPhotoAdapter;
    private AddPhotoAdapter mPlacePhotoAdapter;
    /**
     * A bean with an empty path is the add slot; when one is present it is the last entry, and
     * tapping it opens the photo source chooser.
     */
    private List<AddPhotoBean> mDoorPhotos;
    private List<AddPhotoBean> mPlacePhotos;
    /**
     * Server ids of the uploaded photos, each followed by a comma, e.g. "7,9,"; empty means no
     * photo yet, which checkParams rejects.
     */
    private String mDoorPhotoIds = "";
    private String mPlacePhotoIds = "";
    /**
     * A null list means it has not been fetched yet, so the next tap fetches it; an empty list
     * means it was fetched with no entries, so a tap only shows a toast.
     */
    private List<DictBean> mTypeList = null;
    private List<DictBean> mTradeList = null;
    private List<DictBean> mTradeList1 = null;
    private List<DictBean> mArea1List = null;
    private List<DictBean> mArea2List = null;
    private List<DictBean> mArea3List = null;
    private List<DictBean> mArea4List = null;
    private List<DictBean> mArea5List = null;
    private List<DictBean> mTraitList = null;

    //选中的企业分类
    private String mSelTypeId = "";
    /**
     * Optional industry id; it is sent only when non-empty and can be picked only after an
     * industry type is set.
     */
    private String mSelTradeId = "";
    private Unbinder mBind;
    /**
     * Filled by checkParams from the registration code, legal person and scope inputs, then read
     * by doSubmit.
     */
    private String code = "";
    private String companP = "";
    private String scope = "";

    /**
     * Chosen industry type id; it is also the parent id used to fetch the industry list.
     */
    private String mSelTrade1 = "";

    private OptionsPickerView mArea2Picker;

    /**
     * Area ids from province down to community; choosing one level clears every level below it.
     * Levels 1 to 3 are required, 4 and 5 are optional.
     */
    private String mSelArea1Id = "";
    private String mSelArea2Id = "";
    private String mSelArea3Id = "";
    private String mSelArea4Id = "";
    private String mSelArea5Id = "";
    /**
     * Chosen risk feature id, required by checkParams.
     */
    private String mTraitId = "";

    private OptionsPickerView mArea3Picker;

    @Override
    public void initData() {
        // Title and publish-button setup use views the base class provides; ButterKnife then binds
        // this class's own views.
        mTvBaseTitle.setText("企业信息录入");
        refreshView(15);
        // Binding must come before initPhotoView, which reads the bound RecyclerViews; the
        // Unbinder is released in onDestroy.
        mBind = ButterKnife.bind(this);

        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("保存");
        // Saving goes through doSubmit, which stops at the first failed check.
        mTvPublish.setOnClickListener((View v) -> doSubmit());

        initPhotoView();
    }

    /**
     * 初始化照片列表及各选择项
     */
    private void initPhotoView() {
        mDoorPhotos = new ArrayList<>();
        mPlacePhotos = new ArrayList<>();
        //默认都有一个加号
        mDoorPhotos.add(new AddPhotoBean());
        mPlacePhotos.add(new AddPhotoBean());
        // Both grids use four columns, matching the limit of four photos enforced in the upload
        // success handler.
        mDoorPhotoAdapter = new AddPhotoAdapter(this, mDoorPhotos);
        mRlvDoor.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRlvDoor.setAdapter(mDoorPhotoAdapter);
        mDoorPhotoAdapter.addOnDeleteListener((bean, position) -> {
            // A full grid has no add slot: give it one back.
            if (!TextUtils.isEmpty(mDoorPhotos.get(mDoorPhotos.size() - 1).getPath())) {
                mDoorPhotos.add(new AddPhotoBean());
            }
            // The add slot is appended before the removal, so the grid never ends up without a way
            // to add.
            mDoorPhotoAdapter.removeItem(bean);
            // Removes this photo's "id," entry from the id string, e.g. deleting id 7 from "7,9,"
            // leaves "9,".
            mDoorPhotoIds = mDoorPhotoIds.replace(bean.getId() + ",", "");
        });
        // A tap on the add slot opens the chooser; a tap on a filled cell opens PhotoActivity with
        // its single path.
        mDoorPhotoAdapter.addOnItemClickListener((bean) -> {
            // Records which grid started the pick, so the upload success handler knows which list
            // and id string to update.
            mCurrentPhotoType = 1;
            if (TextUtils.isEmpty(bean.getPath())) {
                showSelectPhoto(bean);
            } else {
                //去查看大图
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(bean.getPath());
                Intent intent = new Intent();
                // PhotoActivity receives a one-element list under "imgUrls".
                intent.putExtra("imgUrls", imgUrls);
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent);
            }
        });

        mPlacePhotoAdapter = new AddPhotoAdapter(this, mPlacePhotos);
        mRlvPlace.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRlvPlace.setAdapter(mPlacePhotoAdapter);
        // Same delete handling as the door grid, applied to the workplace list and id string.
        mPlacePhotoAdapter.addOnDeleteListener((bean, position) -> {
            // A full grid has no add slot: give it one back.
            if (!TextUtils.isEmpty(mPlacePhotos.get(mPlacePhotos.size() - 1).getPath())) {
                mPlacePhotos.add(new AddPhotoBean());
            }
            mPlacePhotoAdapter.removeItem(bean);
            mPlacePhotoIds = mPlacePhotoIds.replace(bean.getId() + ",", "");
        });
        mPlacePhotoAdapter.addOnItemClickListener((bean) -> {
            // Type 2 routes the upload result to the workplace grid.
            mCurrentPhotoType = 2;
            if (TextUtils.isEmpty(bean.getPath())) {
                showSelectPhoto(bean);
            } else {
                //去查看大图
                ArrayList<String> imgUrls = new ArrayList<>();
                imgUrls.add(bean.getPath());
                Intent intent = new Intent();
                intent.putExtra("imgUrls", imgUrls);
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent);
            }
        });


        // Each field opens its picker; a picker with no data yet first fetches its dictionary and
        // then reopens.
        mTvComType.setOnClickListener((view) -> onShowTypePicker());
        mTvArea1.setOnClickListener((view) -> onShowArea1Picker());
        mTvArea2.setOnClickListener((view) -> onShowArea2Picker());
        mTvArea3.setOnClickListener((view) -> onShowArea3Picker());
        mTvArea4.setOnClickListener((view) -> onShowArea4Picker());
        mTvArea5.setOnClickListener((view) -> onShowArea5Picker());
        mTvRisk.setOnClickListener((view) -> onShowRiskPicker());
        mTvTrade.setOnClickListener((view) -> onShowTradePicker());
        mTvTrade1.setOnClickListener((view) -> onShowTrade1Picker());
    }

    /**
     * Picks the industry type. Changing it discards the industry list and choice that depend on
     * it.
     */
    private void onShowTrade1Picker() {
        hideSoftKeyboard();
        if (mTradeList1 != null && mTradeList1.size() > 0) {
            // Rebuilt each time so the callback indexes the current mTradeList1.
            mTradePicker1 = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mTradeList1.get(options1);
                mSelTrade1 = bean.getDictionaryId();
                mTvTrade1.setText(bean.getDictionaryName());
                // The industries belong to the type: choose again from the new type's list.
                mTradeList = null;
                mSelTradeId = "";
                mTvTrade.setText("");
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mTradePicker1.setPicker(mTradeList1);
            mTradePicker1.show();
        } else {
            if (mTradeList1 == null) {
                // Type code 9 stores the result in mTradeList1 and calls this method again to show
                // the picker.
                getDicList(PathConfig.DIC_TRADE_ID, 9);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Shows a bottom sheet with camera and album options. The bean chosen is the add slot that the
     * later upload fills in place.
     */
    private void showSelectPhoto(AddPhotoBean bean) {
        hideSoftKeyboard();
        ButtomDialogView buttomDialogView = new ButtomDialogView.DialogBuilder(mActivity)
                .setIsBackCancelable(true)
                .setIscancelable(true)
                .setShowLocation(Gravity.BOTTOM)
                .setIsShowFile(false)
                .build();
        buttomDialogView.addOnChoseListener(new ButtomDialogView.OnChoseListener() {
            @Override
            public void choseAlbum() {
                //从相册
                mCurrentBean = bean;
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 233 is matched in onActivityResult, which reads the picked image's
                // file path.
                startActivityForResult(intent, 233);
                buttomDialogView.dismiss();
            }

            @Override
            public void choseShoot() {
                mCurrentBean = bean;
                //拍照
                mPicPath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                // mPicPath is kept in a field because the camera result carries no path;
                // onActivityResult for code 123 uploads this file.
                File file = new File(mPicPath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 设置图片保存的路径
                } else {
                    String packagename = ProiderUtil.getFileProviderName(mActivity);
                    Uri uri = FileProvider.getUriForFile(mActivity, packagename, file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 设置图片保存的路径
                }
                // Request code 123 marks a camera result in onActivityResult.
                startActivityForResult(intent, 123);
            }

            // These callbacks must be implemented for the listener interface; this screen offers
            // only the album and camera options.
            @Override
            public void loginOut() {
            }

            @Override
            public void changePwd() {

            }

            @Override
            public void choseFile() {

            }
        });
        buttomDialogView.show();
    }

    /**
     * Picks the industry. It needs an industry type first, because that type's id is the parent
     * for the fetch.
     */
    private void onShowTradePicker() {
        hideSoftKeyboard();
        if (TextUtils.isEmpty(mSelTrade1)) {
            ToastUtils.showShort("请先选择行业类型");
            return;
        }
        if (mTradeList != null && mTradeList.size() > 0) {
            mTradePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mTradeList.get(options1);
                mSelTradeId = bean.getDictionaryId();
                mTvTrade.setText(bean.getDictionaryName());
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mTradePicker.setPicker(mTradeList);
            mTradePicker.show();
        } else {
            if (mTradeList == null) {
                // Fetches the children of the chosen industry type; code 7 stores them in
                // mTradeList and reopens this picker.
                getDicList(mSelTrade1, 7);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Picks the risk feature from a fixed dictionary root, fetched once with code 8.
     */
    private void onShowRiskPicker() {
        hideSoftKeyboard();
        if (mTraitList != null && mTraitList.size() > 0) {
            mTraitPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mTraitList.get(options1);
                mTraitId = bean.getDictionaryId();
                mTvRisk.setText(bean.getDictionaryName());
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mTraitPicker.setPicker(mTraitList);
            mTraitPicker.show();
        } else {
            if (mTraitList == null) {
                getDicList(PathConfig.DIC_RISK_ID, 8);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Picks the province-level area. The picker is cached because mArea1List is only assigned
     * while it is null, so it never changes after the first fetch.
     */
    private void onShowArea1Picker() {
        hideSoftKeyboard();
        if (mArea1List != null && mArea1List.size() > 0) {
            if (mArea1Picker == null) {
                mArea1Picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    DictBean bean = mArea1List.get(options1);
                    mSelArea1Id = bean.getDictionaryId();
                    mTvArea1.setText(bean.getDictionaryName());
                    mTvArea2.setText("");
                    mTvArea3.setText("");
                    mTvArea4.setText("");
                    mTvArea5.setText("");

                    // Lower levels are cleared both on screen and in fields, and their lists are
                    // set to null so the next tap fetches children of the new parent.
                    mArea2List = null;
                    mArea3List = null;
                    mArea4List = null;
                    mArea5List = null;
                    mSelArea2Id = "";
                    mSelArea3Id = "";
                    mSelArea4Id = "";
                    mSelArea5Id = "";
                })
                        .setTitleText("请选择")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                mArea1Picker.setPicker(mArea1List);
            }
            mArea1Picker.show();
        } else {
            if (mArea1List == null) {
                getDicList(PathConfig.DIC_AREA_ID, 2);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Picks the company type; like the first area level, its list is fetched once, so the picker
     * is built once and reused.
     */
    private void onShowTypePicker() {
        hideSoftKeyboard();
        //企业类型
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    DictBean bean = mTypeList.get(options1);
                    mSelTypeId = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                })
                        .setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                mTypePicker.setPicker(mTypeList);
            }
            mTypePicker.show();
        } else {
            if (mTypeList == null) {
                getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
            } else {
                ToastUtils.showShort("暂无数据");
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_enter_company_info;
    }

    /**
     * Builds a CompanyEnterBean from the checked fields and picker ids and posts it as JSON; it
     * finishes the screen on success and stays open on failure.
     */
    private void doSubmit() {
        //先校验
        if (!checkParams()) {
            return;
        }
        // The dialog is dismissed in both onNext and onError, so it never outlives the request.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "正在上传...");
        progressDialog.show();
        CompanyEnterBean bean = new CompanyEnterBean();
        // These text fields hold the values checkParams just read from the inputs, so they must be
        // read after that call.
        bean.setName(companyName);
        bean.setType(mSelTypeId);
        bean.setMaster(people);
        bean.setAddress(detailAddress);
        // The staff count is converted from the text checkParams kept; checkParams confirms only
        // that it is not empty.
        bean.setEngagedCount(Integer.parseInt(praceNum));
        bean.setPhone(phone);
        bean.setRiskOperation(mTraitId);
        // Photo ids go as the comma-terminated strings built during upload, e.g. "7,9,".
        bean.setFactoryGate(mDoorPhotoIds);
        bean.setWorkplace(mPlacePhotoIds);
        bean.setArea1(mSelArea1Id);
        bean.setArea2(mSelArea2Id);
        bean.setArea3(mSelArea3Id);
        bean.setIndustryType(mSelTrade1);
        bean.setBussinessRegNum(code);
        bean.setLegalPerson(companP);
        bean.setSummary(scope);
        // Optional ids are set only when chosen; otherwise the bean's own value is left alone.
        if (!TextUtils.isEmpty(mSelTradeId)) {
            bean.setIndustry(mSelTradeId);
        }
        if (!TextUtils.isEmpty(mSelArea4Id)) {
            bean.setArea4(mSelArea4Id);
        }
        if (!TextUtils.isEmpty(mSelArea5Id)) {
            bean.setArea5(mSelArea5Id);
        }
        //构造请求Body
        String json = new Gson().toJson(bean);
        // Serialises with Gson, then sends on an IO thread and handles the result on the main
        // thread, where views and dialogs may be touched.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //执行请求
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doSaveCompanyInfo(requestBody, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        // Success closes the screen, so nothing else resets the form.
                        progressDialog.dismiss();
                        ToastUtils.showShort("录入成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the form and uploaded ids stay as they are, so pressing save
                        // again resends the same data.
                        progressDialog.dismiss();
                        ToastUtils.showShort("录入失败,请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Trimmed input copies written by checkParams and read by doSubmit.
     */
    private String companyName = "";
    private String detailAddress = "";
    private String praceNum = "";
    private String people = "";
    private String phone = "";

    //校验参数
    private boolean checkParams() {
        // Checks run in a fixed order: text inputs, then picker choices, then photos. It stops at
        // the first failure with a toast naming that field and stores each trimmed value in a
        // field as it goes.
        companyName = mEtCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShort("请输入企业名称");
            return false;
        }
        code = mEtCompanyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入组织机构代码");
            return false;
        }
        scope = mEtCompanyScope.getText().toString().trim();
        if (TextUtils.isEmpty(scope)) {
            ToastUtils.showShort("请输入营业范围");
            return false;
        }
        companP = mEtCompanyP.getText().toString().trim();
        if (TextUtils.isEmpty(companP)) {
            ToastUtils.showShort("请输入企业法人");
            return false;
        }
        detailAddress = mEtDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort("请输入企业详细地址");
            return false;
        }
        praceNum = mEtPeoCount.getText().toString().trim();
        if (TextUtils.isEmpty(praceNum)) {
            ToastUtils.showShort("请输入从业人员数量");
            return false;
        }
        people = mEtPre.getText().toString().trim();
        if (TextUtils.isEmpty(people)) {
            ToastUtils.showShort("请输入企业负责人");
            return false;
        }
        phone = mEtPhone.getText().toString().trim();
        // An empty value and one that fails RegexUtils.isMobileSimple get the same toast.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入合法的联系电话");
            return false;
        }

        // Picker choices are checked by their stored ids, not by the label text.
        if (TextUtils.isEmpty(mSelTypeId)) {
            ToastUtils.showShort("请选择企业类型");
            return false;
        }
        if (TextUtils.isEmpty(mSelTrade1)) {
            ToastUtils.showShort("请选择企业所属行业");
            return false;
        }
        if (TextUtils.isEmpty(mTraitId)) {
            ToastUtils.showShort("请选择企业风险特点");
            return false;
        }
        // Only the first three area levels are required; street and community may be left empty.
        if (TextUtils.isEmpty(mSelArea1Id)) {
            ToastUtils.showShort("请选择企业所属省、自治区");
            return false;
        }
        if (TextUtils.isEmpty(mSelArea2Id)) {
            ToastUtils.showShort("请选择企业所属市");
            return false;
        }
        if (TextUtils.isEmpty(mSelArea3Id)) {
            ToastUtils.showShort("请选择企业所属旗县、区");
            return false;
        }
        // At least one finished upload must exist in each grid; an add slot alone leaves its id
        // string empty.
        if (TextUtils.isEmpty(mDoorPhotoIds)) {
            ToastUtils.showShort("请上传企业大门照片");
            return false;
        }
        if (TextUtils.isEmpty(mPlacePhotoIds)) {
            ToastUtils.showShort("请上传企业主要场所");
            return false;
        }
        return true;
    }

    /**
     * 获取字典表分类
     *
     * @param dicId 字典父级id
     * @param type  1企业类型 2省 3市 4旗县区 5街道 6社区 7行业 8风险特点 9行业类型
     */
    private void getDicList(String dicId, int type) {
        // Fetches the children of dicId with a blocking progress dialog. onNext stores the list in
        // the field chosen by type and calls that field's show method, which now finds data and
        // opens the picker.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(dicId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictBean> dictBeans) {
                        progressDialog.dismiss();
                        // Each code pairs one list field with the method that shows it; an unknown
                        // code only closes the dialog.
                        switch (type) {
                            case 1:
                                mTypeList = dictBeans;
                                onShowTypePicker();
                                break;
                            case 2:
                                mArea1List = dictBeans;
                                onShowArea1Picker();
                                break;
                            case 3:
                                mArea2List = dictBeans;
                                onShowArea2Picker();
                                break;
                            case 4:
                                mArea3List = dictBeans;
                                onShowArea3Picker();
                                break;
                            case 5:
                                mArea4List = dictBeans;
                                onShowArea4Picker();
                                break;
                            case 6:
                                mArea5List = dictBeans;
                                onShowArea5Picker();
                                break;
                            case 7:
                                mTradeList = dictBeans;
                                onShowTradePicker();
                                break;
                            case 8:
                                mTraitList = dictBeans;
                                onShowRiskPicker();
                                break;
                            case 9:
                                mTradeList1 = dictBeans;
                                onShowTrade1Picker();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list stays null, so the next tap on the field tries the
                        // fetch again.
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks the city. It needs a province id, which is the parent for the fetch with code 3.
     */
    private void onShowArea2Picker() {
        hideSoftKeyboard();
        if (!TextUtils.isEmpty(mSelArea1Id)) {
            if (mArea2List != null && mArea2List.size() > 0) {
                // Rebuilt each time because mArea2List is replaced after a new province is chosen.
                mArea2Picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    DictBean bean = mArea2List.get(options1);
                    mSelArea2Id = bean.getDictionaryId();
                    mTvArea2.setText(bean.getDictionaryName());
                    mTvArea3.setText("");
                    mTvArea4.setText("");
                    mTvArea5.setText("");

                    // A new city clears district, street and community, both ids and lists.
                    mArea3List = null;
                    mArea4List = null;
                    mArea5List = null;
                    mSelArea3Id = "";
                    mSelArea4Id = "";
                    mSelArea5Id = "";
                })
                        .setTitleText("请选择")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                mArea2Picker.setPicker(mArea2List);
                mArea2Picker.show();
            } else {
                if (mArea2List == null) {
                    getDicList(mSelArea1Id, 3);
                } else {
                    ToastUtils.showShort("暂无数据");
                }

            }
        } else {
            ToastUtils.showShort("请先选择省、自治区");
        }
    }

    /**
     * Picks the district under the chosen city; code 4 stores the result in mArea3List.
     */
    private void onShowArea3Picker() {
        hideSoftKeyboard();
        if (TextUtils.isEmpty(mSelArea2Id)) {
            ToastUtils.showShort("请先选择市");
            return;
        }
        // Choosing here clears street and community, so they are fetched again under the new
        // district.
        if (mArea3List != null && mArea3List.size() > 0) {
            mArea3Picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mArea3List.get(options1);
                mSelArea3Id = bean.getDictionaryId();
                mTvArea3.setText(bean.getDictionaryName());
                mTvArea4.setText("");
                mTvArea5.setText("");

                mArea4List = null;
                mArea5List = null;
                mSelArea4Id = "";
                mSelArea5Id = "";
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mArea3Picker.setPicker(mArea3List);
            mArea3Picker.show();
        } else {
            if (mArea3List == null) {
                getDicList(mSelArea2Id, 4);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Picks the street under the chosen district; code 5 stores the result in mArea4List.
     */
    private void onShowArea4Picker() {
        hideSoftKeyboard();
        if (TextUtils.isEmpty(mSelArea3Id)) {
            ToastUtils.showShort("请先选择旗县区");
            return;
        }
        if (mArea4List != null && mArea4List.size() > 0) {
            mArea4Picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mArea4List.get(options1);
                mSelArea4Id = bean.getDictionaryId();
                mTvArea4.setText(bean.getDictionaryName());
                mTvArea5.setText("");

                mArea5List = null;
                mSelArea5Id = "";
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mArea4Picker.setPicker(mArea4List);
            mArea4Picker.show();
        } else {
            if (mArea4List == null) {
                getDicList(mSelArea3Id, 5);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Rebuilt on every show, like the other lower-level pickers.
     */
    private OptionsPickerView mArea4Picker;


    /**
     * Picks the community under the chosen street; it is the last level, so its choice clears
     * nothing.
     */
    private void onShowArea5Picker() {
        hideSoftKeyboard();
        if (TextUtils.isEmpty(mSelArea4Id)) {
            ToastUtils.showShort("请先选择街道");
            return;
        }
        if (mArea5List != null && mArea5List.size() > 0) {
            mArea5Picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                DictBean bean = mArea5List.get(options1);
                mSelArea5Id = bean.getDictionaryId();
                mTvArea5.setText(bean.getDictionaryName());
            })
                    .setTitleText("请选择")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            mArea5Picker.setPicker(mArea5List);
            mArea5Picker.show();
        } else {
            if (mArea5List == null) {
                getDicList(mSelArea4Id, 6);
            } else {
                ToastUtils.showShort("暂无数据");
            }

        }
    }

    /**
     * Rebuilt on every show from the current mArea5List.
     */
    private OptionsPickerView mArea5Picker;


    /**
     * 拍照上传图片，拍照后得到的图片文件文途经
     */
    private String mPicPath;
    /**
     * 当前上传图片的类型
     */
    private int mCurrentPhotoType = 1;
    /**
     * Add-slot bean the current pick will fill; it is set in the chooser, filled on upload success
     * and then cleared.
     */
    private AddPhotoBean mCurrentBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, so the add slot stays empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote to mPicPath, so the returned Intent is not read.
                case 123:
                    //拍照
                    uploadImg(mPicPath, 1);
                    break;
                case 233:
                    //从相册
                    if (data == null) {
                        // An album result without data carries no image to read.
                        return;
                    }
                    try {
                        // Reads the file path from the DATA column of the picked image. If the
                        // cursor is empty or lacks that column, the exception is caught and
                        // nothing is uploaded but a toast.
                        Cursor cursor = managedQuery(data.getData(),
                                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        // The result is one row for the picked image; its DATA column gives the
                        // local file path.
                        cursor.moveToFirst();
                        String path = cursor.getString(columnIndex);
                        uploadImg(path, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片路径错误.");
                    }
                    break;
                default:
                    break;
            }
        }
        // The base class is called for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     *
     * @param path 上传的图片路径
     * @param tag  图片来源，1拍照 2相册
     */
    private void uploadImg(String path, int tag) {
        //先校验文件是否存在
        if (!new File(path).exists()) {
            // A path that does not exist, e.g. after a cancelled capture, stops the upload before
            // any dialog is shown.
            showToast("图片路径错误.");
            return;
        }
        // The dialog stays up through compression and upload and is dismissed in whichever error
        // or success handler runs last.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "正在上传...");
        progressDialog.show();
        // Luban writes a compressed copy into the cache folder. Files under the ignoreBy size,
        // empty paths and GIFs, which the filter rejects, are not compressed.
        Luban.with(mActivity)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(PathConfig.CATCH_PATH)
                .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩完成后开始上传
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // The compressed file is sent as a multipart part named "image".
                        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                        RetrofitManager.getInstance().create(LocationApiService.class)
                                .uploadImage(body, UserLgUtils.getToken())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseUserBean>() {
                                               @Override
                                               public void onSubscribe(Disposable d) {
                                               }

                                               @Override
                                               public void onNext(BaseUserBean result) {
                                                   // The check guards against the dialog having been
                                                   // dismissed already.
                                                   if (progressDialog != null && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                                   ToastUtils.showShort("上传成功");
                                                   //保存上传回来的id
                                                   mCurrentBean.setId(result.getData());
                                                   // The returned id and the path fill the add slot in
                                                   // place, which turns it into a photo cell.
                                                   mCurrentBean.setPath(path);
                                                   // The stored path is the picked local file, not
                                                   // the compressed copy, and it is what the viewer
                                                   // opens on a later tap.
                                                   if (mCurrentPhotoType == 1) {
                                                       //大门照
                                                       mDoorPhotoIds += result.getData() + ",";
                                                       // A blank slot is added only while under four
                                                       // entries. From [p1,p2,p3] it becomes
                                                       // [p1,p2,p3,blank]; filling that blank gives four
                                                       // entries and no slot, until a delete adds one back.
                                                       if (mDoorPhotos.size() < 4) {
                                                           mDoorPhotos.add(new AddPhotoBean());
                                                       }
                                                       mDoorPhotoAdapter.notifyDataSetChanged();
                                                   } else {
                                                       //主要照
                                                       mPlacePhotoIds += result.getData() + ",";
                                                       if (mPlacePhotos.size() < 4) {
                                                           mPlacePhotos.add(new AddPhotoBean());
                                                       }
                                                       mPlacePhotoAdapter.notifyDataSetChanged();
                                                   }
                                                   // Cleared so that a later result cannot write into
                                                   // this filled cell.
                                                   mCurrentBean = null;
                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   if (progressDialog != null && progressDialog.isShowing()) {
                                                       progressDialog.dismiss();
                                                   }
                                                   ToastUtils.showShort("上传失败,请稍后重试.");
                                                   // The file passed to the upload is removed after a
                                                   // failed upload.
                                                   if (file.exists()) {
                                                       file.delete();
                                                   }
                                               }

                                               @Override
                                               public void onComplete() {

                                               }
                                           }
                                );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure ends here with its own toast; no request is sent.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("图片上传失败,请稍后重试");
                    }
                }).launch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initData.
        mBind.unbind();
    }

}
