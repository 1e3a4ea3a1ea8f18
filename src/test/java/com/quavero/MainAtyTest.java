package com.quavero;

import android.widget.ListView;

import com.quavero.activity.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainAtyTest extends AppTest {
	@Test
	public void launcherFillsHomeFromServer() throws Exception {
		MainAty aty = start(MainAty.class);
		ListView jobs = aty.findViewById(R.id.lv_enroll_info);
		waitFor(() -> jobs.getAdapter().getCount() == 3);
		assertEquals(2, ((ListView) aty.findViewById(R.id.lv_edu_info)).getAdapter().getCount());
		assertEquals(2, ((ListView) aty.findViewById(R.id.lv_trends)).getAdapter().getCount());
	}
}
