/*
 * Base Activity that sets the layout from layoutId() in onCreate, then calls initView and initData
 * in that order. Click and request callbacks do nothing by default. One progress dialog is created
 * on first use and dismissed in onDestroy.
 */
package com.ooframework.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ooframework.net.IRespondObserver;

/** Base screen: setContentView(layoutId()), then initView() and initData(). */
public abstract class OOBaseAppCompatActivity extends Activity implements View.OnClickListener, IRespondObserver {
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so findViewById works in initView; initData runs after that,
        // when the views exist.
        setContentView(layoutId());
        initView();
        initData();
    }

    protected abstract int layoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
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
        // Nothing is shown once the Activity is finishing, since its window is going away.
        if (isFinishing()) return;
        // One dialog is reused, and each call only changes its message.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void cancelLoadDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void gotoActivty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the Activity is destroyed, so it does not outlive its
        // window.
        cancelLoadDialog();
        super.onDestroy();
    }
}
