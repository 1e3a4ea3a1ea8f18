/*
 * Tests adapters, popup windows and the bottom menu on their own, outside the app's screens. act()
 * builds a bare platform Activity and a FrameLayout parent. rows() turns JSON in the server's
 * paged-reply shape into response objects. Each adapter test fills an adapter with addWithClear
 * and asks getView for rows, often passing the previous row back as convertView to see which
 * fields are reset and which are kept. Popups and menus get subclasses or lambdas that record
 * every choice in one list, and the test checks that list at the end.
 */
package com.quavero;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ooframework.net.JsonHelper;
import com.quavero.activity.EdcTrainingEnrollAty;
import com.quavero.adapter.*;
import com.quavero.model.adatper.EdcTrainingBean;
import com.quavero.model.adatper.EdcTrainingSelectLearnerBean;
import com.quavero.model.normal.FilterModel;
import com.quavero.model.response.*;
import com.quavero.widget.*;
import com.quavero.widget.cityview.CitySortModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PartsTest extends AppTest {
	/**
	 * act and parent are set by act() and stay null until it runs, so each test calls act() once
	 * before it reads them.
	 */
	private Activity act;
	private FrameLayout parent;

	private Activity act() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new FrameLayout(act);
		return act;
	}

	/** A paged list reply of the server's shape holding these rows. */
	private static <T> T rows(Class<T> c, String... rows) {
		// Single quotes are swapped for double quotes before parsing, so no row value may hold a
		// quote. For example, rows(c, "'a':'1'") parses
		// {"nameValuePairs":{"code":"0000","data":{"nameValuePairs":{"list":{"values":[{"nameValuePairs":{"a":"1"}}]}}}}}.
		// With no rows, join gives an empty string, so the list still holds one empty row object.
		return JsonHelper.getObjFromJson(("{'nameValuePairs':{'code':'0000','data':{'nameValuePairs':{'list':{'values':[{'nameValuePairs':{"
				+ String.join("}},{'nameValuePairs':{", rows) + "}}]}}}}}").replace('\'', '"'), c);
	}

	private static TextView tv(View row, int id) {
		return row.findViewById(id);
	}

	private static String text(View row, int id) {
		return tv(row, id).getText().toString();
	}

	private static void tap(PopupWindow w, int id) {
		w.getContentView().findViewById(id).performClick();
	}

	@Test
	public void enrollRowsShowStatusPayAndDeadlineByOrderType() {
		// The end time is 50 hours 30 minutes ahead. 50 hours is 2 days and 2 hours, and the 30
		// minutes are dropped, so the remaining time must read 2天2小时.
		String end = LocalDateTime.now().plusMinutes(50 * 60 + 30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		AllEnrollAdapter a = new AllEnrollAdapter(act());
		a.addWithClear(rows(RespZpapplylist.class,
				"'status':'-1','orderType':'0','bmType':'2','gzType':0,'name':'张三','phone':'13812345678','zwName':'普工','moneyMin':'4500','moneyMax':'6000','jjMoney':'300','needNum':'50','bmNum':'3','endTime':'" + end + "'",
				"'status':'3','orderType':'1','bmType':'1','name':'孙浩','phone':'13900000033','zyDes':'数控','tuitionFee':'800'",
				"'status':'0','orderType':'0','bmType':'2','gzType':1,'name':'钱丽','phone':'13900000022','moneyZerohour':'20'",
				"'status':'-1','orderType':'1','phone':'13900000044'", "'status':'4','orderType':'0','phone':'13900000055'",
				"'status':'5','orderType':'0','phone':'13900000066'").nameValuePairs.data.nameValuePairs.list.values);
		// The status text colours as ARGB ints: blue for the left-job row, gray for the pending
		// one.
		int blue = 0xff3fc5f3, gray = 0xffb6b6b6;
		View r = a.getView(0, null, parent);
		assertEquals("张三 (138*****678)", text(r, R.id.tv_name));
		assertEquals("已离职", text(r, R.id.tv_status));
		assertEquals(blue, tv(r, R.id.tv_status).getCurrentTextColor());
		// The texts are joined with '|' so that one assertion covers them all; the deadline is the
		// first ten characters of endTime, its date part.
		assertEquals("普工| 薪资: 4500元-6000元|奖金 \u00A5300元/人|50人|3人|" + end.substring(0, 10) + "|2天2小时", text(r, R.id.tv_job) + "|" + text(r, R.id.tv_pay) + "|"
				+ text(r, R.id.tv_reward) + "|" + text(r, R.id.tv_need_people_value) + "|" + text(r, R.id.tv_get_people_value) + "|"
				+ text(r, R.id.tv_deadline_value) + "|" + text(r, R.id.tv_remain_time_value));
		assertEquals(View.VISIBLE, r.findViewById(R.id.tv_remain_time).getVisibility());
		// Row 0's view is passed back as convertView, so the GONE checks below show that a study
		// order (orderType 1) hides the job fields left over from row 0.
		r = a.getView(1, r, parent);
		assertEquals("已入学|学费: 800元|数控", text(r, R.id.tv_status) + "|" + text(r, R.id.tv_pay) + "|" + text(r, R.id.tv_job));
		for (int id : new int[]{R.id.tv_pay, R.id.tv_job, R.id.tv_reward, R.id.tv_need_people, R.id.tv_deadline, R.id.tv_remain_time_value})
			assertEquals(View.GONE, r.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, r.findViewById(R.id.tv_company).getVisibility());
		r = a.getView(2, r, parent);
		assertEquals("待审核|薪资: 20元/小时", text(r, R.id.tv_status) + "|" + text(r, R.id.tv_pay));
		assertEquals(gray, tv(r, R.id.tv_status).getCurrentTextColor());
		assertEquals(View.INVISIBLE, r.findViewById(R.id.tv_deadline).getVisibility()); // no endTime: row 0's deadline stays hidden
		assertEquals("已退学", text(a.getView(3, null, parent), R.id.tv_status));
		assertEquals("已入职", text(a.getView(4, null, parent), R.id.tv_status));
		r = a.getView(5, r, parent); // an unknown status keeps the recycled row's word and colour
		assertEquals("待审核", text(r, R.id.tv_status));
		assertEquals(gray, tv(r, R.id.tv_status).getCurrentTextColor());
	}

	@Test
	public void recycledPostingRowWithoutCompanyShowsNone() {
		MainRecruidAdapter m = new MainRecruidAdapter(act(), "0");
		m.addWithClear(rows(RespZpList.class, "'groupName':'鸿景电子厂','endTime':'2030-01-01 00:00:00'", "'endTime':'2030-01-01 00:00:00'").nameValuePairs.data.nameValuePairs.list.values);
		// Row 1 reuses row 0's view; the empty company text shows that a row without groupName
		// clears the old name instead of keeping it.
		assertEquals("", text(m.getView(1, m.getView(0, null, parent), parent), R.id.tv_company));
	}

	@Test
	public void bonusRowsMaskPhoneAndCashRowsShowYen() {
		BonusRecordAdapter b = new BonusRecordAdapter(act());
		b.addWithClear(rows(RespMoneyList.class, "'name':'赵强','phone':'13900000011','money':'300'", "'name':'钱丽','money':'200'").nameValuePairs.data.nameValuePairs.list.values);
		View r = b.getView(0, null, parent);
		assertEquals("赵强 (139*****011)|￥300", text(r, R.id.tv_name) + "|" + text(r, R.id.tv_money));
		r = b.getView(1, null, parent);
		// The second row has a name but no phone, and its name text comes out empty.
		assertEquals("|￥200", text(r, R.id.tv_name) + "|" + text(r, R.id.tv_money));
		AllWithDrawCashAdapter c = new AllWithDrawCashAdapter(act);
		c.addWithClear(rows(RespTxDataList.class, "'money':'150','cTime':'2025-04-01'").nameValuePairs.data.nameValuePairs.list.values);
		r = c.getView(0, null, parent);
		// Cash rows put a space after the yen sign; bonus rows do not.
		assertEquals("2025-04-01|￥ 150", text(r, R.id.tv_date) + "|" + text(r, R.id.tv_money_value));
	}

	@Test
	public void enrollTabSelectionMovesTheSelectedStyle() {
		MyEnrollTabAdapter t = new MyEnrollTabAdapter(act());
		t.addWithClear(Arrays.asList("全部", "求职", "求学"));
		// Only views built after setSelect show the new styles, which is why each check below
		// first calls getView again.
		t.setSelect(1);
		TextView a = (TextView) t.getView(0, null, parent), b = (TextView) t.getView(1, null, parent);
		assertEquals("求职", b.getText().toString());
		assertEquals(Color.WHITE, b.getCurrentTextColor());
		assertNotNull(b.getBackground());
		assertEquals(0xff666666, a.getCurrentTextColor());
		assertNull(a.getBackground());
		t.setSelect(0);
		t.getView(1, b, parent);
		assertEquals(0xff666666, b.getCurrentTextColor());
		assertNull(b.getBackground());
		// An index beyond the three tabs throws nothing and leaves tab 0 in the plain style.
		t.setSelect(7);
		t.getView(0, a, parent);
		assertNull(a.getBackground());
	}

	@Test
	public void trainingMenuEnrollsOtherOrSelfAndRowsToast() {
		EdcTrainingBean c = new EdcTrainingBean();
		c.companyName = "鸿景电子厂";
		View row = new EdcTrainingAdapter(act(), Arrays.asList(c)).getView(0, null, parent);
		assertEquals("鸿景电子厂", text(row, R.id.tv_company));
		for (int pick = 0; pick < 2; pick++) {
			// Each pass opens a fresh bottom menu from the row button, and getLatestDialog returns
			// the menu just shown.
			row.findViewById(R.id.btn_payroll).performClick();
			BottomMenu m = (BottomMenu) ShadowDialog.getLatestDialog();
			TextView item = (TextView) ((LinearLayout) m.findViewById(R.id.ll_item_container)).getChildAt(pick * 2); // a divider between
			assertEquals(pick == 0 ? "帮TA报名" : "自己报名", item.getText().toString());
			item.performClick();
			Intent i = shadowOf(act).getNextStartedActivity();
			assertEquals(EdcTrainingEnrollAty.class.getName(), i.getComponent().getClassName());
			// The index of the tapped item becomes the personType extra: 0 for the first item, 1
			// for the second.
			assertEquals(pick, i.getIntExtra("personType", -1));
			assertFalse(m.isShowing());
		}
		row.findViewById(R.id.btn_payroll).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Cancel closes the menu without starting any screen, so the queue of started intents
		// stays empty.
		assertNull(shadowOf(act).getNextStartedActivity());
		// The toast record is reset so that the row taps below are judged by their own toasts
		// only.
		ShadowToast.reset();
		row.findViewById(R.id.rel_item).performClick();
		// A tap on the row toasts the company name after two dots.
		assertEquals("..鸿景电子厂", ShadowToast.getTextOfLatestToast());
		EdcTrainingSelectLearnerBean l = new EdcTrainingSelectLearnerBean();
		l.name = "孙浩";
		row = new EdcTrainingSelectLearnerAdapter(act, Arrays.asList(l)).getView(0, null, parent);
		assertEquals("孙浩", text(row, R.id.tv_name));
		row.findViewById(R.id.rel_item).performClick();
		assertEquals("..孙浩", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void popupsAndBottomMenuReportTheChoice() {
		// The activity's content view is the anchor for every popup in this test.
		View anchor = act().findViewById(android.R.id.content);
		List<Object> got = new ArrayList<>();
		FilterModel f = new FilterModel(), g = new FilterModel();
		f.name = "全部";
		g.name = "求职";
		// The overrides record the position followed by the name, so a tap on row 1 adds "1求职".
		FilterPopupWindow fp = new FilterPopupWindow(act, Arrays.asList(f, g)) {
			public void onItemClick(int pos, FilterModel d) { got.add(pos + d.name); }
		};
		CitySortModel city = new CitySortModel();
		city.name = "东莞";
		// The first city has no name; only row 1 is tapped, which adds "1东莞".
		SearchPopupWindow sp = new SearchPopupWindow(act, Arrays.asList(new CitySortModel(), city)) {
			public void onItemClick(int pos, FilterModel d) { got.add(pos + d.name); }
		};
		fp.showAtBottom(anchor);
		sp.showAtBottom(anchor);
		for (PopupWindow w : new PopupWindow[]{fp, sp}) {
			ListView lv = w.getContentView().findViewById(R.id.filter_lv);
			// performItemClick with a null view still reaches the list's item listener.
			lv.performItemClick(null, 1, 1);
			assertTrue(w.isShowing()); // the owner closes it
			tap(w, R.id.filter_bg_ll);
			assertFalse(w.isShowing());
		}
		SelectInputPopupWindow in = new SelectInputPopupWindow(act) {
			public void onSelect(int which) { got.add(which); }
		};
		// Every choice closes the window; the three ids report 1, 0 and 1, in that order.
		for (int id : new int[]{R.id.qiuxue_tv, R.id.qiuzhi_tv, R.id.rl}) {
			in.showAtBottom(anchor);
			tap(in, id);
			assertFalse(in.isShowing());
		}
		SharePopupWindow sh = new SharePopupWindow(act) {
			public void onClick(int which) { got.add(which); }
		};
		sh.showAtLocation(anchor, 0, 0, 0);
		// The three share targets report 0, 1 and 2 and leave the window open; only the cancel
		// button closes it.
		for (int id : new int[]{R.id.share_wx_ll, R.id.share_pyq_ll, R.id.share_qq_ll}) tap(sh, id);
		assertTrue(sh.isShowing());
		tap(sh, R.id.share_cancel_btn);
		assertFalse(sh.isShowing());
		BottomMenu m = new BottomMenu(act, new ArrayList<>(Arrays.asList(new BottomMenu.MenuItem("拍照"))), (pos, d) -> got.add("menu" + pos));
		m.show();
		// The cancel button and the back key each report position -1 to the listener, which gives
		// the two "menu-1" entries.
		m.findViewById(R.id.tv_cancel).performClick();
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Expected order: the two list picks, the three select-input choices, the three share
		// targets, then the two menu cancels.
		assertEquals(Arrays.asList("1求职", "1东莞", 1, 0, 1, 0, 2, "menu-1", "menu-1"), got);
	}
}
