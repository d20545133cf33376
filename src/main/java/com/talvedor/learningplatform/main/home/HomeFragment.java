/*
 * Builds the home screen as one RecyclerView made of stacked sections: banner, exams, news titles
 * and list, a "more" link, the free area, the medical station and e-books. initData takes the
 * presenter and its shared model from MainActivity, fires the data requests and creates one
 * section adapter per block over the model's lists. adapter() then chains them in display order,
 * and listener() wires their clicks to navigation or new requests. The presenter side calls the
 * public update methods to push refreshed model lists into the adapters. Adapters must exist
 * before adapter() and listener() use them.
 */
package com.talvedor.learningplatform.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.king.zxing.CaptureActivity;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BaseFragment;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.MainModel;
import com.talvedor.learningplatform.main.MainPresenter;
import com.talvedor.learningplatform.main.home.adapters.BannerAdapter;
import com.talvedor.learningplatform.main.home.adapters.ExamListAdapter;
import com.talvedor.learningplatform.main.home.adapters.ExamTitleAdapter;
import com.talvedor.learningplatform.main.home.adapters.HorizontalRecyclerAdapter;
import com.talvedor.learningplatform.main.home.adapters.HorizontalTitleRecyclerAdapter;
import com.talvedor.learningplatform.main.home.adapters.InfoListMoreAdapter;
import com.talvedor.learningplatform.main.home.adapters.PointBannerAdapter;
import com.talvedor.learningplatform.main.home.adapters.ReadTextAdapter;
import com.talvedor.learningplatform.main.home.adapters.TitleClassifyAdapter;
import com.talvedor.learningplatform.main.home.adapters.TitleInfoListAdapter;
import com.talvedor.learningplatform.main.home.bean.FreeBean;
import com.talvedor.learningplatform.main.home.bean.ZXIngBean;
import com.talvedor.learningplatform.main.home.readbook.ReadBookActivity;
import com.talvedor.learningplatform.main.home.readbook.detail.ReadBookDetailActivity;
import com.talvedor.learningplatform.main.home.recommend.RecommendActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.ExamDetailActivity;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.NetUtils;
import com.talvedor.learningplatform.utils.PermissionUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.views.SlipDialog;
import com.talvedor.learningplatform.web.WebActivity;

import java.util.Collections;
import java.util.LinkedList;

public class HomeFragment extends BaseFragment {

    //virtualLayout的布局Manager，用于动态非线性的布局
    private VirtualLayoutManager layoutManager;
    /**
     * Merges all section adapters into the single adapter given to rv_home; each section is laid
     * out by its own LayoutHelper.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Position in this list is the vertical position on screen, first entry at the top.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    //自行定义的Banner轮播图适配器
    private BannerAdapter bannerAdapter;

    //参加考试的标题与考试列表
    private ExamTitleAdapter examTitleAdapter;
    /**
     * Built with the exam list's size at construction time; later data arrives through
     * updateExamAdapter.
     */
    private ExamListAdapter examListAdapter;

    //热门资讯标题栏列表，item可点击
    private HorizontalTitleRecyclerAdapter mTitleAdapter;
    //资讯列表的adaoter
    private TitleInfoListAdapter infoListAdapter;
    //model 层中控制的数据
    private MainModel model;
    //查看更多
    private InfoListMoreAdapter infoMoreAdapter;
    /**
     * Obtained from the hosting MainActivity; its model holds the lists every adapter here reads.
     */
    private MainPresenter mPresenter;

    //免费专区Adapter
    private TitleClassifyAdapter mFreeTitleAdapter;
    /**
     * Its click callback reports two indexes: which FreeBean group and which item inside that
     * group.
     */
    private PointBannerAdapter mFreePointAdapter;
    //医务工作站Adapter
    private TitleClassifyAdapter medicalTitleAdapter;
    private PointBannerAdapter medicalPointAdapter;

    //电子书的Adapter
    private TitleClassifyAdapter readTextTitleAdapter;
    private HorizontalRecyclerAdapter readTextTypeAdapter; //电子书类型
    private ReadTextAdapter  readTextAdapter; //长列表显示

    /**
     * Tapping this view starts the QR scan flow in listener().
     */
    @BindView(R.id.iv_two) ImageView iv_two;
    @BindView(R.id.rv_home) RecyclerView rv_home;

    @Override
    public int getLayId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        Logcat.i( TAG, "onActivityCreated");
        // The cast requires the fragment to be hosted by MainActivity, otherwise a
        // ClassCastException is thrown here.
        mPresenter = ((MainActivity) mContext).getPresenter();
        model = mPresenter.mModel;
        //加载首页数据：免费专区是本地数据，要在建它的 adapter 之前；其余在请求返回后刷新各自的 adapter
        mPresenter.getFreeList();
        mPresenter.getBanner();
        mPresenter.getTitleList();
        mPresenter.getMedicalList();
        mPresenter.getTextType();

        //布局类型的控制，绘布局不一样的效果
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);

        //Banner Slide
        bannerAdapter = new BannerAdapter(new LinearLayoutHelper(), 1, model.getBanner());

        //Exam Info
        examTitleAdapter = new ExamTitleAdapter(new LinearLayoutHelper(), 1, "参加考试", model.getExamBeanList());
        // The request below runs after both exam adapters exist, so its result is shown through
        // updateExamAdapter rather than through these constructors.
        examListAdapter = new ExamListAdapter(new LinearLayoutHelper(), model.getExamBeanList().size(), model.getExamBeanList());
        //请求考试列表
        mPresenter.getExamList();

        //热门资讯标题内容 初始化
        mTitleAdapter = new HorizontalTitleRecyclerAdapter(new LinearLayoutHelper(), 1, model.getTitles(), 0);
        //热门资讯的消息列表
        infoListAdapter = new TitleInfoListAdapter(new LinearLayoutHelper(), model.getInfoListData().size(), model.getInfoListData());
        //数据加载
        if (model.getTitles().size() > 0) {
           // Only when titles are already loaded; with an empty title list no news request is made
           // here.
           mPresenter.getInfoList(model.getTitles().get(0));
        }
        //查看更多
        infoMoreAdapter = new InfoListMoreAdapter(new LinearLayoutHelper(), 1, "查看更多");


        //免费专区 初始化
        mFreeTitleAdapter = new TitleClassifyAdapter(new LinearLayoutHelper(), 1, "免费专区", "医学知识在手，问题不在有", false);
        // Reads the free list the presenter filled synchronously at the start of initData.
        mFreePointAdapter = new PointBannerAdapter(new LinearLayoutHelper(), 1, model.getFreeList());

        //医务工作站
        medicalTitleAdapter = new TitleClassifyAdapter(new LinearLayoutHelper(), 1, "医务工作站", "医学应用提供更多专业知识", false);
        medicalPointAdapter = new PointBannerAdapter(new LinearLayoutHelper(), 1, model.getMedicalList());

        //电子书 初始化
        readTextTitleAdapter = new TitleClassifyAdapter(new LinearLayoutHelper(), 1, "电子书", "漫游在医学知识的海洋", true);
        // Index 0 selected, matching the type whose book list is requested next.
        readTextTypeAdapter = new HorizontalRecyclerAdapter(new LinearLayoutHelper(), 1, model.getTextType(), 0);
        //拿到电子书类型数据后 加载电子书列表
        if(model.getTextType().size() > 0){
            // With no types loaded yet, no book list is requested here.
            mPresenter.getTextList(model.getTextType().get(0));
        }
        // Item count is the book list's current size; updateTextAdapter supplies later data.
        readTextAdapter = new ReadTextAdapter(new LinearLayoutHelper(), model.getTextList().size(), model.getTextList());
    }

    @Override
    public void adapter() {
        //按显示顺序加入各个adapter
        adapters.clear();
        // Adding order defines on-screen order: banner first, e-book list last.
        adapters.add(bannerAdapter);
        adapters.add(examTitleAdapter);
        adapters.add(examListAdapter);
        adapters.add(mTitleAdapter);
        adapters.add(infoListAdapter);
        adapters.add(infoMoreAdapter);
        adapters.add(mFreeTitleAdapter);
        adapters.add(mFreePointAdapter);
        adapters.add(medicalTitleAdapter);
        adapters.add(medicalPointAdapter);
        adapters.add(readTextTitleAdapter);
        adapters.add(readTextTypeAdapter);
        adapters.add(readTextAdapter);
        //加到控制控制器中
        delegateAdapter.addAdapters(adapters);
        //RecycleView的配置
        rv_home.setLayoutManager(layoutManager);
        // rv_home must use the same VirtualLayoutManager the DelegateAdapter was created with so
        // the sections' helpers lay out correctly.
        rv_home.setAdapter(delegateAdapter);
    }

    @Override
    protected void listener() {
        //扫码功能
        iv_two.setOnClickListener(v -> {
            //检查是否未授权
            int check = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            // With camera access granted the scanner opens under request code 1, which
            // onActivityResult matches on.
            if (check == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 1);
            } else {
                // Without the permission only the request is made; the scanner is not opened in
                // this branch.
                PermissionUtils.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 1); //请求权限
            }
        });

        //banner 轮播图 点击 判断规则是：在轮播的长度内，且只有位置1跳转
        bannerAdapter.setItemClickListener(position -> {
            // Ignores positions outside the current banner list, e.g. after the list was replaced
            // by a shorter one.
            if(position < 0 || position >= model.getBanner().size()){
                return;
            }
            String title = model.getBanner().get(position).getName();
            String url = model.getBanner().get(position).getTz_url();
            // Only the item at position 1 opens a web page, passing its name as title and tz_url
            // as address; other positions do nothing.
            if (position != 1){
            }else {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("url",url);
                nextActivity(intent, false);
            }
        });

        //考试下拉选项的点击
        examTitleAdapter.setClickListener(v -> {
            // Only logs the tap.
            Logcat.i(TAG, "点击了考试的下拉选项");
        });

        //点击考试列表跳转详情
        examListAdapter.setItemClickListener(position -> {
            Logcat.i(TAG, "点击了" + position);
            // Status 1 shows a "not started" toast, status 2 opens the exam detail with card_type
            // "5"; any other status does nothing.
            ExamBean bean = model.getExamBeanList().get(position);
            if (bean.getStatus() == 1) {
                ToastUtil.toastCenter(mContext,"考试未开始");
            } else if (bean.getStatus() == 2) {
                //记录考试类型
                Intent intent = new Intent(mContext, ExamDetailActivity.class);
                intent.putExtra("examBean", bean);
                intent.putExtra("card_type","5");
                mContext.nextActivity(intent, false);
            }
        });

        //热门资讯的以及资讯标题类型的点击
        mTitleAdapter.setItemClickListener(position -> {
            //刷新标题选中状态
            mTitleAdapter.update(model.getTitles(), position);
            //刷新消息列表
            mPresenter.getInfoList(model.getTitles().get(position));
        });

        //点击热门资讯的list列表跳转WebView
        infoListAdapter.setItemClickListener(position -> {
            // Opens the tapped news item in WebActivity after checking the position and the
            // address.
            Logcat.e(TAG,"点击的列表位置：" + position);
            if(position < 0 || position >= model.getInfoListData().size()){
                return;
            }
            String url = model.getInfoListData().get(position).getTz_url();
            String title = model.getInfoListData().get(position).getTitle();
            // An address failing NetUtils.isUrl is shown in a toast and no page opens.
            if(!NetUtils.isUrl(url)){
                ToastUtil.toastCenter(mContext,"url数据不合法：" + url);
                return;
            }
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            nextActivity(intent,false);
        });
        //点击“查看更多”查看推荐的资讯列表
        infoMoreAdapter.setClickListener(v -> nextActivity(RecommendActivity.class, false));

        //点击免费专区子项 跳转web界面
        mFreePointAdapter.setItemClickListener((topIndex, innerIndex) -> {
            // A topIndex at or beyond the number of groups is ignored, and likewise an innerIndex
            // at or beyond that group's item count.
            if(model.getFreeList().size() <= topIndex){
                return;
            }
            FreeBean bean = model.getFreeList().get(topIndex);

            if(bean.getItemList().size() <= innerIndex){
                return;
            }
            FreeBean.FreeItem itemBean = bean.getItemList().get(innerIndex);
            // Valid addresses open in WebActivity with the item name as title; invalid ones are
            // only logged.
            if(NetUtils.isUrl(itemBean.getTz_url())){
                Intent intent = new Intent(mContext,WebActivity.class);
                intent.putExtra("title",itemBean.getName());
                intent.putExtra("title_hide",true);//在webView中不显示标题栏
                intent.putExtra("url",itemBean.getTz_url());
                nextActivity(intent,false);
            }else {
                Logcat.e("免费专区","跳转的url 存在问题");
            }
        });

        //点击医务工作站子选项 跳转web界面
        medicalPointAdapter.setItemClickListener((topIndex, innerIndex) -> {
            // Same two-level lookup and navigation as the free area, but over the model's medical
            // list.
            if(model.getMedicalList().size() <= topIndex){
                return;
            }
            FreeBean bean = model.getMedicalList().get(topIndex);
            if(bean.getItemList().size() <= innerIndex){
                return;
            }
            FreeBean.FreeItem itemBean = bean.getItemList().get(innerIndex);
            if(NetUtils.isUrl(itemBean.getTz_url())){
                Intent intent = new Intent(mContext,WebActivity.class);
                intent.putExtra("title",itemBean.getName());
                intent.putExtra("title_hide",true);//在webView中不显示标题栏
                intent.putExtra("url",itemBean.getTz_url());
                nextActivity(intent,false);
            }else {
                Logcat.e("免费专区","跳转的url 存在问题");
            }
        });

        //电子书标题的点击事件
        readTextTitleAdapter.setItemClickListener(v -> nextActivity(ReadBookActivity.class,false));

        // Switches the selected e-book type and requests that type's book list; positions outside
        // the type list are logged and ignored.
        readTextTypeAdapter.setItemClickListener(position -> {
            if(position < 0  || position >= model.getTextType().size()){
                Logcat.e(TAG,"Error");
                return;
            }
            Logcat.e(TAG,"电子书标题： position = " + position );
            //刷新Text标题
            readTextTypeAdapter.update(model.getTextType(),position);
            //刷新请求Text 列表Adapter
            mPresenter.getTextList(model.getTextType().get(position));
        });

        //点击电子书跳转详情
        readTextAdapter.setItemClickListener(position -> {
            // Opens the detail page for the tapped book, passing the model's entry under
            // "readtextbean".
            if(position < 0 || position >= model.getTextList().size()){
                return;
            }
            Logcat.e(TAG,"点击了 " + model.getTextList().get(position));
            Intent intent = new Intent(mContext, ReadBookDetailActivity.class);
            intent.putExtra("readtextbean",model.getTextList().get(position));
            mContext.nextActivity(intent,false);
        });

    }

    //处理扫码返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the scanner: cancel does nothing, OK parses the result, any other
        // result shows the raw text; other request codes show the text in a dialog when data is
        // present.
        super.onActivityResult(requestCode, resultCode, data);
        //cancelled
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The scanner returns its decoded text under "SCAN_RESULT".
            String result = data.getStringExtra("SCAN_RESULT");
            Logcat.e(TAG, "text= " + result);
            if (!TextUtils.isEmpty(result)) {
                // Text that is not JSON, JSON that is not an object, or a missing examid is
                // logged and shown to the user as the scan's result.
                try {
                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();
                    // The text is parsed as a JSON object and mapped onto ZXIngBean, giving value,
                    // examid and paperid.
                    ZXIngBean value = gson.fromJson(parser.parse(result).getAsJsonObject(), ZXIngBean.class);
                    Logcat.e("test", "value = " + value.getValue() + ",examid = " + value.getExamid() + ",paperid = " + value.getPaperid());
                    //查找返回的考试Bean
                    ExamBean exam = null;
                    for (ExamBean candidate : model.getExamBeanList()) {
                        // Exam IDs are compared as strings: an examid of "12" matches an exam
                        // whose getExamID() + "" is "12"; the first match is used.
                        if (value.getExamid().equals(candidate.getExamID() + "")) {
                            exam = candidate;
                            break;
                        }
                    }
                    // A scanned exam that is not in the signed-in user's exam list is reported in
                    // a dialog.
                    if (exam == null) {
                        SlipDialog.getInstance().exitOk(mContext,"登录的考生没有此场考试!", null);
                        return;
                    }
                    if (exam.getStatus() == 1) {
                        SlipDialog.getInstance().exitOk(mContext,"考试尚未开始！", null);
                        return;
                    }
                    // A started exam opens the same detail screen, with the same extras, as
                    // tapping it in the list.
                    if (exam.getStatus() == 2) {
                        Intent intent = new Intent(mContext, ExamDetailActivity.class);
                        intent.putExtra("examBean", exam);
                        intent.putExtra("card_type","5");
                        mContext.nextActivity(intent, false);
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure ends here: the error is logged and the raw scan
                    // text is shown.
                    Logcat.e(TAG, "e = " + e.getMessage());
                    ToastUtil.toastCenter(mContext, "扫码结果：" + result);
                }
            }
        }
        //返回的处理
        else if (requestCode == 1) {
            // Request 1 with a result code other than OK or CANCELED shows the returned text in a
            // toast.
            String result = data.getStringExtra("SCAN_RESULT");
            ToastUtil.toastCenter(mContext, "扫码结果：" + result);
        } else {
            // Other request codes: with data present, its scan text is shown in a dialog.
            if (data == null) {
            } else {
                String result = data.getStringExtra("SCAN_RESULT");
                SlipDialog.getInstance().exitOk(mContext,"" + result,null);
            }
        }
    }

    public void updateBannerAdapter(){
        if(bannerAdapter!=null){
            // The null check covers calls made before initData has created the adapter.
            bannerAdapter.setNewData(model.getBanner());
        }
    }

    //刷新参加考试列表
    public void updateExamAdapter(boolean noExams){
        if(examTitleAdapter !=null && examListAdapter != null){
            //对考试列表排序
            Collections.sort( model.getExamBeanList());
            // Both exam adapters get the same noExams flag and the same sorted list.
            examTitleAdapter.setNewData(noExams,model.getExamBeanList());
            examListAdapter.setNewData(noExams, model.getExamBeanList());
        }
    }

    //更新标题类型的单选题框
    public void updateTitleAdapter(){
        if(mTitleAdapter !=null && model.getTitles().size() > 0){
            // Reloaded titles always reset the selection to the first title.
            mTitleAdapter.update(model.getTitles(),0);
        }
    }

    //更新热门资讯消息列表
    public void updateInfoListAdapter(){
        if(infoListAdapter !=null){
            // Re-reads the model's news list after the presenter has replaced its contents.
            infoListAdapter.setNewData(model.getInfoListData());
        }
    }

    public void updateTextTitleType(int position){
        if(model.getTextType().size() > 0){
            // Marks the given position as selected among the loaded e-book types; nothing happens
            // while the type list is empty.
            readTextTypeAdapter.update(model.getTextType(),position);
        }
    }
    public void updateTextAdapter(){
        // Shows the model's current book list, filled by getTextList.
        readTextAdapter.setNewData(model.getTextList());
    }

    //隐藏医务工作站标题
    public void hideMedicalTitle(){
        // Delegates to the section's title adapter.
        medicalTitleAdapter.hideTitle();
    }

    public void upDateMedicalPointAdapter(){
        // Shows the model's current medical list, filled by getMedicalList.
        medicalPointAdapter.setNewData(model.getMedicalList());
    }

}
