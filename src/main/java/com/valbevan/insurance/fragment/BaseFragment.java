/*
 * Ties loading to the fragment lifecycle: onResume always calls lazyLoad and onPause calls
 * stopLoad, so a subclass's load runs again on every resume, not just the first. It inflates
 * whatever layout id setContentView returns. Toasts, dialing and SMS are forwarded to the host
 * activity, which is cast to BaseActivity, so a different host throws ClassCastException.
 */
package com.valbevan.insurance.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.valbevan.insurance.activity.BaseActivity;
import com.valbevan.insurance.common.FragmentCallBack;

/**
 * 懒加载的Fragment基类：可见时lazyLoad，不可见时stopLoad
 */
public abstract class BaseFragment extends BaseFragmentR {

    /**
     * Set in onAttach only when the host context implements FragmentCallBack; otherwise it stays
     * null, so callers must check it before use.
     */
    protected FragmentCallBack callBack;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    protected void stopLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallBack) {
            callBack = (FragmentCallBack) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoad();
    }

    public Activity getMyActivity() {
        return getActivity();
    }

    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    /**
     * Casts the activity passed in rather than getActivity(), so that argument must be a
     * BaseActivity.
     */
    public void phoneCall(String telUrl, Activity activity) {
        ((BaseActivity) activity).dialDialogCall(telUrl, activity);
    }

    public void phonecallZM(Activity activity) {
        ((BaseActivity) activity).dialDialog(activity);
    }

    public void sendSMS(String number) {
        ((BaseActivity) getActivity()).sendSMS(number);
    }
}
