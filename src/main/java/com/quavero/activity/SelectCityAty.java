/*
 * Shows cities in a grid and hands a tapped one to listeners of SelectCityEvent, marked as not
 * from the device location, then closes. initData uses the list QuaveRoApp holds in memory or in
 * storage, and asks home/cityList (type 2, rows 0 to 9999) only when neither exists.
 */
package com.quavero.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ooframework.net.JsonHelper;
import com.ooframework.utils.ShareUtil;
import com.quavero.R;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.eventbus.SelectCityEvent;
import com.quavero.model.response.RespCityList;
import com.quavero.widget.cityview.CityAdapter;

import de.greenrobot.event.EventBus;

/** 选择城市: the area list in a grid; a tap hands the city back to the home screen. */
public class SelectCityAty extends BaseTitleAty {
	private CityAdapter mAdapter;

	@Override
	protected int layoutId() {
		return R.layout.aty_select_city;
	}

	@Override
	protected void initView() {
		initTitle("选择城市");
		GridView gv = (GridView) findViewById(R.id.gv);
		mAdapter = new CityAdapter(this);
		gv.setAdapter(mAdapter);
		gv.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		RespCityList cities = QuaveRoApp.getInstance().getCityList();
		if (cities != null) {
			// A cached list is shown without an isOk check, since updateSuccess stores only
			// replies that passed it.
			mAdapter.addWithClear(cities.nameValuePairs.data.nameValuePairs.list.values);
		} else {
			post("home/cityList", "type", "2", "startPages", "0", "endPages", "9999");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RespCityList.Values item = (RespCityList.Values) parent.getItemAtPosition(position);
		EventBus.getDefault().post(new SelectCityEvent(item.nameValuePairs.id, item.nameValuePairs.areaName, false));
		finish();
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespCityList data = JsonHelper.getObjFromJson(json, RespCityList.class);
		if (isOk(data.nameValuePairs)) {
			// The reply is kept both in memory and as raw JSON under AREA_LIST_JSON, which
			// QuaveRoApp.getCityList reads on later runs so no request is needed.
			QuaveRoApp.getInstance().setAreaList(data);
			ShareUtil.setParam(this, "AREA_LIST_JSON", json);
			mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
		}
	}
}
