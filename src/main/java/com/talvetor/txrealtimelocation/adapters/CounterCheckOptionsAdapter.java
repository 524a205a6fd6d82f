/*
 * Binds a list of Options as an editable checklist, in which each row's state radio group (NORMAL,
 * UNCHECK or CHECK from EmStateCheck) decides which panels show and which helper fills them. Every
 * choice is written straight back into the Options objects in mData, so the data list itself holds
 * the form state. In the UNCHECK state a second radio group picks rectify code 4, 5 or 6, and
 * codes 4 and 5 also fill the item's time limit from a spinner. Listeners are detached before any
 * programmatic check() on a recycled holder, so the previous binding's callbacks never write into
 * another item.
 */
package com.talvetor.txrealtimelocation.adapters;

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
import com.talvetor.txrealtimelocation.activitys.issue.demo.Options;
import com.talvetor.txrealtimelocation.activitys.issue.demo.OptionsAdapter;
import com.talvetor.txrealtimelocation.adapters.holders.CounterCheckOptionHolder;
import com.talvetor.txrealtimelocation.widget.EmStateCheck;

import java.util.List;

public class CounterCheckOptionsAdapter extends BaseRecyclerAdapter<Options, CounterCheckOptionHolder> {

    /**
     * These initializers run after super(context, data) returns, so mContext is read only after
     * the base constructor has finished; the first array feeds the spinner for rectify code 4 and
     * the second the one for code 5.
     */
    String[] mNowStrings = mContext.getResources().getStringArray(R.array.limit);
    String[] mTermStrings = mContext.getResources().getStringArray(R.array.timeLimit);

    /**
     * Both adapters are rebuilt on every bind or rectify change, so each field holds only the
     * spinner adapter made most recently, whichever row that was.
     */
    private ArrayAdapter<String> mDefaultApater;
    private ArrayAdapter<String> mAdapter;
    /**
     * Set through addSelectPhotoListener; the item-click path checks it for null before calling
     * it.
     */
    private OptionsAdapter.SelectPhoto mSelectPhotoListener;

    public CounterCheckOptionsAdapter(Context context, List<Options> data) {
        super(context, data);
    }

    @Override
    public CounterCheckOptionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_counter_check_options, parent, false);
        return new CounterCheckOptionHolder(view);
    }

    @Override
    public void bindHolder(CounterCheckOptionHolder holder, final int position) {
        // An isMust of 1 shows the required marker and any other value hides it; both branches are
        // needed because a recycled holder keeps the previous row's visibility.
        if (mData.get(position).getIsMust() == 1) {
            holder.mIvIsMust.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIsMust.setVisibility(View.GONE);
        }
        holder.mTvTitle.setText(mData.get(position).getTitle());
        // Cleared before the state helpers call mRgState.check(), which would otherwise fire the
        // listener left over from the item this holder showed before.
        holder.mRgState.setOnCheckedChangeListener(null);
        // Any state other than UNCHECK or CHECK, NORMAL included, falls into the last branch,
        // which hides both panels.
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
        // Installed only after the initial state is applied, so it reacts to user taps; note the
        // mapping rb_state_uncheck to NORMAL and rb_state_dis to UNCHECK, and each case shows the
        // same panels as the matching bind branch above.
        holder.mRgState.setOnCheckedChangeListener((group, checkedId) -> {
            LogUtils.e("调用了=="+checkedId);
            switch (checkedId) {
                case R.id.rb_state_uncheck:
                    mData.get(position).setState(EmStateCheck.NORMAL);
                    holder.mLlContent.setVisibility(View.GONE);
                    holder.mRlvPhotos.setVisibility(View.GONE);
                    setNomarlData(holder, mData.get(position), position);
                    break;
                case R.id.rb_state_dis:
                    mData.get(position).setState(EmStateCheck.UNCHECK);
                    holder.mLlContent.setVisibility(View.VISIBLE);
                    holder.mRlvPhotos.setVisibility(View.VISIBLE);
                    setDisData(holder, mData.get(position), position);
                    break;
                case R.id.rb_state_check:
                    mData.get(position).setState(EmStateCheck.CHECK);
                    holder.mLlContent.setVisibility(View.GONE);
                    holder.mRlvPhotos.setVisibility(View.VISIBLE);
                    setCheckData(holder, mData.get(position), position);
                    break;
                default:
                    break;

            }
        });
        // Runs for every state, even when the grid is hidden, and after the CHECK and NORMAL
        // helpers have already built the grid once.
        setPhotoView(mData.get(position), holder, position);
    }

    /**
     * Reflects the stored rectify code in mRg, sets up the spinner for it, and only then installs
     * the listener that writes later choices back to the item.
     */
    private void setDisData(CounterCheckOptionHolder holder, Options options, final int position) {
        holder.mRgState.check(R.id.rb_state_dis);
        mData.get(position).setState(EmStateCheck.UNCHECK);
        int rectify = mData.get(position).getRectify();
        // The listener of the holder's earlier binding is removed first, so the check() calls below
        // don't write into that item.
        holder.mRg.setOnCheckedChangeListener(null);
        // For code 4, a stored time limit equal to the immediate literal selects index 0, any
        // other non-empty value selects index 1, and an empty one selects 0.
        if (rectify == 4) {
            holder.mRg.check(R.id.rb_now);
            holder.mLlSp.setVisibility(View.VISIBLE);
            String nowSp = mData.get(position).getTimeLimit();
            mDefaultApater = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mNowStrings);
            holder.mSpinner.setAdapter(mDefaultApater);
            if (!TextUtils.isEmpty(nowSp)) {
                if (nowSp.equals("立即整改")) {
                    holder.mSpinner.setSelection(0);
                } else {
                    holder.mSpinner.setSelection(1);
                }

            } else {
                holder.mSpinner.setSelection(0);
            }

            // position1 is the spinner index; position is the row captured when this holder was
            // bound, so the chosen array entry lands in that row's Options.
            holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                    mData.get(position).setTimeLimit(mNowStrings[position1]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (rectify == 5) {
            // For code 5 a stored day count maps to its spinner index, e.g. a time limit of 10天
            // selects index 2; unknown or empty values fall back to 0, and the indices assume
            // R.array.timeLimit lists these seven values in this order.
            holder.mRg.check(R.id.rb_term);
            holder.mLlSp.setVisibility(View.VISIBLE);
            String termSp = mData.get(position).getTimeLimit();
            mAdapter = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mTermStrings);
            holder.mSpinner.setAdapter(mAdapter);
            if (!TextUtils.isEmpty(termSp)) {
                switch (termSp) {
                    case "1天":
                        holder.mSpinner.setSelection(0);
                        break;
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
                    default:
                        holder.mSpinner.setSelection(0);
                        break;
                }

            } else {
                holder.mSpinner.setSelection(0);
            }


            holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                    mData.get(position).setTimeLimit(mTermStrings[position1]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // Any other rectify value, 6 included, checks rb_coor and hides the spinner without
            // changing the stored code.
            holder.mRg.check(R.id.rb_coor);
            holder.mLlSp.setVisibility(View.GONE);

        }
        // Switching to code 4 or 5 also overwrites the time limit with a default (the immediate
        // literal or 1天), because the freshly set spinner adapter shows a different array;
        // choosing rb_coor stores 6 and leaves the time limit unchanged.
        holder.mRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_now) {
                holder.mLlSp.setVisibility(View.VISIBLE);
                mDefaultApater = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mNowStrings);
                holder.mSpinner.setAdapter(mDefaultApater);
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        mData.get(position).setTimeLimit(mNowStrings[position1]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                mData.get(position).setRectify(4);
                mData.get(position).setTimeLimit("立即整改");

            } else if (checkedId == R.id.rb_term) {
                holder.mLlSp.setVisibility(View.VISIBLE);
                mAdapter = new ArrayAdapter<String>(mContext, R.layout.item_pop_text, mTermStrings);
                holder.mSpinner.setAdapter(mAdapter);
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                        mData.get(position).setTimeLimit(mTermStrings[position1]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                mData.get(position).setRectify(5);
                mData.get(position).setTimeLimit("1天");

            } else {
                holder.mLlSp.setVisibility(View.GONE);
                mData.get(position).setRectify(6);
            }
        });
    }

    /**
     * Every bind of a CHECK row sets rectify back to 4 and clears the time limit, so values picked
     * while the row was UNCHECK are not kept.
     */
    private void setCheckData(CounterCheckOptionHolder holder, Options options, final int position) {
        //选中时刻的状态
        holder.mRgState.check(R.id.rb_state_check);
        setPhotoView(options, holder, position);
        mData.get(position).setState(EmStateCheck.CHECK);
        mData.get(position).setRectify(4);
        mData.get(position).setTimeLimit("");

    }

    /**
     * Applies the same rectify and time-limit reset as setCheckData, but for NORMAL, while the
     * caller hides the photo grid.
     */
    private void setNomarlData(CounterCheckOptionHolder holder, Options options, final int position) {
        holder.mRgState.check(R.id.rb_state_uncheck);
        mData.get(position).setState(EmStateCheck.NORMAL);
        //照片的动态展示问题
        setPhotoView(options, holder, position);

        mData.get(position).setRectify(4);
        mData.get(position).setTimeLimit("");
    }

    /**
     * Each call builds a new AddPhotoAdapter over the item's photo list in a four-column grid;
     * taps report operation 1 for an entry with an empty path, 2 for one with a path, and 3 for
     * delete, always passing the outer row position rather than the grid index.
     */
    private void setPhotoView(Options options, CounterCheckOptionHolder holder, final int position) {
        AddPhotoAdapter photoAdapter = new AddPhotoAdapter(mContext, mData.get(position).getPhotos());
        holder.mRlvPhotos.setAdapter(photoAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        holder.mRlvPhotos.setLayoutManager(layoutManager);
        photoAdapter.addOnDeleteListener((t, position1) -> mSelectPhotoListener.onSelectPhoto(t, mData.get(position), position, 3));
        photoAdapter.addOnItemClickListener(addPhotoBean -> {
            if (mSelectPhotoListener != null) {
                if (TextUtils.isEmpty(addPhotoBean.getPath())) {
                    //表示需要添加相册
                    mSelectPhotoListener.onSelectPhoto(addPhotoBean, mData.get(position), position, 1);
                } else {
                    //表示浏览照片
                    mSelectPhotoListener.onSelectPhoto(addPhotoBean, mData.get(position), position, 2);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one because their lambdas read
     * this field at tap time.
     */
    public void addSelectPhotoListener(OptionsAdapter.SelectPhoto selectPhotoListener) {
        this.mSelectPhotoListener = selectPhotoListener;
    }

    public interface SelectPhoto {
        void onSelectPhoto(AddPhotoBean addPhotoBean, Options options, int position, int operation);
    }


}
