/*
 * Collects one person's details on a single form to apply for a job or study place, to enter a job
 * or study candidate record, or to edit or delete such a record; the mode string passed in the
 * launching Intent picks which. initView reads the mode and id extras, relabels the form and shows
 * or hides its sections, prefills from the logged-in user and sends the first requests, while
 * onClick validates input and sends an apply, add or update request. Each request stores its task
 * id in a field, and updateSuccess matches the reply's task id against those fields to parse the
 * JSON and start the next step. The nation list is read from the app singleton, and when it is not
 * yet cached, several startup steps wait until it has been fetched.
 */
package com.quavero.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.model.UserInfo;
import com.ooframework.HttpManager;
import com.ooframework.base.OOBaseAppCompatActivity;
import com.ooframework.net.BaseRequest;
import com.ooframework.net.JsonHelper;
import com.ooframework.utils.FileUtil;
import com.ooframework.utils.LogUtil;
import com.ooframework.utils.ShareUtil;
import com.ooframework.view.NoScrollGridView;
import com.quavero.R;
import com.quavero.adapter.PayrollAdapter;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.eventbus.SelectJobHunterEvent;
import com.quavero.model.request.ReqUpdatejob;
import com.quavero.model.response.RespAddjob;
import com.quavero.model.response.RespDeletejob;
import com.quavero.model.response.RespGroupList;
import com.quavero.model.response.RespJobdetails;
import com.quavero.model.response.RespNationList;
import com.quavero.model.response.RespParamsConfig;
import com.quavero.model.response.RespUpImage;
import com.quavero.model.response.RespUpdatejob;
import com.quavero.model.response.RespZpList;
import com.quavero.model.response.RespZpapply;
import com.quavero.model.response.RespZyList;
import com.quavero.util.AccountValidatorUtil;
import com.quavero.util.BitmapUtil;
import com.quavero.util.TakePicUtil;
import com.quavero.widget.BottomMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 添加求职者
 */
public class AddJobHunterLearnerAty extends OOBaseAppCompatActivity implements AdapterView.OnItemClickListener{
	/** 经纪人帮Ta报名求职 */
	public static final String KEY_BT_QZ = "KEY_BT_QZ";
	/** 经纪人帮Ta报名求学 */
	public static final String KEY_BT_QX = "KEY_BT_QX";
	/** 自己报名求职 */
	public static final String KEY_ZJ_QZ = "KEY_ZJ_QZZ";
	/** 自己报名求学 */
	public static final String KEY_ZJ_QX = "KEY_ZJ_QX";
	/** 录入求职者 */
	public static final String KEY_LR_QZ = "KEY_LR_QZ";
	/** 录入求学者 */
	public static final String KEY_LR_QX = "KEY_LR_QX";
	/** 求职报名 */
	public static final String KEY_INDEX_QZ = "KEY_INDEX_QZ";
	/** 求学报名 */
	public static final String KEY_INDEX_QX = "KEY_INDEX_QX";
	/** 录入求职者详情 */
	public static final String KEY_LR_QZ_DETAIL = "KEY_LR_QZ_DETAIL";
	/** 录入求学者详情 */
	public static final String KEY_LR_QX_DETAIL = "KEY_LR_QX_DETAIL";
	/** 经纪人帮Ta求职 */
	public static final String KEY_INDEX_JJR = "KEY_INDEX_JJR";

	/**
	 * Image grid backed by mPayrollAdapter. Once refreshSelectData fills it, it ends with an entry
	 * whose URL is empty, which onItemClick treats as the add-picture cell. Uploads are inserted
	 * at the head, so that entry stays last.
	 */
	private NoScrollGridView gv;
	private PayrollAdapter mPayrollAdapter;
	/**
	 * File path resolved from mPicUri in onActivityResult and used as the source for compression
	 * before upload.
	 */
	private String mPath;
	/**
	 * Camera output Uri returned by TakePicUtil.takePic, kept until the camera result arrives; the
	 * gallery branch overwrites it with the Uri the gallery returns.
	 */
	private Uri mPicUri;
	/**
	 * Task ids returned by HttpManager, one per request kind. Each new request of a kind replaces
	 * its id, so an older reply of that kind no longer matches any field and falls through
	 * updateSuccess with no effect.
	 */
	private String idAddjob, idJobdetails, idDeletejob,idUpImage,idUpdatejob,idNationList,idGroupList,idYxGroupList,idZyList,idZpList,idZpapply;
	/**
	 * Free-text inputs, read and trimmed when the save button is pressed.
	 */
	private EditText edt_name_value, edt_ic_card_value, edt_remark_value, edt_phone_value, edt_qq_value, edt_wx_value, edt_email_value, edt_graduate_value
			, edt_address_value, edt_skill_value, edt_work_value;
	/**
	 * Labels set by the pickers. enter_time_tv starts with placeholder text containing "时间", and
	 * save uses that word to tell a placeholder from a picked date.
	 */
	private TextView enter_time_tv,edt_sex_value,edt_nation_value,edt_education_value,edt_date_value,enter_cq_tv,enter_zy_tv,enter_zw_tv;
	private Button btn_save;
	private TextView tv_title;
	/**
	 * mMode selects every branch in this class. mId starts as the KEY_ID extra and is the record
	 * id in the detail modes. In the index modes the position and major pickers overwrite it with
	 * the chosen item's id, which is then sent as groupOrderId.
	 */
	private String mMode,mId;
	/**
	 * Sent as mineMainId. It is "" for the self modes and "1" for the broker modes, and
	 * refreshSelectData replaces it with the loaded record's id.
	 */
	private String mMineMainId="";
	/**
	 * Last date chosen in the enter-time picker. Save reads the label text instead of this field.
	 */
	private String mReportTime="";
	/**
	 * -1 means no sex chosen yet, and save rejects it. The picker sets 1 for 男 and 2 for 女; the
	 * profile and loaded records copy their own value in.
	 */
	private int mSex = -1;
	/**
	 * Education id from getXlID or from a loaded record; stays null otherwise.
	 */
	private String mXl;
	/**
	 * Nation id. Save requires it to be neither null nor "".
	 */
	private String mNationId;
	/**
	 * Graduation date string; "" until one is picked or a record with byTime is loaded.
	 */
	private String mGraduationTime="";
	/**
	 * Sent as type to the apply request: "0" when applying for oneself, "1" when a broker applies.
	 * The entry and detail modes leave it unset because their requests do not send it.
	 */
	private String mType;
	/**
	 * Id of the company or school chosen in the enter_cq_ll picker; "" until then, and the index
	 * modes refuse to save while it is "".
	 */
	private String mGroupId="";
	/**
	 * Initialised to "" and not reassigned in this class; sent as zyId by the study index mode.
	 */
	private String mZyId="";
	/**
	 * Reply of either groupList or yxGroupList, whichever arrived last. It feeds the
	 * company/school picker and getGroupId.
	 */
	private RespGroupList mGroupListData;
	/**
	 * zyList reply, read only by getZyId.
	 */
	private RespZyList mZyListData;
	/**
	 * Position list for the most recently chosen group. Both the major picker and the position
	 * picker read it, and until a new zpList reply arrives it still holds the previous group's
	 * entries.
	 */
	private RespZpList mZpList;
	private List<String> mPayrollList=new ArrayList<>();


	/**
	 * Layout that every findViewById call in this class resolves against.
	 */
	@Override
	protected int layoutId() {
		return R.layout.aty_add_job_hunter_learner;
	}

	/**
	 * Mode-specific setup runs first, then the listeners shared by all modes are attached at the
	 * end. Several branches need the cached nation list; when it is missing they skip those steps,
	 * and the nation-list success handler runs some of them instead.
	 */
	@Override
	protected void initView() {
		// Lets SelectJobHunterEvent reach onEventMainThread; onDestroy unregisters.
		EventBus.getDefault().register(AddJobHunterLearnerAty.this);
		mId = getIntent().getStringExtra(KEY_ID);
		mMode = getIntent().getStringExtra(KEY_MODE);
		enter_time_tv = (TextView)findViewById(R.id.enter_time_tv);
		edt_name_value = (EditText) findViewById(R.id.edt_name_value);
		edt_sex_value = (TextView) findViewById(R.id.edt_sex_value);
		edt_nation_value = (TextView) findViewById(R.id.edt_nation_value);
		edt_ic_card_value = (EditText) findViewById(R.id.edt_ic_card_value);
		edt_remark_value = (EditText) findViewById(R.id.edt_remark_value);
		edt_phone_value = (EditText) findViewById(R.id.edt_phone_value);
		edt_qq_value = (EditText) findViewById(R.id.edt_qq_value);
		edt_wx_value = (EditText) findViewById(R.id.edt_wx_value);
		edt_email_value = (EditText) findViewById(R.id.edt_email_value);
		edt_education_value = (TextView)findViewById(R.id.edt_education_value);
		edt_graduate_value = (EditText) findViewById(R.id.edt_graduate_value);
		edt_date_value = (TextView)findViewById(R.id.edt_date_value);
		edt_address_value = (EditText) findViewById(R.id.edt_address_value);
		edt_skill_value = (EditText) findViewById(R.id.edt_skill_value);
		edt_work_value = (EditText) findViewById(R.id.edt_work_value);
		enter_cq_tv= (TextView)findViewById(R.id.enter_cq_tv);
		enter_zy_tv= (TextView)findViewById(R.id.enter_zy_tv);
		enter_zw_tv= (TextView)findViewById(R.id.enter_zw_tv);
		btn_save = (Button) findViewById(R.id.btn_save);
		gv = (NoScrollGridView) findViewById(R.id.gv);
		mPayrollAdapter= new PayrollAdapter(this);
		gv.setAdapter(mPayrollAdapter);
		tv_title = (TextView) findViewById(R.id.tv_title);
		TextView enter_time_txt_tv = (TextView) findViewById(R.id.enter_time_txt_tv);
		TextView work_txt_tv = (TextView) findViewById(R.id.work_txt_tv);
		// Own job application: type "0" and an empty mineMainId, with only the enter-time row
		// shown among the optional rows.
		if (KEY_ZJ_QZ.equals(mMode)) {
			tv_title.setText("自己报名");
			enter_time_txt_tv.setText("面试时间");
			enter_time_tv.setText("预计面试的时间");
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
			btn_save.setText("提交");
			mType="0";
			mMineMainId="";
			// Prefill needs both a login and the cached nation list, because the nation label is
			// resolved from that list. Without them the fields stay empty for the user to fill in.
			if (QuaveRoApp.getInstance().isLogin() && QuaveRoApp.getInstance().getNationList()!=null) {
				UserInfo userInfo = QuaveRoApp.getInstance().getUserInfo();
				edt_name_value.setText(userInfo.userName);
				// Any sex value other than 1 is labelled 女, while mSex copies the raw value.
				if (1 == userInfo.sex) {
					edt_sex_value.setText("男");
				} else {
					edt_sex_value.setText("女");
				}
				mSex = userInfo.sex;
				if (QuaveRoApp.getInstance().getNationList()!=null) {
					edt_nation_value.setText(getNationNameById(userInfo.nationId));
					mNationId=userInfo.nationId;
				}
				edt_ic_card_value.setText(userInfo.idCard);
				edt_phone_value.setText(userInfo.phone);
				// For a verified user, name and ID are made non-editable and non-focusable, and
				// phone is disabled, so their prefilled values are what gets sent.
				if (1==QuaveRoApp.getInstance().getUserInfo().isVerify) {
					edt_name_value.setEnabled(false);
					edt_name_value.setFocusable(false);
					edt_name_value.setFocusableInTouchMode(false);
					edt_ic_card_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
					edt_phone_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
				}
			}

			findViewById(R.id.enter_time_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
		} else if (KEY_ZJ_QX.equals(mMode)) {
			tv_title.setText("自己报名");
			enter_time_txt_tv.setText("入学时间");
			enter_time_tv.setText("预计入学的时间");
			work_txt_tv.setText("个人经历");
			edt_work_value.setHint("请描述您的个人经历");
			btn_save.setText("提交");
			mType="0";
			mMineMainId="";

			if (QuaveRoApp.getInstance().isLogin() && QuaveRoApp.getInstance().getNationList()!=null) {
				UserInfo userInfo = QuaveRoApp.getInstance().getUserInfo();
				edt_name_value.setText(userInfo.userName);
				if (1 == userInfo.sex) {
					edt_sex_value.setText("男");
				} else {
					edt_sex_value.setText("女");
				}
				mSex = userInfo.sex;
				if (QuaveRoApp.getInstance().getNationList()!=null) {
					edt_nation_value.setText(getNationNameById(userInfo.nationId));
					mNationId=userInfo.nationId;
				}
				edt_ic_card_value.setText(userInfo.idCard);
				edt_phone_value.setText(userInfo.phone);
				if (1==QuaveRoApp.getInstance().getUserInfo().isVerify) {
					edt_name_value.setEnabled(false);
					edt_name_value.setFocusable(false);
					edt_name_value.setFocusableInTouchMode(false);
					edt_ic_card_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
					edt_phone_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
				}
			}
			findViewById(R.id.enter_time_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
		}else if (KEY_BT_QZ.equals(mMode)) {
			TextView tv_right = (TextView) findViewById(R.id.tv_right);
			tv_right.setVisibility(View.VISIBLE);
			tv_title.setText("经纪人帮Ta报名");
			tv_right.setText("选择求职者");
			enter_time_txt_tv.setText("面试时间");
			enter_time_tv.setText("预计面试的时间");
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
			btn_save.setText("提交");
			mType="1";
			mMineMainId="1";
			findViewById(R.id.enter_time_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
			tv_right.setOnClickListener(this);
		} else if (KEY_BT_QX.equals(mMode)) {
			TextView tv_right = (TextView) findViewById(R.id.tv_right);
			tv_right.setVisibility(View.VISIBLE);
			tv_title.setText("经纪人报名");
			tv_right.setText("选择求学者");
			enter_time_txt_tv.setText("入学时间");
			enter_time_tv.setText("预计入学的时间");
			work_txt_tv.setText("个人经历");
			edt_work_value.setHint("请描述您的个人经历");
			btn_save.setText("帮TA报名");
			mType="1";
			mMineMainId="1";
			findViewById(R.id.enter_time_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
			tv_right.setOnClickListener(this);
		} else if (KEY_LR_QZ.equals(mMode)) {
			tv_title.setText("录入求职者");
			findViewById(R.id.enter_time_ll).setVisibility(View.GONE);
			findViewById(R.id.remark_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
		} else if (KEY_LR_QX.equals(mMode)) {
			tv_title.setText("录入求学者");
			findViewById(R.id.enter_time_ll).setVisibility(View.GONE);
			findViewById(R.id.remark_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
			edt_remark_value.setHint("请输你的求学者,方便识别");
			work_txt_tv.setText("个人经历");
			edt_work_value.setHint("请描述您的个人经历");
		}else if (KEY_LR_QZ_DETAIL.equals(mMode)) {
			TextView tv_right = (TextView) findViewById(R.id.tv_right);
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("删除");
			tv_right.setOnClickListener(this);
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
			btn_save.setText("提交");
			if (QuaveRoApp.getInstance().getNationList()!=null) {
				showLoadDialog();
				reqJobdetails(mId);
			}
			findViewById(R.id.enter_time_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
		} else if (KEY_LR_QX_DETAIL.equals(mMode)) {
			TextView tv_right = (TextView) findViewById(R.id.tv_right);
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setText("删除");
			tv_right.setOnClickListener(this);
			work_txt_tv.setText("个人经历");
			edt_work_value.setHint("请描述您的个人经历");
			btn_save.setText("提交");
			if (QuaveRoApp.getInstance().getNationList()!=null) {
				showLoadDialog();
				reqJobdetails(mId);
			}
			findViewById(R.id.enter_time_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
		}  else if (KEY_INDEX_QZ.equals(mMode)) {
			tv_title.setText("求职报名");
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
			btn_save.setText("提交");
			mType="0";
			if (QuaveRoApp.getInstance().getNationList()!=null) {
				showLoadDialog();
				// groupType "0" and page start 0 ask for the first 100 companies.
				reqYxGroupList("0",0);
			}
			if (QuaveRoApp.getInstance().isLogin() && QuaveRoApp.getInstance().getNationList()!=null) {
				UserInfo userInfo = QuaveRoApp.getInstance().getUserInfo();
				edt_name_value.setText(userInfo.userName);
				if (1 == userInfo.sex) {
					edt_sex_value.setText("男");
				} else {
					edt_sex_value.setText("女");
				}
				mSex = userInfo.sex;
				if (QuaveRoApp.getInstance().getNationList()!=null) {
					edt_nation_value.setText(getNationNameById(userInfo.nationId));
					mNationId=userInfo.nationId;
				}
				edt_ic_card_value.setText(userInfo.idCard);
				edt_phone_value.setText(userInfo.phone);
				if (1==QuaveRoApp.getInstance().getUserInfo().isVerify) {
					edt_name_value.setEnabled(false);
					edt_name_value.setFocusable(false);
					edt_name_value.setFocusableInTouchMode(false);
					edt_ic_card_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
					edt_phone_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
				}
			}
			findViewById(R.id.enter_cq_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_cq_ll).setOnClickListener(this);
			findViewById(R.id.enter_zw_ll).setOnClickListener(this);
		} else if (KEY_INDEX_QX.equals(mMode)) {

			TextView enter_cq_txt_tv= (TextView) findViewById(R.id.enter_cq_txt_tv);
			tv_title.setText("求学报名");
			work_txt_tv.setText("个人经历");
			edt_work_value.setHint("请描述您的个人经历");
			enter_cq_txt_tv.setText("意向学校");
			enter_cq_tv.setText("请选择意向学校");
			enter_time_txt_tv.setText("入学时间");
			enter_time_tv.setText("预计入学的时间");
			btn_save.setText("提交");
			mType="0";

			if (QuaveRoApp.getInstance().getNationList()!=null) {
				showLoadDialog();
				reqYxGroupList("1",0);
			}

			if (QuaveRoApp.getInstance().isLogin() && QuaveRoApp.getInstance().getNationList()!=null) {
				UserInfo userInfo = QuaveRoApp.getInstance().getUserInfo();
				edt_name_value.setText(userInfo.userName);
				if (1 == userInfo.sex) {
					edt_sex_value.setText("男");
				} else {
					edt_sex_value.setText("女");
				}
				mSex = userInfo.sex;
				if (QuaveRoApp.getInstance().getNationList()!=null) {
					edt_nation_value.setText(getNationNameById(userInfo.nationId));
					mNationId=userInfo.nationId;
				}
				edt_ic_card_value.setText(userInfo.idCard);
				edt_phone_value.setText(userInfo.phone);
				if (1==QuaveRoApp.getInstance().getUserInfo().isVerify) {
					edt_name_value.setEnabled(false);
					edt_name_value.setFocusable(false);
					edt_name_value.setFocusableInTouchMode(false);
					edt_ic_card_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
					edt_phone_value.setEnabled(false);
					edt_ic_card_value.setFocusable(false);
					edt_ic_card_value.setFocusableInTouchMode(false);
				}
			}
			findViewById(R.id.enter_cq_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_cq_ll).setOnClickListener(this);
			findViewById(R.id.enter_zy_ll).setOnClickListener(this);
		} else if (KEY_INDEX_JJR.equals(mMode)) {
			tv_title.setText("经纪人帮Ta报名");
			work_txt_tv.setText("工作经历");
			edt_work_value.setHint("请描述您的工作经历");
			btn_save.setText("提交");
			mType="1";
			mMineMainId="1";
			if (QuaveRoApp.getInstance().getNationList()!=null) {
				showLoadDialog();
				reqYxGroupList("0",0);
			}
			findViewById(R.id.enter_cq_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_zy_ll).setVisibility(View.GONE);
			findViewById(R.id.remark_ll).setVisibility(View.GONE);
			findViewById(R.id.enter_zw_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.enter_cq_ll).setOnClickListener(this);
			findViewById(R.id.enter_zw_ll).setOnClickListener(this);
		}

		// Listeners shared by all modes. The back, date, sex, nation, education and save controls
		// work the same whichever branch ran above.
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.enter_time_rl).setOnClickListener(this);
		findViewById(R.id.edt_sex_value).setOnClickListener(this);
		findViewById(R.id.edt_nation_value).setOnClickListener(this);
		findViewById(R.id.edt_education_value).setOnClickListener(this);
		findViewById(R.id.edt_date_value).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		gv.setOnItemClickListener(this);
	}

	/**
	 * Starts the nation-list fetch only when the app singleton has none cached; the success branch
	 * of updateSuccess then stores the list and resumes the deferred steps.
	 */
	@Override
	protected void initData() {
		if (QuaveRoApp.getInstance().getNationList()==null) {
			reqNationList();
		}
	}

	/**
	 * Dispatches every click in the screen. The save case validates fields in a fixed order and
	 * stops at the first failure with a toast, so no request goes out until all checks pass.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.btn_save:
				// The time is read from the label, not from mReportTime, so the placeholder check
				// below works on exactly what the user sees.
				String enterDate=enter_time_tv.getText().toString().trim();
				String name=edt_name_value.getText().toString().trim();
				String idCard=edt_ic_card_value.getText().toString().trim();
				String phone=edt_phone_value.getText().toString().trim();
				String qq=edt_qq_value.getText().toString().trim();
				String wx=edt_wx_value.getText().toString().trim();
				String email=edt_email_value.getText().toString().trim();
				String graduate=edt_graduate_value.getText().toString().trim();
				String address=edt_address_value.getText().toString().trim();
				String skill=edt_skill_value.getText().toString().trim();
				String work=edt_work_value.getText().toString().trim();

				// Each break leaves the whole switch, so a failed check sends nothing and leaves
				// the form as it is.
				if ("".equals(name)) {
					showToast("请输入姓名");
					break;
				}

				if (mSex == -1) {
					showToast("请选择性别");
					break;
				}

				if (mNationId == null || "".equals(mNationId)) {
					showToast("请输入民族");
					break;
				}

				if ("".equals(idCard)) {
					showToast("请输入身份证号");
					break;
				}

				// Only lengths are checked: exactly 18 characters for the ID and 11 for the phone.
				// A 10-character phone fails here, while 11 letters would pass.
				if (idCard.length()!=18) {
					showToast("请输入正确的身份证号");
					break;
				}

				if ("".equals(phone)) {
					showToast("请输入手机号");
					break;
				}

				if (phone.length()!=11) {
					showToast("请输入正确的手机号");
					break;
				}

				// Email is optional: an empty value is sent as is, and a non-empty one must pass
				// AccountValidatorUtil.isEmail.
				if(!"".equals(email)){
					if(!AccountValidatorUtil.isEmail(email)){
						showToast("请输入正确的邮箱");
						break;
					}
				}

				LogUtil.i("OO", "enterDate : "+enterDate);
				
				// The time label still shows a placeholder containing "时间" until a date is picked,
				// so that word marks an unpicked time. A picked date is year, month and day joined
				// by "-" and never contains it.
				if (KEY_ZJ_QZ.equals(mMode)) {
					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择面试时间");
						break;
					}

					showLoadDialog();
					// Job modes send the history text as exe with an empty resume; mId goes as
					// groupOrderId, and groupId and orderType are empty.
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,work,"",mMineMainId,"","0","","");
				}else if (KEY_ZJ_QX.equals(mMode)) {
					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择入学时间");
						break;
					}

					showLoadDialog();
					// Study modes swap the slots: exe is empty and the history text goes as
					// resume.
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,"",work,mMineMainId,"","0","","");
				}else if (KEY_BT_QZ.equals(mMode)) {
					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择面试时间");
						break;
					}

					showLoadDialog();
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,work,"",mMineMainId,"","0","","");
				}else if (KEY_BT_QX.equals(mMode)) {
					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择入学时间");
						break;
					}

					showLoadDialog();
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,"",work,mMineMainId,"","0","","");
				} else if (KEY_LR_QZ.equals(mMode)) {
					String mark=edt_remark_value.getText().toString().trim();
					if ("".equals(mark)) {
						showToast("请输入备注");
						break;
					}

					showLoadDialog();
					reqAddjob(name, mSex + "", mNationId, idCard, phone, mark, qq, wx, email, mXl, graduate, mGraduationTime, address, skill, work, "","0","","");
				} else if (KEY_LR_QX.equals(mMode)) {
					String mark=edt_remark_value.getText().toString().trim();
					if ("".equals(mark)) {
						showToast("请输入备注");
						break;
					}

					showLoadDialog();
					reqAddjob(name, mSex + "", mNationId, idCard, phone, mark, qq, wx, email, mXl, graduate, mGraduationTime, address, skill, "", work,"1","","");
				}else if (KEY_LR_QZ_DETAIL.equals(mMode) || KEY_LR_QX_DETAIL.equals(mMode)) {
					String mark=edt_remark_value.getText().toString().trim();
					if ("".equals(mark)) {
						showToast("请输入备注");
						break;
					}

					List<ReqUpdatejob.Images> images = new ArrayList<ReqUpdatejob.Images>();
					// Entries with an empty URL are skipped, which drops the trailing add-picture
					// entry. Two uploaded images plus that entry give a list of two.
					for (int i = 0; i < mPayrollAdapter.getList().size(); i++) {
						String s = mPayrollAdapter.getList().get(i).nameValuePairs.imgUrl;
						if (!"".equals(s)) {
							images.add(new ReqUpdatejob.Images(s));
						}
					}
					showLoadDialog();
					// Chooses the slot for the history text: exe for the job detail mode and
					// resume for the study detail mode.
					boolean qz = KEY_LR_QZ_DETAIL.equals(mMode);
					reqUpdatejob(mId, name, mSex + "", mNationId, idCard, phone, mark, qq, wx, email, mXl, graduate, mGraduationTime, address, skill, qz ? work : "", qz ? "" : work, images);
				}else if (KEY_INDEX_QZ.equals(mMode)) {
					if ("".equals(mGroupId)) {
						showToast("请选择意向厂企");
						break;
					}

					if ("".equals(mId) || mId == null) {
						showToast("请选择意向职位");
						break;
					}

					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择面试时间");
						break;
					}

					showLoadDialog();
					// groupId carries the chosen company, and orderType "0" marks a job order.
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,work,"",mMineMainId,"","0",mGroupId,"0");
				}else if (KEY_INDEX_QX.equals(mMode)) {
					if ("".equals(mGroupId)) {
						showToast("请选择意向学校");
						break;
					}

					if ("".equals(mId) || mId == null) {
						showToast("请选择意向专业");
						break;
					}

					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择入学时间");
						break;
					}

					showLoadDialog();
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,work,"",mMineMainId,mZyId,"0",mGroupId,"1");
				} else if (KEY_INDEX_JJR.equals(mMode)) {
					if ("".equals(mGroupId)) {
						showToast("请选择意向厂企");
						break;
					}

					if ("".equals(mId) || mId == null) {
						showToast("请选择意向职位");
						break;
					}

					if ("".equals(enterDate)||enterDate.contains("时间")) {
						showToast("请选择面试时间");
						break;
					}

					showLoadDialog();
					reqZpapply(mId,mType,enterDate,name,mSex+"",mNationId,idCard,phone,qq,wx,email,mXl,graduate,mGraduationTime,address,skill,work,"",mMineMainId,"","0",mGroupId,"0");
				}
				break;
			// Opens only after a group-list reply has arrived with a non-null values list;
			// otherwise the click does nothing.
			case R.id.enter_cq_ll://意向厂企

				if (mGroupListData!=null){

					List<String> groupList=new ArrayList<String>();
					if (mGroupListData.nameValuePairs.data!=null && mGroupListData.nameValuePairs.data.nameValuePairs.list.values!=null) {
						final List<RespGroupList.Values> groupValues = mGroupListData.nameValuePairs.data.nameValuePairs.list.values;
						for (int i = 0; i < groupValues.size(); i++) {
							groupList.add(groupValues.get(i).nameValuePairs.groupName);
						}
						String[] groupArray = groupList.toArray(new String[groupList.size()]);
						OptionPicker groupPicker = new OptionPicker(this, groupArray);
						groupPicker.setCanceledOnTouchOutside(false);
						groupPicker.setDividerRatio(0.0F);
						groupPicker.setSelectedIndex(0);
						groupPicker.setCycleDisable(true);
						groupPicker.setTextSize(20);
						// The callback receives the display name, and getGroupId maps it back to
						// an id. The position/major selection and its labels are cleared, and that
						// group's list is requested: "0" for the job index and broker modes, "1"
						// for the study mode.
						groupPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
							@Override
							public void onOptionPicked(int position, String item) {
								enter_cq_tv.setText(item);
								mGroupId=getGroupId(item);
								mId="";
								enter_zw_tv.setText("请选择意向职位");
								enter_zy_tv.setText("请选择意向专业");
								showLoadDialog();
								if (KEY_INDEX_QZ.equals(mMode)||KEY_INDEX_JJR.equals(mMode)) {
									reqZpList(mGroupId,"0",0);
								}else{
									reqZpList(mGroupId,"1",0);
								}
							}
						});
						groupPicker.show();
					}
				}

				break;
			// Opens only when the position list for the current group is non-empty. Each option
			// reads as description, tuition and bonus, built in list order so that the picked
			// position indexes zpValues directly.
			case R.id.enter_zy_ll://意向专业

				if (mZpList!=null){

					List<String> zpList=new ArrayList<String>();
					if (mZpList.nameValuePairs.data!=null && mZpList.nameValuePairs.data.nameValuePairs.list.values!=null && mZpList.nameValuePairs.data.nameValuePairs.list.values.size()>0) {
						final List<RespZpList.Values> zpValues = mZpList.nameValuePairs.data.nameValuePairs.list.values;
						for (int i = 0; i < zpValues.size(); i++) {
							zpList.add(zpValues.get(i).nameValuePairs.zyDes+"  学费："+zpValues.get(i).nameValuePairs.tuitionFee+"元"+"  奖金："+zpValues.get(i).nameValuePairs.jjMoney+"元");
						}
						String[] zpArray = zpList.toArray(new String[zpList.size()]);
						final OptionPicker zpPicker = new OptionPicker(this, zpArray);
						zpPicker.setCanceledOnTouchOutside(false);
						zpPicker.setDividerRatio(0.0F);
						zpPicker.setSelectedIndex(0);
						zpPicker.setCycleDisable(true);
						zpPicker.setTextSize(14);
						zpPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
							@Override
							public void onOptionPicked(int position, String item) {
								// Only the description goes into the label, and the item's id
								// becomes mId, which save sends as groupOrderId.
								enter_zy_tv.setText(zpValues.get(position).nameValuePairs.zyDes);
								mId=zpValues.get(position).nameValuePairs.id;
							}
						});
						zpPicker.show();
					}
				}

				break;
			// Position picker with the same flow as the major picker. Each option shows the
			// position name, the salary range from moneyMin to moneyMax, and the bonus.
			case R.id.enter_zw_ll://意向职位

				if (mZpList!=null){

					List<String> zpList=new ArrayList<String>();
					if (mZpList.nameValuePairs.data!=null && mZpList.nameValuePairs.data.nameValuePairs.list.values!=null && mZpList.nameValuePairs.data.nameValuePairs.list.values.size()>0) {
						final List<RespZpList.Values> zpValues = mZpList.nameValuePairs.data.nameValuePairs.list.values;
						for (int i = 0; i < zpValues.size(); i++) {
							zpList.add(zpValues.get(i).nameValuePairs.zwName + "  薪资：" + zpValues.get(i).nameValuePairs.moneyMin + "元-" + zpValues.get(i).nameValuePairs.moneyMax + "元" + "  奖金：" + zpValues.get(i).nameValuePairs.jjMoney + "元");
						}
						String[] zpArray = zpList.toArray(new String[zpList.size()]);
						final OptionPicker zpPicker = new OptionPicker(this, zpArray);
						zpPicker.setCanceledOnTouchOutside(false);
						zpPicker.setDividerRatio(0.0F);
						zpPicker.setSelectedIndex(0);
						zpPicker.setCycleDisable(true);
						zpPicker.setTextSize(14);
						zpPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
							@Override
							public void onOptionPicked(int position, String item) {
								// Only the position name goes into the label, and the item's id
								// becomes mId.
								enter_zw_tv.setText(zpValues.get(position).nameValuePairs.zwName);
								mId=zpValues.get(position).nameValuePairs.id;
							}
						});
						zpPicker.show();
					}
				}

				break;
			// Calendar.MONTH counts from 0, so the +1 gives the picker's 1-based month. The range
			// starts today, so past dates cannot be chosen.
			case R.id.enter_time_rl:
				DatePicker enterDatePicker = new DatePicker(this);
				enterDatePicker.setCanceledOnTouchOutside(true);
				enterDatePicker.setTopPadding(ConvertUtils.toPx(this, 10));
				Calendar c=Calendar.getInstance();
				enterDatePicker.setRangeStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE));
				enterDatePicker.setRangeEnd(2111, 1, 11);
				enterDatePicker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE));
				enterDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
					@Override
					public void onDatePicked(String year, String month, String day) {
						// Writing the date into the label replaces the placeholder, which lets the
						// save check pass.
						mReportTime=year+"-"+month+"-"+day;
						enter_time_tv.setText(mReportTime);
					}
				});
				enterDatePicker.show();
				break;
			// Position 0 maps to code 1 (男) and position 1 to code 2 (女), the same codes
			// refreshSelectData and the user profile use.
			case R.id.edt_sex_value:
				OptionPicker sexPicker = new OptionPicker(this, new String[]{
						"男", "女"
				});
				sexPicker.setCanceledOnTouchOutside(false);
				sexPicker.setDividerRatio(0.0F);
				sexPicker.setSelectedIndex(0);
				sexPicker.setCycleDisable(true);
				sexPicker.setTextSize(20);
				sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int position, String item) {
						switch (position) {
							case 0:
								mSex=1;
								edt_sex_value.setText("男");
								break;
							case 1:
								mSex=2;
								edt_sex_value.setText("女");
								break;
						}
					}
				});
				sexPicker.show();
				break;
			// Built from the cached nation list; when it is absent or has no values list, the
			// click does nothing.
			case R.id.edt_nation_value://请选择民族

				List<String> nationList=new ArrayList<String>();
				if (QuaveRoApp.getInstance().getNationList()!=null && QuaveRoApp.getInstance().getNationList().nameValuePairs.data!=null && QuaveRoApp.getInstance().getNationList().nameValuePairs.data.nameValuePairs.list.values!=null){
					final List<RespNationList.Values> nationValues=QuaveRoApp.getInstance().getNationList().nameValuePairs.data.nameValuePairs.list.values;
					for(int i=0;i<nationValues.size();i++) {
						nationList.add(nationValues.get(i).nameValuePairs.name);
					}
					String[] nationArray=nationList.toArray(new String[nationList.size()]);
					OptionPicker nationPicker = new OptionPicker(this, nationArray);
					nationPicker.setCanceledOnTouchOutside(false);
					nationPicker.setDividerRatio(0.0F);
					nationPicker.setSelectedIndex(0);
					nationPicker.setCycleDisable(true);
					nationPicker.setTextSize(20);
					nationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
						@Override
						public void onOptionPicked(int position, String item) {
							// The picked name is mapped back to an id with getNationID.
							mNationId = getNationID(item);
							edt_nation_value.setText(item);
						}
					});
					nationPicker.show();
				}
				break;
			// Education options come from the params config held by the app singleton; with no
			// config, the click does nothing.
			case R.id.edt_education_value://请选择学历

				List<String> eduList=new ArrayList<String>();
				if (QuaveRoApp.getInstance().getParamsConfig()!=null && QuaveRoApp.getInstance().getParamsConfig().nameValuePairs.data!=null && QuaveRoApp.getInstance().getParamsConfig().nameValuePairs.data.nameValuePairs.xlList.values!=null){
					final List<RespParamsConfig.XlValues> xlValues=QuaveRoApp.getInstance().getParamsConfig().nameValuePairs.data.nameValuePairs.xlList.values;
					for(int i=0;i<xlValues.size();i++) {
						eduList.add(xlValues.get(i).nameValuePairs.name);
					}
					String[] eduArray=eduList.toArray(new String[eduList.size()]);
					OptionPicker eduPicker = new OptionPicker(this, eduArray);
					eduPicker.setCanceledOnTouchOutside(false);
					eduPicker.setDividerRatio(0.0F);
					eduPicker.setSelectedIndex(0);
					eduPicker.setCycleDisable(true);
					eduPicker.setTextSize(20);
					eduPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
						@Override
						public void onOptionPicked(int position, String item) {
							// mXl stays null until an education is picked or a record with one is
							// loaded, and education is not required before saving.
							mXl=getXlID(item);
							edt_education_value.setText(item);
						}
					});
					eduPicker.show();
				}
				break;
			// Graduation date can be anything from 1970 onward and defaults to today;
			// Calendar.MONTH again gets +1.
			case R.id.edt_date_value://毕业时间
				DatePicker gradutionDatePicker = new DatePicker(this);
				gradutionDatePicker.setCanceledOnTouchOutside(true);
				gradutionDatePicker.setTopPadding(ConvertUtils.toPx(this, 10));
				Calendar c2 = Calendar.getInstance();
				gradutionDatePicker.setRangeStart(1970, 1, 1);
				gradutionDatePicker.setRangeEnd(2111, 1, 11);
				gradutionDatePicker.setSelectedItem(c2.get(Calendar.YEAR),  c2.get(Calendar.MONTH)+1, c2.get(Calendar.DATE));
				gradutionDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
					@Override
					public void onDatePicked(String year, String month, String day) {
						mGraduationTime = year+"-"+month+"-"+day;
						edt_date_value.setText(mGraduationTime);
					}
				});
				gradutionDatePicker.show();
				break;
			// This listener is attached only in the two broker modes and the two detail modes. In
			// the detail modes, delete is sent at once with no confirmation, and a successful
			// reply closes the screen.
			case R.id.tv_right:
				if (KEY_BT_QZ.equals(mMode)) {
					// key_type "0" opens the chooser for job seekers and "1" for learners; the
					// chosen id comes back as a SelectJobHunterEvent.
					Intent intent=new Intent(this,EdcTrainingSelectLearnerAty.class);
					intent.putExtra("key_type", "0");
					startActivity(intent);
				}else if (KEY_BT_QX.equals(mMode)) {
					Intent intent=new Intent(this,EdcTrainingSelectLearnerAty.class);
					intent.putExtra("key_type", "1");
					startActivity(intent);
				}else if (KEY_LR_QZ_DETAIL.equals(mMode)) {
					showLoadDialog();
					reqDeletejob(mId);
					break;
				}else if (KEY_LR_QX_DETAIL.equals(mMode)) {
					showLoadDialog();
					reqDeletejob(mId);
					break;
				}
				break;
		}
	}

	/**
	 * Fills the form from a loaded record, both in the detail modes and after a broker picks a
	 * person. Optional text fields are only overwritten when the record has a value, so earlier
	 * input survives nulls.
	 */
	private void refreshSelectData(RespJobdetails.NameValuePairs2 data){
		// The record's id becomes mineMainId, so a later broker apply refers to this person.
		mMineMainId=data.id;
		tv_title.setText(data.name);
		edt_name_value.setText(data.name);
		if ("1".equals(data.sex)) {
			edt_sex_value.setText("男");
		}else if ("2".equals(data.sex)) {
			edt_sex_value.setText("女");
		}
		// data.sex is parsed as an integer. A value other than "1" or "2" still sets mSex, but
		// leaves the sex label unchanged.
		mSex = Integer.parseInt(data.sex);
		edt_nation_value.setText(getNationNameById(data.nationId));
		mNationId = data.nationId;
		edt_ic_card_value.setText(data.idCard);
		edt_phone_value.setText(data.phone);
		if (data.qq!=null) {
			edt_qq_value.setText(data.qq);
		}
		if (data.wechat!=null) {
			edt_wx_value.setText(data.wechat);
		}
		if (data.email!=null) {
			edt_email_value.setText(data.email);
		}
		if (data.xlName!=null) {
			edt_education_value.setText(data.xlName);
		}
		mXl = data.xl;
		if (data.school!=null) {
			edt_graduate_value.setText(data.school);
		}
		if (data.byTime!=null) {
			edt_date_value.setText(data.byTime);
			mGraduationTime = data.byTime;
		}
		if (data.address!=null) {
			edt_address_value.setText(data.address);
		}
		if (data.skill!=null) {
			edt_skill_value.setText(data.skill);
		}
		if (data.exe!=null) {
			edt_work_value.setText(data.exe);
		}
		// In the study detail mode and broker study mode, a non-null resume replaces the exe text
		// loaded just above.
		if ((KEY_LR_QX_DETAIL.equals(mMode) || KEY_BT_QX.equals(mMode)) && data.resume!=null) {
			edt_work_value.setText(data.resume);
		}
		// Only the detail modes show and fill the remark, because save in those modes requires it.
		if (AddJobHunterLearnerAty.KEY_LR_QZ_DETAIL.equals(mMode) || AddJobHunterLearnerAty.KEY_LR_QX_DETAIL.equals(mMode)) {
			findViewById(R.id.enter_time_ll).setVisibility(View.GONE);
			edt_remark_value.setVisibility(View.VISIBLE);
			if (data.des!=null) {
				edt_remark_value.setText(data.des);
			}
		}
		// Images are shown only for zpStatus "3" or "4" in a detail mode. addWithClear replaces
		// the grid's list, and the empty entry appended after it is the add-picture cell.
		if ("3".equals(data.zpStatus)||"4".equals(data.zpStatus)) {
			if (AddJobHunterLearnerAty.KEY_LR_QZ_DETAIL.equals(mMode)||AddJobHunterLearnerAty.KEY_LR_QX_DETAIL.equals(mMode)) {
				gv.setVisibility(View.VISIBLE);
				mPayrollAdapter.addWithClear(data.images.values);
				mPayrollAdapter.addLast(new RespJobdetails.Values(new RespJobdetails.NameValuePairs3("","","")));
			} else {
				gv.setVisibility(View.INVISIBLE);
			}
		}else{
			gv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Linear scan by display name: a duplicate name yields the last match's id, and no match
	 * yields "". It reads the params config without null checks, so it is only called from the
	 * education picker, which has already checked it.
	 */
	private String getXlID(String xlValue) {
		final List<RespParamsConfig.XlValues> xlValues=QuaveRoApp.getInstance().getParamsConfig().nameValuePairs.data.nameValuePairs.xlList.values;
		String id="";
		for(int i=0;i<xlValues.size();i++) {
			if (xlValue.equals(xlValues.get(i).nameValuePairs.name)){
				id=xlValues.get(i).nameValuePairs.id;
			}
		}
		return id;
	}

	/**
	 * Same scan over the cached nation list, with the same precondition; only the nation picker,
	 * which checks the list first, calls it.
	 */
	private String getNationID(String nationValue) {
		final List<RespNationList.Values> nationValues=QuaveRoApp.getInstance().getNationList().nameValuePairs.data.nameValuePairs.list.values;
		String id="";
		for(int i=0;i<nationValues.size();i++) {
			if (nationValue.equals(nationValues.get(i).nameValuePairs.name)){
				id=nationValues.get(i).nameValuePairs.id;
			}
		}
		return id;
	}

	/**
	 * Returns "" when the id is null, the list is not cached, or nothing matches, so the label
	 * simply goes blank.
	 */
	private String getNationNameById(String id) {
		String  nationName= "";
		if (id!=null && QuaveRoApp.getInstance().getNationList()!=null && QuaveRoApp.getInstance().getNationList().nameValuePairs.data.nameValuePairs.list.values!=null){
			final List<RespNationList.Values> nationValues=QuaveRoApp.getInstance().getNationList().nameValuePairs.data.nameValuePairs.list.values;
			for(int i=0;i<nationValues.size();i++) {
				if (id.equals(nationValues.get(i).nameValuePairs.id)){
					nationName=nationValues.get(i).nameValuePairs.name;
				}
			}
		}
		return nationName;
	}
	/**
	 * Maps a picked group name to its id; "" when no group list has arrived or nothing matches.
	 * Two groups with the same name resolve to the later one.
	 */
	private String getGroupId(String groupName) {
		String groupId = "";
		if(mGroupListData!=null) {
			final List<RespGroupList.Values> groupValues = mGroupListData.nameValuePairs.data.nameValuePairs.list.values;
			for (int i = 0; i < groupValues.size(); i++) {
				if (groupName.equals(groupValues.get(i).nameValuePairs.groupName)) {
					groupId = groupValues.get(i).nameValuePairs.id;
				}
			}
		}
		return groupId;
	}

	/**
	 * Name-to-id lookup over mZyListData; "" when it is absent or nothing matches.
	 */
	private String getZyId(String zyName) {
		String zyId="";
		if (mZyListData!=null) {
			final List<RespZyList.Values> zyValues=mZyListData.nameValuePairs.data.nameValuePairs.list.values;
			for(int i=0;i<zyValues.size();i++) {
				if (zyName.equals(zyValues.get(i).nameValuePairs.name)){
					zyId=zyValues.get(i).nameValuePairs.id;
				}
			}
		}
		return zyId;
	}

	/**
	 * Only the last grid cell, the add-picture entry, opens the menu; taps on image cells are
	 * ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (i == mPayrollAdapter.getCount()-1) {
			ArrayList<BottomMenu.MenuItem> items = new ArrayList<>();
			items.add(new BottomMenu.MenuItem("拍照上传"));
			items.add(new BottomMenu.MenuItem("相册选择"));
			new BottomMenu(this, items, new BottomMenu.MenuItemOnClickListener() {
				@Override
				public void onClick(int position, BottomMenu bottomMenu) {
					switch (position) {
						case 0:
							//拍照
							mPicUri = TakePicUtil.takePic(AddJobHunterLearnerAty.this, TakePicUtil.TAKE_ROOT);
							break;
						case 1:
							//相册
							TakePicUtil.pickPic(AddJobHunterLearnerAty.this);
							break;
					}
					// The menu is dismissed after either choice; taps on other positions also just
					// dismiss it.
					bottomMenu.dismiss();
				}
			}).show();
		}
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled camera or gallery leaves the grid untouched.
	 * Request code 291 is the camera branch and 292 the gallery branch, as their labels say.
	 */
	@Override
	protected  void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 291://拍照
					// The camera branch relies on mPicUri having been set by takePic before the
					// camera opened.
					mPath = BitmapUtil.getRealFilePath(this, mPicUri);
					try {
						// Both branches compress into the single TakePicUtil.TAKE_ROOT file and
						// upload that file Base64-encoded, so each pick overwrites the previous
						// one. Any exception is printed and closes the upload dialog: nothing is
						// uploaded and no message appears.
						BitmapUtil.compressBitmap(mPath, TakePicUtil.TAKE_ROOT, 1024, 1024, true);
						showLoadDialog("上传中...");
						String s = FileUtil.encodeBase64File(TakePicUtil.TAKE_ROOT);
						LogUtil.i("OO", s);
						reqUpImage(s, "jpg", "2");
					} catch (Exception e) {
						e.printStackTrace();
						cancelLoadDialog();
					}
					break;
				case 292://相册
					// The gallery branch takes the Uri from the result Intent and stores it in
					// mPicUri as well.
					Uri pickPhotoUri = data.getData();
					mPicUri = pickPhotoUri;
					//从相册取来的图要处理一下mPicUri
					mPath = BitmapUtil.getRealFilePath(this, pickPhotoUri);
					try {
						BitmapUtil.compressBitmap(mPath, TakePicUtil.TAKE_ROOT, 1024, 1024, true);
						showLoadDialog("上传中...");
						String s = FileUtil.encodeBase64File(TakePicUtil.TAKE_ROOT);
						LogUtil.i("OO", s);
						reqUpImage(s, "jpg", "2");
					} catch (Exception e) {
						e.printStackTrace();
						cancelLoadDialog();
					}
					break;
			}
		}
	}


	/**
	 * Extra names read in initView. KEY_MODE should hold one of the KEY_* constants above; any
	 * other value leaves the layout's defaults, and save then sends nothing after validation.
	 */
	public static final String KEY_MODE = "key_mode";
	public static final String KEY_ID = "key_id";
	/**
	 * Unregisters from EventBus to match the registration in initView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called by EventBus on the main thread when the chooser reports a person. It loads that
	 * record, and refreshSelectData then fills the form and sets mineMainId.
	 */
	public void onEventMainThread(SelectJobHunterEvent event) {
		showLoadDialog();
		reqJobdetails(event.id);
	}

	/** 获取民族列表 */
	private void reqNationList(){
		// Requests nations as a single page with startPages "0" and endPages "56"; the reply is
		// cached for later screens by updateSuccess.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/nationList");
		HashMap params = new HashMap();
		params.put("startPages","0");
		params.put("endPages","56");
		request.setParams(params);
		idNationList=HttpManager.getInstance().requestPost(request, this);
	}

	/** 报名 */
	private void reqZpapply(String groupOrderId, String type, String reportTime, String name, String sex, String nationId, String idCard, String phone
			, String qq, String wechat, String email, String xl, String school, String byTime, String address, String skill, String exe, String resume
			, String mineMainId, String zyId, String bmType, String groupId, String orderType ){
		// Form POST of the application. Callers pass "" for fields that do not apply, and
		// isUsePhone is always "0".
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/zpapply");
		HashMap params = new HashMap();
		params.put("groupOrderId",groupOrderId);
		params.put("type",type);
		params.put("reportTime",reportTime);
		params.put("name",name);
		params.put("sex",sex);
		params.put("nationId",nationId);
		params.put("idCard",idCard);
		params.put("phone",phone);
		params.put("qq",qq);
		params.put("wechat",wechat);
		params.put("email",email);
		params.put("xl",xl);
		params.put("school",school);
		params.put("byTime",byTime);
		params.put("address",address);
		params.put("skill",skill);
		params.put("exe",exe);
		params.put("resume",resume);
		params.put("mineMainId",mineMainId);
		params.put("zyId",zyId);
		params.put("bmType",bmType);
		params.put("groupId",groupId);
		params.put("orderType",orderType);
		params.put("isUsePhone","0");
		request.setParams(params);
		idZpapply=HttpManager.getInstance().requestPost(request, this);
	}

	private void reqAddjob(String name, String sex, String nationId,
						   String idCard, String phone, String des, String qq,
						   String wechat, String email, String xl, String school,String byTime, String address,
						   String skill, String exe, String resume,String type,String images, String imgUrl){
		// Form POST of a new candidate record. type "0" is a job candidate and "1" a study
		// candidate; both image fields are sent as the caller passes them, which is "" from
		// onClick.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/user/addjob");
		HashMap params = new HashMap();
		params.put("name",name);
		params.put("sex",sex);
		params.put("nationId",nationId);
		params.put("idCard",idCard);
		params.put("phone",phone);
		params.put("des",des);
		params.put("qq",qq);
		params.put("wechat",wechat);
		params.put("email",email);
		params.put("xl",xl);
		params.put("school",school);
		params.put("byTime",byTime);
		params.put("address",address);
		params.put("skill",skill);
		params.put("exe",exe);
		params.put("resume",resume);
		params.put("type",type);
		params.put("images",images);
		params.put("images.imgUrl",imgUrl);
		params.put("isUsePhone","0");
		request.setParams(params);
		idAddjob=HttpManager.getInstance().requestPost(request, this);
	}

	private void reqJobdetails(String id){
		// Fetches one candidate record by id; the reply goes to refreshSelectData.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/user/jobdetails");
		HashMap params = new HashMap();
		params.put("id",id);
		request.setParams(params);
		idJobdetails=HttpManager.getInstance().requestPost(request, this);
	}

	private void reqDeletejob(String id){
		// Deletes the record by id; the reply toasts its message and closes the screen on success.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/user/deletejob");
		HashMap params = new HashMap();
		params.put("id",id);
		request.setParams(params);
		idDeletejob=HttpManager.getInstance().requestPost(request, this);
	}

	/** 上传图片 */
	private void reqUpImage(String content, String fileType, String upType){
		// Sends the Base64 image text with fileType "jpg" and upType "2"; on success the reply's
		// data becomes the image URL added to the grid.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/fileUp/upImage");
		HashMap params = new HashMap();
		params.put("content",content);
		params.put("fileType",fileType);
		params.put("upType",upType);
		request.setParams(params);
		idUpImage=HttpManager.getInstance().requestPost(request, this);
	}

	/** 更新录入的求职者信息 */
	private void reqUpdatejob(String id, String name, String sex, String nationId, String idCard, String phone, String des
			, String qq, String wechat, String email, String xl, String school,String byTime, String address, String skill
			, String exe, String resume, List<ReqUpdatejob.Images> images){
		// Unlike the other requests, this one posts a JSON body built from ReqUpdatejob, adding
		// "2", the user's token and the login user id from the app singleton, so it needs
		// logged-in user info.
		ReqUpdatejob data = new ReqUpdatejob(id,name, sex, nationId, idCard, phone, des, qq, wechat, email, xl, school,byTime, address
				, skill, exe, resume, images, "2", QuaveRoApp.getInstance().getUserInfo().token, QuaveRoApp.getInstance().getLoginUserId());
		String reqJson= JsonHelper.getJsonFromObj(data);
		idUpdatejob=HttpManager.getInstance().requestPost("https://www.jobportal.example/sshtest/user/updatejob", reqJson, this);
	}

	/** 获取厂企列表 */
	private void reqGroupList(String groupType,int startPages){
		// Requests one window of groups: startPages 0 sends "0" and "100", and startPages 100
		// sends "100" and "200".
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/groupList");
		HashMap params = new HashMap();
		params.put("groupType",groupType);
		params.put("startPages",""+startPages);
		params.put("endPages",""+(startPages+100));
		request.setParams(params);
		idGroupList=HttpManager.getInstance().requestPost(request, this);
	}

	/** 获取意向厂企列表 */
	private void reqYxGroupList(String groupType,int startPages){
		// Same paging as reqGroupList; its reply also lands in mGroupListData.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/yxGroupList");
		HashMap params = new HashMap();
		params.put("groupType",groupType);
		params.put("startPages",""+startPages);
		params.put("endPages",""+(startPages+100));
		request.setParams(params);
		idYxGroupList=HttpManager.getInstance().requestPost(request, this);
	}

	/** 获取专业列表 */
	private void reqZyList(int startPages){
		// Major list with the same 100-wide paging; the reply goes to mZyListData.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/zyList");
		HashMap params = new HashMap();
		params.put("startPages","" + startPages);
		params.put("endPages",""+(startPages+100));
		request.setParams(params);
		idZyList=HttpManager.getInstance().requestPost(request, this);
	}

	/** 获取职位列表 */
	private void reqZpList(String groupId,String type, int startPages){
		// Positions or majors for one group: type "0" for jobs and "1" for study, with the same
		// 100-wide paging. The reply replaces mZpList.
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/home/zpList");
		HashMap params = new HashMap();
		params.put("groupId", groupId);
		params.put("type", type);
		params.put("startPages","" + startPages);
		params.put("endPages",""+(startPages+100));
		request.setParams(params);
		idZpList=HttpManager.getInstance().requestPost(request, this);
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		// The loading dialog closes on every reply, so with two requests in flight it closes when
		// the first one answers.
		cancelLoadDialog();
		// A successful nation list is cached both in the app singleton and in preferences under
		// NATION_LIST_JSON, then resumes what initView deferred. The detail modes load their
		// record, and the job index mode prefills from the logged-in user.
		if (taskid.equals(idNationList)) {
			RespNationList data=JsonHelper.getObjFromJson(json, RespNationList.class);
			if ("0000".equals(data.nameValuePairs.code)) {
				if (data.nameValuePairs.data!=null && data.nameValuePairs.data.nameValuePairs.list.values!=null) {
					QuaveRoApp.getInstance().setNationList(data);
					ShareUtil.setParam(this, "NATION_LIST_JSON", json);
					if (KEY_LR_QZ_DETAIL.equals(mMode) || KEY_LR_QX_DETAIL.equals(mMode)) {
						showLoadDialog();
						reqJobdetails(mId);
					}else if (KEY_INDEX_QZ.equals(mMode)) {
						if (QuaveRoApp.getInstance().isLogin()) {
							UserInfo userInfo = QuaveRoApp.getInstance().getUserInfo();
							edt_name_value.setText(userInfo.userName);
							if (1 == userInfo.sex) {
								edt_sex_value.setText("男");
							} else {
								edt_sex_value.setText("女");
							}
							mSex = userInfo.sex;
							if (QuaveRoApp.getInstance().getNationList() != null) {
								edt_nation_value.setText(getNationNameById(userInfo.nationId));
								mNationId = userInfo.nationId;
							}
							edt_ic_card_value.setText(userInfo.idCard);
							edt_phone_value.setText(userInfo.phone);
						}
					}
				}

				// Runs for any "0000" reply, even when the list itself was missing: the index
				// modes then request their company or school list.
				if (KEY_INDEX_QZ.equals(mMode)||KEY_INDEX_JJR.equals(mMode)) {
					showLoadDialog();
					reqYxGroupList("0",0);
				}else if (KEY_INDEX_QX.equals(mMode)) {
					showLoadDialog();
					reqYxGroupList("1",0);
				}

			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idZpapply)) {
			RespZpapply data=JsonHelper.getObjFromJson(json, RespZpapply.class);
			// A successful application shows a toast and closes the screen; other codes only show
			// the server message.
			if ("0000".equals(data.nameValuePairs.code)) {
				showToast("报名成功");
				finish();
			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idAddjob)) {
			RespAddjob data=JsonHelper.getObjFromJson(json, RespAddjob.class);
			// The server message is toasted before the code is checked, and success closes the
			// screen.
			showToast(data.nameValuePairs.msg);
			if ("0000".equals(data.nameValuePairs.code)) {
				finish();
			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idJobdetails)) {
			RespJobdetails data=JsonHelper.getObjFromJson(json, RespJobdetails.class);
			// On success the record's inner data is passed to refreshSelectData.
			if ("0000".equals(data.nameValuePairs.code)) {
				refreshSelectData(data.nameValuePairs.data.nameValuePairs);
			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idDeletejob)) {
			RespDeletejob data=JsonHelper.getObjFromJson(json, RespDeletejob.class);
			// A successful delete toasts the server message and closes the screen.
			if ("0000".equals(data.nameValuePairs.code)) {
				showToast(data.nameValuePairs.msg);
				finish();
			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idUpImage)) {
			RespUpImage data=JsonHelper.getObjFromJson(json, RespUpImage.class);
			// The returned data is wrapped as a new image entry and inserted at the head, which
			// keeps the add-picture cell last. A failure toasts the message and leaves the grid as
			// it was.
			if ("0000".equals(data.nameValuePairs.code)) {
				RespJobdetails.Values values = new RespJobdetails.Values(new RespJobdetails.NameValuePairs3(data.nameValuePairs.data, "",""));
				mPayrollAdapter.addHead(values);

			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idUpdatejob)) {
			RespUpdatejob data=JsonHelper.getObjFromJson(json, RespUpdatejob.class);
			// A successful update toasts the server message and closes the screen.
			if ("0000".equals(data.nameValuePairs.code)) {
				showToast(data.nameValuePairs.msg);
				finish();
			}else if ("0002".equals(data.nameValuePairs.code) || "0103".equals(data.nameValuePairs.code)) {
				gotoActivty(LoginRegisterAty.class);
				showToast(data.nameValuePairs.msg);
				finish();
			} else {
				showToast(data.nameValuePairs.msg);
			}
		}else if (taskid.equals(idGroupList)) {
			// No code check here. In the study index mode, this reply also triggers the major-list
			// request.
			mGroupListData = JsonHelper.getObjFromJson(json, RespGroupList.class);
			if (KEY_INDEX_QX.equals(mMode)) {
				showLoadDialog();
				reqZyList(0);
			}
		}else if (taskid.equals(idZyList)) {
			// Stored without a code check.
			mZyListData = JsonHelper.getObjFromJson(json, RespZyList.class);
		}else if (taskid.equals(idYxGroupList)) {
			// Overwrites mGroupListData without a code check; the company/school picker reads it
			// on its next opening.
			mGroupListData = JsonHelper.getObjFromJson(json, RespGroupList.class);
		}else if (taskid.equals(idZpList)) {
			// Replaces the list that the position and major pickers read; it is stored whatever
			// the reply's code.
			mZpList = JsonHelper.getObjFromJson(json, RespZpList.class);
			if(mZpList.nameValuePairs.data!=null && mZpList.nameValuePairs.data.nameValuePairs.list.values!=null && !mZpList.nameValuePairs.data.nameValuePairs.list.values.isEmpty()){
			}
		}
	}

	/**
	 * A failed request only closes the loading dialog. No message is shown and no state changes,
	 * so the user can simply tap again.
	 */
	@Override
	public void updateResponseError(String taskid, String rspdesc) {
		super.updateResponseError(taskid, rspdesc);
		cancelLoadDialog();
	}
}
