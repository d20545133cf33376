/*
 * Keeps a weak reference to the application context for static lookup, and writes global defaults
 * into the picker library's static fields when the process starts. Because these are static
 * fields, every PickerView, BasePicker and DefaultCenterDecoration created afterwards uses these
 * values unless it sets its own.
 */
package com.talvedor.learningplatform;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.talvedor.learningplatform.views.PickerDialog;

import java.lang.ref.WeakReference;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class InitApplication extends Application {

    /**
     * Weak so the static field does not pin the context; it stays unset until onCreate runs.
     */
    private static WeakReference<Context> mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = new WeakReference<Context>(getApplicationContext());

        initDefaultPicker();

    }

    /**
     * Reads the reference stored in onCreate, so callers must run after the application has been
     * created.
     */
    public static Context getContext() {
        return mContext.get();
    }

    private void initDefaultPicker() {
        PickerView.sDefaultVisibleItemCount = 5;//默认可见条目数5
        PickerView.sDefaultItemSize = 50;//默认条目尺寸50
        PickerView.sDefaultIsCirculation = false;

        // 文字大小与颜色
        PickerView.sOutTextSize = 18;
        PickerView.sCenterTextSize = 18;
        PickerView.sCenterColor = Color.BLACK;
        PickerView.sOutColor = Color.GRAY;

        // 弹窗的默认PaddingRect
        int padding = Util.dip2px(this, 20f);
        // dip2px scales by screen density, so at density 2 the 20dp padding becomes an equal 40px
        // inset on all four sides.
        BasePicker.sDefaultPaddingRect = new Rect(padding, padding, padding, padding);
        // 重新设置背景色
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        BasePicker.sDefaultCanceledOnTouchOutside = false;

        /**
         * 设置全局默认的Dialog Creator
         */
        BasePicker.sDefaultDialogCreator = new IGlobalDialogCreator() {
            // Called for each picker dialog; every call returns a fresh PickerDialog and ignores
            // the context argument.
            @Override
            public IPickerDialog create(Context context) {
                return new PickerDialog();
            }
        };

        /**
         * 设置DefaultCenterDecoration默认mLineWidth、mLineColor、mMarginRect
         */
        DefaultCenterDecoration.sDefaultLineWidth = 1; //上下分割线的粗细
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#40999999"); //分割线颜色
        int margin = Util.dip2px(this, 10f);
        int defaultOffset = Util.dip2px(this, 2f);
        // Top and bottom are negated offsets, so at density 2 the rect is (20, -4, 20, -4).
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(margin, -defaultOffset, margin, -defaultOffset);

    }
}
