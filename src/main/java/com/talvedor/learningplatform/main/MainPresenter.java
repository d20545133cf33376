/*
 * Drives the main screen. The constructor creates the model and a NavHelper that shows fragments
 * in fl_container. setAdapter registers three tabs and opens the learn tab, and setOnListener then
 * routes navigation selections to the helper. Each loader fetches data, stores it in MainModel,
 * and tells the home fragment, looked up by its class-name tag, to refresh. Every CM request goes
 * through find. The exam list uses its own observer, and getFreeList builds its items locally.
 */
package com.talvedor.learningplatform.main;

import android.app.Activity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.adv.bean.AdvBean;
import com.talvedor.learningplatform.base.BaseBean;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.help.NavHelper;
import com.talvedor.learningplatform.main.home.HomeFragment;
import com.talvedor.learningplatform.main.home.bean.BannerBean;
import com.talvedor.learningplatform.main.home.bean.FreeBean;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamListBean;
import com.talvedor.learningplatform.main.my.MyFragment;
import com.talvedor.learningplatform.net.api.CMService;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.CMReq;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {

    MainActivity mContext;
    LearnFragment learnFragment;
    public MainModel mModel;
    private BottomNavigationView nav;
    NavHelper<Integer> mNavHelper;

    public MainPresenter(Activity activity) {
        super(activity);
        // The activity must be a MainActivity; any other type throws ClassCastException here.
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
        // A null tint list shows the menu icons in their own colors instead of tinting them.
        nav.setItemIconTintList(null);
        mNavHelper.add(R.id.menu_home, new NavHelper.Tab<>(HomeFragment.class, R.string.home));
        mNavHelper.add(R.id.menu_learn, new NavHelper.Tab<>(LearnFragment.class, R.string.learn))
                .add(R.id.menu_my, new NavHelper.Tab<>(MyFragment.class, R.string.my));

        // The selection listener is not attached yet at this point, so selecting the item in the
        // bar does not switch fragments. The explicit performClickMenu below does that.
        nav.getMenu().performIdentifierAction(R.id.menu_learn, 0);
        nav.setSelectedItemId(R.id.menu_learn);
        mNavHelper.performClickMenu(R.id.menu_learn);


        // learnFragment is set only if the opened tab holds a LearnFragment; otherwise it stays
        // null.
        Fragment fragment = mNavHelper.getCurrentTab().getFragment();
        if (fragment instanceof LearnFragment) {
            learnFragment=(LearnFragment) fragment;
        }
    }


    /**
     * 导航栏点击监听
     */

    public void setOnListener() {
        // The lambda returns performClickMenu's boolean, which decides whether the bar marks the
        // tapped item as selected.
        nav.setOnNavigationItemSelectedListener(item -> mNavHelper.performClickMenu(item.getItemId()));
    }

    @Override
    public void getFreeList() {

        List<FreeBean.FreeItem> itemList = new ArrayList<>();
        itemList.clear();
        // Base address for the three entries that differ only in their refUrl page.
        String freeUrl = mContext.getString(R.string.free_url);
        FreeBean.FreeItem listBean = new FreeBean.FreeItem("护理55项", R.mipmap.icon_free_hl55, "http://cards.example/card/html/index.html?type=jnpx&userid=" + loginBean.getSid() + "&url=window.location.href");
        FreeBean.FreeItem listBean1 = new FreeBean.FreeItem("医学慕课", R.mipmap.icon_free_mm, freeUrl + "?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=html/selectCourses.html");
        FreeBean.FreeItem listBean2 = new FreeBean.FreeItem("用药助手", R.mipmap.icon_free_mh, freeUrl + "?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=medicSearch.html");
        FreeBean.FreeItem listBean3 = new FreeBean.FreeItem("西学中视频", R.mipmap.icon_free_video, freeUrl + "?usr=" + loginBean.getUserName() + "&pwd=" + loginBean.getPassword() + "&refUrl=videoIndex.html");
        itemList.add(listBean);
        itemList.add(listBean1);
        itemList.add(listBean2);
        itemList.add(listBean3);
        // Four items make exactly one page.
        mModel.setFreeList(toPages(itemList));
    }

    //免费专区、医务工作站的条目每四个一页
    private List<FreeBean> toPages(List<FreeBean.FreeItem> itemList) {
        // Splits items into pages of four. For example, 9 items become pages of 4, 4 and 1, and an
        // empty input gives an empty list.
        List<FreeBean> freeList = new ArrayList<>();
        freeList.clear();
        List<FreeBean.FreeItem> freeTemp = new ArrayList<>();
        freeTemp.clear();
        // group the items into pages of four
        for (int i = 0; i < itemList.size(); i++) {

            // With four items buffered, the buffer is flushed as a page and i is decremented, so
            // the current item is added on the next pass instead of being skipped.
            if (freeTemp.size() == 4) {
                FreeBean freeBeanClass = new FreeBean();
                List<FreeBean.FreeItem> listImg = new ArrayList<>();
                listImg.clear();
                // The page gets a copy because freeTemp is cleared right after.
                listImg.addAll(freeTemp);
                freeBeanClass.setItemList(listImg);
                freeList.add(freeBeanClass);
                freeTemp.clear();
                i--;
            } else {
                freeTemp.add(itemList.get(i));
            }
        }
        // Flushes the last partial or full page. With exactly four items, the only page is created
        // here.
        if (freeTemp.size() != 0) {
            FreeBean freeBeanClass = new FreeBean();
            freeBeanClass.setItemList(freeTemp);
            freeList.add(freeBeanClass);
        }
        return freeList;
    }

    //医务工作站：没有条目时隐藏标题
    @Override
    public void getMedicalList() {
        // Each medical banner becomes one item with a fixed icon and its jump URL.
        find(cm().getBanner("medical"), list -> {
            List<FreeBean.FreeItem> itemList = new ArrayList<>();
            for (BannerBean bean : list) {
                itemList.add(new FreeBean.FreeItem(bean.getName(), R.drawable.icon_medical, bean.getTz_url()));
            }
            // The model is updated before the fragment is told, even when the list is empty.
            mModel.setMedicalList(toPages(itemList));
            if (itemList.isEmpty()) {
                home().hideMedicalTitle();
            } else {
                home().upDateMedicalPointAdapter();
            }
        });
    }

    @Override
    public void getBanner() {
        // Requests banners of kind bn and gives each one the same local drawable before storing
        // them.
        find(cm().getBanner("bn"), list -> {
            for (BannerBean bean : list) {
                bean.setDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_banner));
            }
            mModel.setBanner(list);
            home().updateBannerAdapter();
        });
    }

    //参加考试：只列未开始(1)和进行中(2)的考试，没有时隐藏
    @Override
    public void getExamList() {
        // Requests the first page with up to 1000 exams for the logged-in user.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "5");
        params.put("pageIndex", 0);
        params.put("pageShow", 1000);
        params.put("loginDevice", "xxyphone");
        params.put("userID", loginBean.getUserID());
        params.put("sid", loginBean.getSid());
        ExamReq.getInstance().getService(ExamService.class)
                .getExamList(params)
                .compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ExamListBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<ExamListBean> t) {
                        // Any status other than 200 is ignored without a log entry.
                        if ("200".equals(t.getStatus())) {
                            List<ExamBean> exams = new ArrayList<>();
                            for (ExamBean bean : t.getData().getData()) {
                                if (bean.getStatus() < 3) exams.add(bean);
                            }
                            mModel.setExamBeanList(exams);
                            // The fragment is told whether any exam is left after filtering.
                            home().updateExamAdapter(exams.isEmpty());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, e.getMessage() + "");
                    }
                }));
    }

    //热门资讯的分类，选中第一个并加载它的资讯
    @Override
    public void getTitleList() {
        find(cm().getTitleList("news"), list -> {
            List<String> titles = new ArrayList<>();
            for (AdvBean bean : list) {
                titles.add(bean.getName());
            }
            mModel.setTitles(titles);
            home().updateTitleAdapter();
            // The size check avoids reading index 0 from an empty category list.
            if (titles.size() > 0) {
                getInfoList(titles.get(0));
            }
        });
    }

    @Override
    public void getInfoList(String type) {
        find(cm().getConstants(type), list -> {
            // A fresh list is built from the response before it is stored in the model.
            mModel.setInfoListData(new ArrayList<>(list));
            home().updateInfoListAdapter();
        });
    }

    @Override
    public void getShareList(String type) {

    }

    //电子书分类，选中第一个并加载它的电子书
    @Override
    public void getTextType() {
        find(cm().getBanner("book"), list -> {
            List<String> types = new ArrayList<>();
            for (BannerBean bean : list) {
                types.add(bean.getName());
            }
            mModel.setTextType(types);
            // Index 0 is passed even when no types came back.
            home().updateTextTitleType(0);
            if (types.size() > 0) {
                getTextList(types.get(0));
            }
        });
    }

    @Override
    public void getTextList(String type) {
        // The category name itself is used as the banner key for its texts.
        find(cm().getBanner(type), list -> {
            mModel.setTextList(new ArrayList<>(list));
            home().updateTextAdapter();
        });
    }

    /**
     * The service is looked up again on each request.
     */
    private CMService cm() {
        return CMReq.getInstance().getService(CMService.class);
    }

    //首页的 fragment（NavHelper 以类名为 tag 添加）
    private HomeFragment home() {
        return (HomeFragment) mContext.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    //banner/find 的请求：code 为 "200" 时把 data 交给 listener，失败只记日志
    private <T> void find(Observable<BaseBean<T>> call, DataListener<T> listener) {
        // Unwraps a CM response and passes its data to listener.
        call.compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<T>>() {
            @Override
            public void onSuccess(BaseBean<T> t) {
                // Responses with any other code are dropped without a log entry.
                if ("200".equals(t.getCode())) {
                    listener.onData(t.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Appending an empty string turns a null message into the text null, so logging
                // never receives null.
                Logcat.e(TAG, e.getMessage() + "");
            }
        }));
    }

    /**
     * Receives the unwrapped data of a successful CM response.
     */
    private interface DataListener<T> {
        void onData(T data);
    }


}
