/*
 * Pages through companies in a ViewPager, building one centre-cropped ImageView per page and
 * loading the company's imageUrl into it through ImageManager. The page view is itself the key
 * object returned by instantiateItem, which is why isViewFromObject compares by identity and
 * destroyItem removes that object directly.
 */
package com.quavero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ooframework.ImageManager;
import com.quavero.model.response.RespGroupList;

import java.util.ArrayList;

/** One page per company, showing its imageUrl. */
public class VpMainCorporateStylePagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<RespGroupList.Values> mList;

    public VpMainCorporateStylePagerAdapter(Context context, ArrayList<RespGroupList.Values> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getInstance().displayImage(mList.get(position).nameValuePairs.imageUrl, iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
