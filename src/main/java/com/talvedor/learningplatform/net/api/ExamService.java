/*
 * Declares the Retrofit endpoints for practice, mock exams, formal exams, wrong-answer notes,
 * collections and a few account checks. Nearly every method is a POST whose Map argument is
 * serialized by the configured converter as the request body; getExamList alone is a GET whose map
 * entries become query parameters. Each method returns an RxJava Observable that sends the request
 * on subscription, so subscribing twice sends it twice. Each method with the _person suffix
 * mirrors an exam_practice call of the same name under the exam path, with identical argument and
 * result types.
 */
package com.talvedor.learningplatform.net.api;

import com.talvedor.learningplatform.answercard.AnswerCardModel;
import com.talvedor.learningplatform.answercard.bean.AnswerListBean;
import com.talvedor.learningplatform.answercard.bean.NoteCollectBean;
import com.talvedor.learningplatform.main.learn.bean.ChapterPracticeBean;
import com.talvedor.learningplatform.main.learn.chapter_practice.bean.ChapterTimeBean;
import com.talvedor.learningplatform.main.learn.errorsubject.ErrorSubjectModel;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBaseBean;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamListBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.bean.ExamDetailBean;
import com.talvedor.learningplatform.main.learn.mockexam.score_num.bean.SubjectNumScoreBean;
import com.talvedor.learningplatform.main.learn.practice.bean.PracticeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Map keys are not checked at compile time: whatever keys the caller puts into the map go out in
 * the request, so a misspelled key is not reported by the client. Methods returning a raw
 * ExamBaseBean leave the data field without a type argument, so callers have to interpret it
 * themselves. Typed ones, such as appCount, checkAppVip or getExamInfo, get it converted into the
 * named bean, and getExamInfo yields a list of lists of ExamDetailBean.
 */
public interface ExamService {
    //模拟考试列表
    @POST("appManage/chapterApi")
    Observable<ExamBaseBean> chapterApi(@Body Map<String, Object> map);

    //一级列表
    @POST("appManage/appOne")
    Observable<ExamBaseBean> appOne(@Body Map<String, Object> map);

    //二级列表
    @POST("appManage/appTwo")
    Observable<ExamBaseBean> appTwo(@Body Map<String, Object> map);

    //三级列表
    @POST("appManage/appThree")
    Observable<ExamBaseBean> appThree(@Body Map<String, Object> map);

    //查看考试次数
    @POST("exam/appCount")
    Observable<ExamBaseBean<ChapterPracticeBean>> appCount(@Body Map<String, Object> map);

    //模拟考试生成试卷
    @POST("exam/onlineTest")
    Observable<ExamBaseBean<PracticeBean>> getOnlineTest(@Body Map<String, Object> map);

    //习题收藏生成试卷
    @POST("exam_practice/testCollect")
    Observable<ExamBaseBean<ErrorSubjectModel>> testCollect(@Body Map<String, Object> options);
    //习题收藏生成试卷   --我的
    @POST("exam/testCollect")
    Observable<ExamBaseBean<ErrorSubjectModel>> testCollect_person(@Body Map<String, Object> options);

    //错题列表试题
    @POST("exam_practice/errTestList")
    Observable<ExamBaseBean> errTestList(@Body Map<String, Object> map);
    //错题列表试题   --我的
    @POST("exam/errTestList")
    Observable<ExamBaseBean> errTestList_person(@Body Map<String, Object> map);

    //考试列表
    @POST("exam/examList")
    Observable<ExamBaseBean> examList(@Body Map<String, Object> map);

    //生成试卷
    @POST("analogExam/analogCreatePaper")
    Observable<ExamBaseBean> analogCreatePaper2(@Body Map<String, Object> map);
    //考试传输结果
    @POST("getquestions/paperResult")
    Observable<ExamBaseBean<AnswerCardModel>> paperResult(@Body Map<String, Object> map);
    //生成处理试卷
    @POST("getquestions/paper")
    Observable<ExamBaseBean<AnswerCardModel>> getQuestionPaper(@Body Map<String, Object> map);

    //错题和收藏切换
    @POST("exam_practice/noteList")
    Observable<ExamBaseBean<ErrorSubjectModel>> noteList(@Body Map<String, Object> options);
    //错题和收藏切换 --我的
    @POST("exam/noteList")
    Observable<ExamBaseBean<ErrorSubjectModel>> noteList_person(@Body Map<String, Object> options);
    //移除错误笔记
    @POST("exam_practice/removeerrtest")
    Observable<ExamBaseBean> removeErrorTest(@Body Map<String, Object> options);
    //移除错误笔记 -- 我的
    @POST("exam/removeerrtest")
    Observable<ExamBaseBean> removeErrorTest_person(@Body Map<String, Object> options);

    //错题笔记列表
    @POST("exam_practice/geterrNoteCollect")
    Observable<ExamBaseBean<NoteCollectBean>> getNoteCollect(@Body Map<String, Object> options);
    //错题笔记列表 -- 我的
    @POST("exam/geterrNoteCollect")
    Observable<ExamBaseBean<NoteCollectBean>> getNoteCollect_person(@Body Map<String, Object> options);

    //考试列表六个状态查询
    @GET("exam/list")
    Observable<ExamBaseBean<ExamListBean>> getExamList(@QueryMap Map<String, Object> options);
    //模拟考试生成试卷
    @POST("exam/getSimulate")
    Observable<ExamBaseBean> getSimulate(@Body Map<String, Object> map);

    //保存模拟考试
    @POST("exam/saveSimulate")
    Observable<ExamBaseBean> saveSimulate(@Body Map<String, Object> map);
    //正式考试生成试卷
    @POST("exam/examInfo")
    Observable<ExamBaseBean<List<List<ExamDetailBean>>>> getExamInfo(@Body Map<String, Object> map);
    //开始考试时显示的试卷时间
    @POST("getquestions/getpaperTime")
    Observable<ExamBaseBean> getpaperTime(@Body Map<String, Object> map);

    //提交试卷试卷
    @POST("exam/submit")
    Observable<ExamBaseBean> submit(@Body Map<String, Object> map);

    //保存笔记
    @POST("exam/saveNote")
    Observable<ExamBaseBean> saveNote(@Body Map<String, Object> map);

    //获得个人考试结果统计
    @POST("exam/examinationStatistics")
    Observable<ExamBaseBean> examinationStatistics(@Body Map<String, Object> map);

    //传递个人考试结果
    @POST("exam/submitResult")
    Observable<ExamBaseBean> submitResult(@Body Map<String, Object> map);

    //保存练习 返学易
    @POST("exam_practice/record_practice_log")
    Observable<ExamBaseBean> record_practice_log(@Body Map<String, Object> map);

    //返学易 练习完成后  列表返回
    @POST("exam_practice/practice_Answer_LIst")
    Observable<ExamBaseBean<List<AnswerListBean>>> record_practice_AnswerList(@Body Map<String, Object> map);

    //历史考试记录
    @POST("exam/TestHistoryApi")
    Observable<ExamBaseBean> TestHistoryApi(@Body Map<String, Object> map);

    //反馈
    @POST("notice/feedback")
    Observable<ExamBaseBean> feedback(@Body Map<String, Object> map);
    //检查是否vip
    @POST("exam/checkAppVip")
    Observable<ExamBaseBean<ChapterTimeBean>> checkAppVip(@Body Map<String, Object> map);
    //静默登录
    @POST("user/gpLogin")
    Observable<ExamBaseBean> gpLogin(@Body Map<String, Object> map);

    //收藏练习
    @POST("exam/collectApi")
    Observable<ExamBaseBean> collectApi(@Body Map<String, Object> map);

    /***************模拟考试***************/


    //分科目生成模拟试卷
    @POST("analogExam/analogChaper")
    Observable<ExamBaseBean> analogChaper(@Body Map<String, Object> map);

    //七个模拟考试分数数量
    @POST("analogExam/analoglist")
    Observable<ExamBaseBean<SubjectNumScoreBean>> analoglist(@Body Map<String, Object> map);

    /**
     * Shares the analogExam/analogCreatePaper path and body type with analogCreatePaper2. This one
     * asks the converter to parse the data as SubjectNumScoreBean, the same type analoglist
     * returns, whereas analogCreatePaper2 leaves it raw. Choosing between them changes only how
     * the response is read, not the request that goes out.
     */
    @POST("analogExam/analogCreatePaper")
    Observable<ExamBaseBean<SubjectNumScoreBean>> analogCreatePaper(@Body Map<String, Object> map);

}
