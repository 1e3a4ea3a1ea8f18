/*
 * Shows a full-screen two-choice popup. Tapping qiuzhi_tv reports 0 and tapping qiuxue_tv reports
 * 1 through the abstract onSelect, and either choice then dismisses the popup, while a tap on rl
 * only dismisses. showAtBottom positions it under an anchor the same way the list popups do.
 */
package com.quavero.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavero.R;

public abstract class SelectInputPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    public SelectInputPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_select_input, null);

        setContentView(view);

        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // The non-null background lets outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.rl).setOnClickListener(this);
        view.findViewById(R.id.qiuzhi_tv).setOnClickListener(this);
        view.findViewById(R.id.qiuxue_tv).setOnClickListener(this);
    }

    public void showAtBottom(View anchor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showAsDropDown(anchor);
        } else {
            // From API 24 on, the popup is placed at the anchor's bottom edge in screen
            // coordinates, x 0.
            int[] a = new int[2];
            anchor.getLocationOnScreen(a);
            int y = a[1];
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                dismiss();
                break;
            case R.id.qiuzhi_tv:
                // onSelect runs before dismiss, so the callback still sees the popup showing.
                onSelect(0);
                dismiss();
                break;
            case R.id.qiuxue_tv:
                onSelect(1);
                dismiss();
                break;
        }
    }

    public abstract void onSelect(int which);
}
