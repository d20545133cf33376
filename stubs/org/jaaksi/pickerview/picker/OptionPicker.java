// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): a picker with one column
// per option list (non-linked lists); confirm reports the selected positions and options.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.List;

public class OptionPicker extends BasePicker {
    private final OnOptionSelectListener mListener;
    private final PickerView[] mPickerViews;

    private OptionPicker(Context context, int hierarchy, OnOptionSelectListener listener) {
        super(context);
        mListener = listener;
        mPickerViews = new PickerView[hierarchy];
        for (int i = 0; i < hierarchy; i++) {
            mPickerViews[i] = new PickerView(context);
            mPickerContainer.addView(mPickerViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    // one list per column
    @SafeVarargs
    public final void setData(List<? extends OptionDataSet>... options) {
        // List i fills column i, and getSubs is never read, so a single linked list fills only the
        // first column, unlike the library's linked mode.
        for (int i = 0; i < mPickerViews.length && i < options.length; i++) mPickerViews[i].setData(options[i]);
    }

    // selects, per column, the option with the given value; columns without a match keep their selection
    public void setSelectedWithValues(String... values) {
        for (int i = 0; i < mPickerViews.length && i < values.length; i++) mPickerViews[i].setSelectedValue(values[i]);
    }

    @Override
    public void onConfirm() {
        int[] positions = new int[mPickerViews.length];
        OptionDataSet[] selected = new OptionDataSet[mPickerViews.length];
        for (int i = 0; i < mPickerViews.length; i++) {
            positions[i] = mPickerViews[i].getValue();
            selected[i] = mPickerViews[i].getSelectedItem();
        }
        mListener.onOptionSelect(this, positions, selected);
    }

    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context mContext;
        private final int mHierarchy;
        private final OnOptionSelectListener mListener;

        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            mContext = context;
            mHierarchy = hierarchy;
            mListener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(mContext, mHierarchy, mListener);
        }
    }
}
