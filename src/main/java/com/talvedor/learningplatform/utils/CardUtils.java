/*
 * Tints a CardView's shadow: the ambient shadow takes startColor and the spot shadow takes
 * endColor. Before API 28 the call does nothing and the default shadow stays.
 */
package com.talvedor.learningplatform.utils;

import android.content.res.ColorStateList;
import android.os.Build;

import androidx.cardview.widget.CardView;

public class CardUtils {
    //设置卡片阴影颜色（API 28 起支持）
    public static void setCardShadowColor(CardView cardView, int startColor, int endColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineAmbientShadowColor(startColor);
            cardView.setOutlineSpotShadowColor(endColor);
        }
    }
}
