/*
 * Base fragment that inflates and binds its layout in onCreateView, then calls initData, adapter
 * and listener in that order from onViewCreated. The host activity must be a BaseActivity, because
 * it is cast to one. The nextActivity helpers pass through to the host.
 */
package com.talvedor.learningplatform.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.utils.SPUtils;

import butterknife.ButterKnife;

/**
 * Fragment 基类：inflate getLayId() 并绑定，然后 initData → adapter → listener
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity mContext;
    public String TAG = getClass().getSimpleName();
    public LoginBean loginBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A host that is not a BaseActivity throws ClassCastException here.
        mContext = (BaseActivity) getActivity();
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        View view = inflater.inflate(getLayId(), container, false);
        // Binds the fields to the inflated view, not to the activity, so the lookups stay inside
        // this fragment's layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before adapter and listener, so both can use objects it creates.
        initData();
        adapter();
        listener();
    }

    public abstract int getLayId();

    public abstract void initData();

    //设置监听，需要 initData 创建的对象
    protected abstract void listener();

    /**
     * Optional hook; the default does nothing.
     */
    public void adapter() {
    }

    public void nextActivity(Class<?> cls, boolean finishSelf) {
        // Starts the screen from the host activity, so finishSelf finishes the host, not just this
        // fragment.
        mContext.nextActivity(cls, finishSelf);
    }

    public void nextActivity(Intent intent, boolean finishSelf) {
        mContext.nextActivity(intent, finishSelf);
    }

    public void nextActivity(Class<?> cls, int flags) {
        mContext.nextActivity(cls, flags);
    }
}
