/*
 * Collects a ship's particulars and one voyage's details in a form and submits them to the server
 * in one request. On start it shows the signed-in user's agent name and asks the server for a
 * voyage number, and it asks again after a ship is picked. Most coded fields are filled by
 * launching picker activities for a result, each with its own request code. onActivityResult keeps
 * the returned code in a field and shows the readable value in a TextView. Four rows open a wheel
 * dialog instead and write the chosen time straight into their TextView. Submitting checks the
 * required texts in screen order, sends them with the stored codes, and on success returns
 * RESULT_OK to the caller and closes.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.selecttime.JudgeDate;
import com.brameria.ebusinessplatform.selecttime.ScreenInfo;
import com.brameria.ebusinessplatform.selecttime.WheelMain;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 添加基本信息类
 */
public class AddBaseInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled by ViewUtils.inject in setContentLayout, so it stays null until that call and must
	 * not be touched before it.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	private EditText tv_shipname; // 船名（中文）
	private EditText tv_shipname_en; // 船名（英文）
	private EditText tv_guoji; // 国籍
	private EditText tv_huhao; // 呼号
	private EditText tv_shiplong; // 船长
	private EditText tv_shipwidth; // 船宽
	private EditText tv_zongdunwei; // 总吨位
	private EditText tv_jingdunwei; // 净吨位
	private EditText tv_shipzaizhong; // 船舶载重
	private EditText tv_shiphostcn; // 船舶所有人（中文）
	private EditText tv_shiphosten; // 船舶所有人（英文）
	private EditText tv_shiptype; // 船舶类型
	private EditText tv_shipspeed; // 船速
	private EditText tv_add; // 附加信息

	private TextView tv_shipagent; //船舶代理

	/**
	 * Set from the ship picker's result and null until a ship is picked.
	 */
	private String id; // 船舶id
	/**
	 * Set from the owner picker's result and null until an owner is picked.
	 */
	private String shipHostId; // 船舶所有人id
	private UserInfo userInfo;//用户信息Bean对象
	/**
	 * Shared by all four time dialogs. Each opening builds a new WheelMain here, and each OK
	 * handler reads this field at the moment it is pressed.
	 */
	private WheelMain wheelMain;
	/**
	 * Selects date-and-time wheels over date-only ones. Nothing in this class changes it, so the
	 * five-argument initDateTimePicker is the branch taken.
	 */
	private boolean hasTime = true;
	private TextView tv_hangci;// 航次
	private TextView tv_matoutype;// 载货种类
	private TextView tv_tradetype;// 贸易类型
	private TextView tv_weighttype;// 计重方式
	private TextView tv_baoguan;// 是否报关
	private TextView tv_startport;// 出发港口
	private TextView tv_forport;// 下一港口
	private TextView tv_passport;// 二次港口
	private EditText et_dunwei;// 吨位
	private EditText et_inchishui;// 进口吃水（前）
	private EditText et_outchishui;// 出口吃水（前）
	private EditText et_inchishuihou;// 进口吃水（后）
	private EditText et_outchishuihou;// 出口吃水（后）
	private EditText et_outchishuimax;// 出口最大吃水
	private TextView tv_orderleavetime;// 预离时间
	private TextView tv_orderarrivetime;// 预抵时间
	private TextView tv_orderstopberth;// 停靠泊位
	private TextView tv_orderstoptime;// 预靠时间
	private TextView tv_orderstartdate;// 出发日期

	/**
	 * Each codeN holds the code returned by one picker activity, while the matching TextView shows
	 * only its display value. An entry stays null until its picker returns RESULT_OK.
	 */
	private String hangci, code, code2, code3, code4, code5, code6, code7,
			code8;

	/**
	 * Clickable rows that forward to onClick, where the view id picks the picker activity or
	 * dialog to open.
	 */
	private LinearLayout ll_hangci, ll_matoutype, ll_tradetype, ll_weighttype,
			ll_startport, ll_forport, ll_passport, ll_baoguan, ll_shipname,
			ll_shiphostcn;
	private LinearLayout ll_orderleavetime, ll_orderarrivetime,
			ll_orderstopberth, ll_orderstoptime, ll_orderstartdate;

	/**
	 * Holds the most recently built request, either the voyage-number lookup or the submit; each
	 * path builds a fresh one before sending.
	 */
	private Request request;

	// 请求码
	private int RequestCode = 1000;
	/**
	 * All ten request codes differ, which lets onActivityResult tell the pickers apart.
	 * RequestCode (1000) is the ship picker and this one (10000) the owner picker.
	 */
	private int RequestCode2 = 10000;
	/**
	 * RequestCode3 to RequestCode10 run from 1001 to 1008 and belong to trade type, weight type,
	 * start port, next port, second port, berth, cargo type and customs choice, in that order.
	 */
	private int RequestCode3 = 1001;
	private int RequestCode4 = 1002;
	private int RequestCode5 = 1003;
	private int RequestCode6 = 1004;
	private int RequestCode7 = 1005;
	private int RequestCode8 = 1006;
	private int RequestCode9 = 1007;
	private int RequestCode10 = 1008;

	/**
	 * Uses the same pattern as the JudgeDate.isDate checks in onClick, so text that passes a check
	 * can be parsed here; it parses in the device's default time zone.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_addbaseinfo);
		ViewUtils.inject(this);
	}

	/**
	 * Binds every form view, wires the title bar and picker rows to onClick, fills the agent name,
	 * then starts the voyage lookup.
	 */
	@SuppressLint("NewApi")
	@Override
	public void initView() {

		mTitleBar.setTitle("添加基本信息"); //标题栏文字
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightText("提交"); //右边字为提交

		// The left title-bar area acts as back and the right one as submit; both are dispatched by
		// view id in onClick.
		findViewById(R.id.rl_left).setOnClickListener(this);

		// Makes the submit text visible before its container is wired to submit.
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this); //右边提交监听

		tv_shipname = (EditText) findViewById(R.id.tv_shipname); // 船名（中文）
		// Puts the cursor in the first field of the form.
		tv_shipname.requestFocus();
		tv_shipname_en = (EditText) findViewById(R.id.tv_shipname_en); // 船名（英文）
		tv_guoji = (EditText) findViewById(R.id.tv_guoji); // 国籍
		tv_huhao = (EditText) findViewById(R.id.tv_huhao); // 呼号
		tv_shiplong = (EditText) findViewById(R.id.tv_shiplong); // 船长
		tv_shipwidth = (EditText) findViewById(R.id.tv_shipwidth); // 船宽
		tv_zongdunwei = (EditText) findViewById(R.id.tv_zongdunwei); // 总吨位
		tv_jingdunwei = (EditText) findViewById(R.id.tv_jingdunwei); // 净吨位
		tv_shipzaizhong = (EditText) findViewById(R.id.tv_shipzaizhong); // 船舶载重
		tv_shiphostcn = (EditText) findViewById(R.id.tv_shiphostcn); // 船舶所有人（中文）
		tv_shiphosten = (EditText) findViewById(R.id.tv_shiphosten); // 船舶所有人（英文）
		tv_shiptype = (EditText) findViewById(R.id.tv_shiptype); // 船舶类型
		tv_shipspeed = (EditText) findViewById(R.id.tv_shipspeed); // 船速
		tv_add = (EditText) findViewById(R.id.tv_add); // 附加信息

		tv_shipagent = (TextView) findViewById(R.id.tv_shipagent); //代理公司名
		tv_hangci = (TextView) findViewById(R.id.tv_hangci); // 航次
		tv_matoutype = (TextView) findViewById(R.id.tv_matoutype); // 载货种类
		tv_tradetype = (TextView) findViewById(R.id.tv_tradetype); // 贸易类型
		tv_weighttype = (TextView) findViewById(R.id.tv_weighttype); // 计重方式
		tv_baoguan = (TextView) findViewById(R.id.tv_baoguan); // 是否报关
		et_dunwei = (EditText) findViewById(R.id.et_dunwei); // 吨位
		// Clears any hint the layout gives the tonnage field.
		et_dunwei.setHint("");
		tv_startport = (TextView) findViewById(R.id.tv_startport); // 出发港口
		et_inchishui = (EditText) findViewById(R.id.et_inchishui); // 进口吃水（前）
		tv_forport = (TextView) findViewById(R.id.tv_forport); // 下一港口
		tv_passport = (TextView) findViewById(R.id.tv_passport); // 二次港口
		et_outchishui = (EditText) findViewById(R.id.et_outchishui); // 出口吃水（前）
		et_inchishuihou = (EditText) findViewById(R.id.et_inchishuihou); // 进口吃水（后）
		et_outchishuihou = (EditText) findViewById(R.id.et_outchishuihou); // 出口吃水（后）
		et_outchishuimax = (EditText) findViewById(R.id.et_outchishuimax); // 出口最大吃水
		tv_orderleavetime = (TextView) findViewById(R.id.tv_orderleavetime); // 预离时间
		tv_orderarrivetime = (TextView) findViewById(R.id.tv_orderarrivetime); // 预抵时间
		tv_orderstopberth = (TextView) findViewById(R.id.tv_orderstopberth); // 停靠泊位
		tv_orderstoptime = (TextView) findViewById(R.id.tv_orderstoptime); // 预靠时间
		tv_orderstartdate = (TextView) findViewById(R.id.tv_orderstartdate); // 出发日期

		// The next line dereferences userInfo.user, so a signed-in user must exist before this
		// screen opens.
		userInfo = SoftApplication.softApplication.getUserInfo();
		//设置船舶代理公司名
		tv_shipagent.setText(userInfo.user.customer_name);

		ll_shipname = (LinearLayout) findViewById(R.id.ll_shipname);// 船名
		ll_shipname.setOnClickListener(this);
		ll_shiphostcn = (LinearLayout) findViewById(R.id.ll_shiphostcn);// 船舶所有人
		ll_shiphostcn.setOnClickListener(this);
		ll_hangci = (LinearLayout) findViewById(R.id.ll_hangci);// 航次
		ll_hangci.setOnClickListener(this);
		ll_matoutype = (LinearLayout) findViewById(R.id.ll_matoutype);// 载货种类
		ll_matoutype.setOnClickListener(this);
		ll_tradetype = (LinearLayout) findViewById(R.id.ll_tradetype);// 贸易类型
		ll_tradetype.setOnClickListener(this);
		ll_weighttype = (LinearLayout) findViewById(R.id.ll_weighttype);// 计重方式
		ll_weighttype.setOnClickListener(this);
		ll_baoguan = (LinearLayout) findViewById(R.id.ll_baoguan);// 是否报关
		ll_baoguan.setOnClickListener(this);
		ll_startport = (LinearLayout) findViewById(R.id.ll_startport);// 出发港口
		ll_startport.setOnClickListener(this);
		ll_forport = (LinearLayout) findViewById(R.id.ll_forport);// 下一港口
		ll_forport.setOnClickListener(this);
		ll_passport = (LinearLayout) findViewById(R.id.ll_passport);// 二次港口
		ll_passport.setOnClickListener(this);

		ll_orderleavetime = (LinearLayout) findViewById(R.id.ll_orderleavetime);// 预离时间
		ll_orderleavetime.setOnClickListener(this);
		ll_orderarrivetime = (LinearLayout) findViewById(R.id.ll_orderarrivetime);// 预抵时间
		ll_orderarrivetime.setOnClickListener(this);
		ll_orderstopberth = (LinearLayout) findViewById(R.id.ll_orderstopberth);// 停靠泊位
		ll_orderstopberth.setOnClickListener(this);
		ll_orderstoptime = (LinearLayout) findViewById(R.id.ll_orderstoptime);// 预靠时间
		ll_orderstoptime.setOnClickListener(this);
		ll_orderstartdate = (LinearLayout) findViewById(R.id.ll_orderstartdate);// 出发日期
		ll_orderstartdate.setOnClickListener(this);

		// Runs after all views are bound, so tv_hangci exists when the response arrives.
		initHangCi(); //初始化航次
	}

	/** * 初始化航次 **/
	private void initHangCi() {

		// The progress dialog shown here is dismissed at the top of onSucess.
		showProgressDialog("");

		// Re-read here so the value is current when this runs again from onActivityResult.
		userInfo = SoftApplication.softApplication.getUserInfo();

		// Sends the user id and null; the picked ship's id is not part of this request.
		request = RequestMaker.getInstance().initHangCi(userInfo.user.id, null);

		// The response is parsed into a ShipInfoBean, of which only errCode, msg and timesn are
		// read.
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String msg) {
						// Dismissed before any branch, so every outcome of this callback closes
						// the dialog.
						dismissProgressDialog();

						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// A null timesn leaves hangci and the voyage TextView as they
								// were, keeping any earlier value.
								if (result.timesn != null) {

									hangci = result.timesn;
									tv_hangci.setText(hangci);
								}

							} else {
								// Shows the server's own message when errCode is not
								// ERROR_CODE_OK.
								showToast(result.msg);
							}
						} else {
							// A null result falls back to the generic server-error string.
							showToast(getString(R.string.server_error));
						}
					}
				});

	}


	@Override
	public void onClick(View v) {
		// Picker rows start an activity for a result and return at once; the chosen value arrives
		// later in onActivityResult under the matching request code.
		switch (v.getId()) {
		// The ship picker's result fills the names, nationality, call sign, size and tonnage
		// fields in one go.
		case R.id.ll_shipname:// 船名
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					ShipNameActivity.class, RequestCode, null);
			break;
		case R.id.ll_shiphostcn:// 船舶所有人
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					ShipHostActivity.class, RequestCode2, null);
			break;
		case R.id.ll_matoutype:// 载货种类
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					MatouTypeActivity.class, RequestCode9, null);
			break;
		case R.id.ll_tradetype:// 贸易类型
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					TradeTypeActivity.class, RequestCode3, null);
			break;
		case R.id.ll_weighttype:// 计重方式
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					WeightTypeActivity.class, RequestCode4, null);
			break;
		case R.id.ll_baoguan:// 是否报关
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					BaoGuanActivity.class, RequestCode10, null);
			break;
		case R.id.ll_startport:// 出发港口
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					StartPortActivity.class, RequestCode5, null);
			break;
		case R.id.ll_forport:// 下一港口
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					ForPortActivity.class, RequestCode6, null);
			break;
		case R.id.ll_passport:// 二次港口
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					PassPortActivity.class, RequestCode7, null);
			break;
		// The four time rows repeat one pattern: build a wheel over an inflated timepicker view,
		// start it at the field's current value, show it in a dialog and write the choice back on
		// OK.
		case R.id.ll_orderleavetime:
			LayoutInflater inflater = LayoutInflater.from(this);
			final View timepickerview = inflater.inflate(R.layout.timepicker,
					null);
			ScreenInfo screenInfo = new ScreenInfo(AddBaseInfoActivity.this);
			// Stored in the field, replacing any earlier wheel, because the OK callback below
			// reads it from there.
			wheelMain = new WheelMain(timepickerview, false);
			// The screen height is handed to the wheel before initDateTimePicker runs.
			wheelMain.screenheight = screenInfo.getHeight();
			String time = tv_orderleavetime.getText().toString();

			Calendar calendar = Calendar.getInstance();
			// Empty or malformed text fails this check, so the wheel opens at the current time;
			// text written earlier by this dialog reopens the wheel at that time.
			if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
				try {
					// If parsing still throws, the trace is printed and the calendar keeps the
					// current time.
					calendar.setTime(dateFormat.parse(time));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);

			if (hasTime) {
				wheelMain.initDateTimePicker(year, month, day, hour, min);
			} else {
				wheelMain.initDateTimePicker(year, month, day);
			}
			new AlertDialog.Builder(this)
					.setTitle("选择时间")
					.setView(timepickerview)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Replaces the field with the text WheelMain returns; the
									// cancel button leaves it unchanged.
									tv_orderleavetime.setText(wheelMain.getTime());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			break;
		// Same steps as the leave-time row, applied to the arrival-time field.
		case R.id.ll_orderarrivetime:
			LayoutInflater inflater1 = LayoutInflater.from(this);
			final View timepickerview1 = inflater1.inflate(R.layout.timepicker,
					null);
			ScreenInfo screenInfo1 = new ScreenInfo(AddBaseInfoActivity.this);
			wheelMain = new WheelMain(timepickerview1, false);
			wheelMain.screenheight = screenInfo1.getHeight();
			String time1 = tv_orderarrivetime.getText().toString();

			Calendar calendar1 = Calendar.getInstance();
			if (JudgeDate.isDate(time1, "yyyy-MM-dd HH:mm")) {
				try {
					calendar1.setTime(dateFormat.parse(time1));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year1 = calendar1.get(Calendar.YEAR);
			int month1 = calendar1.get(Calendar.MONTH);
			int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
			int hour1 = calendar1.get(Calendar.HOUR_OF_DAY);
			int min1 = calendar1.get(Calendar.MINUTE);

			if (hasTime) {
				wheelMain.initDateTimePicker(year1, month1, day1, hour1, min1);
			} else {
				wheelMain.initDateTimePicker(year1, month1, day1);
			}
			new AlertDialog.Builder(this)
					.setTitle("选择时间")
					.setView(timepickerview1)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									tv_orderarrivetime.setText(wheelMain.getTime());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			break;
		// The berth picker answers with a cd extra for display and an id extra kept as code6.
		case R.id.ll_orderstopberth:// 停靠泊位
			TurnToActivityUtils.turnToNormalActivityForResult(this,
					OrderBerthActivity.class, RequestCode8, null);
			break;
		// Same steps again for the stop-time field.
		case R.id.ll_orderstoptime:
			LayoutInflater inflater2 = LayoutInflater.from(this);
			final View timepickerview2 = inflater2.inflate(R.layout.timepicker,
					null);
			ScreenInfo screenInfo2 = new ScreenInfo(AddBaseInfoActivity.this);
			wheelMain = new WheelMain(timepickerview2, false);
			wheelMain.screenheight = screenInfo2.getHeight();
			String time2 = tv_orderstoptime.getText().toString();

			Calendar calendar2 = Calendar.getInstance();
			if (JudgeDate.isDate(time2, "yyyy-MM-dd HH:mm")) {
				try {
					calendar2.setTime(dateFormat.parse(time2));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year2 = calendar2.get(Calendar.YEAR);
			int month2 = calendar2.get(Calendar.MONTH);
			int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
			int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
			int min2 = calendar2.get(Calendar.MINUTE);

			if (hasTime) {
				wheelMain.initDateTimePicker(year2, month2, day2, hour2, min2);
			} else {
				wheelMain.initDateTimePicker(year2, month2, day2);
			}
			new AlertDialog.Builder(this)
					.setTitle("选择时间")
					.setView(timepickerview2)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									tv_orderstoptime.setText(wheelMain.getTime());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			break;
		// The start-date row uses the same date-and-time wheel; only its dialog title differs.
		case R.id.ll_orderstartdate:
			LayoutInflater inflater21 = LayoutInflater.from(this);
			final View timepickerview21 = inflater21.inflate(
					R.layout.timepicker, null);
			ScreenInfo screenInfo21 = new ScreenInfo(AddBaseInfoActivity.this);
			wheelMain = new WheelMain(timepickerview21, false);
			wheelMain.screenheight = screenInfo21.getHeight();
			String time21 = tv_orderstartdate.getText().toString();

			Calendar calendar21 = Calendar.getInstance();
			if (JudgeDate.isDate(time21, "yyyy-MM-dd HH:mm")) {
				try {
					calendar21.setTime(dateFormat.parse(time21));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			int year21 = calendar21.get(Calendar.YEAR);
			int month21 = calendar21.get(Calendar.MONTH);
			int day21 = calendar21.get(Calendar.DAY_OF_MONTH);
			int hour21 = calendar21.get(Calendar.HOUR_OF_DAY);
			int min21 = calendar21.get(Calendar.MINUTE);

			if (hasTime) {
				wheelMain
						.initDateTimePicker(year21, month21, day21, hour21, min21);
			} else {
				wheelMain.initDateTimePicker(year21, month21, day21);
			}
			new AlertDialog.Builder(this)
					.setTitle("选择日期")
					.setView(timepickerview21)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									tv_orderstartdate.setText(wheelMain.getTime());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			break;
		// Closes without calling setResult, so the caller gets the default RESULT_CANCELED.
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// Nothing is sent unless every required field passes its check.
			commitBaseInfo();
			break;
		default:
			break;
		}
	}

	/** 提交基本信息 **/
	private void commitBaseInfo() {

		// Fields are checked in screen order. The first empty one shows its toast and returns, so
		// nothing is sent until every required field has text. Remarks (tv_add) are optional. The
		// next port, second port, cargo type, berth and the leave and stop times are not checked,
		// so their texts may be empty and their codes null when sent.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

		// Checks read the visible text, so a picker-filled field counts as present once its
		// TextView shows the chosen value.
		String boat_chinesename = tv_shipname.getText().toString();
		if (StringUtil.isNullOrEmpty(boat_chinesename)) {
			showToast("船名(中文)不能为空");
			return;
		}

		String boat_englishname = tv_shipname_en.getText().toString();
		if (StringUtil.isNullOrEmpty(boat_englishname)) {
			showToast("船名(英文)不能为空");
			return;
		}

		String boat_nation = tv_guoji.getText().toString();
		if (StringUtil.isNullOrEmpty(boat_nation)) {
			showToast("国籍不能为空");
			return;
		}

		String call_name = tv_huhao.getText().toString();
		if (StringUtil.isNullOrEmpty(call_name)) {
			showToast("呼号不能为空");
			return;
		}
		String lenghth = tv_shiplong.getText().toString();
		if (StringUtil.isNullOrEmpty(lenghth)) {
			showToast("船长（米）不能为空");
			return;
		}
		String width = tv_shipwidth.getText().toString();
		if (StringUtil.isNullOrEmpty(width)) {
			showToast("船宽（米）不能为空");
			return;
		}
		String boat_type = tv_shiptype.getText().toString();
		if (StringUtil.isNullOrEmpty(boat_type)) {
			showToast("船舶类型不能为空");
			return;
		}
		String boat_speed = tv_shipspeed.getText().toString();
		if (StringUtil.isNullOrEmpty(boat_speed)) {
			showToast("船速不能为空");
			return;
		}
		String total_ton = tv_zongdunwei.getText().toString();
		if (StringUtil.isNullOrEmpty(total_ton)) {
			showToast("总吨位（吨）不能为空");
			return;
		}
		String ton = tv_jingdunwei.getText().toString();
		if (StringUtil.isNullOrEmpty(ton)) {
			showToast("净吨（吨）不能为空");
			return;
		}
		String load_ton = tv_shipzaizhong.getText().toString();
		if (StringUtil.isNullOrEmpty(load_ton)) {
			showToast("船舶载重（吨）不能为空");
			return;
		}
		String zcustomer_name = tv_shiphostcn.getText().toString();
		if (StringUtil.isNullOrEmpty(zcustomer_name)) {
			showToast("船舶所有人（中文）不能为空");
			return;
		}
		String zcustomer_name_en = tv_shiphosten.getText().toString();
		if (StringUtil.isNullOrEmpty(zcustomer_name_en)) {
			showToast("船舶所有人（英文）不能为空");
			return;
		}
		// tv_hangci is written here only by the voyage lookup, so this check fails if no lookup
		// has returned a timesn.
		String time_sn = tv_hangci.getText().toString();
		if (StringUtil.isNullOrEmpty(time_sn)) {
			showToast("航次不能为空");
			return;
		}

		// Only the displayed text is checked; the matching code field is taken as set whenever the
		// picker wrote this text.
		String tradetype = tv_tradetype.getText().toString();
		if (StringUtil.isNullOrEmpty(tradetype)) {
			showToast("请选择贸易类型");
			return;
		}
		String weighttype = tv_weighttype.getText().toString();
		if (StringUtil.isNullOrEmpty(weighttype)) {
			showToast("请选择计重方式");
			return;
		}
		String baoguan = tv_baoguan.getText().toString();
		if (StringUtil.isNullOrEmpty(baoguan)) {
			showToast("请选择是否报关");
			return;
		}
		String dunwei = et_dunwei.getText().toString();
		if (StringUtil.isNullOrEmpty(dunwei)) {
			showToast("吨数不能为空");
			return;
		}
		String startport = tv_startport.getText().toString();
		if (StringUtil.isNullOrEmpty(startport)) {
			showToast("请选择出发港口");
			return;
		}
		String inchishui = et_inchishui.getText().toString();
		if (StringUtil.isNullOrEmpty(inchishui)) {
			showToast("进口吃水（前）不能为空");
			return;
		}
		String outchishui = et_outchishui.getText().toString();
		if (StringUtil.isNullOrEmpty(outchishui)) {
			showToast("出口吃水（前）不能为空");
			return;
		}
		String inchishuihou = et_inchishuihou.getText().toString();
		if (StringUtil.isNullOrEmpty(inchishuihou)) {
			showToast("进口吃水（后）不能为空");
			return;
		}
		String outchishuihou = et_outchishuihou.getText().toString();
		if (StringUtil.isNullOrEmpty(outchishuihou)) {
			showToast("出口吃水（后）不能为空");
			return;
		}
		String outchishuimax = et_outchishuimax.getText().toString();
		if (StringUtil.isNullOrEmpty(outchishuimax)) {
			showToast("出口最大吃水不能为空");
			return;
		}
		// The arrival time and start date are checked as text only; their format comes from
		// WheelMain and is not re-validated.
		String orderarrivetime = tv_orderarrivetime.getText().toString();
		if (StringUtil.isNullOrEmpty(orderarrivetime)) {
			showToast("请选择预到时间");
			return;
		}	
		String orderstartdate = tv_orderstartdate.getText().toString();
		if (StringUtil.isNullOrEmpty(orderstartdate)) {
			showToast("请选择出发日期");
			return;
		}
		String remarks = tv_add.getText().toString();
		String orderleavetime = tv_orderleavetime.getText().toString();
		String orderstoptime = tv_orderstoptime.getText().toString();
		
		// The arguments are positional. The code fields go in alongside the visible text, so code
		// is the trade type, code2 the weight type, code3 the start port, code4 the next port,
		// code5 the second port, code8 the customs choice, code6 the berth and code7 the cargo type.
		// Reordering them sends a value under the wrong parameter.
		request = RequestMaker.getInstance().commitInfo(userInfo.user.id,
				boat_chinesename, boat_englishname, boat_nation, call_name,
				lenghth, width, boat_type, boat_speed, total_ton, ton,
				load_ton, zcustomer_name, zcustomer_name_en, time_sn,
				userInfo.user.fk_crm_customer_id, code, code2, dunwei, code8,
				orderstartdate, code3, inchishui, code4, code5, outchishui,
				inchishuihou, outchishuimax, outchishuihou, orderarrivetime,
				remarks,"0", orderleavetime, orderstoptime, code6, code7);

		// Uses the same parser as the voyage lookup; only errCode and msg matter on this path.
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String msg) {

						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("提交成功");
								// The result is set before finish, so the launching screen
								// receives RESULT_OK.
								setResult(RESULT_OK);
								finish();
							} else {
								// On a server error the form stays open with its contents, so the
								// user can correct it and resend.
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	/**
	 * Connectivity changes are ignored on this screen.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs both its request code and RESULT_OK, so a cancelled picker changes
		// nothing and earlier selections stay.
		if (requestCode == RequestCode && resultCode == RESULT_OK) {
			id = data.getStringExtra("id");
			String boat_chinesename = data.getStringExtra("boat_chinesename");
			String boat_englishname = data.getStringExtra("boat_englishname");
			String boat_nation = data.getStringExtra("boat_nation");
			String call_name = data.getStringExtra("call_name");
			String lenghth = data.getStringExtra("lenghth");
			String width = data.getStringExtra("width");
			String total_ton = data.getStringExtra("total_ton");
			String ton = data.getStringExtra("ton");
			String load_ton = data.getStringExtra("load_ton");

			tv_shipname.setText(boat_chinesename);
			tv_shipname_en.setText(boat_englishname);
			tv_guoji.setText(boat_nation);
			tv_huhao.setText(call_name);
			// These extras are concatenated with an empty string, so a missing one shows as the
			// text null, while the four fields above take their strings as given.
			tv_shiplong.setText("" + lenghth);
			tv_shipwidth.setText("" + width);
			tv_zongdunwei.setText("" + total_ton);
			tv_jingdunwei.setText("" + ton);
			tv_shipzaizhong.setText("" + load_ton);

			
			// A newly picked ship triggers a fresh voyage lookup, which overwrites tv_hangci when
			// the response carries a timesn.
			initHangCi();
			
		} else if (requestCode == RequestCode2 && resultCode == RESULT_OK) {
			String customer_name = data.getStringExtra("customer_name");
			String customer_name_en = data.getStringExtra("customer_name_en");
			// The owner picker's id goes to shipHostId, and its two names fill the owner fields.
			shipHostId = data.getStringExtra("id");

			tv_shiphostcn.setText(customer_name);
			tv_shiphosten.setText(customer_name_en);

		} else if (requestCode == RequestCode3 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			// Each branch from here keeps the returned code for the submit request and shows the
			// value text.
			code = data.getStringExtra("code");
			tv_tradetype.setText(value);
		} else if (requestCode == RequestCode4 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code2 = data.getStringExtra("code");
			tv_weighttype.setText(value);
		} else if (requestCode == RequestCode5 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code3 = data.getStringExtra("code");
			tv_startport.setText(value);
		} else if (requestCode == RequestCode6 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code4 = data.getStringExtra("code");
			tv_forport.setText(value);
		} else if (requestCode == RequestCode7 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code5 = data.getStringExtra("code");
			tv_passport.setText(value);
		} else if (requestCode == RequestCode8 && resultCode == RESULT_OK) {
			// Unlike the other pickers, the berth picker answers with cd and id extras rather than
			// value and code.
			String cd = data.getStringExtra("cd");
			code6 = data.getStringExtra("id");
			tv_orderstopberth.setText(cd);
		} else if (requestCode == RequestCode9 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code7 = data.getStringExtra("code");
			tv_matoutype.setText(value);
		} else if (requestCode == RequestCode10 && resultCode == RESULT_OK) {
			String value = data.getStringExtra("value");
			code8 = data.getStringExtra("code");
			tv_baoguan.setText(value);
		}
	}

}
