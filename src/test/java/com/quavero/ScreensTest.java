/*
 * Robolectric tests that start single screens, type into fields, tap buttons and rows, and then
 * check toasts, list rows, the next started screen and the rows held by the test server. Got
 * registers on the event bus and keeps the last job-hunter or city event, so the picker screens
 * can be checked for what they hand back. rows() waits until a list reaches a given count, and
 * only then do cell() and tap() read it. follow() taps a row and builds the screen that the tap
 * launched, using the same intent, so that detail screens run their own loading.
 */
package com.quavero;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavero.activity.*;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.eventbus.SelectCityEvent;
import com.quavero.model.eventbus.SelectJobHunterEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {
	/**
	 * Got keeps only the latest event of either type; the bus finds these handlers by the method
	 * name onEventMainThread.
	 */
	public static class Got {
		Object e;
		public void onEventMainThread(SelectJobHunterEvent e) { this.e = e; }
		public void onEventMainThread(SelectCityEvent e) { this.e = e; }
	}

	private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
	private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }
	private static void click(Activity a, int id) { a.findViewById(id).performClick(); }
	private static String toast() { return ShadowToast.getTextOfLatestToast(); }

	/** Waits until the list (or grid) id of a holds n rows. */
	private static AdapterView<?> rows(Activity a, int id, int n) throws InterruptedException {
		AdapterView<?> v = a.findViewById(id);
		waitFor(() -> v.getAdapter().getCount() == n);
		return v;
	}

	private static String cell(AdapterView<?> v, int pos, int id) {
		// Each call builds a fresh row with no convertView, so it reads the adapter's data rather
		// than a view shown on screen.
		return ((TextView) v.getAdapter().getView(pos, null, v).findViewById(id)).getText().toString();
	}

	/**
	 * A freshly built row is passed as the view, and pos serves as both position and id.
	 */
	private static void tap(AdapterView<?> v, int pos) { v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos); }

	/** Taps row pos of lv and starts the screen that the tap opened. */
	@SuppressWarnings("unchecked")
	private static Activity follow(Activity a, int pos) throws Exception {
		tap(a.findViewById(R.id.lv), pos);
		Intent i = shadowOf(a).getNextStartedActivity();
		// The unchecked cast lets the class from Class.forName go to buildActivity, and setup then
		// takes the screen through create, start and resume.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	@Test
	public void loginChecksFieldsRefusesWrongPasswordThenLogsIn() throws Exception {
		LoginRegisterAty a = start(LoginRegisterAty.class);
		click(a, R.id.btn_login);
		assertEquals("请输入手机号", toast());
		type(a, R.id.edt_phone, "13800000002");
		click(a, R.id.btn_login);
		assertEquals("请输入密码", toast());
		type(a, R.id.edt_password, "654321");
		click(a, R.id.btn_login);
		// The server refuses the wrong password, so the toast comes later and has to be waited
		// for.
		waitFor(() -> "手机号或密码错误".equals(toast()));
		assertFalse(QuaveRoApp.getInstance().isLogin() || a.isFinishing());
		type(a, R.id.edt_password, "123456");
		click(a, R.id.btn_login);
		waitFor(a::isFinishing);
		assertEquals("2", QuaveRoApp.getInstance().getLoginUserId());
		// After login, the app's token must match the token stored for the second user in the
		// server table.
		assertEquals(server.table("users").get(1).getAsJsonObject().get("token").getAsString(), QuaveRoApp.getInstance().getUserInfo().token);
	}

	@Test
	public void verifyChecksFieldsThenPutsAccountUnderReview() throws Exception {
		login("13800000002");
		VerifyUserNameAty a = start(VerifyUserNameAty.class);
		click(a, R.id.btn_submit);
		assertEquals("请输入姓名", toast());
		type(a, R.id.edt_name, "周杰");
		// A 14-digit id number is refused, and the 18-digit one entered below is accepted.
		type(a, R.id.edt_id_card, "44030119900101");
		click(a, R.id.btn_submit);
		assertEquals("请输入正确的身份证号", toast());
		type(a, R.id.edt_id_card, "440301199001015678");
		click(a, R.id.btn_submit);
		waitFor(a::isFinishing);
		JsonObject u = server.table("users").get(1).getAsJsonObject();
		// After the submit, the server row holds isVerify 2 along with the name and id number, and
		// the app's user copy also holds isVerify 2.
		assertEquals("2 周杰 440301199001015678", u.get("isVerify").getAsInt() + " " + u.get("userName").getAsString() + " " + u.get("idCard").getAsString());
		assertEquals(2, QuaveRoApp.getInstance().getUserInfo().isVerify);
	}

	@Test
	public void selectPersonListsPeopleOfTypeAndHandsIdBack() throws Exception {
		login("13800000001");
		Got got = new Got();
		EventBus.getDefault().register(got);
		// Each case gives key_type, the expected row count, the last row's name and the id that
		// tapping that row must hand back.
		for (String[] c : new String[][]{{"0", "2", "钱丽", "2"}, {"1", "1", "孙浩", "3"}}) {
			EdcTrainingSelectLearnerAty a = start(EdcTrainingSelectLearnerAty.class, "key_type", c[0]);
			AdapterView<?> lv = rows(a, R.id.lv, Integer.parseInt(c[1]));
			int last = lv.getCount() - 1;
			assertEquals(c[2], cell(lv, last, R.id.tv_name));
			tap(lv, last);
			assertEquals(c[3], ((SelectJobHunterEvent) got.e).id);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void selectCityHandsCityBackThenUsesCachedList() throws Exception {
		Got got = new Got();
		EventBus.getDefault().register(got);
		SelectCityAty a = start(SelectCityAty.class);
		AdapterView<?> gv = rows(a, R.id.gv, 3);
		assertEquals("广州市", cell(gv, 1, R.id.tv_city));
		tap(gv, 1);
		SelectCityEvent e = (SelectCityEvent) got.e;
		assertEquals("440100 广州市 false", e.id + " " + e.areaName + " " + e.isLocation);
		assertTrue(a.isFinishing());
		// A fresh request would now give one city fewer, so the three cities in the second screen
		// show that it reused the list it got earlier.
		server.table("cities").remove(0);
		AdapterView<?> cached = start(SelectCityAty.class).findViewById(R.id.gv);
		assertEquals(3, cached.getAdapter().getCount()); // at once, with no request
	}

	@Test
	public void listScreensShowTheirSeedRows() throws Exception {
		assertEquals("仓库分拣员", cell(rows(start(AllRecruitAty.class, "KEY_TYPE", "0"), R.id.lv, 3), 2, R.id.tv_job));
		assertEquals("电子商务", cell(rows(start(AllRecruitAty.class, "KEY_TYPE", "1"), R.id.lv, 2), 1, R.id.tv_job));
		assertEquals("顺安物流", cell(rows(start(CorporateMoreAty.class), R.id.lv, 3), 2, R.id.tv_company));
		assertEquals("技工学校春季招生开始", cell(rows(start(MoreTrendsAty.class), R.id.lv, 2), 1, R.id.tv_title));
		assertEquals("奖金何时发放", cell(rows(start(OperationActivity.class, "key_type", "0"), R.id.lv, 2), 1, R.id.tv_title));
		assertEquals("在线客服", cell(rows(start(ContactUsAty.class), R.id.lv, 2), 1, R.id.tv_title));
	}

	@Test
	public void rowTapsOpenPostingDetailsAndWebPages() throws Exception {
		AllRecruitAty jobs = start(AllRecruitAty.class, "KEY_TYPE", "0");
		tap(rows(jobs, R.id.lv, 3), 0);
		// Before login, a tap on a posting opens the login screen instead of the detail.
		assertEquals(LoginRegisterAty.class, opened(jobs));
		login("13800000001");
		Activity d = follow(jobs, 0);
		waitFor(() -> text(d, R.id.tv_content).length() > 0);
		assertEquals("招聘详情", text(d, R.id.tv_title));
		// Monthly pay reads as a range per month, while the hourly posting at index 2 shows 元/小时.
		assertTrue(text(d, R.id.tv_content).startsWith("企业: 鸿景电子厂\n职位: 普工\n薪资: 4500-6000元/月\n奖金: ¥300/人"));
		Activity hourly = follow(jobs, 2);
		waitFor(() -> text(hourly, R.id.tv_content).length() > 0);
		assertTrue(text(hourly, R.id.tv_content).contains("\n薪资: 22元/小时\n"));
		AllRecruitAty edu = start(AllRecruitAty.class, "KEY_TYPE", "1");
		rows(edu, R.id.lv, 2);
		Activity d2 = follow(edu, 0);
		waitFor(() -> text(d2, R.id.tv_content).length() > 0);
		assertTrue(text(d2, R.id.tv_content).startsWith("企业: 南粤职业技术学校\n专业: 数控技术\n学费: 6800元"));
		CorporateMoreAty co = start(CorporateMoreAty.class);
		rows(co, R.id.lv, 3);
		Activity w = follow(co, 1);
		assertEquals("星辰科技有限公司", text(w, R.id.tv_title));
		assertEquals("about:blank", shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl());
		// The second trend gets a URL on the test server, so the page the detail screen loads can
		// be told apart from about:blank.
		server.table("trends").get(1).getAsJsonObject().addProperty("url", server.origin() + "/t2");
		MoreTrendsAty tr = start(MoreTrendsAty.class);
		rows(tr, R.id.lv, 2);
		w = follow(tr, 1);
		assertTrue(w instanceof TrendsDetailActivity);
		assertEquals("动态详情", text(w, R.id.tv_title));
		assertEquals(server.origin() + "/t2", shadowOf((WebView) w.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void searchNeedsKeywordThenListsMatches() throws Exception {
		SearchJobAty a = start(SearchJobAty.class);
		click(a, R.id.btn_search);
		assertEquals("请输入关键字", toast());
		type(a, R.id.edt_keyword, "电子");
		click(a, R.id.btn_search);
		AdapterView<?> lv = rows(a, R.id.lv, 2);
		assertEquals("普工 电子商务", cell(lv, 0, R.id.tv_job) + " " + cell(lv, 1, R.id.tv_job));
	}

	@Test
	public void messagesListAndDeleteThenNeedLogin() throws Exception {
		login("13800000001");
		MsgAty a = start(MsgAty.class);
		AdapterView<?> lv = rows(a, R.id.lv, 2);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_delete).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("奖金到账", cell(lv, 0, R.id.tv_title));
		assertEquals(1, server.table("msgs").size());
		assertEquals("2", server.table("msgs").get(0).getAsJsonObject().get("id").getAsString());
		// Clearing the user info makes the next message screen close itself, open login and show
		// the expired-login toast.
		QuaveRoApp.getInstance().setUserInfo(null);
		MsgAty out = start(MsgAty.class);
		waitFor(out::isFinishing);
		assertEquals(LoginRegisterAty.class, opened(out));
		assertEquals("登录已过期，请重新登录", toast());
	}

	@Test
	public void enrollFromTrainingOpensBrokerOrSelfForm() {
		// Each entry holds the title, the save-button text and the mode extra for personType 0 and
		// 1. The mode is read from the screen's own intent, which the test built with only
		// personType, so the screen itself sets it.
		String[] want = {"经纪人报名 帮TA报名 KEY_BT_QX", "自己报名 提交 KEY_ZJ_QX"};
		for (int t = 0; t < 2; t++) {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), EdcTrainingEnrollAty.class).putExtra("personType", t);
			Activity a = Robolectric.buildActivity(EdcTrainingEnrollAty.class, i).setup().get();
			assertEquals(want[t], text(a, R.id.tv_title) + " " + text(a, R.id.btn_save) + " " + a.getIntent().getStringExtra(AddJobHunterLearnerAty.KEY_MODE));
		}
	}
}
