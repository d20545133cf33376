/*
 * PagerAdapter over a fixed list of BasePager pages. Each page builds its view in its own
 * constructor, so instantiateItem only attaches that view and calls initData. destroyItem detaches
 * the view, and the pager keeps it for the next attach.
 */
package com.talvedor.learningplatform.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * BasePager 列表的 ViewPager 适配器
 */
public class VpAdapter extends PagerAdapter {
    private List<BasePager> pagers;

    public VpAdapter(List<BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the root view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BasePager pager = pagers.get(position);
        container.addView(pager.rootView);
        // Runs on every attach, so a page that scrolls out of range and back loads its data again.
        pager.initData();
        return pager.rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only removes the view; the BasePager keeps rootView and adds it again later.
        container.removeView((View) object);
    }
}
