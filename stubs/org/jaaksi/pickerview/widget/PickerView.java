// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): one scrolling column of
// options, built on the platform NumberPicker, with the library's process-wide defaults.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

public class PickerView extends NumberPicker {
    /**
     * sDefaultVisibleItemCount, sDefaultItemSize, sOutTextSize and sOutColor are never read in
     * this stub, because NumberPicker shows its own fixed rows, while the library's PickerView
     * uses them.
     */
    public static int sDefaultVisibleItemCount = 5;
    public static int sDefaultItemSize = 50; // dp
    public static boolean sDefaultIsCirculation = false;
    public static int sOutTextSize = 18; // sp
    public static int sCenterTextSize = 18; // sp
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;

    private final Paint linePaint = new Paint();
    private List<? extends OptionDataSet> data;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Below API 29, NumberPicker has no setTextSize or setTextColor, so the centre text keeps
        // the platform style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sCenterTextSize, getResources().getDisplayMetrics()));
            setTextColor(sCenterColor);
        }
        linePaint.setColor(DefaultCenterDecoration.sDefaultLineColor);
        linePaint.setStrokeWidth(DefaultCenterDecoration.sDefaultLineWidth);
    }

    public void setData(List<? extends OptionDataSet> data) {
        this.data = data;
        String[] names = new String[Math.max(data.size(), 1)];
        names[0] = "";
        for (int i = 0; i < data.size(); i++) names[i] = String.valueOf(data.get(i).getCharSequence());
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setWrapSelectorWheel(sDefaultIsCirculation);
    }

    // selected option, null when the column is empty
    public OptionDataSet getSelectedItem() {
        return data == null || data.isEmpty() ? null : data.get(getValue());
    }

    // selects the option whose value equals; returns false when there is none
    public boolean setSelectedValue(String value) {
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).getValue().equals(value)) {
                setValue(i);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lines above and below the centre item
        Rect m = DefaultCenterDecoration.sDefaultMarginRect;
        float item = getHeight() / 3f;
        canvas.drawLine(m.left, item - m.top, getWidth() - m.right, item - m.top, linePaint);
        canvas.drawLine(m.left, 2 * item + m.bottom, getWidth() - m.right, 2 * item + m.bottom, linePaint);
    }
}
