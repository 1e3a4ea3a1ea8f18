/*
 * Robolectric tests of the home screen: each test opens it through home(), which returns once the
 * enroll list holds three rows, then drives it with clicks, touch drags, item taps and event-bus
 * posts. The tests check list counts, texts, visibility and the screens the taps start. The
 * helpers look views up by id on the activity they are given. next() takes one intent from the
 * shadow's queue of started activities, so a test must call it once per launch, in the order the
 * taps made them.
 */
package com.quavero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ooframework.utils.ShareUtil;
import com.quavero.activity.*;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.eventbus.NewMsgEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainAtyTest extends AppTest {
	static MainAty home() throws Exception {
		MainAty aty = start(MainAty.class);
		waitFor(() -> list(aty, R.id.lv_enroll_info).getAdapter().getCount() == 3);
		return aty;
	}

	static ListView list(Activity a, int id) { return a.findViewById(id); }

	static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

	/** The next started screen must be c; returns its extra k. */
	static String next(Activity a, Class<?> c, String k) {
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following launch; with nothing queued it gives null and the next line throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i.getStringExtra(k);
	}

	static void click(Activity a, int id) { a.findViewById(id).performClick(); }

	static void item(Activity a, int id, int pos) {
		AdapterView<?> v = a.findViewById(id);
		// pos serves as position and as row id, and the child at pos is that row's view only while
		// the list shows from its first row.
		v.performItemClick(v.getChildAt(pos), pos, pos);
	}

	@Test
	public void launcherFillsHomeFromServer() throws Exception {
		MainAty aty = home();
		assertEquals(2, list(aty, R.id.lv_edu_info).getAdapter().getCount());
		assertEquals(2, list(aty, R.id.lv_trends).getAdapter().getCount());
		assertEquals("普工", ((TextView) list(aty, R.id.lv_enroll_info).getChildAt(0).findViewById(R.id.tv_job)).getText());
		// The area list is waited for separately, because it may arrive after the three home lists
		// are filled.
		waitFor(() -> QuaveRoApp.getInstance().getAreaList() != null);
		assertNotNull(QuaveRoApp.getInstance().getParamsConfig());
		assertTrue(ShareUtil.getParam(aty, "AREA_LIST_JSON").contains("东莞市"));
	}

	@Test
	public void pullDownReloads() throws Exception {
		MainAty aty = home();
		// A copy of the first posting with a new id and name goes into the server table, so a
		// reload should raise the enroll list from 3 to 4 rows.
		JsonObject z = server.table("postings").get(0).getAsJsonObject().deepCopy();
		z.addProperty("id", "9");
		z.addProperty("zwName", "新岗位");
		server.table("postings").add(z);
		View pcfl = aty.findViewById(R.id.pcfl);
		long t = SystemClock.uptimeMillis();
		// The drag runs from y 50 to 650: 20 moves, at y 80, 110 and so on up to 650, then the
		// release. All events share one time stamp.
		pcfl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 80; y <= 650; y += 30) pcfl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		pcfl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
		waitFor(() -> list(aty, R.id.lv_enroll_info).getAdapter().getCount() == 4);
	}

	@Test
	public void pickedCityReloadsHome() throws Exception {
		MainAty aty = home();
		SelectCityAty pick = start(SelectCityAty.class);
		GridView gv = pick.findViewById(R.id.gv);
		waitFor(() -> gv.getAdapter().getCount() == 3);
		gv.performItemClick(gv.getChildAt(2), 2, 2); // 东莞市: one job, no training
		assertTrue(pick.isFinishing());
		assertEquals("东莞市", text(aty, R.id.tv_city));
		waitFor(() -> list(aty, R.id.lv_enroll_info).getAdapter().getCount() == 1);
		// With no training for the picked city, the training list is hidden with GONE rather than
		// shown empty.
		assertEquals(View.GONE, aty.findViewById(R.id.lv_edu_info).getVisibility());
	}

	@Test
	public void headerRowsBannerAndCompanyOpenTheirScreens() throws Exception {
		MainAty aty = home();
		click(aty, R.id.rel_info_type);
		assertEquals("0", next(aty, AllRecruitAty.class, "KEY_TYPE"));
		click(aty, R.id.rel_edu_type);
		assertEquals("1", next(aty, AllRecruitAty.class, "KEY_TYPE"));
		click(aty, R.id.tv_corporate_style);
		next(aty, CorporateMoreAty.class, null);
		click(aty, R.id.rel_trends);
		next(aty, MoreTrendsAty.class, null);
		click(aty, R.id.edt_search);
		next(aty, SearchJobAty.class, null);
		click(aty, R.id.ll_icon_arrow_down);
		next(aty, SelectCityAty.class, null);
		click(aty, R.id.iv_msg);
		next(aty, LoginRegisterAty.class, null);
		// While no one is logged in, a tap on a posting opens the login screen instead of its
		// detail.
		item(aty, R.id.lv_enroll_info, 0);
		next(aty, LoginRegisterAty.class, null);
		item(aty, R.id.lv_trends, 1);
		assertEquals("about:blank", next(aty, TrendsDetailActivity.class, "key_url"));
		item(aty, R.id.vp_corporate_style, 1);
		assertEquals("星辰科技有限公司", next(aty, WebActivity.class, "key_title"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the banner turns to page 2
		((ViewGroup) aty.findViewById(R.id.banner)).getChildAt(0).performClick();
		assertEquals("技能培训补贴", next(aty, WebActivity.class, "key_title"));
		// Once the user is logged in, the second posting opens its detail screen, carrying id 2.
		login("13800000001");
		item(aty, R.id.lv_enroll_info, 1);
		assertEquals("2", next(aty, RecruitEduDetatilAty.class, "key_id"));
	}

	@Test
	public void newMsgBadgeShowsAndHidesOnOpen() throws Exception {
		MainAty aty = home();
		login("13800000001");
		EventBus.getDefault().post(new NewMsgEvent(true));
		assertEquals(View.VISIBLE, aty.findViewById(R.id.new_msg_v).getVisibility());
		click(aty, R.id.iv_msg);
		next(aty, MsgAty.class, null);
		// Opening the messages hides the badge with INVISIBLE, not GONE, so the badge keeps its
		// space in the layout.
		assertEquals(View.INVISIBLE, aty.findViewById(R.id.new_msg_v).getVisibility());
	}
}
