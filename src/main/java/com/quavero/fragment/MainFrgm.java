/*
 * Home screen fragment: it loads one home-feed response for a city code and uses it to fill two
 * carousels, a group showcase strip and the recruitment, training and trends lists. onInitView
 * binds the views and creates the list adapters. refreshData, pull-to-refresh or a SelectCityEvent
 * then calls reqHomeMain, and HttpManager reports back through updateSuccess or
 * updateResponseError with a task id. updateSuccess compares that id with the ids stored when each
 * request was sent. A home response starts a parameter-config request if the app singleton has
 * none, and a config response starts a city-list request if no area list is stored. EventBus is
 * registered in onInitView and unregistered in onDestroyView, and NewMsgEvent toggles the
 * unread-message badge.
 */
package com.quavero.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ooframework.HttpManager;
import com.ooframework.ImageManager;
import com.ooframework.base.OOBaseFrag;
import com.ooframework.net.BaseRequest;
import com.ooframework.net.JsonHelper;
import com.ooframework.utils.LogUtil;
import com.ooframework.utils.ShareUtil;
import com.ooframework.utils.ViewUtil;
import com.ooframework.view.HorizontalListView;
import com.ooframework.view.NoScrollGridView;
import com.ooframework.view.NoScrollListView;
import com.quavero.R;
import com.quavero.activity.AllRecruitAty;
import com.quavero.activity.CorporateMoreAty;
import com.quavero.activity.LoginRegisterAty;
import com.quavero.activity.MoreTrendsAty;
import com.quavero.activity.MsgAty;
import com.quavero.activity.RecruitEduDetatilAty;
import com.quavero.activity.SearchJobAty;
import com.quavero.activity.SelectCityAty;
import com.quavero.activity.TrendsDetailActivity;
import com.quavero.activity.WebActivity;
import com.quavero.adapter.MainCorporateAdapter;
import com.quavero.adapter.MainGridActionAdapter;
import com.quavero.adapter.MainRecruidAdapter;
import com.quavero.adapter.TrendsAdapter;
import com.quavero.adapter.VpMainCorporateStylePagerAdapter;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.adatper.MainBannerBean;
import com.quavero.model.adatper.MainGridActionBean;
import com.quavero.model.adatper.NoticeBean;
import com.quavero.model.eventbus.NewMsgEvent;
import com.quavero.model.eventbus.SelectCityEvent;
import com.quavero.model.response.RespCityList;
import com.quavero.model.response.RespDtList;
import com.quavero.model.response.RespGgList;
import com.quavero.model.response.RespGroupList;
import com.quavero.model.response.RespHomeMain;
import com.quavero.model.response.RespParamsConfig;
import com.quavero.model.response.RespZpList;
import com.quavero.util.CityUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener: onClick handles the header and section links, onItemClick handles taps
 * on all four lists, and the page-change callbacks only redraw the showcase strip.
 */
public class MainFrgm extends OOBaseFrag implements View.OnClickListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
	private View mView; // 父容器
	EditText edt_search;
	View view_search; // 搜索EditText整个背景
	ImageView iv_msg;
	ConvenientBanner mBanner, mBannerNotice; // 广告轮播
	NoScrollListView lv_enroll_info, lv_edu_info, lv_trends;
	RelativeLayout rel_corporate_style;
	HorizontalListView vp_corporate_style;
	VpMainCorporateStylePagerAdapter mVpMainCorporateStylePagerAdapter;// 组织风采滑动
	private MainCorporateAdapter mCorporateAdapter;// 组织风采滑动

	private MainRecruidAdapter mZPAdapter, mEduAdapter;// 最新招聘适配器,培训招聘
	private TrendsAdapter mTrendsAdapter;
	public TextView tv_city;
	NoScrollGridView gv_action;// 功能模块
	/**
	 * Task ids returned by HttpManager.requestPost, which updateSuccess matches to pick the
	 * parser. Each is overwritten on re-request, so only the response to the latest request of
	 * that kind is recognised.
	 */
	private String idHomeMain, idParamConfig, idCityList;
	private PtrClassicFrameLayout mPtrFL;
	/**
	 * Keeps its initial value until refreshData finds a location or a manual SelectCityEvent
	 * arrives. Pull-to-refresh resends whatever value is held at that moment.
	 */
	private String mCityCode = "";
	private TextView mNewMsgV;

	@Override
	protected int getContentView() {
		return R.layout.frgm_main;
	}

	@Override
	protected void onInitView(View view) {
		// Paired with the unregister in onDestroyView, so the onEventMainThread handlers touch
		// views only while they exist.
		EventBus.getDefault().register(this);
		mView = view;
		mPtrFL = (PtrClassicFrameLayout) view.findViewById(R.id.pcfl);
		tv_city = (TextView) view.findViewById(R.id.tv_city);
		edt_search = (EditText) view.findViewById(R.id.edt_search);
		view_search = view.findViewById(R.id.view_search);
		iv_msg = (ImageView) view.findViewById(R.id.iv_msg);
		mBanner = (ConvenientBanner) view.findViewById(R.id.banner);
		mBannerNotice = (ConvenientBanner) view.findViewById(R.id.banner_notice);
		lv_enroll_info = (NoScrollListView) view.findViewById(R.id.lv_enroll_info);
		lv_edu_info = (NoScrollListView) view.findViewById(R.id.lv_edu_info);
		lv_trends = (NoScrollListView) view.findViewById(R.id.lv_trends);
		rel_corporate_style = (RelativeLayout) view.findViewById(R.id.rel_corporate_style);
		vp_corporate_style = (HorizontalListView) view.findViewById(R.id.vp_corporate_style);
		gv_action = (NoScrollGridView) view.findViewById(R.id.gv_action);
		mNewMsgV = (TextView)view.findViewById(R.id.new_msg_v);

		edt_search.setOnClickListener(this);
		view_search.setOnClickListener(this);
		iv_msg.setOnClickListener(this);
		// 默认隐藏软键盘
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Adapters are created before any request is sent, so updateSuccess can always call
		// addWithClear on them. The home request itself is not sent here; refreshData or a pull
		// starts it.
		initGridAction();

		initRecruitData();
		initEduData();
		initTrendsData();

		initRefresh();

		view.findViewById(R.id.rel_info_type).setOnClickListener(this);
		view.findViewById(R.id.rel_trends).setOnClickListener(this);
		view.findViewById(R.id.tv_corporate_style).setOnClickListener(this);
		lv_enroll_info.setOnItemClickListener(this);
		view.findViewById(R.id.ll_icon_arrow_down).setOnClickListener(this);
		view.findViewById(R.id.rel_edu_type).setOnClickListener(this);
	}

	/**
	 * 下拉刷新
	 */
	private void initRefresh() {
		// Ignores pulls that start as horizontal drags, so swiping the carousels does not trigger
		// a refresh.
		mPtrFL.disableWhenHorizontalMove(true);
		mPtrFL.setLastUpdateTimeRelateObject(this);
		// Resistance 2 makes the header move more slowly than the finger. Ratio 1 means a refresh
		// fires only after a pull of a full header height, and the header takes 400 ms to close.
		mPtrFL.setResistance(2);
		mPtrFL.setRatioOfHeaderHeightToRefresh(1);
		mPtrFL.setDurationToClose(400);
		mPtrFL.setKeepHeaderWhenRefresh(true);
		mPtrFL.setMode(PtrFrameLayout.Mode.REFRESH);
		// Only onRefreshBegin does any work, because the mode is REFRESH and load-more never
		// starts.
		mPtrFL.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mPtrFL.setMode(PtrFrameLayout.Mode.REFRESH);
				// The header stays open until updateSuccess or updateResponseError calls
				// refreshComplete.
				reqHomeMain(mCityCode);

			}
		});

	}

	private void initEduData() {
		// The same adapter class serves both lists. "1" marks training and "0" marks recruitment,
		// matching the KEY_TYPE extras sent from onItemClick and onClick.
		mEduAdapter = new MainRecruidAdapter(getContext(), "1");
		lv_edu_info.setAdapter(mEduAdapter);
		lv_edu_info.setOnItemClickListener(this);

	}

	/**
	 * Runs on every home response. Each call builds a fresh MainCorporateAdapter and reattaches it
	 * instead of refilling the old one. Clipping is turned off on the strip and its parent so
	 * items can draw past their bounds.
	 */
	private void initVpCorporateStyle(RespGroupList.List groupList) {
		vp_corporate_style.setClipChildren(false);
		rel_corporate_style.setClipChildren(false);
		mVpMainCorporateStylePagerAdapter = new VpMainCorporateStylePagerAdapter(getContext(), (ArrayList) groupList.values);

		mCorporateAdapter = new MainCorporateAdapter(getActivity());
		vp_corporate_style.setAdapter(mCorporateAdapter);
		mCorporateAdapter.addWithClear(groupList.values);

		vp_corporate_style.setOnItemClickListener(this);

	}

	/**
	 * The item-click listener for this list is attached in onInitView, not here.
	 */
	private void initRecruitData() {
		mZPAdapter = new MainRecruidAdapter(getContext(), "0");
		lv_enroll_info.setAdapter(mZPAdapter);
	}

	private void initTrendsData() {
		mTrendsAdapter = new TrendsAdapter(getContext());
		lv_trends.setAdapter(mTrendsAdapter);
		lv_trends.setOnItemClickListener(this);

	}

	/** 刷新数据 */
	public void refreshData() {
		LogUtil.i("OO","refreshData : =======================");
		if (QuaveRoApp.getInstance().getLocation() != null) {
			tv_city.setText(QuaveRoApp.getInstance().getLocation().getCity());
			mCityCode = CityUtil.getCodeId(getActivity(), QuaveRoApp.getInstance().getLocation().getCity(), 1);	
			LogUtil.i("OO","mCityCode : "+mCityCode);
		}

		showLoadDialog();
		reqHomeMain(mCityCode);

	}

	/**
	 * Routes a tap by comparing parent with each list, and ViewUtil.getItem resolves the row's
	 * data. Recruitment and training rows need a login: if the user is logged out or the item is
	 * null, the login screen opens instead. Example: a logged-in tap on a training row opens
	 * RecruitEduDetatilAty with that row's id and KEY_TYPE "1". Trends and showcase taps need no
	 * login.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == lv_trends) {
			RespDtList.Values mValues = (RespDtList.Values) ViewUtil.getItem(parent, view, position, id);
			if (mValues != null) {
				Intent intent = new Intent(getContext(), TrendsDetailActivity.class);
				intent.putExtra("key_title", "动态详情");
				intent.putExtra("key_url", mValues.nameValuePairs.url);
				startActivity(intent);
			}
		} else if (parent == lv_enroll_info) {
			RespZpList.Values mValues = (RespZpList.Values) ViewUtil.getItem(parent, view, position, id);
			if (QuaveRoApp.getInstance().isLogin() && mValues != null) {
				Intent intent = new Intent(getContext(), RecruitEduDetatilAty.class);
				intent.putExtra("key_id", mValues.nameValuePairs.id);
				intent.putExtra("KEY_TYPE", "0");
				startActivity(intent);
			} else {
				startActivity(new Intent(getContext(), LoginRegisterAty.class));
			}

		} else if (parent == lv_edu_info) {
			RespZpList.Values mValues = (RespZpList.Values) ViewUtil.getItem(parent, view, position, id);
			if (QuaveRoApp.getInstance().isLogin() && mValues != null) {
				Intent intent = new Intent(getContext(), RecruitEduDetatilAty.class);
				intent.putExtra("key_id", mValues.nameValuePairs.id);
				intent.putExtra("KEY_TYPE", "1");
				startActivity(intent);
			} else {
				startActivity(new Intent(getContext(), LoginRegisterAty.class));
			}

		} else if (parent == vp_corporate_style) {
			RespGroupList.Values mValues = (RespGroupList.Values) ViewUtil.getItem(parent, view, position, id);
			if (mValues != null) {
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("key_title", mValues.nameValuePairs.groupName);
				intent.putExtra("key_url", mValues.nameValuePairs.groupUrl);
				startActivity(intent);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		mBannerNotice.setManualPageable(false);// 关闭手动滑动功能
		mBanner.startTurning(3000); // 3秒轮播
		mBannerNotice.startTurning(8000);
		mBannerNotice.setScrollDuration(30 * 1000);
		mBannerNotice.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
		if (!QuaveRoApp.getInstance().isLogin()) mNewMsgV.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops both carousel timers while the fragment is paused; onResume restarts them.
		mBanner.stopTurning();
		mBannerNotice.stopTurning();
	}

	/**
	 * Returns the id of the last city whose areaName contains the given name or is contained in
	 * it, because later matches overwrite earlier ones. Example: "Shenzhen City" matches an
	 * areaName of "Shenzhen". Returns "" when nothing matches or CityUtil.getCityList gives null.
	 */
	private String getCityId(String city) {
		String cityId = "";
		if (CityUtil.getCityList(getActivity()) != null) {
			RespCityList respCityList = QuaveRoApp.getInstance().getCityList();
			List<RespCityList.Values> cityList = respCityList.nameValuePairs.data.nameValuePairs.list.values;
			for (int i = 0; i < cityList.size(); i++) {
				if (city.contains(cityList.get(i).nameValuePairs.areaName) || cityList.get(i).nameValuePairs.areaName.contains(city)) {
					cityId = cityList.get(i).nameValuePairs.id;
				}
			}
		}
		return cityId;
	}

	/**
	 * Copies each notice's msg, cTime and id into a NoticeBean, then jumps the ticker to index 1
	 * once the pages are set.
	 */
	private void initNoticeBanner(RespGgList.List ggList) {
		List<NoticeBean> list = new ArrayList<>();
		for (int i = 0; i < ggList.values.size(); i++) {
			RespGgList.Values mValues = ggList.values.get(i);
			list.add(new NoticeBean(mValues.nameValuePairs.msg, mValues.nameValuePairs.cTime, mValues.nameValuePairs.id));
		}
		mBannerNotice.setPages(new CBViewHolderCreator<NoticeHolderView>() {
			@Override
			public NoticeHolderView createHolder() {
				return new NoticeHolderView();
			}
		}, list).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
		mBannerNotice.setcurrentitem(1);
	}

	public class NoticeHolderView implements Holder<NoticeBean> {
		TextView tv;

		@Override
		public View createView(Context context) {
			tv = new TextView(context);
			tv.setSingleLine();
			tv.setTextSize(13);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setTextColor(Color.parseColor("#333333"));
			return tv;
		}

		@Override
		public void UpdateUI(Context context, final int position, NoticeBean data) {
			tv.setText(data.msg);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Redraws the strip on every scroll step, because with clipping off its children can paint
		// outside their own bounds.
		if (vp_corporate_style != null) vp_corporate_style.invalidate();
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * The click handler indexes barList by banner position, so the pages must be built from the
	 * same list in the same order. Capturing barList as final keeps each page tied to the response
	 * that built it.
	 */
	private void initBanner(final RespDtList.List barList) {
		List<MainBannerBean> list = new ArrayList<>();
		for (int i = 0; i < barList.values.size(); i++) {
			list.add(new MainBannerBean(barList.values.get(i).nameValuePairs.img, ""));
		}
		mBanner.setPages(new CBViewHolderCreator<MainBannerHolderView>() {
			@Override
			public MainBannerHolderView createHolder() {
				return new MainBannerHolderView();
			}
		}, list).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("key_title", barList.values.get(position).nameValuePairs.title);
				intent.putExtra("key_url", barList.values.get(position).nameValuePairs.url);
				startActivity(intent);

			}
		});

	}

	/**
	 * FIT_XY stretches each banner image to fill the page, ignoring its aspect ratio.
	 */
	public class MainBannerHolderView implements Holder<MainBannerBean> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, final int position, MainBannerBean data) {
			ImageManager.getInstance().displayImage(data.img, imageView);
		}
	}

	/**
	 * Five fixed shortcuts. The capacity of 4 is only the initial size, and the list grows to hold
	 * the fifth. No item-click listener is attached to the grid here.
	 */
	void initGridAction() {
		ArrayList<MainGridActionBean> list = new ArrayList<MainGridActionBean>(4);
		list.add(new MainGridActionBean("求职报名", R.mipmap.icon_home_qiuzhi));
		list.add(new MainGridActionBean("帮Ta报名", R.mipmap.icon_home_jingjiren));
		list.add(new MainGridActionBean("求学报名", R.mipmap.icon_home_qiuxue));
		list.add(new MainGridActionBean("操作说明", R.mipmap.icon_home_operate));
		list.add(new MainGridActionBean("联系我们", R.mipmap.icon_home_contanct));
		MainGridActionAdapter mAdapter = new MainGridActionAdapter(getActivity(), list);
		gv_action.setAdapter(mAdapter);
	}

	/**
	 * The search field and its background both open the search screen. The message icon requires a
	 * login, and it posts NewMsgEvent(false), which this fragment also receives to hide its own
	 * badge. The two "more" headers open AllRecruitAty with KEY_TYPE "0" for recruitment or "1"
	 * for training.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edt_search:
		case R.id.view_search:
			startActivity(new Intent(v.getContext(), SearchJobAty.class));
			break;
		// 切换城市
		case R.id.ll_icon_arrow_down:
			startActivity(new Intent(v.getContext(), SelectCityAty.class));
			

			break;
		case R.id.iv_msg:
			if(QuaveRoApp.getInstance().isLogin()){
				startActivity(new Intent(v.getContext(), MsgAty.class));
				EventBus.getDefault().post(new NewMsgEvent(false));
			}else{
				gotoActivty(LoginRegisterAty.class);
			}
			
			break;
		case R.id.rel_info_type:
			Intent intent = new Intent(getContext(), AllRecruitAty.class);
			intent.putExtra("KEY_TYPE", "0");
			startActivity(intent);
			break;
		case R.id.rel_edu_type:
			Intent eduIntent = new Intent(getContext(), AllRecruitAty.class);
			eduIntent.putExtra("KEY_TYPE", "1");
			startActivity(eduIntent);
			break;
		case R.id.tv_corporate_style:
			gotoActivty(CorporateMoreAty.class);
			break;
		case R.id.rel_trends:
			startActivity(new Intent(v.getContext(), MoreTrendsAty.class));
			break;
		default:
			break;

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Events with isLocation set are ignored. Only a manual city pick replaces the code, updates
	 * the label and reloads the feed.
	 */
	public void onEventMainThread(SelectCityEvent event) {
		if (!event.isLocation) {
			mCityCode = event.id;
			tv_city.setText(event.areaName);
			showLoadDialog();
			reqHomeMain(mCityCode);
		}

	}
	public void onEventMainThread(NewMsgEvent event) {
		if(event.hasNewMsg)
			mNewMsgV.setVisibility(View.VISIBLE);
		else {
			mNewMsgV.setVisibility(View.INVISIBLE);
		}

	}

	// ================网络请求
	/** 首页数据 */
	private void reqHomeMain(String city) {
		BaseRequest request = new BaseRequest();
		request.setUrl("http://www.jobportal.example/sshtest/home/homeMain");

		HashMap<String, String> params = new HashMap<>();
		params.put("city", city);
		request.setParams(params);
		idHomeMain = HttpManager.getInstance().requestPost(request, this);
	}

	/** 参数配置 */
	private void reqParamConfig() {
		BaseRequest request = new BaseRequest();
		request.setUrl("http://www.jobportal.example/sshtest/home/paramConfig");
		HashMap<String, String> params = new HashMap<>();
		request.setParams(params);
		idParamConfig = HttpManager.getInstance().requestPost(request, this);
	}

	/** 区域列表 */
	private void reqCityList() {
		BaseRequest request = new BaseRequest();
		request.setUrl("http://www.jobportal.example/sshtest/home/cityList");
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "2");
		params.put("startPages", "0");
		params.put("endPages", "9999");
		request.setParams(params);
		idCityList = HttpManager.getInstance().requestPost(request, this);
	}

	// 请求成功
	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		cancelLoadDialog();
		mPtrFL.refreshComplete();

		if (taskid.equals(idHomeMain)) {
			RespHomeMain data = JsonHelper.getObjFromJson(json, RespHomeMain.class);
			initBanner(data.nameValuePairs.data.nameValuePairs.barList);
			initNoticeBanner(data.nameValuePairs.data.nameValuePairs.ggList);
			initVpCorporateStyle(data.nameValuePairs.data.nameValuePairs.groupList);// 集团风采
			mZPAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.zpList.values);// 招聘列表
			mTrendsAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.dtList.values);// 动态
			//求职列表
			if (data.nameValuePairs.data.nameValuePairs.zpList.values != null && data.nameValuePairs.data.nameValuePairs.zpList.values.size() > 0){
				mZPAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.zpList.values);
				mView.findViewById(R.id.lv_enroll_info).setVisibility(View.VISIBLE);
			}else{
				mView.findViewById(R.id.lv_enroll_info).setVisibility(View.GONE);
			}

			// 培训招聘
			if (data.nameValuePairs.data.nameValuePairs.pxList.values != null && data.nameValuePairs.data.nameValuePairs.pxList.values.size() > 0){
				mEduAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.pxList.values);
				mView.findViewById(R.id.rel_edu_type).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.lv_edu_info).setVisibility(View.VISIBLE);
				mView.findViewById(R.id.edu_line_v).setVisibility(View.VISIBLE);
			}else{
				mView.findViewById(R.id.rel_edu_type).setVisibility(View.GONE);
				mView.findViewById(R.id.lv_edu_info).setVisibility(View.GONE);
				mView.findViewById(R.id.edu_line_v).setVisibility(View.GONE);
			}

			// The config request is chained only while the singleton holds none, so it runs once
			// per app run after a success.
			if (QuaveRoApp.getInstance().getParamsConfig() == null) {
				showLoadDialog();
				reqParamConfig();
			}

		} else if (taskid.equals(idParamConfig)) {
			RespParamsConfig data = JsonHelper.getObjFromJson(json, RespParamsConfig.class);
			QuaveRoApp.getInstance().setParamsConfig(data);
			if (QuaveRoApp.getInstance().getAreaList() == null) {
				showLoadDialog();
				reqCityList();
			}

		} else if (taskid.equals(idCityList)) {
			RespCityList data = JsonHelper.getObjFromJson(json, RespCityList.class);
			LogUtil.i("OO", "data.code  :" + data.nameValuePairs.code + "  :" + data.nameValuePairs.msg);
			// Only a response with code "0000" is kept. It goes to the singleton and is also saved
			// as raw JSON under AREA_LIST_JSON in preferences.
			if ("0000".equals(data.nameValuePairs.code)) {
				QuaveRoApp.getInstance().setAreaList(data);
				ShareUtil.setParam(getContext(), "AREA_LIST_JSON", json);
				LogUtil.i("OO", "reqCityList  : ");
			}

		}
	}

	// 请求失败
	@Override
	public void updateResponseError(String taskid, String rspdesc) {
		// A failure only ends the dialog and the pull header. The chained requests do not
		// continue, but the next home response requests them again, because the singleton values
		// are still null.
		super.updateResponseError(taskid, rspdesc);
		cancelLoadDialog();
		mPtrFL.refreshComplete();
	}

}
