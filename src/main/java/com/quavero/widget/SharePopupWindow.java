/*
 * Shows a full-screen share chooser that has no positioning helper of its own, so callers show it
 * through the PopupWindow methods. share_pyq_ll reports 0, share_wx_ll 1 and share_qq_ll 2 through
 * the abstract onClick(int), which overloads the View listener. share_rl and share_cancel_btn only
 * dismiss.
 */
package com.quavero.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavero.R;

public abstract class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    public SharePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);

        setContentView(view);

        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.share_rl).setOnClickListener(this);
        view.findViewById(R.id.share_pyq_ll).setOnClickListener(this);
        view.findViewById(R.id.share_wx_ll).setOnClickListener(this);
        view.findViewById(R.id.share_qq_ll).setOnClickListener(this);
        view.findViewById(R.id.share_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three share targets do not dismiss the popup; the subclass decides when it
            // closes.
            case R.id.share_wx_ll:
                onClick(1);
                break;
            case R.id.share_pyq_ll:
                onClick(0);
                break;
            case R.id.share_qq_ll:
                onClick(2);
                break;
            case R.id.share_rl:
                dismiss();
                break;
            case R.id.share_cancel_btn:
                dismiss();
                break;
        }
    }

    /**
     * Receives 0, 1 or 2 as mapped in onClick(View) above.
     */
    public abstract void onClick(int which);
}
