/*
 * Fetches one posting by key_id from home/zpdetils and writes its fields into tv_content as
 * label-and-value lines, one per field the reply gave. KEY_TYPE "0" picks the title and pay
 * fields; any other value, including a missing extra, picks the subject and fee fields.
 */
package com.quavero.activity;

import android.widget.TextView;

import com.ooframework.net.JsonHelper;
import com.quavero.R;
import com.quavero.model.response.RespZpdetilsV2;

/** The posting key_id: a job (KEY_TYPE "0") or a training course ("1"). */
public class RecruitEduDetatilAty extends BaseTitleAty {
	private String mId, mType;

	@Override
	protected int layoutId() {
		return R.layout.aty_recruit_detail;
	}

	@Override
	protected void initView() {
		mId = getIntent().getStringExtra("key_id");
		mType = getIntent().getStringExtra("KEY_TYPE");
		initTitle("0".equals(mType) ? "招聘详情" : "培训详情");
	}

	@Override
	protected void initData() {
		post("home/zpdetils", "id", mId);
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespZpdetilsV2 data = JsonHelper.getObjFromJson(json, RespZpdetilsV2.class);
		if (!isOk(data.nameValuePairs)) return;
		RespZpdetilsV2.NameValuePairs2 d = data.nameValuePairs.data.nameValuePairs;
		StringBuilder sb = new StringBuilder();
		line(sb, "企业: ", d.groupName);
		if ("0".equals(mType)) {
			line(sb, "职位: ", d.zwName);
			// gzType 0 shows a monthly range, e.g. moneyMin 3000 and moneyMax 5000 give "薪资:
			// 3000-5000元/月"; any other gzType shows moneyZerohour per hour.
			if (d.gzType == 0) {
				line(sb, "薪资: ", d.moneyMin == null ? null : d.moneyMin + "-" + d.moneyMax + "元/月");
			} else {
				line(sb, "薪资: ", d.moneyZerohour + "元/小时");
			}
		} else {
			line(sb, "专业: ", d.zy);
			line(sb, "学费: ", d.tuitionFee == null ? null : d.tuitionFee + "元");
		}
		line(sb, "奖金: ¥", d.jjMoney == null ? null : d.jjMoney + "/人");
		line(sb, "需要人数: ", d.needNum);
		line(sb, "已报名: ", d.bmNum);
		line(sb, "截止日期: ", d.endTime);
		line(sb, "职责描述: ", d.postDes);
		line(sb, "要求描述: ", d.msgDes);
		((TextView) findViewById(R.id.tv_content)).setText(sb.toString().trim());
	}

	/** Adds "label value" as a line, skipping values the reply left out. */
	private static void line(StringBuilder sb, String label, String value) {
		// A null value adds nothing, so a caller drops a whole line by passing its derived string
		// as null.
		if (value != null) sb.append(label).append(value).append('\n');
	}
}
