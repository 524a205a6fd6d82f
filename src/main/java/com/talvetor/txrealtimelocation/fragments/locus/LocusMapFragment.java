// Stands in for the map view (the map SDK cannot be had): it lists the subordinates and their last positions.
package com.talvetor.txrealtimelocation.fragments.locus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.UnderlingBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线/离线下属位置. Arguments: "title" = role path, "isOnline" = which list to load.
 */
public class LocusMapFragment extends Fragment {

    private ListView mLvSubs;
    private ArrayAdapter<String> mAdapter;
    /**
     * This is the backing list of the ArrayAdapter. onNext rewrites it and then notifies the
     * adapter, so it may only change on the main thread.
     */
    private List<String> mRows = new ArrayList<>();
    private Disposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locus_map, container, false);
        mLvSubs = view.findViewById(R.id.lv_subs);
        // tv_empty shows whenever the adapter has no rows, both before the reply arrives and after
        // an empty one.
        mLvSubs.setEmptyView(view.findViewById(R.id.tv_empty));
        // ArrayAdapter is built over mRows itself, so editing mRows and then calling
        // notifyDataSetChanged refreshes the list.
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, mRows);
        mLvSubs.setAdapter(mAdapter);
        Bundle args = getArguments();
        String path = args == null ? null : args.getString("title");
        // Missing arguments give a null path and isOnline false, and the request is sent with
        // those values.
        boolean isOnline = args != null && args.getBoolean("isOnline");
        // The list is fetched once per view creation; nothing reloads it while the view lives.
        getUserList(path, isOnline);
        return view;
    }

    private void getUserList(String path, boolean isOnline) {
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where the adapter may be touched.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineLeaderList(path, UserLgUtils.getToken(), isOnline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UnderlingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<UnderlingBean> list) {
                        // Each reply replaces the whole list, and a null reply leaves it empty.
                        mRows.clear();
                        if (list != null) {
                            for (UnderlingBean bean : list) {
                                // Each subordinate becomes one multi-line entry: the name, then
                                // 位置, then 经纬度 as "latitude, longitude", then 时间. A null field
                                // prints as "null".
                                mRows.add(bean.getUserName()
                                        + "\n位置: " + bean.getUserLocation()
                                        + "\n经纬度: " + bean.getUserLatitude() + ", " + bean.getUserLongitude()
                                        + "\n时间: " + bean.getGmtCreate());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the rows stay as they were, and the error goes to
                        // ExceptionHandler.
                        ExceptionHandler.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late reply from updating a list whose view is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }
}
