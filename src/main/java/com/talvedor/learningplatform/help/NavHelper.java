/*
 * Switches fragments in one container from bottom-menu clicks. Tabs are registered by menu id with
 * add. performClickMenu detaches the current tab's fragment, then adds the new tab's fragment the
 * first time or attaches it again later, and commits at once. A tab's fragment is created lazily
 * and kept on the Tab, so switching back reuses the same instance.
 */
package com.talvedor.learningplatform.help;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 底部导航切换 Fragment：点击菜单时创建或 attach 对应 Tab 的 Fragment，detach 上一个
 */
public class NavHelper<T> {
    /**
     * Keyed by menu id; adding the same id again replaces the earlier tab.
     */
    private final SparseArray<Tab<T>> tabs = new SparseArray<>();
    private final Context context;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private Tab<T> currentTab;

    public NavHelper(Context context, int containerId, FragmentManager fragmentManager) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    public NavHelper<T> add(int menuId, Tab<T> tab) {
        tabs.put(menuId, tab);
        return this;
    }

    public Tab<T> getCurrentTab() {
        return currentTab;
    }

    //处理菜单点击，返回是否处理
    public boolean performClickMenu(int menuId) {
        Tab<T> tab = tabs.get(menuId);
        // An id with no registered tab is left unhandled and returns false.
        if (tab == null) return false;
        // Clicking the current tab again makes no transaction but still counts as handled.
        if (tab != currentTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // detach removes the fragment's view but keeps the fragment in the manager, so it can
            // be attached again.
            if (currentTab != null && currentTab.fragment != null) ft.detach(currentTab.fragment);
            if (tab.fragment == null) {
                // Built by the FragmentManager's factory from the class name, which also serves as
                // the fragment's tag.
                tab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tab.clx.getName());
                ft.add(containerId, tab.fragment, tab.clx.getName());
            } else {
                ft.attach(tab.fragment);
            }
            // commitNow applies the change synchronously, so the container is already updated when
            // currentTab changes.
            ft.commitNow();
            currentTab = tab;
        }
        return true;
    }

    public static class Tab<T> {
        public Class<?> clx;
        public T extra;
        /**
         * Package-private and set only by NavHelper; it stays null until the tab is first shown.
         */
        Fragment fragment;

        public Tab(Class<?> clx, T extra) {
            this.clx = clx;
            this.extra = extra;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
