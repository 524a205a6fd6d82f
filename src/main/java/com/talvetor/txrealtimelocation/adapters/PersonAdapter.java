/*
 * Lists contact persons with their phone number, area and a level-dependent name, and forwards
 * taps to two optional callbacks. The host registers an OnCallListener and an OnNextListener
 * through the add methods. bindHolder attaches click handlers only if a listener is already set,
 * so rows bound before registration have no handler until they are bound again.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.PersonHolder;
import com.talvetor.txrealtimelocation.beans.PersonBean;

import java.util.List;

public class PersonAdapter extends BaseRecyclerAdapter<PersonBean,PersonHolder> {

    /**
     * Each listener has a single slot, so a second add call replaces the previous listener.
     */
    private OnCallListener callListener;
    private OnNextListener nextListener;

    public PersonAdapter(Context context, List<PersonBean> persons) {
        super(context, persons);
    }

    @Override
    public PersonHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_person_community,parent,false);
        return new PersonHolder(view);
    }

    @Override
    public void bindHolder(PersonHolder holder, int position) {
        holder.mTvUserPhone.setText("联系电话 : "+mData.get(position).getCommunityBossPhone());
        // The area shows alone when community names are empty; otherwise it reads as area, a
        // hyphen, then the community names, for example "A-B".
        if (TextUtils.isEmpty(mData.get(position).getCommunityNames())){
            holder.mTvArea.setText(mData.get(position).getAreaName());
        }else{
            holder.mTvArea.setText(mData.get(position).getAreaName()+"-"+mData.get(position).getCommunityNames());
        }
        // The level view is hidden for every row.
        holder.mTvLevel.setVisibility(View.GONE);

        // Levels 1 to 3 set the name with the same suffix, and only 1 and 2 show the next-level
        // entry. Level 0 and other values show neither.
        holder.mTvUserName.setText("");
        holder.mLlNext.setVisibility(View.GONE);
        switch (mData.get(position).getCommunityBossLevel()){
            case 0:
                break;
            case 1:
                holder.mTvUserName.setText(mData.get(position).getCommunityBossName()+"(应急管理)");
                holder.mLlNext.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mTvUserName.setText(mData.get(position).getCommunityBossName()+"(应急管理)");
                holder.mLlNext.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mTvUserName.setText(mData.get(position).getCommunityBossName()+"(应急管理)");
                holder.mLlNext.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (callListener!=null){
            // The handler passes the bean at the position captured during this bind to the call
            // callback.
            holder.mIvCallUser.setOnClickListener(v -> {
                callListener.call(mData.get(position));
            });
        }

        if (nextListener!=null){
            // The next-level entry is visible only for levels 1 and 2, so only those rows can
            // deliver this tap.
            holder.mLlNext.setOnClickListener(v -> nextListener.next(mData.get(position)));
        }
    }

    /**
     * Register this before rows are bound, since bindHolder checks for the listener at bind time.
     */
    public void addOnCallListener(OnCallListener callListener){
        this.callListener = callListener;
    }

    /**
     * Like the call listener, this takes effect only for rows bound after it is set.
     */
    public void addNextListener(OnNextListener nextListener){
        this.nextListener = nextListener;
    }

    /**
     * Implemented by the host to handle a tap on a person's call icon.
     */
    public interface OnCallListener{
        void call(PersonBean person);
    }

    /**
     * Implemented by the host to handle a tap on a person's next-level entry.
     */
    public interface OnNextListener{
        void next(PersonBean person);
    }
}
