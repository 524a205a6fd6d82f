// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView), which no registry here serves: a dialog listing the options, one level after the other.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int cancelColor, int submitColor, int titleColor) {
        super(context, title, cancelColor, submitColor, titleColor);
        mListener = listener;
    }

    /**
     * Only two levels are taken here, and options3 is always reported as 0; the library also
     * accepts a third list of options.
     */
    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
    }

    /** Shows the first level; a second level, when set, follows for the chosen first option. */
    public void show() {
        showLevel(mOptions1, index -> {
            List<T> second = mOptions2 != null && index < mOptions2.size() ? mOptions2.get(index) : null;
            if (second == null || second.isEmpty()) {
                // The View argument is always null in this stub, whereas the library passes the
                // view that was clicked.
                mListener.onOptionsSelect(index, 0, 0, null);
            } else {
                showLevel(second, index2 -> mListener.onOptionsSelect(index, index2, 0, null));
            }
        });
    }

    private interface OnChosen {
        void onChosen(int index);
    }

    private void showLevel(List<T> items, OnChosen onChosen) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Like a wheel, the first option is selected until another is tapped.
        int[] selected = {0};
        // A single-choice list dialog replaces the library's scrolling wheel picker.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(labels, 0, (d, which) -> selected[0] = which)
                .setPositiveButton("确定", (d, which) -> {
                    if (count > 0) {
                        onChosen.onChosen(selected[0]);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        applyTitle(dialog);
        dialog.show();
        applyButtonColors(dialog);
    }
}
