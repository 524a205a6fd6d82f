/*
 * Lets a user edit a stored company record and save it back. initData binds the views, requests
 * the record named by the intent's "id" extra, and setDataToView fills the form when it arrives.
 * Dictionary choices are loaded on first tap through getDicList, which stores the list and calls
 * back into the picker method that asked; these cover company type, industry type, industry, risk
 * trait and a five-level area chain. Choosing a parent level clears the levels that depend on it.
 * Door and workplace photos sit in two grids in which a path-less entry is the add slot; a taken
 * or picked photo is compressed and uploaded, and its server id is appended to a comma-terminated
 * id string. doSubmit checks the form with checkParams, sends it as JSON under the loaded record's
 * enterprise id, and closes the screen on success.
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
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.cm_utils.utils.ProiderUtil;
import com.talvetor.cm_utils.utils.RegexUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.CompanyDetailBean;
import com.talvetor.txrealtimelocation.beans.CompanyEnterBean;
import com.talvetor.txrealtimelocation.beans.DictBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
 * The handlers share state through fields. The mSel ids and form strings are what doSubmit sends.
 * The DictBean lists cache picker data. mCurrentPhotoType and mCurrentBean carry the tapped photo
 * slot across the camera or album round trip to the upload callback.
 */
public class CompanyInfoEditActivity extends BaseActivity {
    private Unbinder mBind;


    //门口图片
    private String mDoorPhotoIds = "";
    /**
     * The same comma-terminated id list for the workplace photos, kept up to date by the place
     * grid's upload and delete handlers.
     */
    private String mPlacePhotoIds = "";
    @BindView(R.id.rlv_door)
    RecyclerView mRlvDoor;
    @BindView(R.id.rlv_place)
    RecyclerView mRlvPlace;
    private AddPhotoAdapter mDoorPhotoAdapter;
    private AddPhotoAdapter mPlacePhotoAdapter;
    /**
     * Backing list of the door grid: photo entries with a path, plus a path-less entry that the
     * adapter shows as the add slot. An upload adds a new slot only while the list holds fewer
     * than four entries.
     */
    private List<AddPhotoBean> mDoorPhotos;
    private List<AddPhotoBean> mPlacePhotos;

    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_pre)
    EditText mEtPre;
    @BindView(R.id.et_peo_count)
    EditText mEtPeoCount;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_com_type)
    TextView mTvComType;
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
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;
    @BindView(R.id.tv_trade)
    TextView mTvTrade;
    @BindView(R.id.et_company_scope)
    EditText mEtCompanyScope;
    @BindView(R.id.et_company_code)
    EditText mEtCompanyCode;
    @BindView(R.id.et_company_p)
    EditText mEtCompanyP;
    @BindView(R.id.tv_trade_1)
    TextView mTvTrade1;
    @BindView(R.id.tv_issue_base_info)
    TextView mTvIssueBaseInfo;
    @BindView(R.id.tv_issue_detail_info)
    TextView mTvIssueDetailInfo;

    //数据部分
    private List<DictBean> mTypeList=null;
    private List<DictBean> mTradeList=null;
    private List<DictBean> mTradeList1=null;
    private List<DictBean> mArea1List=null;
    private List<DictBean> mArea2List=null;
    private List<DictBean> mArea3List=null;
    private List<DictBean> mArea4List=null;
    private List<DictBean> mArea5List=null;
    //风险特点
    private List<DictBean> mTraitList=null;
    //需要上传的部分。
    private String mSelTypeId="";
    private String mSelTradeId="";
    private String code="";
    private String companP="";
    private String scope="";
    private String mSelTrade1="";
    private String mSelArea1Id="";
    private String mSelArea2Id="";
    private String mSelArea3Id="";
    private String mSelArea4Id="";
    private String mSelArea5Id="";
    private String mTraitId="";
    private String companyName="";
    private String detailAddress="";
    private String praceNum="";
    private String people="";
    private String phone="";

    /**
     * The type and area-one pickers are built once and then reused, because their lists never
     * change after loading. The others are rebuilt on every show, because their lists can be
     * cleared and fetched again.
     */
    private OptionsPickerView mTypePicker;
    private OptionsPickerView mArea1Picker;
    private OptionsPickerView mArea2Picker;
    private OptionsPickerView mArea3Picker;
    private OptionsPickerView mArea4Picker;
    private OptionsPickerView mArea5Picker;
    private OptionsPickerView mTraitPicker;
    private OptionsPickerView mTradePicker;
    private OptionsPickerView mTradePicker1;

    /**
     * The record loaded by getCompanyDetail. doSubmit takes the enterprise id for the save request
     * from it, so a save needs this load to have succeeded first.
     */
    private CompanyDetailBean mDetailBean;
    /**
     * Only the detail request is registered here; onDestroy clears it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private String mId;
    /**
     * The camera writes its picture to this path through EXTRA_OUTPUT. onActivityResult reads the
     * path back for request code 123 instead of taking it from the returned intent.
     */
    private String mPicPath;//当前操作的照片路径


    @Override
    protected int setLayoutId() {
        return R.layout.activity_company_info_edit;
    }

    @Override
    public void initData() {
        // Binding comes first, so every view field below is set before it is used.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("企业信息编辑");
        refreshView(14);
        // The record id comes from the launching intent's "id" extra and goes straight into the
        // detail request; the form is filled only when that request returns.
        mId = getIntent().getStringExtra("id");
        getCompanyDetail(mId);
        // initPhotoView creates the adapters and all tap listeners. The detail result is delivered
        // through observeOn on the main thread, so it runs after initData returns, by which time
        // the adapters exist for setDataToView.
        initPhotoView();
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("保存");
        // Saving is a toolbar action; doSubmit validates the form before any request is sent.
        mTvPublish.setOnClickListener(v->doSubmit());
    }
    private void initPhotoView(){

        // Each grid starts with one path-less entry, which the adapter shows as the add slot.
        mDoorPhotos = new ArrayList<>();
        mPlacePhotos = new ArrayList<>();
        mDoorPhotos.add(new AddPhotoBean());
        mPlacePhotos.add(new AddPhotoBean());


        mDoorPhotoAdapter = new AddPhotoAdapter(this, mDoorPhotos);
        // The four columns match the four-entry limit kept by uploads, so a full grid fits in one
        // row.
        mRlvDoor.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRlvDoor.setAdapter(mDoorPhotoAdapter);
        // Example: a full grid [p1,p2,p3,p4] has no slot. Deleting p2 first appends a slot, giving
        // five entries, and then removes p2, leaving [p1,p3,p4,slot]. The id string loses "p2,".
        mDoorPhotoAdapter.addOnDeleteListener((bean, position) -> {
            // A full grid has no add slot: give it one back.
            if (!TextUtils.isEmpty(mDoorPhotos.get(mDoorPhotos.size() - 1).getPath())) {
                mDoorPhotos.add(new AddPhotoBean());
            }
            mDoorPhotoAdapter.removeItem(bean);
            // Removes the id together with its trailing comma; e.g. deleting a1 turns "a1,b2,"
            // into "b2,".
            mDoorPhotoIds = mDoorPhotoIds.replace(bean.getId() + ",", "");
        });

        // Marks the door grid as the target, so the upload callback later appends to the door list
        // and the door ids.
        mDoorPhotoAdapter.addOnItemClickListener(bean -> {
            mCurrentPhotoType = 1;
            //是添加照片还是展示照片。
            if (TextUtils.isEmpty(bean.getPath())) {
                showSelectPhoto(bean);
            } else {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(bean.getPath());
                Intent intent = new Intent();
                intent.putExtra("imgUrls", urls);
                intent.setClass(mActivity, PhotoActivity.class);
                startActivity(intent);
            }
        });

        //关于主要场所部分
        mPlacePhotoAdapter = new AddPhotoAdapter(this, mPlacePhotos);
        mRlvPlace.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRlvPlace.setAdapter(mPlacePhotoAdapter);
        // Restores the add slot just as the door grid does, but acting on mPlacePhotos and
        // mPlacePhotoIds.
        mPlacePhotoAdapter.addOnDeleteListener((bean, position) -> {
            // A full grid has no add slot: give it one back.
            if (!TextUtils.isEmpty(mPlacePhotos.get(mPlacePhotos.size() - 1).getPath())) {
                mPlacePhotos.add(new AddPhotoBean());
            }
            mPlacePhotoAdapter.removeItem(bean);
            mPlacePhotoIds = mPlacePhotoIds.replace(bean.getId() + ",", "");
        });

        mPlacePhotoAdapter.addOnItemClickListener(bean -> {
            // Marks the workplace grid as the upload target.
            mCurrentPhotoType = 2;
            //是添加照片还是展示照片。
            if (TextUtils.isEmpty(bean.getPath())) {
                showSelectPhoto(bean);
            } else {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(bean.getPath());
                Intent intent = new Intent();
                intent.putExtra("imgUrls", urls);
                intent.setClass(mActivity, PhotoActivity.class);
                startActivity(intent);
            }
        });
        // Each selector field opens its picker on tap; a picker fetches its data the first time it
        // is opened.
        mTvComType.setOnClickListener(v -> onShowTypePicker());
        mTvArea1.setOnClickListener(v -> onShowArea1Picker());
        mTvArea2.setOnClickListener(v -> onShowArea2Picker());
        mTvArea3.setOnClickListener(v -> onShowArea3Picker());
        mTvArea4.setOnClickListener(v -> onShowArea4Picker());
        mTvArea5.setOnClickListener(v -> onShowArea5Picker());
        mTvRisk.setOnClickListener(v -> onShowRiskPicker());
        mTvTrade.setOnClickListener(v -> onShowTradePicker());
        mTvTrade1.setOnClickListener(v -> onShowTrade1Picker());
    }

    /**
     * Picks the industry type. When a list is present, a fresh picker is built. When the list is
     * null, the children of PathConfig.DIC_TRADE_ID are fetched, and getDicList calls back into
     * this method once they arrive. An empty list only shows a toast.
     */
    private void onShowTrade1Picker() {
        hideSoftKeyboard();
        if (mTradeList1 != null && mTradeList1.size() > 0) {
            mTradePicker1 = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mTradeList1.get(options1);
                mSelTrade1 = dictBean.getDictionaryId();
                mTvTrade1.setText(dictBean.getDictionaryName());
                // The industries belong to the type: choose again from the new type's list.
                mTradeList = null;
                mSelTradeId = "";
                mTvTrade.setText("");
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
            mTradePicker1.setPicker(mTradeList1);
            mTradePicker1.show();

        } else {
            // A failed fetch leaves the list null, so the next tap tries again.
            if (mTradeList1 == null) {
               getDicList(PathConfig.DIC_TRADE_ID, 9);
            } else {
                ToastUtils.showShort("暂无数据");
            }
        }
    }

    /**
     * Loads the record to edit. On success setDataToView fills the form; the error branch only
     * calls refreshView, so no form field is filled from the server.
     */
    private void getCompanyDetail(String enterId){
        RetrofitManager.getInstance().create(LocationApiService.class).getCompanyDetail(enterId,UserLgUtils.getToken()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CompanyDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroy can dispose of the request if it is still in
                // flight.
                mDisposables.add(d);
            }

            @Override
            public void onNext(CompanyDetailBean detailBean) {
                if(detailBean!=null){
                    mDetailBean =detailBean;
                    setDataToView();
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshView(17);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens a bottom sheet offering camera or album. Either choice stores the tapped slot in
     * mCurrentBean, so the later upload fills that same entry in place.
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
            public void choseShoot() {
                mCurrentBean = bean;
                // A timestamped name under the cache directory gives each shot its own file.
                mPicPath = PathConfig.CATCH_PATH + System.currentTimeMillis() + ".jpg";
                File file = new File(mPicPath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imgUri = null;
                // Up to API 23 a plain file Uri is passed. From API 24 the platform rejects file
                // Uris handed to other apps, so a FileProvider content Uri is used instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    imgUri = Uri.fromFile(file);
                } else {
                    imgUri = FileProvider.getUriForFile(mActivity, ProiderUtil.getFileProviderName(mActivity), file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                // 123 tags the camera result in onActivityResult; 233 below tags the album result.
                startActivityForResult(intent, 123);
            }

            @Override
            public void choseAlbum() {
                mCurrentBean = bean;
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Limits the picker to images in shared external storage; onActivityResult
                // resolves the returned Uri to a file path.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 233);
                buttomDialogView.dismiss();
            }

            // The sheet is built with setIsShowFile(false), and the remaining callbacks have no
            // work to do on this screen.
            @Override
            public void choseFile() {

            }

            @Override
            public void changePwd() {

            }

            @Override
            public void loginOut() {

            }
        });
        buttomDialogView.show();
    }


    /**
     * Picks the industry within the chosen industry type. It refuses until mSelTrade1 is set, and
     * it fetches the children of mSelTrade1 while the list is null. The picker is rebuilt every
     * time, because the list is reset whenever the type changes.
     */
    private void onShowTradePicker() {
        hideSoftKeyboard();
        if(TextUtils.isEmpty(mSelTrade1)){
            ToastUtils.showShort("请先选择行业类型");
            return;
        }
        if (mTradeList != null && mTradeList.size() > 0) {
            mTradePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mTradeList.get(options1);
                mSelTradeId = dictBean.getDictionaryId();
                mTvTrade.setText(dictBean.getDictionaryName());
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
            mTradePicker.setPicker(mTradeList);
            mTradePicker.show();

        } else {
            if (mTradeList == null) {
                getDicList(mSelTrade1, 7);
            } else {
                ToastUtils.showShort("暂无数据");
            }
        }
    }

    /**
     * Picks the risk trait from the children of PathConfig.DIC_RISK_ID, which getDicList loads
     * with type 8 on the first tap.
     */
    private void onShowRiskPicker() {
        hideSoftKeyboard();
        if (mTraitList != null && mTraitList.size() > 0) {
            mTraitPicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mTraitList.get(options1);
                mTraitId = dictBean.getDictionaryId();
                mTvRisk.setText(dictBean.getDictionaryName());
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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
     * Top of the area chain; its picker is created once and reused. A choice clears levels two to
     * five (texts, ids and cached lists), so each lower level must be chosen again and fetches
     * under the new parent.
     */
    private void onShowArea1Picker() {
        hideSoftKeyboard();
        if (mArea1List != null && mArea1List.size() > 0) {
            if (mArea1Picker == null) {
                mArea1Picker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                    DictBean dictBean = mArea1List.get(options1);
                    mSelArea1Id = dictBean.getDictionaryId();
                    mTvArea1.setText(dictBean.getDictionaryName());
                    mTvArea2.setText("");
                    mTvArea3.setText("");
                    mTvArea4.setText("");
                    mTvArea5.setText("");
                    mArea2List=null;
                    mArea3List=null;
                    mArea4List=null;
                    mArea5List=null;
                    mSelArea2Id="";
                    mSelArea3Id="";
                    mSelArea4Id="";
                    mSelArea5Id="";
                }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                        setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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
     * Company type picker, cached like the area-one picker; its list holds the children of
     * PathConfig.DIC_COMPANY_TYPE_ID.
     */
    private void onShowTypePicker() {
        hideSoftKeyboard();
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                    DictBean dictBean = mTypeList.get(options1);
                    mSelTypeId = dictBean.getDictionaryId();
                    mTvComType.setText(dictBean.getDictionaryName());
                }).setTitleText("请选择企业类型").setCancelColor(Color.parseColor("#1189FF")).
                        setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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

    /**
     * Proceeds only when checkParams passes, and checkParams has just copied the trimmed inputs
     * into the fields read here. The body is Gson JSON, and the enterprise id comes from the
     * loaded record. Success closes the screen; failure keeps it open and shows a toast.
     */
    private void doSubmit() {
        if (checkParams()) {
            ProgressDialog pd = UIUtil.initDialog(mActivity,"正在上传...");
            pd.show();
            CompanyEnterBean bean=new CompanyEnterBean();
            bean.setName(companyName);
            bean.setType(mSelTypeId);
            bean.setMaster(people);
            bean.setAddress(detailAddress);
            bean.setEngagedCount(Integer.parseInt(praceNum));
            bean.setPhone(phone);
            bean.setRiskOperation(mTraitId);
            bean.setFactoryGate(mDoorPhotoIds);
            bean.setWorkplace(mPlacePhotoIds);
            bean.setArea1(mSelArea1Id);
            bean.setArea2(mSelArea2Id);
            bean.setArea3(mSelArea3Id);
            bean.setIndustryType(mSelTrade1);
            bean.setBussinessRegNum(code);
            bean.setLegalPerson(companP);
            bean.setSummary(scope);
            // Industry, area four and area five are left unset when empty. The other values were
            // already required by checkParams.
            if(!TextUtils.isEmpty(mSelTradeId)){
                bean.setIndustry(mSelTradeId);
            }
            if(!TextUtils.isEmpty(mSelArea4Id)){
                bean.setArea4(mSelArea4Id);
            }
            if(!TextUtils.isEmpty(mSelArea5Id)){
                bean.setArea5(mSelArea5Id);
            }
            String json = new Gson().toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
           RetrofitManager.getInstance().create(LocationApiService.class).doEditCompanyInfo(body,mDetailBean.getEnterpriseId(),UserLgUtils.getToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuccessBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SuccessBean successBean) {
                            pd.dismiss();
                            ToastUtils.showShort("修改成功");
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            pd.dismiss();
                            ToastUtils.showShort("修改失败,请重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
    /**
     * Reads and trims each input into its field, then checks in a fixed order and stops at the
     * first failure with its own toast. The order is: text fields, then the phone format through
     * RegexUtils.isMobileSimple, then type, industry type, risk, areas one to three, and finally
     * at least one photo id in each grid.
     */
    private boolean checkParams() {
        companyName=mEtCompanyName.getText().toString().trim();
        if(TextUtils.isEmpty(companyName)){
            ToastUtils.showShort("请输入企业名称");
            return false;
        }
        code = mEtCompanyCode.getText().toString().trim();
        if(TextUtils.isEmpty(code)){
            ToastUtils.showShort("请输入组织机构代码");
            return false;
        }
        scope = mEtCompanyScope.getText().toString().trim();
        if(TextUtils.isEmpty(scope)){
            ToastUtils.showShort("请输入营业范围");
            return false;
        }
        companP = mEtCompanyP.getText().toString().trim();
        if(TextUtils.isEmpty(companP)){
            ToastUtils.showShort("请输入企业法人");
            return false;
        }
        detailAddress=mEtDetailAddress.getText().toString().trim();
        if(TextUtils.isEmpty(detailAddress)){
            ToastUtils.showShort("请输入企业详细地址");
            return false;
        }
        praceNum=mEtPeoCount.getText().toString().trim();
        if(TextUtils.isEmpty(praceNum)){
            ToastUtils.showShort("请输入从业人员数量");
            return false;
        }
        people = mEtPre.getText().toString().trim();
        if(TextUtils.isEmpty(people)){
            ToastUtils.showShort("请输入企业负责人");
            return false;
        }
        phone=mEtPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)||!RegexUtils.isMobileSimple(phone)){
            ToastUtils.showShort("请输入合法的联系电话");
            return false;
        }
        // Dictionary choices are checked through their ids, not the shown text, because the ids
        // are what the request carries.
        if(TextUtils.isEmpty(mSelTypeId)){
            ToastUtils.showShort("请选择企业类型");
            return false;
        }
        if(TextUtils.isEmpty(mSelTrade1)){
            ToastUtils.showShort("请选择企业所属行业");
            return false;
        }
        if(TextUtils.isEmpty(mTraitId)){
            ToastUtils.showShort("请选择企业风险特点");
            return false;
        }
       if(TextUtils.isEmpty(mSelArea1Id)){
            ToastUtils.showShort("请选择企业所属省、自治区");
            return false;
        }
      if(TextUtils.isEmpty(mSelArea2Id)){
            ToastUtils.showShort("请选择企业所属市");
            return  false;
        }
      if(TextUtils.isEmpty(mSelArea3Id)){
            ToastUtils.showShort("请选择企业所属旗县、区");
            return  false;
        }
      // An empty id string means no photo of that kind was uploaded or loaded.
      if(TextUtils.isEmpty(mDoorPhotoIds)){
            ToastUtils.showShort("请上传企业大门照片");
            return  false;
        }
        if(TextUtils.isEmpty(mPlacePhotoIds)){
            ToastUtils.showShort("请上传企业主要场所");
            return  false;
        }
        return true;
    }

    /**
     * Fetches the children of parentId. type selects the cache to fill and the picker method to
     * re-run: 1 company type, 2 to 6 area levels one to five, 7 industry, 8 risk trait, 9 industry
     * type. Re-running the method is what shows the picker, since the cache is no longer null.
     */
    private void getDicList(String parentId, int type) {
        // One progress dialog per fetch, dismissed on both success and error.
        ProgressDialog pd = UIUtil.initDialog(mActivity, "获取数据中...");
        pd.show();
        RetrofitManager.getInstance().create(LocationApiService.class).getDicrList(parentId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictBean> dictBeans) {
                        pd.dismiss();
                        // Example: the first tap on the city field, with a province chosen, calls
                        // getDicList(mSelArea1Id, 3). Here mArea2List is set and onShowArea2Picker
                        // runs again; this time it finds a list and shows it.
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
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        pd.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Second area level. It requires a province id, loads the children of mSelArea1Id, and a
     * choice clears levels three to five.
     */
    private void onShowArea2Picker() {
        hideSoftKeyboard();
        if(!TextUtils.isEmpty(mSelArea1Id)){
            if (mArea2List != null && mArea2List.size() > 0) {
                    mArea2Picker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                        DictBean dictBean = mArea2List.get(options1);
                        mSelArea2Id = dictBean.getDictionaryId();
                        mTvArea2.setText(dictBean.getDictionaryName());
                        mTvArea3.setText("");
                        mTvArea4.setText("");
                        mTvArea5.setText("");
                        mArea3List=null;
                        mArea4List=null;
                        mArea5List=null;
                        mSelArea3Id="";
                        mSelArea4Id="";
                        mSelArea5Id="";
                    }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                            setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
                    mArea2Picker.setPicker(mArea2List);
                mArea2Picker.show();
            } else {
                if (mArea2List == null) {
                    getDicList(mSelArea1Id, 3);
                } else {
                    ToastUtils.showShort("暂无数据");
                }
            }

        }else{
            ToastUtils.showShort("请先选择省、自治区");
        }
    }


    /**
     * Third area level, gated on the city id and fed from its children; a choice clears levels
     * four and five.
     */
    private void onShowArea3Picker() {
        hideSoftKeyboard();
        if(TextUtils.isEmpty(mSelArea2Id)){
            ToastUtils.showShort("请先选择市");
            return;
        }
        if (mArea3List != null && mArea3List.size() > 0) {
            mArea3Picker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mArea3List.get(options1);
                mSelArea3Id = dictBean.getDictionaryId();
                mTvArea3.setText(dictBean.getDictionaryName());
                mTvArea4.setText("");
                mTvArea5.setText("");
                mArea4List = null;
                mArea5List=null;
                mSelArea4Id="";
                mSelArea5Id="";
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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
     * Fourth area level, gated on the third; a choice clears only level five.
     */
    private void onShowArea4Picker() {
        hideSoftKeyboard();
        if(TextUtils.isEmpty(mSelArea3Id)){
            ToastUtils.showShort("请先选择旗县区");
            return;
        }
        if (mArea4List != null && mArea4List.size() > 0) {
            mArea4Picker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mArea4List.get(options1);
                mSelArea4Id = dictBean.getDictionaryId();
                mTvArea4.setText(dictBean.getDictionaryName());
                mTvArea5.setText("");
                mArea5List=null;
                mSelArea5Id="";
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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
     * Last area level; a choice has nothing below it to clear.
     */
    private void onShowArea5Picker() {
        hideSoftKeyboard();
        if(TextUtils.isEmpty(mSelArea4Id)){
            ToastUtils.showShort("请先选择街道");
            return;
        }
        if (mArea5List != null && mArea5List.size() > 0) {
            mArea5Picker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                DictBean dictBean = mArea5List.get(options1);
                mSelArea5Id = dictBean.getDictionaryId();
                mTvArea5.setText(dictBean.getDictionaryName());
            }).setTitleText("请选择").setCancelColor(Color.parseColor("#1189FF")).
                    setSubmitColor(Color.parseColor("#1189FF")).setTitleColor(Color.parseColor("#1189FF")).build();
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

    private int mCurrentPhotoType=1;//1是大门照片,2是企业主要场所。
    /**
     * The slot entry the user tapped. The upload callback writes the server id and the local path
     * into it, then sets this field back to null.
     */
    private AddPhotoBean mCurrentBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled camera or album results fall through untouched: the slot stays empty, and
        // mCurrentBean keeps the tapped entry until the next choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data == null) {
                        return;
                    }
                    //拿到相册返回图片的uri
                    try {
                        Uri uri = data.getData();
                        // The DATA column holds the file-system path of a media row, which
                        // uploadImg needs in order to open the file.
                        final String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Resolves the album Uri to a file path through the DATA column. Any
                        // failure here, a null cursor included, is caught and the pick is dropped
                        // with a toast.
                        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
                        //获得用户选择的图片的索引值
                        int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        //将光标移至开头
                        cursor.moveToFirst();
                        String picPath = cursor.getString(column_index);
                        uploadImg(picPath, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片路径错误.");
                    }
                    break;

                case 123:
                    // The camera result is read from mPicPath rather than from data, because the
                    // shot was written to that file.
                    uploadImg(mPicPath, 1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Checks that the file exists, compresses it with Luban into the cache directory, and posts
     * the result as a multipart "image" part. The returned id goes into mCurrentBean and into the
     * id string of the grid chosen by mCurrentPhotoType.
     */
    private void uploadImg(String filePath, int type) {
        File originFile = new File(filePath);
        if (!originFile.exists()) {
            showToast("图片路径错误.");
        } else {
            ProgressDialog pd = UIUtil.initDialog(mActivity, "正在上传...");
            pd.show();
            Luban.with(mActivity)
                    .load(filePath)
                    .ignoreBy(100)
                    .setTargetDir(PathConfig.CATCH_PATH)
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                            RetrofitManager.getInstance().create(LocationApiService.class)
                                    .uploadImage(body, UserLgUtils.getToken()).subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseUserBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }
                                        @Override
                                        public void onNext(BaseUserBean fileBean) {
                                            if (pd != null && pd.isShowing()) {
                                                pd.dismiss();
                                            }
                                            ToastUtils.showShort("上传成功");
                                            mCurrentBean.setId(fileBean.getData());
                                            // The original path, not the file Luban returned, is
                                            // kept for preview.
                                            mCurrentBean.setPath(filePath);
                                            if(mCurrentPhotoType==1){
                                                mDoorPhotoIds += fileBean.getData() + ",";
                                                // Example: the grid was [p1,slot]. The slot now
                                                // holds p2, giving two entries, so a new slot is
                                                // added: [p1,p2,slot]. When [p1,p2,p3,slot] gets its
                                                // last slot filled, the size is already four and no
                                                // slot is added, which caps the grid at four photos.
                                                if (mDoorPhotos.size() < 4) {
                                                    mDoorPhotos.add(new AddPhotoBean());
                                                }
                                               mDoorPhotoAdapter.notifyDataSetChanged();
                                            }else{
                                                mPlacePhotoIds += fileBean.getData() + ",";
                                                if (mPlacePhotos.size() < 4) {
                                                    mPlacePhotos.add(new AddPhotoBean());
                                                }
                                                mPlacePhotoAdapter.notifyDataSetChanged();
                                            }
                                            // Cleared so that a later result cannot write into
                                            // this slot again.
                                            mCurrentBean=null;
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (pd != null && pd.isShowing()) {
                                                pd.dismiss();
                                            }
                                            ToastUtils.showShort("上传失败,请稍后重试.");
                                            if (file.exists())
                                                file.delete();
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                        // A compression failure dismisses the dialog and leaves the slot and ids
                        // unchanged.
                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                            ToastUtils.showShort("图片上传失败,请稍后重试");
                        }
                    }).launch();    //启动压缩
        }

    }

    /**
     * Copies the loaded record into the selection fields and the inputs, so a save without edits
     * resends the same values. The dictionary lists stay null, so each picker fetches fresh on its
     * first opening, under the loaded parent ids.
     */
    private void setDataToView(){
        refreshView(15);
        companyName=mDetailBean.getName();
        mEtCompanyName.setText(companyName);

        people=mDetailBean.getMaster();
        mEtPre.setText(people);

        mEtPeoCount.setText(""+mDetailBean.getEngagedCount());
        phone=mDetailBean.getPhone();
        mEtPhone.setText(phone);

        //企业类型
        mSelTypeId=mDetailBean.getType();
        mTvComType.setText(mDetailBean.getTypeDictionaryName());

        //设置地区
        mSelArea1Id=mDetailBean.getArea1();
        mTvArea1.setText(mDetailBean.getArea1DictionaryName());

        mSelArea2Id=mDetailBean.getArea2();
        mTvArea2.setText(mDetailBean.getArea2DictionaryName());

        mSelArea3Id=mDetailBean.getArea3();
        mTvArea3.setText(mDetailBean.getArea3DictionaryName());

        mSelArea4Id=mDetailBean.getArea4();
        mTvArea4.setText(mDetailBean.getArea4DictionaryName());

        mSelArea5Id=mDetailBean.getArea5();
        mTvArea5.setText(mDetailBean.getArea5DictionaryName());

        mEtDetailAddress.setText(mDetailBean.getAddress());

        //风险特点
        mTvRisk.setText(mDetailBean.getRiskOperationDictionaryName());
        mTraitId=mDetailBean.getRiskOperation();

        //行业门类
        mSelTradeId=mDetailBean.getIndustry();
        mTvTrade.setText(mDetailBean.getIndustryDictionaryName());

        scope=mDetailBean.getSummary();
        mEtCompanyScope.setText(scope);

        code=mDetailBean.getBussinessRegNum();
        mEtCompanyCode.setText(code);

        companP=mDetailBean.getLegalPerson();
        mEtCompanyP.setText(companP);

        //行业类型
        mTvTrade1.setText(mDetailBean.getIndustryTypeDictionaryName());
        mSelTrade1=mDetailBean.getIndustryType();

        mDoorPhotos=new ArrayList<>();
        mPlacePhotos=new ArrayList<>();
        mDoorPhotos.add(new AddPhotoBean());
        mPlacePhotos.add(new AddPhotoBean());
        mDoorPhotos.clear();
        // Ids are split on commas and empty pieces are skipped. E.g. "a1,b2," splits to
        // ["a1","b2"], because Java's split drops trailing empty strings, giving two entries plus
        // an add slot.
        String[] factoryGate = mDetailBean.getFactoryGate().split(",");
        for(int i=0;i<factoryGate.length;i++){
            if(!TextUtils.isEmpty(factoryGate[i])){
                AddPhotoBean bean=new AddPhotoBean();
                bean.setId(factoryGate[i]);
                // A loaded photo gets a server download path built from its id, which
                // PhotoActivity opens when the photo is tapped.
                bean.setPath("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/"+factoryGate[i]);
                mDoorPhotos.add(bean);
            }
        }
        // The add slot is appended only below four entries, matching the rule used on upload.
        if(mDoorPhotos.size()<4){
            mDoorPhotos.add(new AddPhotoBean());
        }

        mPlacePhotos.clear();
        String[] placePhotsArr = mDetailBean.getWorkplace().split(",");
        for(int i=0;i<placePhotsArr.length;i++){
            LogUtils.e("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + placePhotsArr[i]);
            if(!TextUtils.isEmpty(placePhotsArr[i])){
                AddPhotoBean bean=new AddPhotoBean();
                bean.setId(placePhotsArr[i]);
                bean.setPath("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/"+placePhotsArr[i]);
                mPlacePhotos.add(bean);
            }
        }
        if(mPlacePhotos.size()<4){
            mPlacePhotos.add(new AddPhotoBean());
        }
        // The grid handlers read mDoorPhotos and mPlacePhotos at the time they run, so from here
        // on they act on these new lists.
        mDoorPhotoAdapter.setData(mDoorPhotos);
        mPlacePhotoAdapter.setData(mPlacePhotos);

        // The ids are taken as the record stores them, and later uploads append "id," to them.
        mPlacePhotoIds=mDetailBean.getWorkplace();
        mDoorPhotoIds=mDetailBean.getFactoryGate();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending detail is disposed first, so no view is touched after the unbind.
        mDisposables.clear();
        mBind.unbind();
    }
}
