/*
 * Checks which screen, with which extras, each home grid cell and sign-up menu item opens. The
 * outcome depends on login state, the account's verification and a server config switch, all run
 * against the stub server. home and next come from MainAtyTest; next reads the next started
 * activity, checks its class and returns the named extra. cell and menu click through views by
 * position.
 */
package com.quavero;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavero.activity.*;
import com.quavero.app.QuaveRoApp;
import com.quavero.widget.BottomMenu;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavero.MainAtyTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeGridTest extends AppTest {
	MainAty aty;

	/**
	 * Clicks the cell's inner rel_item rather than the cell itself.
	 */
	void cell(int i) { ((ViewGroup) aty.findViewById(R.id.gv_action)).getChildAt(i).findViewById(R.id.rel_item).performClick(); }

	/** Taps a row's 报名 button, then the menu's item (0 broker, 1 self); returns the menu. */
	Dialog menu(int list, int row, int choice) {
		((ListView) aty.findViewById(list)).getChildAt(row).findViewById(R.id.btn_payroll).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((ViewGroup) d.findViewById(R.id.ll_item_container)).getChildAt(choice * 2).performClick();
		return d;
	}

	@Test
	public void gridCellsGateOnLoginAndOpenTheirScreens() throws Exception {
		aty = home();
		// When logged out, each of the first three cells opens the login screen.
		for (int i = 0; i < 3; i++) {
			cell(i);
			next(aty, LoginRegisterAty.class, null);
		}
		cell(3);
		assertEquals("0", next(aty, OperationActivity.class, "key_type"));
		cell(4);
		next(aty, ContactUsAty.class, null);
		login("13800000001");
		cell(0);
		assertEquals("KEY_INDEX_QZ", next(aty, AddJobHunterLearnerAty.class, "key_mode"));
		cell(1);
		assertEquals("KEY_INDEX_JJR", next(aty, AddJobHunterLearnerAty.class, "key_mode"));
		cell(2);
		// The study cell asks the server first, so its screen opens only after the reply.
		waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
		assertEquals("KEY_INDEX_QX", next(aty, AddJobHunterLearnerAty.class, "key_mode"));
	}

	@Test
	public void brokerCellFollowsVerificationAndStudyCellTheSwitch() throws Exception {
		aty = home();
		// 13800000002 is sent to verification, while 13800000003 gets the pending toast below.
		login("13800000002");
		cell(1);
		next(aty, VerifyUserNameAty.class, null);
		login("13800000003");
		cell(1);
		assertEquals("经纪人身份认证审核中", ShadowToast.getTextOfLatestToast());
		// A config value of 0 makes the study cell show a toast and open nothing.
		server.table("config").get(0).getAsJsonObject().addProperty("value", "0");
		cell(2);
		waitFor(() -> "此功能暂未开放".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(aty).getNextStartedActivity());
		login("13800000001").token = "gone";
		// Setting the user again stores the changed token, which the server then rejects.
		QuaveRoApp.getInstance().setUserInfo(QuaveRoApp.getInstance().getUserInfo());
		cell(2);
		waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null);
		next(aty, LoginRegisterAty.class, null);
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signUpMenuOpensFormByRoleAndKind() throws Exception {
		aty = home();
		((ListView) aty.findViewById(R.id.lv_enroll_info)).getChildAt(0).findViewById(R.id.btn_payroll).performClick();
		next(aty, LoginRegisterAty.class, null);
		// When logged out, the button opens the login screen instead of the menu.
		assertFalse(ShadowDialog.getLatestDialog() instanceof BottomMenu);
		login("13800000001");
		// Choice 0 on enroll row 1 gives broker mode for order 2.
		Dialog d = menu(R.id.lv_enroll_info, 1, 0);
		assertFalse(d.isShowing());
		Intent i = shadowOf(aty).getNextStartedActivity();
		assertEquals("KEY_BT_QZ", i.getStringExtra("key_mode"));
		assertEquals("2", i.getStringExtra("key_id"));
		menu(R.id.lv_enroll_info, 1, 1);
		assertEquals("KEY_ZJ_QZZ", next(aty, AddJobHunterLearnerAty.class, "key_mode"));
		menu(R.id.lv_edu_info, 0, 0);
		assertEquals("4", next(aty, AddJobHunterLearnerAty.class, "key_id"));
		menu(R.id.lv_edu_info, 1, 1);
		i = shadowOf(aty).getNextStartedActivity();
		assertEquals("KEY_ZJ_QX", i.getStringExtra("key_mode"));
		assertEquals("5", i.getStringExtra("key_id"));
		login("13800000003");
		// The menu closes and a pending broker gets a toast instead of a form.
		assertFalse(menu(R.id.lv_edu_info, 0, 0).isShowing());
		assertEquals("经纪人身份认证审核中", ShadowToast.getTextOfLatestToast());
		login("13800000002");
		menu(R.id.lv_enroll_info, 0, 0);
		next(aty, VerifyUserNameAty.class, null);
	}
}
