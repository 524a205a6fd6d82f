/*
 * Binds a list of Options items to rows, each with a three-way state radio group, a rectify radio
 * group with a time-limit spinner, and a photo grid, and writes every user choice straight back
 * into the item in mData. bindHolder shows or hides the sections according to the item's state and
 * dispatches to setDisData, setCheckData or setNomarlData, which also store the state, rectify and
 * timeLimit values. setDisData then drives the rectify group and the spinner. Photo taps and
 * deletes are forwarded, with the item and its position, to the single SelectPhoto listener set
 * through addSelectPhotoListener.
 */
package com.talvetor.txrealtimelocation.activitys.issue.demo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.talvetor.cm_utils.core.beans.AddPhotoBean;
import com.talvetor.cm_utils.core.widget.base.AddPhotoAdapter;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.widget.EmStateCheck;

import java.util.List;

public class OptionsAdapter extends BaseRecyclerAdapter<Options, OptionsHolder> {


    /**
     * Single receiver for photo events; addSelectPhotoListener replaces it, and click events are
     * dropped while it is null.
     */
    private SelectPhoto mSelectPhotoListener;
    /**
     * Both spinner adapter fields are overwritten each time a row builds an adapter, so they hold
     * only the most recently created one; each spinner keeps a reference to its own.
     */
    private ArrayAdapter<String> mAdapter;
    private ArrayAdapter<String> mDefaultApater;

    /**
     * Loaded once in the constructor, these arrays supply both the spinner entries and the exact
     * strings written to an item's timeLimit, so picking index i on the spinner stores element i.
     */
    String[] mNowStrings;
    String[] mTermStrings;

    public OptionsAdapter(Context context, List<Options> data) {
        super(context, data);
        mNowStrings = mContext.getResources().getStringArray(R.array.limit);
        mTermStrings = mContext.getResources().getStringArray(R.array.timeLimit);
    }

    @Override
    public OptionsHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_options, parent, false);
        return new OptionsHolder(inflate);
    }

    @Override
    public void bindHolder(OptionsHolder holder, int position) {
        // A getIsMust() value of 1 shows the required marker and any other value hides it; both
        // branches are needed because holders are reused.
        if(mData.get(position).getIsMust()==1){
            holder.mIvIsMust.setVisibility(View.VISIBLE);
        }else{
            holder.mIvIsMust.setVisibility(View.GONE);
        }
        holder.mTvTitle.setText(mData.get(position).getTitle());
        // 先移除监听，避免下面的check()触发回调
        holder.mRgState.setOnCheckedChangeListener(null);
        // UNCHECK shows both the content block and the photos, CHECK shows only the photos, and
        // any other state shows neither.
        if (mData.get(position).getState() == EmStateCheck.UNCHECK) {
            holder.mLlContent.setVisibility(View.VISIBLE);
            holder.mRlvPhotos.setVisibility(View.VISIBLE);
            setDisData(holder, mData.get(position), position);
        } else if (mData.get(position).getState() == EmStateCheck.CHECK) {
            holder.mLlContent.setVisibility(View.GONE);
            holder.mRlvPhotos.setVisibility(View.VISIBLE);
            setCheckData(holder, mData.get(position), position);
        } else {
            holder.mLlContent.setVisibility(View.GONE);
            holder.mRlvPhotos.setVisibility(View.GONE);
            setNomarlData(holder, mData.get(position), position);
        }

        // The listener captures position from this binding. Each choice writes the new state into
        // the item and re-runs the matching setter, which for CHECK and NORMAL also resets rectify
        // and timeLimit.
        holder.mRgState.setOnCheckedChangeListener((group, checkedId) -> {
            LogUtils.e("调用了=="+checkedId);
            switch (checkedId) {
                case R.id.rb_state_check:
                    mData.get(position).setState(EmStateCheck.CHECK);
                    holder.mLlContent.setVisibility(View.GONE);
                    holder.mRlvPhotos.setVisibility(View.VISIBLE);
                    setCheckData(holder, mData.get(position), position);
                    break;
                case R.id.rb_state_dis:
                    mData.get(position).setState(EmStateCheck.UNCHECK);
                    holder.mLlContent.setVisibility(View.VISIBLE);
                    holder.mRlvPhotos.setVisibility(View.VISIBLE);
                    setDisData(holder, mData.get(position), position);
                    break;
                case R.id.rb_state_uncheck:
                    mData.get(position).setState(EmStateCheck.NORMAL);
                    holder.mLlContent.setVisibility(View.GONE);
                    holder.mRlvPhotos.setVisibility(View.GONE);
                    setNomarlData(holder, mData.get(position), position);
                    break;
            }
        });
        // 照片的回显以及操作
        setPhotoView(mData.get(position), holder, position);
    }

    /**
     * 设置选中不合格的数据
     */
    private void setDisData(OptionsHolder holder, Options data, int position) {
        // Both the radio button and the stored state are set here, so the row and its item agree
        // whichever path called this method; when called from the state listener, rb_state_dis is
        // already the checked button.
        holder.mRgState.check(R.id.rb_state_dis);
        this.mData.get(position).setState(EmStateCheck.UNCHECK);

        // Rectify 4 means immediate (spinner over mNowStrings) and 5 means a term (spinner over
        // mTermStrings). Any other value checks rb_coor and hides the spinner; the listener below
        // stores 6 for that choice. The listener of the holder's earlier binding is removed first, so
        // these check() calls don't write into that item.
        holder.mRg.setOnCheckedChangeListener(null);
        switch (this.mData.get(position).getRectify()) {
            case 4:
                holder.mRg.check(R.id.rb_now);
                holder.mLlSp.setVisibility(View.VISIBLE);
                // The spinner index comes from the stored timeLimit: an empty value or one equal
                // to the first literal gives 0, and any other non-empty text gives 1, which
                // expects mNowStrings to hold that literal at index 0.
                String timeLimit = this.mData.get(position).getTimeLimit();
                mDefaultApater = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mNowStrings);
                holder.mSpinner.setAdapter(mDefaultApater);
                if(!TextUtils.isEmpty(timeLimit)){
                    if(timeLimit.equals("立即整改")){
                        holder.mSpinner.setSelection(0);
                    }else{
                        holder.mSpinner.setSelection(1);
                    }
                }else {
                    holder.mSpinner.setSelection(0);
                }
                // Attached after setSelection; picking index i writes mNowStrings[i] into the
                // item's timeLimit, using the row index captured from this bind.
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        String limit = mNowStrings[position1];
                        OptionsAdapter.this.mData.get(position).setTimeLimit(limit);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 5:
                holder.mRg.check(R.id.rb_term);
                holder.mLlSp.setVisibility(View.VISIBLE);
                // Known durations map to fixed indexes. For example, a stored "10天" selects index
                // 2 and onItemSelected writes mTermStrings[2] back, so R.array.timeLimit must list
                // the durations in this order. Empty text, "1天" or any unknown text selects 0.
                String timeLimit1 = this.mData.get(position).getTimeLimit();
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mTermStrings);
                holder.mSpinner.setAdapter(mAdapter);
                if(!TextUtils.isEmpty(timeLimit1)){
                    switch (timeLimit1){
                        case "5天":
                            holder.mSpinner.setSelection(1);
                            break;
                        case "10天":
                            holder.mSpinner.setSelection(2);
                            break;
                        case "15天":
                            holder.mSpinner.setSelection(3);
                            break;
                        case "20天":
                            holder.mSpinner.setSelection(4);
                            break;
                        case "25天":
                            holder.mSpinner.setSelection(5);
                            break;
                        case "30天":
                            holder.mSpinner.setSelection(6);
                            break;
                        case "1天":
                        default:
                            holder.mSpinner.setSelection(0);
                            break;
                    }
                }else {
                    holder.mSpinner.setSelection(0);
                }
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        String limit = mTermStrings[position1];
                        OptionsAdapter.this.mData.get(position).setTimeLimit(limit);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                holder.mRg.check(R.id.rb_coor);
                holder.mLlSp.setVisibility(View.GONE);
                break;
        }

        // Set after the switch so the check() calls above cannot fire it. rb_now stores rectify 4
        // with the first limit literal, and rb_term stores 5 with "1天". The new spinner adapter is
        // installed without an explicit selection, and later spinner picks overwrite these
        // defaults.
        holder.mRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_now) {
                holder.mLlSp.setVisibility(View.VISIBLE);
                mDefaultApater = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mNowStrings);
                holder.mSpinner.setAdapter(mDefaultApater);
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        String limit = mNowStrings[position1];
                        OptionsAdapter.this.mData.get(position).setTimeLimit(limit);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                this.mData.get(position).setRectify(4);
                this.mData.get(position).setTimeLimit("立即整改");
            } else if (checkedId == R.id.rb_term) {
                holder.mLlSp.setVisibility(View.VISIBLE);
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mTermStrings);
                holder.mSpinner.setAdapter(mAdapter);
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        String limit = mTermStrings[position1];
                        OptionsAdapter.this.mData.get(position).setTimeLimit(limit);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                this.mData.get(position).setRectify(5);
                this.mData.get(position).setTimeLimit("1天");
            } else {
                // Choosing any other button hides the spinner but keeps the previous timeLimit in
                // the item.
                holder.mLlSp.setVisibility(View.GONE);
                this.mData.get(position).setRectify(6);
            }
        });
    }

    /**
     * 设置选中合格的数据
     */
    private void setCheckData(OptionsHolder holder, Options data, int position) {
        // Besides checking the radio button, this forces rectify 4 and an empty timeLimit every
        // time it runs, including plain rebinding, so a limit picked while the item was UNCHECK is
        // discarded once it becomes CHECK.
        holder.mRgState.check(R.id.rb_state_check);
        setPhotoView(data, holder, position);
        mData.get(position).setState(EmStateCheck.CHECK);
        mData.get(position).setRectify(4);
        mData.get(position).setTimeLimit("");
    }

    /**
     * 设置选中未选择的数据
     */
    private void setNomarlData(OptionsHolder holder, Options data, int position) {
        // Applies the same reset as setCheckData, so a NORMAL item always carries rectify 4 and an
        // empty timeLimit after binding.
        holder.mRgState.check(R.id.rb_state_uncheck);
        this.mData.get(position).setState(EmStateCheck.NORMAL);
        setPhotoView(data, holder, position);
        this.mData.get(position).setRectify(4);
        this.mData.get(position).setTimeLimit("");
    }

    /**
     * 设置照片的回显以及点击事件
     */
    private void setPhotoView(Options data, OptionsHolder holder, int position) {
        // 初始化照片列表
        AddPhotoAdapter photoAdapter = new AddPhotoAdapter(mContext, this.mData.get(position).getPhotos());
        // A new AddPhotoAdapter over the item's own photo list is built on every call, so the
        // four-column grid always shows that item's photos.
        holder.mRlvPhotos.setAdapter(photoAdapter);
        holder.mRlvPhotos.setLayoutManager(new GridLayoutManager(mContext, 4));

        // 监听回调---注意：删除事件
        photoAdapter.addOnDeleteListener((t, position1) -> mSelectPhotoListener.onSelectPhoto(t, OptionsAdapter.this.mData.get(position), position, 3));

        // 监听回调---监听图片的点击事件
        photoAdapter.addOnItemClickListener(t -> {
            // A click on an entry with an empty path reports operation 1 and any other click
            // reports 2, while deletes report 3; the item and position passed are those captured
            // when this row was bound.
            if (mSelectPhotoListener != null) {
                if (TextUtils.isEmpty(t.getPath())) {
                    mSelectPhotoListener.onSelectPhoto(t, this.mData.get(position), position, 1);
                } else {
                    mSelectPhotoListener.onSelectPhoto(t, this.mData.get(position), position, 2);
                }
            }
        });
    }

    /**
     * 添加照片返回的监听
     */
    public void addSelectPhotoListener(SelectPhoto listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mSelectPhotoListener = listener;
    }

    /**
     * 照片选择条目的回调接口
     */
    public interface SelectPhoto {
        // addPhotoBean-照片的bean,options当前条目是选中哪个选项,operation: 1添加 2点击 3删除
        void onSelectPhoto(AddPhotoBean addPhotoBean, Options options, int position, int operation);
    }
}
