/*
 * Shows a full-screen search popup built from the popup_search layout, with a SearchPopAdapter
 * filled once from the CitySortModel list given to the constructor. Item taps are forwarded, with
 * their position and item, to the abstract onItemClick. Taps on filter_bg_ll or fiter_ll dismiss
 * the popup. showAtBottom places it under an anchor view, with the same API 24 split as
 * FilterPopupWindow.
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
import com.quavero.adapter.SearchPopAdapter;
import com.quavero.model.normal.FilterModel;
import com.quavero.widget.cityview.CitySortModel;

import java.util.List;

public abstract class SearchPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;

    private ListView mListView;

    private LinearLayout mBGLL;

    private SearchPopAdapter mAdapter;

    private List<CitySortModel> mStrList;

    private int mMaxHeight = 0;

    public SearchPopupWindow(Context context, List<CitySortModel> strArr) {
        super(context);
        this.mContext = context;
        this.mStrList = strArr;

        // Six times what SystemUtil.dip2px returns for 45.
        mMaxHeight = SystemUtil.dip2px(mContext, 45.0F) * 6;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search, null);

        setContentView(view);

        // Covering the whole screen makes the background layout the tap target that dismisses.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Setting a background is what lets outside touches and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());

        mListView = (ListView) view.findViewById(R.id.filter_lv);
        mBGLL = (LinearLayout) view.findViewById(R.id.filter_bg_ll);

        mAdapter = new SearchPopAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.addWithClear(mStrList);

        mListView.setOnItemClickListener(this);

        mBGLL.setOnClickListener(this);
        view.findViewById(R.id.fiter_ll).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item taps leave the popup open; closing it is up to the subclass.
        FilterModel data = (FilterModel) ViewUtil.getItem(parent, view, position, id);
        onItemClick(position, data);

    }

    public void showAtBottom(View anchor) {
        // Before API 24 showAsDropDown positions the popup. From 24 on it is placed at the
        // anchor's bottom edge in screen coordinates, x 0: an anchor at y 200 with height 80 gives
        // y 280.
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
