/*
 * Presenter for the personal-info screen. It fills the activity's views from a UserInfoBean passed
 * as the "personalInfo" intent extra, opens the phone-binding screen, shows a picked avatar, and
 * handles choices from four option pickers. The activity calls setAdapter and then setOnListener;
 * setOnListener must build the pickers before initPickerData fills them, because setData is called
 * on those fields. Choices arrive in onOptionSelect, which tells the pickers apart by identity,
 * stores the chosen value in one of four id fields and updates the matching text.
 */
package com.talvedor.learningplatform.main.my.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.base.BasePresenter;
import com.talvedor.learningplatform.bean.PickerBean;
import com.talvedor.learningplatform.main.my.bean.UserInfoBean;
import com.talvedor.learningplatform.main.my.personal.bindphone.BindPhoneActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;

/**
 * 个人信息逻辑处理
 */
public class PersonalInfoPresenter extends BasePresenter implements OptionPicker.OnOptionSelectListener, TimePicker.OnTimeSelectListener {
    /**
     * Cast from the Activity passed to the constructor, so this presenter works only with
     * PersonalInfoActivity.
     */
    private PersonalInfoActivity mContext;
    /**
     * Null when the extra is missing; setAdapter then leaves every field as the layout defines it.
     */
    private UserInfoBean userInfo;

    private OptionPicker pickerDepartment;//科室
    private OptionPicker pickerHospital;//医院
    private OptionPicker pickerDepartmentTitle;//职称
    private OptionPicker pickerJob;//职务

    private String filePath;

    /**
     * Set only in onOptionSelect, so each stays null until the user picks from the matching
     * picker.
     */
    private String idDepartment;//科室id
    private String idHospital;//医院id
    private String idDepartmentTitle;//职称id
    private String idJob;//职务id

    public PersonalInfoPresenter(Activity mActivity) {
        super(mActivity);
        mContext = (PersonalInfoActivity) mActivity;
        userInfo = (UserInfoBean) mActivity.getIntent().getSerializableExtra("personalInfo");
    }

    @Override
    public void setAdapter() {
        // Each text field falls back to "无" when its value is null or empty.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getTelephone())) {
                mContext.tvPhone.setText(userInfo.getTelephone());
            } else {
                mContext.tvPhone.setText("无");
            }

            // The binding state comes from loginBean, not from userInfo. When the phone is bound
            // the drawable is removed; otherwise a right arrow marks the row as tappable.
            if (loginBean.getIsPhone() == 1) {//1已绑定、0未绑定
                mContext.tvPhone.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_back_right, null);
                // setCompoundDrawables does not size the drawable, so the bounds are set to its
                // intrinsic size; without them it would not be drawn.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); //设置边界
                mContext.tvPhone.setCompoundDrawables(null, null, drawable, null);//画在右边
            }

            if (!TextUtils.isEmpty(userInfo.getHospitalName())) {
                mContext.tvHospital.setText(userInfo.getHospitalName());
            } else {
                mContext.tvHospital.setText("无");
            }

            if (!TextUtils.isEmpty(userInfo.getDepartmentName())) {
                mContext.tvDepartment.setText(userInfo.getDepartmentName());
            } else {
                mContext.tvDepartment.setText("无");
            }
            if (!TextUtils.isEmpty(userInfo.getpTitle())) {
                mContext.tvDepartmentTitle.setText(userInfo.getpTitle());
            } else {
                mContext.tvDepartmentTitle.setText("无");
            }
        }
    }

    @Override
    public void setOnListener() {
        // The 1 is the number of picker levels, which matches onOptionSelect reading only
        // selectedItems[0]. This presenter is the selection listener for all four pickers.
        pickerDepartment = new OptionPicker.Builder(mContext, 1, this).create();
        pickerHospital = new OptionPicker.Builder(mContext, 1, this).create();
        pickerDepartmentTitle = new OptionPicker.Builder(mContext, 1, this).create();
        pickerJob = new OptionPicker.Builder(mContext, 1, this).create();

        // Must come after the pickers are created, since it calls setData on these fields.
        initPickerData();

        mContext.ivBack.setOnClickListener(view -> mContext.finish());
        mContext.tvPhone.setOnClickListener(view -> {
            // Only an unbound phone (state 0) opens the binding screen; tapping a bound number
            // does nothing.
            if (loginBean.getIsPhone() == 0) {
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                // The result returns to the activity under requestBindPhone and is shown through
                // setNumber.
                mContext.startActivityForResult(intent, mContext.requestBindPhone);
            }
        });
    }

    public void setNumber(String data) {
        mContext.tvPhone.setText(data);
    }

    /**
     * Called by the activity with the photo-picker result; only the first photo in the list is
     * used.
     */
    protected void result(Intent data) {
        List<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        Uri uri = resultPhotos.get(0).uri;
        // scaleBitmap returns a recompressed copy of the decoded image, or null if the image could
        // not be read or decoded.
        Bitmap bitmap = scaleBitmap(uri);
        Glide.with(mContext).load(bitmap).into(mContext.ivHead);
    }

    /**
     * 压缩照片
     */
    private Bitmap scaleBitmap(Uri uri) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream whether or not decoding succeeds. An IOException,
        // including a missing file, is only printed and leaves bitmap null.
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }
        return compressBitmap(bitmap);
    }

    /**
     * Encodes at JPEG quality 20 and decodes the bytes back. The returned bitmap keeps the
     * original pixel size but carries the compression artefacts, and it loses any transparency
     * because JPEG has no alpha channel.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, blob);
        byte[] bitmapBytes = blob.toByteArray();
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] selectedItems) {
        // A one-level picker supplies only selectedItems[0]. The cast assumes each picker was
        // filled with PickerBean entries, as initPickerData does.
        PickerBean pickerBean = (PickerBean) selectedItems[0];
        // Pickers are told apart by reference, so each must be a separate instance.
        if (picker == pickerHospital) {
            idHospital = pickerBean.getValue();
            mContext.tvHospital.setText(pickerBean.name);
        } else if (picker == pickerDepartment) {
            idDepartment = pickerBean.getValue();
            mContext.tvDepartment.setText(pickerBean.name);
        } else if (picker == pickerDepartmentTitle) {
            idDepartmentTitle = pickerBean.getValue();
            mContext.tvDepartmentTitle.setText(pickerBean.name);
        } else if (picker == pickerJob) {
            // The job choice only records its value; no view shows it.
            idJob = pickerBean.getValue();

        }
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {

    }

    /**
     * Builds four lists of five PickerBean entries each. Each entry's id is its loop index, so the
     * ids run 0 to 4 in display order; for example, the third hospital gets id 2.
     */
    private void initPickerData() {
        List<PickerBean> beanListHospital = new ArrayList<>();
        List<PickerBean> beanListDepartment = new ArrayList<>();
        List<PickerBean> beanListTitle = new ArrayList<>();
        List<PickerBean> beanListJob = new ArrayList<>();
        // The switch gives each index from 0 to 4 a fixed name. The loop bound must match the
        // number of cases, or an entry would be left without a name.
        for (int i = 0; i < 5; i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            switch (i) {
                case 0:
                    pickerBean.name = "武汉同济医院";
                    break;
                case 1:
                    pickerBean.name = "武汉协和医院";
                    break;
                case 2:
                    pickerBean.name = "武汉大学人民医院";
                    break;
                case 3:
                    pickerBean.name = "武汉大学中南医院";
                    break;
                case 4:
                    pickerBean.name = "武汉第一医院";
                    break;
            }
            beanListHospital.add(pickerBean);
        }
        for (int i = 0; i < 5; i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            switch (i) {
                case 0:
                    pickerBean.name = "口腔科";
                    break;
                case 1:
                    pickerBean.name = "五官科";
                    break;
                case 2:
                    pickerBean.name = "儿科";
                    break;
                case 3:
                    pickerBean.name = "外科";
                    break;
                case 4:
                    pickerBean.name = "内科";
                    break;
            }
            beanListDepartment.add(pickerBean);
        }
        for (int i = 0; i < 5; i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            switch (i) {
                case 0:
                    pickerBean.name = "医士";
                    break;
                case 1:
                    pickerBean.name = "医师";
                    break;
                case 2:
                    pickerBean.name = "主治医师";
                    break;
                case 3:
                    pickerBean.name = "副主任医师";
                    break;
                case 4:
                    pickerBean.name = "主任医师";
                    break;
            }
            beanListTitle.add(pickerBean);
        }

        for (int i = 0; i < 5; i++) {
            PickerBean pickerBean = new PickerBean();
            pickerBean.id = i;
            switch (i) {
                case 0:
                    pickerBean.name = "护理";
                    break;
                case 1:
                    pickerBean.name = "药学";
                    break;
                case 2:
                    pickerBean.name = "中药学";
                    break;
                case 3:
                    pickerBean.name = "检验";
                    break;
                case 4:
                    pickerBean.name = "医师";
                    break;
            }
            beanListJob.add(pickerBean);
        }

        // Each list goes to the picker of the same kind. onOptionSelect relies on this pairing
        // when it writes to tvHospital, tvDepartment and tvDepartmentTitle.
        pickerHospital.setData(beanListHospital);
        pickerDepartment.setData(beanListDepartment);
        pickerDepartmentTitle.setData(beanListTitle);
        pickerJob.setData(beanListJob);
    }
}
