/*
 * Drives the three-level category picker. The first level is read from saved preferences in the
 * constructor. Expanding a first-level group requests its children and stores them in that group,
 * and tapping a second-level item requests its children and passes them to the adapter. Tapping a
 * third-level item saves it and closes the activity. Both requests share one helper that turns the
 * response data into a list of TreePointBean and handles the 403 logout case.
 */
package com.talvedor.learningplatform.main.learn.classify;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.base.OnRvItemClickListener;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.classify.adapter.ExpandableListViewAdapter;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 第一层分类来自 LearnFragment 保存的 "classify_list"; 展开第一层时取第二层(appTwo),
 * 点击第二层时取第三层(appThree); 点击第三层保存为 "classify_data" 并关闭页面
 */
public class ClassifyTypePresenter extends BasePresenter {

    private ClassifyTypeActivity mContext;
    /**
     * First-level nodes, with second-level lists attached as they load. Group positions from the
     * list view index straight into this list.
     */
    private List<TreePointBean> data = new ArrayList<>();
    private ExpandableListViewAdapter adapter;

    public ClassifyTypePresenter(Activity activity) {
        super(activity);
        mContext = (ClassifyTypeActivity) activity;
        // If nothing was saved, the list stays empty and the picker shows no groups.
        TreePointBean[] list = SPUtils.getInstance().getData(activity, "classify_list", TreePointBean[].class);
        if (list != null) {
            data.addAll(Arrays.asList(list));
        }
    }

    @Override
    public void setAdapter() {
        // Removes the platform's default group arrow.
        mContext.elv_classify.setGroupIndicator(null);
        adapter = new ExpandableListViewAdapter(mContext, data);
        mContext.elv_classify.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        // 展开第一层时加载第二层, 返回false保持默认的展开和收起
        mContext.elv_classify.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Loads only when the group is about to expand, so collapsing sends no request. Each
            // expand fetches the level again and replaces any list loaded before. Returning false
            // keeps the default expand behaviour.
            if (!parent.isGroupExpanded(groupPosition)) {
                getTreeTwo(groupPosition);
            }
            return false;
        });
        adapter.setOnRvItemClickListener(new OnRvItemClickListener() {
            public void OnItemClick(int position1, int position2) {
                getTreeThree(position1, position2);
            }

            public void OnOptionClick(int position1, int position2, int position3) {
                // The chosen third-level node is saved under classify_data, then the picker closes
                // without a result intent.
                TreePointBean bean = data.get(position1).getChildList().get(position2).getChildList().get(position3);
                SPUtils.getInstance().saveData(mContext, "classify_data", bean);
                mContext.finish();
            }
        });
    }

    // 获取第2层分类
    public void getTreeTwo(int parent) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // The group's AppClassID is sent as ParentID. parent is the group position from the list
        // view.
        map.put("ParentID", data.get(parent).getAppClassID());
        request(ExamReq.getInstance().getService(ExamService.class).appTwo(map), list -> {
            // The reply replaces the group's children, and the whole adapter is refreshed.
            data.get(parent).setChildList(list);
            adapter.setNewData(data);
        });
    }

    // 获取第3层分类
    public void getTreeThree(int parent, int parenter) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // Only the tapped second-level node's AppClassID is sent. The result goes to the adapter
        // with both positions so it can be placed under that node.
        map.put("AppClassID", data.get(parent).getChildList().get(parenter).getAppClassID());
        request(ExamReq.getInstance().getService(ExamService.class).appThree(map),
                list -> adapter.setListNewData(parent, parenter, list));
    }

    /**
     * Callback that receives the parsed list, so the two requests can share one response handler.
     */
    interface TreeListener {
        void onTreeList(List<TreePointBean> list);
    }

    // 分类接口返回的data为TreePointBean数组
    private void request(Observable<ExamBaseBean> observable, TreeListener listener) {
        // Status checks and parsing run in onSuccess. A data field that is not a JSON array throws
        // inside the try and is only logged, leaving the tree unchanged.
        observable.compose(ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
            @Override
            public void onSuccess(ExamBaseBean bean) {
                if (bean.getStatus().equals("200")) {
                    // data arrives as a generic object, so it is written back to JSON and each
                    // array element is read again as a TreePointBean.
                    String obj = Utils.ObjectToJSON(bean.getData());
                    Gson gson = new Gson();
                    try {
                        JsonArray jarray = new JsonParser().parse(obj).getAsJsonArray();
                        List<TreePointBean> list = new ArrayList<>();
                        for (int i = 0; i < jarray.size(); i++) {
                            list.add(gson.fromJson(jarray.get(i), TreePointBean.class));
                        }
                        // Runs only if every element parsed, so a partly bad reply applies
                        // nothing.
                        listener.onTreeList(list);
                    } catch (Exception e) {
                        Logcat.e("test", "" + e.getMessage());
                    }
                } else if (bean.getStatus().equals("403")) {
                    // On 403, the saved user info is cleared and login opens as a new task,
                    // replacing the current one.
                    ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                    SPUtils.getInstance().clearData(mContext, "userInfo");
                    mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    Logcat.e(TAG, "status = " + bean.getStatus());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Logcat.e(TAG, "" + e.getMessage());
            }
        }));
    }
}
