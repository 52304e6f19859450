/*
 * Builds the home-screen function list for a permission code. Each recognised code, "1" to "4",
 * has its own fixed sequence of HomeItemBean entries, each holding a display name, an icon
 * resource and the Activity class to open, and the order of the add calls is the order of the
 * returned list. Any other code yields an empty list. Every call creates new beans, so a caller
 * can change the result without affecting later calls.
 */
package com.brameria.ebusinessplatform.util;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.activity.CaiGouWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.ChangCunInfoActivity;
import com.brameria.ebusinessplatform.main.activity.ComNoticeWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.CompanyInfoActivity;
import com.brameria.ebusinessplatform.main.activity.DaiBanWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.GongWenWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.PersonWordWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.PortWebViewActivity;
import com.brameria.ebusinessplatform.main.activity.QiShuCarCheckInfoActivity;
import com.brameria.ebusinessplatform.main.activity.QiShuFleetTaskActivity;
import com.brameria.ebusinessplatform.main.activity.QiShuInvalidCarActivity;
import com.brameria.ebusinessplatform.main.activity.QiShuShenHeCarActivity;
import com.brameria.ebusinessplatform.main.activity.QiShuShuGangPlanActivity;
import com.brameria.ebusinessplatform.main.activity.ShipInfoActivity;
import com.brameria.ebusinessplatform.main.activity.ShuGangCountActivity;
import com.brameria.ebusinessplatform.main.activity.WeiXiuWebViewActivity;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public class MineUtils {
	//按权限获取功能列表
	public static List<HomeItemBean> getHomeItemBeans(String permissions) {
		// A new list on every call; it is returned even when no branch matches.
		List<HomeItemBean> homebeans = new ArrayList<HomeItemBean>();
		// permissions must not be null, since equals is called on it; the match is exact, so
		// values like " 1" or "01" select nothing.
		if (permissions.equals("1")) {
			// 公司信息
			HomeItemBean itemBean10 = new HomeItemBean();
			// Each entry sets name, picRes and activity, in varying order, before it is added;
			// code "1" produces nine entries, starting with CompanyInfoActivity.
			itemBean10.name = "公司信息";
			itemBean10.picRes = R.drawable.company_info;
			itemBean10.activity = CompanyInfoActivity.class;
			homebeans.add(itemBean10);

			HomeItemBean itemBean1 = new HomeItemBean();
			itemBean1.name = "疏港作业计划";
			itemBean1.activity = QiShuShuGangPlanActivity.class;
			itemBean1.picRes = R.drawable.shugangplan;
			homebeans.add(itemBean1);

			// 统计
			HomeItemBean itemBean6= new HomeItemBean();
			// The same statistics entry appears under codes "1", "3" and "4", but each branch
			// builds its own copy with the same name, icon and target.
			itemBean6.name = "疏港统计";
			itemBean6.activity = ShuGangCountActivity.class;
			itemBean6.picRes = R.drawable.shugangcount;
			homebeans.add(itemBean6);

			// 派遣车
			HomeItemBean itemBean2 = new HomeItemBean();
			itemBean2.name = "车辆派遣";
			itemBean2.picRes = R.drawable.paiqiancars;
			itemBean2.activity = QiShuFleetTaskActivity.class;
			homebeans.add(itemBean2);

			HomeItemBean itemBean3 = new HomeItemBean();
			itemBean3.name = "失效车辆";
			itemBean3.picRes = R.drawable.invalidcars;
			itemBean3.activity = QiShuInvalidCarActivity.class;
			homebeans.add(itemBean3);

			// 车辆审核
			HomeItemBean itemBean4 = new HomeItemBean();
			itemBean4.name = "车辆审核";
			itemBean4.activity = QiShuShenHeCarActivity.class;
			itemBean4.picRes = R.drawable.carcheck;
			homebeans.add(itemBean4);

			HomeItemBean itemBean5 = new HomeItemBean();
			// The in-yard screen follows the audit screen here but comes before the
			// invalid-vehicle screen under code "3".
			itemBean5.name = "在场车辆";
			itemBean5.activity = QiShuCarCheckInfoActivity.class;
			itemBean5.picRes = R.drawable.zaichangche;
			homebeans.add(itemBean5);

			HomeItemBean itemBean7 = new HomeItemBean();
			// Ship schedule and yard storage entries close the list for this code.
			itemBean7.name = "船期信息";
			itemBean7.activity = ShipInfoActivity.class;
			itemBean7.picRes = R.drawable.chuanqi;
			homebeans.add(itemBean7);

			HomeItemBean itemBean8 = new HomeItemBean();
			itemBean8.name = "场存信息";
			itemBean8.activity = ChangCunInfoActivity.class;
			itemBean8.picRes = R.drawable.changcun;
			homebeans.add(itemBean8);
		} else if (permissions.equals("2")) {
			// 公司信息
			HomeItemBean itemBean10 = new HomeItemBean();
			// Code "2" gets just two entries: CompanyInfoActivity and ShipInfoActivity.
			itemBean10.name = "公司信息";
			itemBean10.picRes = R.drawable.company_info;
			itemBean10.activity = CompanyInfoActivity.class;
			homebeans.add(itemBean10);

			HomeItemBean itemBean7 = new HomeItemBean();
			itemBean7.name = "船期信息";
			itemBean7.activity = ShipInfoActivity.class;
			itemBean7.picRes = R.drawable.chuanqi;
			homebeans.add(itemBean7);

		} else if (permissions.equals("3")) {
			// 公司信息
			HomeItemBean itemBean10 = new HomeItemBean();
			// Code "3" gets five entries; compared with code "1" it leaves out the plan, audit,
			// ship and storage screens.
			itemBean10.name = "公司信息";
			itemBean10.picRes = R.drawable.company_info;
			itemBean10.activity = CompanyInfoActivity.class;
			homebeans.add(itemBean10);

			// 统计
			HomeItemBean itemBean6= new HomeItemBean();
			itemBean6.name = "疏港统计";
			itemBean6.activity = ShuGangCountActivity.class;
			itemBean6.picRes = R.drawable.shugangcount;
			homebeans.add(itemBean6);

			// 派遣车
			HomeItemBean itemBean2 = new HomeItemBean();
			itemBean2.name = "车辆派遣";
			itemBean2.picRes = R.drawable.paiqiancars;
			itemBean2.activity = QiShuFleetTaskActivity.class;
			homebeans.add(itemBean2);

			HomeItemBean itemBean5 = new HomeItemBean();
			itemBean5.name = "在场车辆";
			itemBean5.activity = QiShuCarCheckInfoActivity.class;
			itemBean5.picRes = R.drawable.zaichangche;
			homebeans.add(itemBean5);

			HomeItemBean itemBean3 = new HomeItemBean();
			itemBean3.name = "失效车辆";
			itemBean3.picRes = R.drawable.invalidcars;
			itemBean3.activity = QiShuInvalidCarActivity.class;
			homebeans.add(itemBean3);

		} else if (permissions.equals("4")) {
			HomeItemBean itemBean10 = new HomeItemBean();
			// Code "4" gets twelve entries and is the only one that starts with
			// PortWebViewActivity instead of CompanyInfoActivity.
			itemBean10.name = "生产概况";
			itemBean10.activity = PortWebViewActivity.class;
			itemBean10.picRes = R.drawable.port_info;
			homebeans.add(itemBean10);

			HomeItemBean itemBean7 = new HomeItemBean();
			itemBean7.name = "船期信息";
			itemBean7.activity = ShipInfoActivity.class;
			itemBean7.picRes = R.drawable.chuanqi;
			homebeans.add(itemBean7);

			HomeItemBean itemBean15 = new HomeItemBean();
			itemBean15.name = "场存信息";
			itemBean15.activity = ChangCunInfoActivity.class;
			itemBean15.picRes = R.drawable.changcun;
			homebeans.add(itemBean15);

			HomeItemBean itemBean9 = new HomeItemBean();
			// These six entries, ComNoticeWebViewActivity through WeiXiuWebViewActivity, are
			// offered under no other code.
			itemBean9.name = "公司公告";
			itemBean9.picRes = R.drawable.comnotice;
			itemBean9.activity = ComNoticeWebViewActivity.class;
			homebeans.add(itemBean9);

			HomeItemBean itemBean11 = new HomeItemBean();
			itemBean11.name = "个人文档";
			itemBean11.picRes = R.drawable.personword;
			itemBean11.activity = PersonWordWebViewActivity.class;
			homebeans.add(itemBean11);

			HomeItemBean itemBean12 = new HomeItemBean();
			itemBean12.name = "待办事物";
			itemBean12.activity = DaiBanWebViewActivity.class;
			itemBean12.picRes = R.drawable.daiban;
			homebeans.add(itemBean12);

			HomeItemBean itemBean13 = new HomeItemBean();
			itemBean13.name = "公文流转";
			itemBean13.picRes = R.drawable.gongwen;
			itemBean13.activity = GongWenWebViewActivity.class;
			homebeans.add(itemBean13);

			HomeItemBean itemBean14 = new HomeItemBean();
			itemBean14.name = "采购审批";
			itemBean14.picRes = R.drawable.caigou;
			itemBean14.activity = CaiGouWebViewActivity.class;
			homebeans.add(itemBean14);

			HomeItemBean itemBean16 = new HomeItemBean();
			itemBean16.name = "维修审批";
			itemBean16.activity = WeiXiuWebViewActivity.class;
			itemBean16.picRes = R.drawable.weixiu;
			homebeans.add(itemBean16);

			HomeItemBean itemBean17 = new HomeItemBean();
			// The list ends with the plan, in-yard and statistics screens also found under code
			// "1", in a different order.
			itemBean17.name = "疏港作业计划";
			itemBean17.activity = QiShuShuGangPlanActivity.class;
			itemBean17.picRes = R.drawable.shugangplan;
			homebeans.add(itemBean17);

			HomeItemBean itemBean3 = new HomeItemBean();
			// Here the variable itemBean3 holds the in-yard screen, not the invalid-vehicle screen
			// it holds in the other branches.
			itemBean3.name = "在场车辆";
			itemBean3.activity = QiShuCarCheckInfoActivity.class;
			itemBean3.picRes = R.drawable.zaichangche;
			homebeans.add(itemBean3);

			HomeItemBean itemBean18 = new HomeItemBean();
			itemBean18.name = "疏港统计";
			itemBean18.activity = ShuGangCountActivity.class;
			itemBean18.picRes = R.drawable.shugangcount;
			homebeans.add(itemBean18);

		}
		// For an unrecognised code this is the empty list created above.
		return homebeans;
	}

}
