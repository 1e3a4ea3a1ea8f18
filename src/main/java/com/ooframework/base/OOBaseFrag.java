/*
 * Base Fragment that inflates the layout from getContentView() and passes its root to onInitView
 * before returning it. Request callbacks do nothing by default. A progress dialog is built on the
 * host Activity on first use, and dismissed and released in onDestroyView, so a later view gets a
 * new one.
 */
package com.ooframework.base;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ooframework.net.IRespondObserver;

/** Base fragment: inflates getContentView() and hands the root to onInitView. */
public abstract class OOBaseFrag extends Fragment implements IRespondObserver {
    private ProgressDialog mDialog;

    protected abstract int getContentView();

    protected abstract void onInitView(View root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment system adds the returned view to the
        // container itself.
        View root = inflater.inflate(getContentView(), container, false);
        onInitView(root);
        return root;
    }

    @Override
    public void updateSuccess(String taskid, String json) {
    }

    @Override
    public void updateResponseError(String taskid, String rspdesc) {
    }

    public void showLoadDialog() {
        showLoadDialog("加载中...");
    }

    public void showLoadDialog(String msg) {
        // getActivity() is null when the fragment is not attached, so the dialog is skipped then,
        // and also while the Activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void cancelLoadDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public void showToast(String msg) {
        // Toasts are skipped while there is no Activity to show them.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void gotoActivty(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        cancelLoadDialog();
        // The dialog belongs to the old view's Activity, so it is released and rebuilt next time.
        mDialog = null;
        super.onDestroyView();
    }
}
