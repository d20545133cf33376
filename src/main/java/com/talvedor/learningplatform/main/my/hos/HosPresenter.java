/*
 * Both pickers report to the single onOptionSelect callback, which tells them apart by identity.
 * It uses the picked item's id as an index into the last reply: hosArray for hospitals and
 * departmentList for departments. The steps must run in order: the department tap and the submit
 * tap both refuse to go on until a hospital has set hosBean's hosID, and submit also needs a
 * department name. All three requests share the same status handling, where 403 sends the user
 * back to login through relogin and other unexpected codes appear as a toast.
 */
package com.talvedor.learningplatform.main.my.hos;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talvedor.learningplatform.base.BaseObserver;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.bean.PickerBean;
import com.talvedor.learningplatform.login.LoginActivity;
import com.talvedor.learningplatform.login.bean.CheckVerifyCodeBean;
import com.talvedor.learningplatform.main.my.hos.bean.HosBean;
import com.talvedor.learningplatform.main.my.message.bean.DepartmentBean;
import com.talvedor.learningplatform.net.api.UserService;
import com.talvedor.learningplatform.net.req.UserReq;
import com.talvedor.learningplatform.utils.Logcat;
import com.talvedor.learningplatform.utils.SPUtils;
import com.talvedor.learningplatform.utils.ToastUtil;
import com.talvedor.learningplatform.utils.Utils;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定医院逻辑处理: searchHos fills the hospital picker, searchDepartment the department picker of
 * the chosen hospital, and insertCode sends the choice (a HosBean as JSON) for review.
 */
public class HosPresenter extends BasePresenter implements OptionPicker.OnOptionSelectListener {
    private HosActivity mContext;
    private OptionPicker pickerHospital;//医院
    private OptionPicker pickerDepartment;//科室
    /**
     * Starts empty and is replaced, not appended to, by each successful hospital reply; its
     * indexes match the hospital picker's ids.
     */
    private JsonArray hosArray = new JsonArray();//searchHos 返回的医院
    /**
     * Replaced by each department reply; its indexes match the department picker's ids.
     */
    private List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * The binding being filled in: hosID and HosCode from the chosen hospital, departmentName from
     * the chosen department.
     */
    private HosBean hosBean = new HosBean();

    public HosPresenter(Activity activity) {
        super(activity);
        mContext = (HosActivity) activity;
    }

    @Override
    public void setAdapter() {
        // Both pickers take this presenter as listener, so selections from either arrive at
        // onOptionSelect.
        pickerHospital = new OptionPicker.Builder(mContext, 1, this).create();
        pickerDepartment = new OptionPicker.Builder(mContext, 1, this).create();
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(v -> mContext.finish());
        // Each tap requests the list again, and the picker opens only after a 200 reply.
        mContext.tv_hospital.setOnClickListener(v -> searchHos());
        mContext.tv_department.setOnClickListener(v -> {
            // The department request sends hosID, so the tap is refused until a hospital is
            // picked.
            if (TextUtils.isEmpty(hosBean.getHosID())) {
                ToastUtil.toastCenter(mContext, "请先选择医院");
                return;
            }
            searchDepartment();
        });
        mContext.btn_submit.setOnClickListener(v -> {
            // Checks run hospital first, then department, so the toast names the first missing
            // choice.
            if (TextUtils.isEmpty(hosBean.getHosID())) {
                ToastUtil.toastCenter(mContext, "请选择医院");
                return;
            }
            if (TextUtils.isEmpty(hosBean.getDepartmentName())) {
                ToastUtil.toastCenter(mContext, "请选择科室");
                return;
            }
            insertCode();
        });
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] selectedItems) {
        // The cast holds because both pickers are only given PickerBean lists built by
        // toPickerList.
        PickerBean pickerBean = (PickerBean) selectedItems[0];
        if (picker == pickerHospital) {
            // A new hospital drops the department chosen for the previous one.
            hosBean = new Gson().fromJson(hosArray.get(pickerBean.id), HosBean.class);
            mContext.tv_hospital.setText(pickerBean.name);
            mContext.tv_department.setText("");
        } else if (picker == pickerDepartment) {
            // Only the department name goes into the binding; the department's other fields are
            // not copied.
            hosBean.setDepartmentName(departmentList.get(pickerBean.id).getDepartmentName());
            mContext.tv_department.setText(pickerBean.name);
        }
    }

    /**
     * Picker items carry their index in the reply as id, so a choice finds its record again.
     */
    private List<PickerBean> toPickerList(List<String> names) {
        // Ids follow list order from 0; for example, names [A, B] get ids 0 and 1, matching
        // positions in hosArray or departmentList.
        List<PickerBean> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            pickerBean.name = names.get(i);
            list.add(pickerBean);
        }
        return list;
    }

    //登录失效：清除登录信息并回到登录页
    private void relogin() {
        // Toasts the expiry, removes the stored userInfo and restarts at LoginActivity in a new
        // task that replaces the current one.
        ToastUtil.toastCenter(mContext, "登录失效！请重新登录");
        SPUtils.getInstance().clearData(mContext, "userInfo");
        mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * 医院列表: data is an array of hospitals {hosID, HosCode, hospitalName}.
     */
    public void searchHos() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        UserReq.getInstance().getService(UserService.class)
                .searchHos(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            // The data is turned back into JSON and parsed as an array, so each
                            // hospital's full object stays available for Gson to map onto HosBean
                            // when it is picked.
                            hosArray = new JsonParser().parse(Utils.ObjectToJSON(bean.getData())).getAsJsonArray();
                            List<String> names = new ArrayList<>();
                            for (int i = 0; i < hosArray.size(); i++) {
                                // Only hospitalName is read for display; the other keys stay in
                                // hosArray.
                                names.add(hosArray.get(i).getAsJsonObject().get("hospitalName").getAsString());
                            }
                            pickerHospital.setData(toPickerList(names));
                            // The picker is shown only after its data is replaced, so it lists
                            // this reply's hospitals.
                            pickerHospital.show();
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            ToastUtil.toastCenter(mContext, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; no toast appears and the picker stays closed.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    /**
     * 科室列表 of the chosen hospital.
     */
    public void searchDepartment() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        // The hosID of the picked hospital; the tap guard ensures it is not empty.
        map.put("hosID", hosBean.getHosID());
        UserReq.getInstance().getService(UserService.class)
                .searchDepartment(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean<List<DepartmentBean>>>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean<List<DepartmentBean>> bean) {
                        if (bean.getStatus().equals("200")) {
                            // Stored so that onOptionSelect can map a picked id back to its
                            // DepartmentBean.
                            departmentList = bean.getData();
                            List<String> names = new ArrayList<>();
                            for (DepartmentBean department : departmentList) {
                                names.add(department.getDepartmentName());
                            }
                            pickerDepartment.setData(toPickerList(names));
                            pickerDepartment.show();
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            ToastUtil.toastCenter(mContext, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }

    /**
     * Submits the binding: config is the HosBean as JSON and isCheck "0" (My's tap sends "1" to
     * only ask for the state). 200 means it went in for review, 202 that one is already under
     * review.
     */
    public void insertCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("sid", loginBean.getSid());
        map.put("userID", loginBean.getUserID());
        map.put("isCheck", "0");
        // The JSON carries what onOptionSelect set: the fields parsed from the hospital record
        // plus departmentName.
        map.put("config", Utils.ObjectToJSON(hosBean));
        UserReq.getInstance().getService(UserService.class)
                .insertCode(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<CheckVerifyCodeBean>() {
                    @Override
                    public void onSuccess(CheckVerifyCodeBean bean) {
                        if (bean.getStatus().equals("200")) {
                            ToastUtil.toastCenter(mContext, "提交成功，请等待审核");
                            // Only a 200 closes the screen; a 202 keeps the form open and shows a
                            // notice.
                            mContext.finish();
                        } else if (bean.getStatus().equals("202")) {
                            ToastUtil.toastCenter(mContext, "正在审核中...");
                        } else if (bean.getStatus().equals("403")) {
                            relogin();
                        } else {
                            ToastUtil.toastCenter(mContext, "status = " + bean.getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the form stays open with its choices kept, so
                        // submit can be tapped again.
                        Logcat.e(TAG, "" + e.getMessage());
                    }
                }));
    }
}
