package com.quavero.app;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import com.model.UserInfo;
import com.ooframework.HttpManager;
import com.ooframework.ImageManager;
import com.ooframework.net.JsonHelper;
import com.ooframework.utils.ShareUtil;
import com.quavero.model.response.RespCityList;
import com.quavero.model.response.RespNationList;
import com.quavero.model.response.RespParamsConfig;

import java.util.List;

/** The app object: the logged-in account and the lists fetched once per run. */
public class QuaveRoApp extends Application {
	private static QuaveRoApp sInstance;
	private UserInfo userInfo;
	private RespCityList areaList;
	private RespParamsConfig paramsConfig;
	private RespNationList nationList;

	public static QuaveRoApp getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		ImageManager.getInstance().init(this);
	}

	public boolean isLogin() {
		return userInfo != null;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/** null logs out; the token and id go with every later request. */
	public void setUserInfo(UserInfo u) {
		userInfo = u;
		HttpManager.getInstance().setAccount(u == null ? null : u.token, u == null ? null : u.id);
	}

	public String getLoginUserId() {
		return userInfo.id;
	}

	/** The city of the device's last known location, or null when it is not known. */
	public Location getLocation() {
		try {
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			android.location.Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (l == null) l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (l == null) return null;
			List<Address> a = new Geocoder(this).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
			String city = a == null || a.isEmpty() ? null : a.get(0).getLocality();
			return city == null ? null : new Location(city);
		} catch (Exception e) { // no permission, no provider or no geocoder
			return null;
		}
	}

	/** The area list in memory, else the one stored under AREA_LIST_JSON. */
	public RespCityList getCityList() {
		String json = areaList != null ? null : ShareUtil.getParam(this, "AREA_LIST_JSON");
		return json == null ? areaList : JsonHelper.getObjFromJson(json, RespCityList.class);
	}

	public RespCityList getAreaList() {
		return areaList;
	}

	public void setAreaList(RespCityList list) {
		areaList = list;
	}

	public RespParamsConfig getParamsConfig() {
		return paramsConfig;
	}

	public void setParamsConfig(RespParamsConfig config) {
		paramsConfig = config;
	}

	/** The nation list in memory, else the one stored under NATION_LIST_JSON. */
	public RespNationList getNationList() {
		String json = nationList != null ? null : ShareUtil.getParam(this, "NATION_LIST_JSON");
		if (json != null) nationList = JsonHelper.getObjFromJson(json, RespNationList.class);
		return nationList;
	}

	public void setNationList(RespNationList list) {
		nationList = list;
	}

	public static class Location {
		private final String city;

		public Location(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}
	}
}
