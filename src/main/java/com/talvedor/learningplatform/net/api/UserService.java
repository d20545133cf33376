/*
 * Declares the Retrofit endpoints for the account lifecycle: registration, password reset and
 * retrieval, password and SMS login, visitor login, hospital and department binding, profile and
 * phone changes, logout and the notice inbox. Responses arrive in one of two wrappers,
 * BaseLoginBean or CheckVerifyCodeBean, and the wrapper differs between otherwise similar steps,
 * such as sendSMS and findSendSMS, so callers must check each method's return type rather than
 * assume one per flow. The numbered comments give the order of the server flows, but nothing here
 * enforces it: each call is an independent request sent when its Observable is subscribed.
 */
package com.talvedor.learningplatform.net.api;

import com.talvedor.learningplatform.login.bean.BaseLoginBean;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.login.forget_pwd.bean.ForgetPwdBean;
import com.talvedor.learningplatform.main.my.message.MessageModel;
import com.talvedor.learningplatform.main.my.message.bean.DepartmentBean;
import com.talvedor.learningplatform.main.my.message.detail.MessageDetailModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some paths are reached by more than one method. user/login backs both login, which parses the
 * data as LoginBean, and visitorLogin, which leaves it untyped, so the body map alone tells the
 * server which kind of login is meant. user/register/getVerifyCode is declared twice, with and
 * without query parameters. get_retrieveList and the no-argument getVerifyCode send no body or
 * parameters at all.
 */
public interface UserService {
    //1
    @GET("user/register/getVerifyCode")
    Observable<BaseLoginBean> getVerifyCode();
    //2  用户注册类
    //2:1. 校验用户名是否存在
    @POST("user/register/checkUserName")
    Observable<BaseLoginBean> checkUserName(@Body Map<String, Object> map);
    /**
     * Overload of the parameterless getVerifyCode on the same GET path. Retrofit appends userID
     * and sid as URL-encoded query parameters and leaves out any parameter whose argument is null,
     * so passing null for both sends the same request as the no-argument version. Example: userID
     * "42" and sid "abc" produce user/register/getVerifyCode?userID=42&sid=abc relative to the
     * base URL.
     */
    @GET("user/register/getVerifyCode")
    Observable<BaseLoginBean> getVerifyCode(@Query("userID") String userID, @Query("sid") String sid);
    //2:2. 校验验证码是否正确
    @POST("user/register/checkVerifyCode")
    Observable<BaseLoginBean> checkVerifyCode(@Body Map<String, Object> map);
    //2:3. 获取验证码
    @POST("user/register/getVerifySMS")
    Observable<BaseLoginBean> getVerifySMS(@Body Map<String, Object> map);
    //2:4. 用户注册
    @POST("user/register/userRegister")
    Observable<BaseLoginBean> userRegister(@Body Map<String, Object> map);

    //3. 重置密码
    @POST("user/retrieve/resetPwd")
    Observable<BaseLoginBean> resetPwd(@Body Map<String, Object> map);
    //3. 检查手机号
    @POST("user/retrieve/checkPhone")
    Observable<BaseLoginBean> checkPhone(@Body Map<String, Object> map);

    //常数1：成功 0：失败；处理方式：0：正常登录；1：正常提示；2:取Msg提示 3：exit()
    //常数:"0"-》失败，"1"-》成功
    //4. 用户登录
    @POST("user/login")
    Observable<CheckVerifyCodeBean<LoginBean>> login(@Body Map<String, Object> map);
    /***************************************************
     * 5. 个人信息修改                                  *
     * 流转 自动登录--》登录成功--》已加入班级的学员直接验证成功跳至登录页，显示省市院信息  *
     **************************************************/
    //5:1. 绑定医院
    @POST("attributionInterface/searchHos")
    Observable<CheckVerifyCodeBean> searchHos(@Body Map<String, Object> map);
    //5:2. 绑定科室
    @POST("attributionInterface/searchDepartment")
    Observable<CheckVerifyCodeBean<List<DepartmentBean>>> searchDepartment(@Body Map<String, Object> map);
    //5:3. 绑定科室插入code
    @POST("attributionInterface/insertCode")
    Observable<CheckVerifyCodeBean> insertCode(@Body Map<String, Object> map);

    /***************************************************
     * 6. 游客模式验证                                   *
     **************************************************/
    @POST("user/login")
    Observable<CheckVerifyCodeBean> visitorLogin(@Body Map<String, Object> map);


    /***************************************************
     * 7. 短信登录                                   *
     **************************************************/
    //7:1. 校验手机用户在后台是否存在
    @POST("user/code/checkusr")
    Observable<CheckVerifyCodeBean> checkPhoneNumber(@Body Map<String, Object> map);
    //7:2. 发送短信验证码
    @POST("user/code/sendSMS")
    Observable<BaseLoginBean> sendSMS(@Body Map<String, Object> map);
    //7:4.用户登录
    @POST("user/code/login")
    Observable<CheckVerifyCodeBean<LoginBean>> smsLogin(@Body Map<String, Object> map);

    /***************************************************
     * 8. 忘记密码                                   *
     **************************************************/
    //8:1. 校验手机号绑定
    @POST("user/findPhone/findCheckPhone")
    Observable<CheckVerifyCodeBean> findCheckPhone(@Body Map<String, Object> map);

    //8:2. 发送短信验证码
    @POST("user/findPhone/findSendSMS")
    Observable<CheckVerifyCodeBean> findSendSMS(@Body Map<String, Object> map);

    //8:3. 校验短信验证码——验证码输入窗口弹出情况下调用
    @POST("user/findPhone/findChckCode")
    Observable<CheckVerifyCodeBean> findChckCode(@Body Map<String, Object> map);

    /***************************************************
     * 9. 我的（数据加载完成后会发送一条消息:resetNotice）      *
     **************************************************/
    //9:1 个人信息
    @POST("user/userInfo")
    Observable<CheckVerifyCodeBean> userInfo(@Body Map<String, Object> map);
    //9:2 查找手机号对应的pwd存否
    @POST("user/getIsPwd")
    Observable<CheckVerifyCodeBean> getIsPwd(@Body Map<String, Object> map);
    //9:3 修改密码
    @POST("user/pwdManager/modifyPwd")
    Observable<CheckVerifyCodeBean> modifyPwd(@Body Map<String, Object> map);

    //9:4 更换手机号-➢同时修改   更换手机号   需判断手机存在否？
    @POST("user/updatePhone/checkCode")
    Observable<CheckVerifyCodeBean> checkCode(@Body Map<String, Object> map);

    //9:5 更换手机号-➢发送短信验证码
    @POST("user/updatePhone/sendSMS")
    Observable<CheckVerifyCodeBean> sendUpdateSMS(@Body Map<String, Object> map);
    //9:6 更换手机号-➢更新绑定手机号码
    @POST("user/updatePhone/updatePhone")
    Observable<CheckVerifyCodeBean> updatePhone(@Body Map<String, Object> map);

    /** 10:0 修改用户信息后,回到首页重新进行登录 */
    @POST("user/logout")
    Observable<CheckVerifyCodeBean> logout(@Body Map<String, Object> map);
    /***************************************************
     * 11: 获取消息列表                                  *
     **************************************************/
    @POST("notice/noticeList")
    Observable<CheckVerifyCodeBean<MessageModel>> noticeList(@Body Map<String, Object> map);
    //  11:1  1.单条消息设置已阅读
    @POST("notice/noticeDetail")
    Observable<CheckVerifyCodeBean<MessageDetailModel>> noticeDetail(@Body Map<String, Object> map);
    // 11:2  2.勾选删除消息设置及获取消息列表
    @POST("notice/deleteNoticeByIds")
    Observable<CheckVerifyCodeBean<MessageDetailModel>> deleteNoticeByIds(@Body Map<String, Object> map);
    // 11:3  3.删除全部消息
    @POST("notice/clearNoticeAll")
    Observable<CheckVerifyCodeBean> clearNoticeAll(@Body Map<String, Object> map);
    // 11:4  4.标记消息已阅读
    @POST("notice/markReadAll")
    Observable<CheckVerifyCodeBean> markReadAll(@Body Map<String, Object> map);

    /***************************************************
     * 12.忘记密码 (主要是除了输入手机号，不用再输入验证码)        *
     **************************************************/
    @GET("user/retrieve/getVerifyCode")
    Observable<BaseLoginBean> get_retrieveVerifyCode();
    //12：2. 发送短信验证码
    @POST("user/retrieve/sendSMS")
    Observable<BaseLoginBean> get_retrieveVerifySMS(@Body Map<String, Object> map);
    //12：3  4.校验短信验证码——验证码输入窗口弹出情况下调用
    @POST("user/retrieve/chckCode")
    Observable<CheckVerifyCodeBean> check_retrieveVerifyCode(@Body Map<String, Object> map);

    /***************************************************
     * 13.获取密码方式                                *
     **************************************************/
    @POST("user/retrieve/list")
    Observable<CheckVerifyCodeBean<List<ForgetPwdBean>>> get_retrieveList();



}
