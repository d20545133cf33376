/*
 * Shows the learning screen as three tabs chosen from a horizontal title strip, each tab rendering
 * its stack of sections in rv_home through a vlayout DelegateAdapter. The static index names the
 * active tab. setAdapter rebuilds that tab's section adapters from the cached statistics,
 * chapter-practice and mock-exam beans, while getExaminationStatistics, getAppCount and
 * getSimulate fetch those beans and push them into whichever adapters exist. onResume rereads the
 * chosen question category from SPUtils and refetches the tab's data. listener has to run after
 * each rebuild, because its click handlers attach to the adapter instances that setAdapter
 * creates.
 */
package com.talvedor.learningplatform.main.learn;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseFragment;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.main.learn.adapters.LearnExamAdapter;
import com.talvedor.learningplatform.main.learn.adapters.MyBottomAdapter;
import com.talvedor.learningplatform.main.learn.adapters.PersonalLearnAdapter;
import com.talvedor.learningplatform.main.learn.adapters.PersonalPracticeAdapter;
import com.talvedor.learningplatform.main.learn.adapters.PracticeAdapter;
import com.talvedor.learningplatform.main.learn.adapters.ProfessionalPromotionAdapter;
import com.talvedor.learningplatform.main.learn.bean.ChapterPracticeBean;
import com.talvedor.learningplatform.main.learn.bean.ExaminationStatisticsBean;
import com.talvedor.learningplatform.main.learn.bean.MockExamTotalBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.ChapterPracticeActivity;
import com.talvedor.learningplatform.main.learn.classify.ClassifyTypeActivity;
import com.talvedor.learningplatform.main.learn.classify.bean.TreePointBean;
import com.talvedor.learningplatform.main.learn.collectsubject.CollectSubjectActivity;
import com.talvedor.learningplatform.main.learn.completedexam.CompletedExamActivity;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectActivity;
import com.talvedor.learningplatform.main.learn.exam.ExamListActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.mockexam.MockExamActivity;
import com.talvedor.learningplatform.main.learn.noteSubject.NoteSubjectActivity;
import com.talvedor.learningplatform.main.learn.practice.PracticeActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.HospitalCourseWareActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.HospitalVideoActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.PlatformCourseWareActivity;
import com.talvedor.learningplatform.main.learn.professional_promotion.PlatformVideoActivity;
import com.talvedor.learningplatform.main.my.order.OrderTitleAdapter;
import com.talvedor.learningplatform.net.api.ExamService;
import com.talvedor.learningplatform.net.req.ExamReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;
import com.talvedor.learningplatform.views.SlipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LearnFragment extends BaseFragment {

    /**
     * Filled by LearnFragment_ViewBinding from the fragment_learn layout; initData puts a fixed
     * heading in it.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Shows the selected question category, is visible only on tab 2, and opens the category
     * picker through getTreeOne when tapped there.
     */
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    /**
     * Horizontal strip that holds titleTopAdapter with the three tab titles.
     */
    @BindView(R.id.rv_top_type)
    RecyclerView rv_top_type;
    /**
     * Active tab, 0 to 2, matching the positions in getTitleList; setAdapter, onResume and
     * listener all branch on it. Being static, it is shared by every LearnFragment instance and
     * keeps its value when the fragment is recreated. A value outside 0 to 2 leaves rv_home with
     * an empty DelegateAdapter.
     */
    public static int index;
    /**
     * Section adapters are replaced in setAdapter whenever their tab is built. While another tab
     * is shown, they can still point at instances from an earlier build.
     */
    LearnExamAdapter topExamAdapter;
    /**
     * Last statistics fetched for tab 0; it is null until the first successful
     * getExaminationStatistics, so tab 0 sections can be built with null.
     */
    public ExaminationStatisticsBean examStatistics;
    PracticeAdapter practiceAdapter;
    ProfessionalPromotionAdapter professionalAdapter;
    MyBottomAdapter myAdapter;

    PersonalLearnAdapter personalAdapter;
    PersonalPracticeAdapter learnPracticeAdapter;
    /**
     * Created once in initData and kept across tab switches; setAdapter starts fetches only when
     * it is non-null.
     */
    OrderTitleAdapter titleTopAdapter;
    /**
     * Cached results for tab 2. They are handed to its sections on each rebuild and replaced by
     * getSimulate and getAppCount.
     */
    MockExamTotalBean mockExamTotalBean;
    ChapterPracticeBean chapterPracticeBean;
    /**
     * Category saved under classify_data and reread on every onResume. getAppCount and the chapter
     * practice click both need it to be non-null.
     */
    TreePointBean classify = null;

    /**
     * Main list; its layout manager and adapter are replaced on every setAdapter call.
     */
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    /**
     * Recreated in setAdapter rather than reused, so the previous tab's sections are dropped
     * together with them.
     */
    private VirtualLayoutManager layoutManager;
    protected DelegateAdapter delegateAdapter;
    /**
     * Reused list of the current tab's sections. It is cleared before each rebuild so that
     * sections from the previous tab do not carry over.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @Override
    public void initData() {
        Logcat.i(TAG, "onActivityCreated");
        tv_title.setText("点我提升");
        // The third argument is passed as 0; the highlighted position is then set from index
        // inside setAdapter.
        titleTopAdapter = new OrderTitleAdapter(new LinearLayoutHelper(),
                getTitleList(), 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top_type.setLayoutManager(manager);
        rv_top_type.setAdapter(titleTopAdapter);

        // titleTopAdapter exists at this point, so setAdapter also starts the fetches for the
        // current tab.
        setAdapter();
    }

    /**
     * Rebuilds rv_home for the current index. It first marks the tab and starts that tab's
     * fetches, then discards the old layout manager, DelegateAdapter and sections and builds new
     * ones.
     */
    public void setAdapter() {
        if(titleTopAdapter != null){
            titleTopAdapter.setPosition(index);
            // The fetches start before the sections below are built. Each callback writes into
            // whatever adapter field is present when it arrives, so a late response updates the
            // new instances.
            if(index == 0){
                getExaminationStatistics();
            }else if (index ==1){

            }else if(index == 2){
                getAppCount();
                getSimulate();
            }
        }


        adapters.clear();
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);


        // Each tab adds its sections in display order. Tabs 0 and 2 both end with MyBottomAdapter,
        // and only tab 2 shows the category label. Beans come from the cache, so a tab shows the
        // last fetched values, or nulls, until its own fetch returns.
        if(index == 0){

            topExamAdapter = new LearnExamAdapter(new LinearLayoutHelper(), 1, examStatistics);
            practiceAdapter = new PracticeAdapter(new LinearLayoutHelper(), 1, examStatistics);
            myAdapter = new MyBottomAdapter(new LinearLayoutHelper(), 1);
            adapters.add(topExamAdapter);
            adapters.add(practiceAdapter);
            adapters.add(myAdapter);
            tv_classify.setVisibility(View.GONE);
        }else if (index == 1){
            professionalAdapter = new ProfessionalPromotionAdapter(new LinearLayoutHelper());
            adapters.add(professionalAdapter);
            tv_classify.setVisibility(View.GONE);
        }else if(index ==2){
            personalAdapter = new PersonalLearnAdapter(new LinearLayoutHelper(), 1,mockExamTotalBean);
            learnPracticeAdapter = new PersonalPracticeAdapter(new LinearLayoutHelper(), 1,chapterPracticeBean);
            myAdapter = new MyBottomAdapter(new LinearLayoutHelper(), 1);
            adapters.add(personalAdapter);
            adapters.add(learnPracticeAdapter);
            adapters.add(myAdapter);
            tv_classify.setVisibility(View.VISIBLE);
        }


        // The DelegateAdapter lays out its sections through the layout manager it was built with,
        // so both are installed on rv_home together.
        delegateAdapter.addAdapters(adapters);
        rv_home.setLayoutManager(layoutManager);
        rv_home.setAdapter(delegateAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a category saved while another screen was in front is
        // picked up here.
        classify = SPUtils.getInstance().getData(mContext, "classify_data",TreePointBean.class);
        if(classify!=null){
            tv_classify.setText(classify.getAppName());
        }else{
            tv_classify.setText("没有选择试题分类");
        }
        //页面刷新，对应页面的index应该重新加载数据
        if(index == 0){
            getExaminationStatistics();
        }else if(index == 1){

        }else if(index ==2){
            // getAppCount returns at once when classify is null, so only the mock exam data loads
            // until a category is chosen.
            getAppCount();
            getSimulate();
        }
    }

    @Override
    protected void listener() {
        // A tab switch rebuilds every section adapter, so listener calls itself to attach handlers
        // to the new instances. The old instances are discarded along with their handlers, and
        // this tab handler is set again, replacing the previous one.
        titleTopAdapter.setItemClickListener(position -> {
            titleTopAdapter.setPosition(position);
            index = position;
            setAdapter();
            listener();
        });
        if (index == 0) {
            // Ids not listed fall into default and do nothing.
            practiceAdapter.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.iv_right_top:
                        Logcat.i(TAG,"参加练习");
                        nextActivity(PracticeActivity.class,false);
                        break;
                    case R.id.iv_right_bottom:
                        Logcat.i(TAG,"已考试卷");
                        nextActivity(CompletedExamActivity.class,false);
                        break;
                    case R.id.c_layout_left_exam:
                        Logcat.i(TAG,"参加考试");
                        nextActivity(ExamListActivity.class,false);
                        break;
                    default:
                        break;
                }
            });
            // Same handler as on tab 2, attached to the MyBottomAdapter instance built for tab 0.
            myAdapter.setClickListener(v -> {
                switch (v.getId()){
                    case R.id.tv_collect:   //我的收藏
                        nextActivity(new Intent(mContext, CollectSubjectActivity.class),false);
                        break;
                    case R.id.tv_error: //我的错题
                        nextActivity(new Intent(mContext, ErrorSubjectActivity.class),false);
                        break;
                    case R.id.tv_note:  //我的笔记
                        nextActivity(new Intent(mContext, NoteSubjectActivity.class),false);
                        break;
                }
            });
        } else if (index == 1) {
            // Each of the four tiles opens its own video or courseware screen; any other id is
            // ignored.
            professionalAdapter.setOnClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tv_court_video:
                        Logcat.e("test", "本院精选视频");
                        nextActivity(HospitalVideoActivity.class,false);
                        break;
                    case R.id.tv_court_course_ware:
                        Logcat.e("test", "本院精选课件");
                        nextActivity(HospitalCourseWareActivity.class,false);
                        break;
                    case R.id.tv_platform_video:
                        Logcat.e("test", "平台精选视频");
                        nextActivity(PlatformVideoActivity.class,false);
                        break;
                    case R.id.tv_platform_course_ware:
                        Logcat.e("test", "平台精选课件");
                        nextActivity(PlatformCourseWareActivity.class,false);
                        break;
                }
            });
        }else if(index ==2){
            // Any click in the mock exam section opens MockExamActivity, whichever view was
            // tapped.
            personalAdapter.setClickListener(v -> {
                nextActivity(MockExamActivity.class,false);
            });
            learnPracticeAdapter.setClickListener(v -> {
                // classify is the value read in the last onResume. Without it, chapter practice
                // stays blocked and a toast asks the user to pick a category first.
                if (classify != null) {
                    Intent intent = new Intent(mContext, ChapterPracticeActivity.class);
                    mContext.nextActivity(intent, false);
                }else{
                    ToastUtil.toastCenter(mContext,"请先选择试题分类！");
                }
            });

            myAdapter.setClickListener(v -> {
                switch (v.getId()){
                    case R.id.tv_collect:   //我的收藏
                        nextActivity(new Intent(mContext, CollectSubjectActivity.class),false);
                        break;
                    case R.id.tv_error: //我的错题
                        nextActivity(new Intent(mContext, ErrorSubjectActivity.class),false);
                        break;
                    case R.id.tv_note:  //我的笔记
                        nextActivity(new Intent(mContext, NoteSubjectActivity.class),false);
                        break;
                }
            });

            // Attached only while tab 2 is built. The handler stays on the view after a tab
            // switch, but the label is then GONE and cannot be tapped.
            tv_classify.setOnClickListener(v -> getTreeOne());
        }

    }

    // 获取第1层分类
    public void getTreeOne() {
        // Requests the top level of the category tree, using the user id and session id from
        // loginBean.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // The loading dialog is dismissed at the end of onSuccess whatever the status, and in
        // onFailure.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        ExamReq.getInstance().getService(ExamService.class).appOne(map).compose(
                ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            // The data field is turned back into a JSON string and reparsed so it
                            // can be read as an array. A response that is not an array throws, and
                            // the catch only logs it.
                            String obj = Utils.ObjectToJSON(bean.getData());
                            JsonParser jsonparser = new JsonParser();
                            Gson gson = new Gson();
                            try {
                                JsonArray jarray = jsonparser.parse(obj).getAsJsonArray();
                                List<TreePointBean> list = new ArrayList<>();
                                list.clear();
                                // The loop variable named classify shadows the field, which stays
                                // unchanged. Elements Gson maps to null are dropped, so an array
                                // of three with one JSON null yields two beans.
                                for (int i = 0; i < jarray.size(); i++) {
                                    TreePointBean classify = gson.fromJson(jarray.get(i), TreePointBean.class);
                                    if (classify != null) {
                                        list.add(classify);
                                    }
                                }
                                // An empty result saves nothing and stays on this screen.
                                // Otherwise the list is stored under classify_list before
                                // ClassifyTypeActivity opens.
                                if (list.size() > 0) {
                                    SPUtils.getInstance().saveDataList(mContext, "classify_list", list);
                                    mContext.nextActivity(ClassifyTypeActivity.class, false);
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(LearnFragment.this.TAG, "" + e.getMessage());
                        dialog.dismiss();
                    }
                })
        );

    }

    // 标题顶部导航
    public List<String> getTitleList() {
        // Three titles in the order of the index values 0, 1 and 2 that the tabs map to.
        List<String> data = new ArrayList<>();
        data.add("本院考核");
        data.add("");
        data.add("个人学习");
        return data;
    }


    @Override
    public int getLayId() {
        // Layout holding the views bound through LearnFragment_ViewBinding.
        return R.layout.fragment_learn;
    }

    // 考试统计信息
    public void getExaminationStatistics() {
        // Same request parameters as getTreeOne but without a loading dialog; the data is read as
        // a single JSON object rather than an array.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        ExamReq.getInstance().getService(ExamService.class).examinationStatistics(map).compose(
                ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            String obj = Utils.ObjectToJSON(bean.getData());
                            JsonParser jsonparser = new JsonParser();
                            Gson gson = new Gson();
                            try {
                                JsonObject jobj = jsonparser.parse(obj).getAsJsonObject();
                                ExaminationStatisticsBean statistics = gson.fromJson(jobj, ExaminationStatisticsBean.class);
                                // On a parse error or a null result, examStatistics keeps its previous
                                // value.
                                if (statistics != null) {
                                    examStatistics = statistics;

                                    // The adapters may not exist yet or may belong to another
                                    // index, so null ones are skipped. setAdapter picks up examStatistics
                                    // on the next rebuild.
                                    if (topExamAdapter != null) {
                                        topExamAdapter.setNewData(examStatistics);
                                    }
                                    if (practiceAdapter != null) {
                                        practiceAdapter.setNewData(examStatistics);
                                    }
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(LearnFragment.this.TAG, "" + e.getMessage());
                    }
                })
        );
    }

    // 章节练习统计 AppCount
    public void getAppCount() {
        // Without a saved category no request is sent, and chapterPracticeBean keeps its last
        // value.
        if(classify == null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        // The saved category's fields limit the counts to that category.
        map.put("AppEName", classify.getAppEName());
        map.put("AppClassID", classify.getAppClassID());
        ExamReq.getInstance().getService(ExamService.class).appCount(map).compose(
                ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean<ChapterPracticeBean>>() {
                    @Override
                    public void onSuccess(ExamBaseBean<ChapterPracticeBean> bean) {
                        if (bean.getStatus().equals("200")) {
                            // Stored exactly as returned, even when data is null, and pushed to
                            // the section only if tab 2's adapter exists.
                            chapterPracticeBean = bean.getData();
                            if(learnPracticeAdapter!=null){
                                learnPracticeAdapter.setNewData(chapterPracticeBean);
                            }
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(LearnFragment.this.TAG, "" + e.getMessage());
                    }
                })
        );
    }

    // 模拟考试详情
    public void getSimulate() {
        // Sends the user id and session id and expects an array whose first element describes the
        // mock exam totals.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("sid", loginBean.getSid());
        ExamReq.getInstance().getService(ExamService.class).getSimulate(map).compose(
                ExamReq.getInstance().applySchedulers(new BaseObserver<ExamBaseBean>() {
                    @Override
                    public void onSuccess(ExamBaseBean bean) {
                        if (bean.getStatus().equals("200")) {
                            String obj = Utils.ObjectToJSON(bean.getData());
                            JsonParser jsonparser = new JsonParser();
                            // The only parse here that uses Utils.initGson; the other methods
                            // build a plain Gson.
                            Gson gson = Utils.initGson();
                            try {
                                JsonArray jarray = jsonparser.parse(obj).getAsJsonArray();
                                // Only the first element is used, and an empty array leaves
                                // mockExamTotalBean unchanged. If that element maps to null, the
                                // field becomes null and the section keeps its old data.
                                if (jarray.size() > 0) {
                                    mockExamTotalBean = gson.fromJson(jarray.get(0), MockExamTotalBean.class);
                                    if (mockExamTotalBean != null) {
                                        if (personalAdapter != null) {
                                            personalAdapter.setData(mockExamTotalBean);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logcat.e("test", "" + e.getMessage());
                            }
                        } else if (bean.getStatus().equals("403")) {
                            ToastUtil.toastCenter(mContext, "登录状态失效！请重新登录");
                            SPUtils.getInstance().clearData(mContext, "userInfo");
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request is only logged, and the cached mock exam data is left
                        // as it was.
                        Logcat.e(LearnFragment.this.TAG, "" + e.getMessage());
                    }
                })
        );
    }
}
