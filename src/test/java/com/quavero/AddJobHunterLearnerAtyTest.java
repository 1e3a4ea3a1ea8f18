/*
 * Drives the form screen through Robolectric against the in-process stub server in each mode named
 * by the KEY_MODE extra. It checks both what the form shows and which rows the server stored.
 * Helpers type into views, pick dialog items, and wait for replies by watching the loading dialog
 * or the screen finishing, and assertions then read the server's tables directly. Cases cover
 * prefilled self sign-up, choosing a person on another screen, entering and editing people with
 * photos, index sign-ups through company, position and school pickers, save checks, pickers
 * without lists, and an expired token.
 */
package com.quavero;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.model.UserInfo;
import com.ooframework.net.JsonHelper;
import com.ooframework.utils.ShareUtil;
import com.quavero.activity.AddJobHunterLearnerAty;
import com.quavero.activity.EdcTrainingSelectLearnerAty;
import com.quavero.activity.LoginRegisterAty;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespJobdetails;
import com.quavero.model.response.RespParamsConfig;
import com.quavero.widget.BottomMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static com.quavero.activity.AddJobHunterLearnerAty.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddJobHunterLearnerAtyTest extends AppTest {
	/**
	 * The screen under test. form replaces it, so every helper acts on the latest one.
	 */
	private AddJobHunterLearnerAty a;

	private AddJobHunterLearnerAty form(String mode, String id) {
		// KEY_MODE picks the form's behaviour and KEY_ID the order or record; a null id is put as
		// a null string extra.
		return a = start(AddJobHunterLearnerAty.class, KEY_MODE, mode, KEY_ID, id);
	}

	private void tap(int id) { a.findViewById(id).performClick(); }

	private void type(int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

	private String texts(int... ids) {
		StringBuilder sb = new StringBuilder();
		// Joins the views' texts with single spaces so one assertEquals checks several fields. An
		// empty text before any other adds no separator.
		for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
		return sb.toString();
	}

	private static String f(JsonObject o, String... keys) {
		StringBuilder sb = new StringBuilder();
		// An empty value in the middle shows as a double space, as mineMainId does in the self
		// sign-up check.
		for (String k : keys) sb.append(sb.length() > 0 ? " " : "").append(o.get(k).getAsString());
		return sb.toString();
	}

	private void pick(int id, int i) {
		tap(id);
		// Clicks item i of the newest AlertDialog, so the tap must have opened one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	private void pickDate() {
		tap(R.id.enter_time_rl);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based: 4 is May, so the form shows 2030-05-06.
		d.updateDate(2030, 4, 6);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the date callback queued on the main looper before anything reads the field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void fill(String name) {
		type(R.id.edt_name_value, name);
		// With the seeded lists these show 女 and 回族, and they are stored as sex 2 and nationId 3.
		pick(R.id.edt_sex_value, 1);
		pick(R.id.edt_nation_value, 2);
		type(R.id.edt_ic_card_value, "440301200101014444");
		type(R.id.edt_phone_value, "13900000044");
	}

	/** Taps save: the toast shows and no request went out (each request opens the loading dialog). */
	private void refused(String toast) {
		tap(R.id.btn_save);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that is null or hidden means save stopped at a check and sent no request.
		assertTrue(d == null || !d.isShowing());
	}

	/** Until the loading dialog closes: the reply has come. */
	private void settle() throws Exception {
		// Holds only once some dialog exists and is hidden, so a request must have opened one.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
	}

	private void saved() throws Exception {
		tap(R.id.btn_save);
		// Only a successful save finishes the screen; a refused one makes waitFor time out.
		waitFor(a::isFinishing);
	}

	private String fetch(String api) throws Exception {
		// Reads an API straight from the stub server, without the app, as the raw JSON body.
		return new String(new URL(server.origin() + "/sshtest/" + api).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The verified broker, logged in, with the nation list cached as the form caches it. */
	private UserInfo broker() throws Exception {
		// Stored under the key the form reads, so the nation picker has its list without a
		// request.
		ShareUtil.setParam(QuaveRoApp.getInstance(), "NATION_LIST_JSON", fetch("home/nationList"));
		return login("13800000001");
	}

	private JsonObject row(String table, String id) {
		// A linear scan by string id; returns null once the row is gone, as after a delete.
		for (JsonElement e : server.table(table)) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
		return null;
	}

	/**
	 * The most recently appended row; an empty table throws an index error.
	 */
	private JsonObject last(String table) { return server.table(table).get(server.table(table).size() - 1).getAsJsonObject(); }

	@Test
	public void selfSignUpPrefillsFromAccountAndApplies() throws Exception {
		broker();
		// Self sign-up for order 2: the fields come from the account and the name is locked. The
		// stored application has type 0 and an empty mineMainId.
		form(KEY_ZJ_QZ, "2");
		assertEquals("李明 男 汉族 440301199001011234 13800000001", texts(R.id.edt_name_value, R.id.edt_sex_value,
				R.id.edt_nation_value, R.id.edt_ic_card_value, R.id.edt_phone_value));
		assertFalse(a.findViewById(R.id.edt_name_value).isEnabled());
		pickDate();
		assertEquals("2030-05-06", texts(R.id.enter_time_tv));
		saved();
		assertEquals("2 2030-05-06 0  1 李明 1 1", f(last("applications"), "groupOrderId", "reportTime", "type", "mineMainId", "userId", "name", "sex", "nationId"));
	}

	@Test
	public void brokerSignUpWithChosenPerson() throws Exception {
		broker();
		form(KEY_BT_QX, "4");
		// The right title button opens the chooser with key_type 1. That screen is built here from
		// the captured intent because Robolectric does not start it.
		tap(R.id.tv_right);
		Intent choose = shadowOf(a).getNextStartedActivity();
		assertEquals("1", choose.getStringExtra("key_type"));
		EdcTrainingSelectLearnerAty sel = Robolectric.buildActivity(EdcTrainingSelectLearnerAty.class, choose).setup().get();
		ListView lv = sel.findViewById(R.id.lv);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		// Clicking the only row finishes the chooser, and the form then fills in the chosen
		// person.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertTrue(sel.isFinishing());
		waitFor(() -> texts(R.id.edt_name_value).equals("孙浩"));
		assertEquals("男 汉族 440301200703033333 13900000033 在家帮工一年", texts(R.id.edt_sex_value, R.id.edt_nation_value, R.id.edt_ic_card_value, R.id.edt_phone_value, R.id.edt_work_value));
		pickDate();
		saved();
		assertEquals("4 1 3 孙浩 2030-05-06 在家帮工一年 1", f(last("applications"), "groupOrderId", "type", "mineMainId", "name", "reportTime", "resume", "xl"));
	}

	@Test
	public void enteringAPersonStoresTheRecord() throws Exception {
		broker();
		// The education picker reads the config held by the app, so it is loaded here; without it
		// the picker opens nothing (see pickersWaitForTheirLists).
		QuaveRoApp.getInstance().setParamsConfig(JsonHelper.getObjFromJson(fetch("home/paramConfig"), RespParamsConfig.class));
		form(KEY_LR_QX, null);
		fill("周敏");
		// Item 3 shows 大专 and is stored as xl 4.
		pick(R.id.edt_education_value, 3);
		type(R.id.edt_remark_value, "想学电商");
		type(R.id.edt_work_value, "做过店员");
		assertEquals("女 回族 大专", texts(R.id.edt_sex_value, R.id.edt_nation_value, R.id.edt_education_value));
		saved();
		// Three seeded people plus the new one.
		assertEquals(4, server.table("people").size());
		assertEquals("1 周敏 2 3 4 440301200101014444 13900000044 想学电商 做过店员 1", f(last("people"),
				"type", "name", "sex", "nationId", "xl", "idCard", "phone", "des", "resume", "userId"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device: decoding the photo needs java.io opened to Robolectric
	public void recordPayrollPhotoUploadsAndSubmitSendsImages() throws Exception {
		broker();
		// Detail mode for person 1 loads the record, so the name appears only after the reply.
		form(KEY_LR_QZ_DETAIL, "1");
		waitFor(() -> texts(R.id.edt_name_value).equals("赵强"));
		assertEquals("赵强 已入职鸿景电子厂 汉族 高中", texts(R.id.tv_title, R.id.edt_remark_value, R.id.edt_nation_value, R.id.edt_education_value));
		GridView gv = a.findViewById(R.id.gv);
		assertEquals(View.VISIBLE, gv.getVisibility());
		// The record's one stored image plus the last cell; tapping position 1, the last, opens
		// the photo menu.
		assertEquals(2, gv.getCount());
		gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
		BottomMenu menu = (BottomMenu) ShadowDialog.getLatestDialog();
		((LinearLayout) menu.findViewById(R.id.ll_item_container)).getChildAt(2).performClick(); // 相册选择
		assertFalse(menu.isShowing());
		ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
		// 292 is the album request code from TakePicUtil.
		assertEquals(292, album.requestCode);
		File png = File.createTempFile("payroll", ".png");
		// A 1600x1200 PNG: compressing it to fit 1024x768 scales by exactly 0.64.
		ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitFor(() -> gv.getCount() == 3);
		// The new upload goes in front of the loaded image, and the stored images keep that order.
		String url = ((RespJobdetails.Values) gv.getItemAtPosition(0)).nameValuePairs.imgUrl;
		assertEquals(server.origin() + "/files/" + server.table("uploads").get(0).getAsString(), url);
		BufferedImage up = ImageIO.read(new URL(url));
		// 1600x1200 times 0.64 gives 1024x768.
		assertEquals("1024x768", up.getWidth() + "x" + up.getHeight());
		type(R.id.edt_phone_value, "13900000099");
		saved();
		JsonObject r = row("people", "1");
		assertEquals("13900000099 2013-07-01 两年流水线经验", f(r, "phone", "byTime", "exe")); // untouched fields go back as loaded
		assertEquals("[\"" + url + "\",\"" + server.origin() + "/files/payroll1.png\"]", r.get("images").toString());
	}

	@Test
	public void learnerRecordLoadsAfterNationListSubmitsAndDeletes() throws Exception {
		login("13800000001");
		form(KEY_LR_QX_DETAIL, "3"); // no cached nation list: the record comes after it
		waitFor(() -> texts(R.id.edt_name_value).equals("孙浩"));
		// The form stored the fetched nation list under the same key broker() fills.
		assertNotNull(ShareUtil.getParam(a, "NATION_LIST_JSON"));
		assertEquals("汉族 想学数控 2024-07-01 在家帮工一年", texts(R.id.edt_nation_value, R.id.edt_remark_value, R.id.edt_date_value, R.id.edt_work_value));
		// This mode shows no photo grid.
		assertNotEquals(View.VISIBLE, a.findViewById(R.id.gv).getVisibility());
		type(R.id.edt_phone_value, "13900000077");
		saved();
		assertEquals("13900000077 想学数控 2024-07-01 在家帮工一年", f(row("people", "3"), "phone", "des", "byTime", "resume"));
		// Reopening the record shows that the server now returns the edited phone.
		form(KEY_LR_QX_DETAIL, "3");
		waitFor(() -> texts(R.id.edt_phone_value).equals("13900000077"));
		// In this mode the right button deletes the record and finishes the screen.
		tap(R.id.tv_right);
		waitFor(a::isFinishing);
		assertNull(row("people", "3"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Fills an index sign-up: it picks item group of the company or school list, then item 0 of
	 * the row picker, fills the person only if the form did not prefill one, sets the date and
	 * saves. Returns the stored application.
	 */
	private JsonObject index(String mode, int group, int row) throws Exception {
		form(mode, null);
		settle();
		pick(R.id.enter_cq_ll, group);
		// The second list loads for the chosen group, so it must arrive before the row picker has
		// items.
		settle();
		pick(row, 0);
		// Of the three index modes only KEY_INDEX_JJR starts empty, so only it stores 周敏.
		if (texts(R.id.edt_name_value).isEmpty()) fill("周敏");
		pickDate();
		saved();
		return last("applications");
	}

	@Test
	public void indexSignUpForJobSchoolAndBroker() throws Exception {
		login("13800000001"); // the first form fetches the nation list, then prefills and loads the companies
		// Group 1 is the second company, whose id goes into both groupOrderId and groupId; a job
		// sign-up has orderType 0.
		assertEquals("2 2 0 0  李明 2030-05-06", f(index(KEY_INDEX_QZ, 1, R.id.enter_zw_ll), "groupOrderId", "groupId", "orderType", "type", "mineMainId", "name", "reportTime"));
		assertEquals("星辰科技有限公司 质检员", texts(R.id.enter_cq_tv, R.id.enter_zw_tv));
		// School sign-ups store orderType 1.
		assertEquals("4 4 1 0 李明", f(index(KEY_INDEX_QX, 0, R.id.enter_zy_ll), "groupOrderId", "groupId", "orderType", "type", "name"));
		assertEquals("南粤职业技术学校 数控技术", texts(R.id.enter_cq_tv, R.id.enter_zy_tv));
		// The broker mode stores type 1 and mineMainId 1, where self sign-ups store 0 and an empty
		// mineMainId.
		assertEquals("1 1 0 1 1 周敏", f(index(KEY_INDEX_JJR, 0, R.id.enter_zw_ll), "groupOrderId", "groupId", "orderType", "type", "mineMainId", "name"));
	}

	@Test
	public void saveChecksShowToastsAndSendNothing() throws Exception {
		broker();
		form(KEY_LR_QZ, null);
		// The checks run in field order, and each refusal names the first field that is missing or
		// malformed.
		refused("请输入姓名");
		type(R.id.edt_name_value, "周敏");
		refused("请选择性别");
		pick(R.id.edt_sex_value, 0);
		refused("请输入民族");
		pick(R.id.edt_nation_value, 0);
		refused("请输入身份证号");
		// A 16-digit id number is refused as malformed, while 18 digits pass.
		type(R.id.edt_ic_card_value, "4403012001010144");
		refused("请输入正确的身份证号");
		type(R.id.edt_ic_card_value, "440301200101014444");
		refused("请输入手机号");
		// Ten digits are refused, while eleven pass.
		type(R.id.edt_phone_value, "1390000004");
		refused("请输入正确的手机号");
		type(R.id.edt_phone_value, "13900000044");
		type(R.id.edt_email_value, "zhou@");
		refused("请输入正确的邮箱");
		// An empty email is accepted, so the next check, the remark, is the one that fails.
		type(R.id.edt_email_value, "");
		refused("请输入备注");
		// The self form takes its person from the account, so only the date is left to refuse.
		form(KEY_ZJ_QZ, "1");
		refused("请选择面试时间");
		form(KEY_INDEX_QZ, null);
		settle();
		pickDate();
		refused("请选择意向厂企");
		pick(R.id.enter_cq_ll, 0);
		settle();
		refused("请选择意向职位");
		pick(R.id.enter_zw_ll, 0);
		pick(R.id.enter_cq_ll, 1); // another company: the position picked at the first one goes
		settle();
		assertEquals("请选择意向职位", texts(R.id.enter_zw_tv));
		refused("请选择意向职位");
		form(KEY_INDEX_QX, null);
		settle();
		refused("请选择意向学校");
		// No refused save created anything: applications stay empty and people keep their three
		// seeded rows.
		assertEquals(0, server.table("applications").size());
		assertEquals(3, server.table("people").size());
	}

	@Test
	public void pickersWaitForTheirLists() throws Exception {
		server.stop(); // the nation list never comes, and no home screen loaded the education list
		form(KEY_LR_QZ, null);
		tap(R.id.edt_nation_value);
		tap(R.id.edt_education_value);
		// Neither picker opens a dialog while its list is missing.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void expiredLoginOpensLoginScreen() throws Exception {
		UserInfo u = broker();
		// Every request with this token gets the expired-login reply: first on save, then on
		// loading a record.
		u.token = "expired";
		QuaveRoApp.getInstance().setUserInfo(u);
		form(KEY_ZJ_QX, "4");
		pickDate();
		saved();
		// The form sent the user to login, and no application was stored.
		assertEquals(LoginRegisterAty.class, opened(a));
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.table("applications").size());
		form(KEY_LR_QZ_DETAIL, "1"); // a stale token on loading a record
		waitFor(a::isFinishing);
		assertEquals(LoginRegisterAty.class, opened(a));
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
