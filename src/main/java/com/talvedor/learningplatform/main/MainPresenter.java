package com.talvedor.learningplatform.main;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.help.NavHelper;
import com.talvedor.learningplatform.main.home.bean.FreeBean;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {

    MainActivity mContext;
    LearnFragment learnFragment;
    public MainModel mModel;
    private BottomNavigationView nav;
    NavHelper<Integer> mNavHelper;

    public MainPresenter(Activity activity) {
        super(activity);
        mContext = (MainActivity) activity;
        mModel = new MainModel();
        mNavHelper = new NavHelper<>(mContext, R.id.fl_container, mContext.getSupportFragmentManager());
    }

    public void setAdapter() {
        initFragment();
    }

    /**
     * 添加 fragment
     */
    private void initFragment() {
        nav = mContext.btnNav;
        nav.setItemIconTintList(null);
        mNavHelper.add(R.id.menu_learn, new NavHelper.Tab<>(LearnFragment.class, R.string.learn))
                .add(R.id.menu_my, new NavHelper.Tab<>(MyFragment.class, R.string.my));

        nav.getMenu().performIdentifierAction(R.id.menu_learn, 0);
        nav.setSelectedItemId(nav.getId());
        mNavHelper.performClickMenu(R.id.menu_learn);


        Fragment fragment = mNavHelper.getCurrentTab().getFragment();
        if (fragment instanceof LearnFragment) {
            learnFragment=(LearnFragment) fragment;
        }
    }


    /**
     * 导航栏点击监听
     */

    public void setOnListener() {
        nav.setOnNavigationItemSelectedListener(item -> mNavHelper.performClickMenu(item.getItemId()));
    }

    @Override
    public void getFreeList() {

        List<FreeBean.FreeItem> itemList = new ArrayList<>();
        itemList.clear();
        FreeBean.FreeItem listBean = new FreeBean.FreeItem("护理55项", R.mipmap.icon_free_hl55, "http://cards.example/card/html/index.html?type=jnpx&userid=" + loginBean.getSid() + "&url=window.location.href");
        FreeBean.FreeItem listBean1 = new FreeBean.FreeItem("医学慕课", R.mipmap.icon_free_mm, "http://203.0.113.10:7052/mfzjJump.html?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=html/selectCourses.html");
        FreeBean.FreeItem listBean2 = new FreeBean.FreeItem("用药助手", R.mipmap.icon_free_mh, "http://203.0.113.10:7052/mfzjJump.html?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=medicSearch.html");
        FreeBean.FreeItem listBean3 = new FreeBean.FreeItem("西学中视频", R.mipmap.icon_free_video, "http://203.0.113.10:7052/mfzjJump.html?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=videoIndex.html");
        itemList.add(listBean);
        itemList.add(listBean1);
        itemList.add(listBean2);
        itemList.add(listBean3);
        List<FreeBean> freeList = new ArrayList<>();
        freeList.clear();
        List<FreeBean.FreeItem> freeTemp = new ArrayList<>();
        freeTemp.clear();
        // group the items into pages of four
        for (int i = 0; i < itemList.size(); i++) {

            if (freeTemp.size() == 4) {
                FreeBean freeBeanClass = new FreeBean();
                List<FreeBean.FreeItem> listImg = new ArrayList<>();
                listImg.clear();
                listImg.addAll(freeTemp);
                freeBeanClass.setItemList(listImg);
                freeList.add(freeBeanClass);
                freeTemp.clear();
                i--;
            } else {
                freeTemp.add(itemList.get(i));
            }
        }
        if (freeTemp.size() != 0) {
            FreeBean freeBeanClass = new FreeBean();
            freeBeanClass.setItemList(freeTemp);
            freeList.add(freeBeanClass);
        }
        mModel.setFreeList(freeList);
    }

    @Override
    public void getMedicalList() {

    }

    @Override
    public void getBanner() {

    }

    @Override
    public void getExamList() {

    }

    @Override
    public void getTitleList() {

    }

    @Override
    public void getInfoList(String type) {

    }

    @Override
    public void getShareList(String type) {

    }

    @Override
    public void getTextType() {

    }

    @Override
    public void getTextList(String type) {

    }


}
