/*
 * Shows a full-screen filter popup whose list is filled from the FilterModel list given to the
 * constructor. The view is built once, in the constructor. Item taps go to the abstract
 * onItemClick(int, FilterModel), while taps on the background or the fiter_ll view dismiss the
 * popup. showAtBottom places it directly under an anchor view.
 */
package com.quavero.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ooframework.utils.SystemUtil;
import com.ooframework.utils.ViewUtil;
import com.quavero.R;
import com.quavero.adapter.FilterAdapter;
import com.quavero.model.normal.FilterModel;

import java.util.List;

public abstract class FilterPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;

    private ListView mListView;

    private LinearLayout mBGLL;

    private FilterAdapter mAdapter;

    private List<FilterModel> mStrList;

    private int mMaxHeight = 0;

    /**
     * The list reaches the adapter once, in initView; this class does not pass later changes to
     * it.
     */
    public FilterPopupWindow(Context context, List<FilterModel> strArr) {
        super(context);
        this.mContext = context;
        this.mStrList = strArr;

        // Six times what SystemUtil.dip2px returns for 45.
        mMaxHeight = SystemUtil.dip2px(mContext, 45.0F) * 6;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_filter, null);

        setContentView(view);

        // MATCH_PARENT in both directions lets filter_bg_ll cover the screen, so a tap on it can
        // dismiss.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A non-null background lets touches outside the popup and the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        mListView = (ListView) view.findViewById(R.id.filter_lv);
        mBGLL = (LinearLayout) view.findViewById(R.id.filter_bg_ll);

        mAdapter = new FilterAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.addWithClear(mStrList);

        mListView.setOnItemClickListener(this);

        mBGLL.setOnClickListener(this);
        view.findViewById(R.id.fiter_ll).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup stays open after an item tap; a subclass calls dismiss if it needs to.
        FilterModel data = (FilterModel) ViewUtil.getItem(parent, view, position, id);
        onItemClick(position, data);

    }

    public void showAtBottom(View anchor) {
        // Below API 24 the platform drop-down is used. From 24 on, the top is placed at the
        // anchor's screen y plus its height, with x 0: an anchor at y 300 with height 120 puts the
        // popup at y 420.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showAsDropDown(anchor);
        } else {
            int[] a = new int[2];
            anchor.getLocationOnScreen(a);
            int y = a[1];
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y + anchor.getHeight());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_bg_ll:
                dismiss();
                break;
            case R.id.fiter_ll:
                dismiss();
                break;
        }
    }

    public abstract void onItemClick(int pos, final FilterModel data);
}
