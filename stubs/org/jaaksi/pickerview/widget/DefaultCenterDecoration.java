// Stand-in for the android-pickerview library (org.jaaksi.pickerview, not served here): default look of the
// lines around a PickerView's centre item; PickerView draws them with these values.
package org.jaaksi.pickerview.widget;

import android.graphics.Color;
import android.graphics.Rect;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = Color.LTGRAY;
    public static Rect sDefaultMarginRect = new Rect();
}
