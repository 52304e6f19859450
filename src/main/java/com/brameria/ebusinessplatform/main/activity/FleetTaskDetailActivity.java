/*
 * Shows a read-only detail view of one dispatch task and lets the user go back or open
 * CarTaskActivity for that task. The task arrives as a Serializable ItemsBean under the "bean"
 * extra of the launching Intent. setContentLayout inflates the layout and injects mTitleBar, which
 * initView then uses. initView reads the bean, looks up every view and fills it from the bean's
 * fields. onClick handles the title-bar back area and the notice button, and the button passes the
 * same bean onward.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 舰队任务详情页
 */
public class FleetTaskDetailActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ItemsBean bean;
	private TextView tv_hetonghao;
	private TextView tv_sheepname;
	private TextView tv_goodsname;
	private TextView tv_zuoyeplace;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private TextView tv_planvolume;// 计划货量
	private TextView tv_workedvolume;// 已执行货量
	private TextView tv_extravolume;// 剩余派单货量
	private Button bt_notice;
	private TextView tv_status;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetdetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("汽车派遣详情");
		mTitleBar.setLeftBg(R.drawable.back);
		// The back area is wired to this activity's onClick rather than a title-bar listener, so
		// its id must stay handled in the switch below.
		findViewById(R.id.rl_left).setOnClickListener(this);
		// The caller must put an ItemsBean under "bean", because every setText below and the
		// notice button read from it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_sheepname = (TextView) findViewById(R.id.tv_sheepname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_zuoyeplace = (TextView) findViewById(R.id.tv_zuoyeplace);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_planvolume = (TextView) findViewById(R.id.tv_planvolume);
		tv_workedvolume = (TextView) findViewById(R.id.tv_workedvolume);
		tv_extravolume = (TextView) findViewById(R.id.tv_extravolume);
		tv_status = (TextView) findViewById(R.id.tv_status);
		bt_notice = (Button) findViewById(R.id.bt_notice);
		bt_notice.setOnClickListener(this);
		tv_hetonghao.setText(bean.pact_no);
		tv_sheepname.setText(bean.boat_name);
		tv_goodsname.setText(bean.goods_type);
		tv_zuoyeplace.setText(bean.pile);
		tv_starttime.setText(bean.start_time);
		tv_endtime.setText(bean.end_time);
		tv_planvolume.setText(bean.task_quantity);
		// Concatenating with "" hands setText the value's string form, whatever the field's type.
		tv_workedvolume.setText(bean.net + "");
		tv_extravolume.setText(bean.remain_dispacher_net + "");
		// Only the codes "0", "1" and "2" are mapped to labels, and any other value leaves
		// tv_status with the text from the layout.
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}
		
	}

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isLastNetStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.bt_notice:
			// The bean this screen was opened with is forwarded unchanged, so CarTaskActivity sees
			// the same task.
			TurnToActivityUtils.turnToNormalActivity(this, CarTaskActivity.class, bean);
			break;
		}
	}

}
