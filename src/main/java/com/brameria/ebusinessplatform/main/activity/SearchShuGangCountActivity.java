/*
 * Shows a paged, pull-to-refresh list of records filtered by ship name, contract number, direction
 * and a time range, all read from the launching intent. It also shows a total amount in an extra
 * header row. initView reads the filters, adds the header, wires click and long-click handlers and
 * loads page 1 through initData. initData sends the filters with a start row of (offset - 1) *
 * size. Its success callback writes the total into tv_sum and either replaces or extends beans
 * before pushing beans to the adapter. A long press asks for confirmation in a CustomDialog, then
 * calls deleteShuGangCount and drops the row from the adapter's list.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.brameria.ebusinessplatform.main.adapter.ShuGangCountAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangCountBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchShuGangCountActivity extends BaseActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.mTitleBar)
    MyTitleBar mTitleBar;
    private XListView xListView;
    private UserInfo userInfo;
    /**
     * 1-based page number shared by initData, onRefresh and onLoadMore. Page 3 with a size of 10
     * starts at row 20.
     */
    private int offset = 1;
    private int size = Constants.PAGESIZE;
    private Request request;
    private ShuGangCountAdapter adapter;
    /**
     * Accumulated rows across pages. It is set on page 1 and appended to afterwards, and it is the
     * list the adapter displays and the long-press handler removes from.
     */
    private List<ItemsBean> beans;
    private TextView tv_sum;
    /**
     * The five filter fields below are read once in initView and sent unchanged with every page
     * request.
     */
    private String shipname;
    private String hetonghao;
    private String liuxiang;
    private String timeone;
    private String timetwo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_fleetmessage);
        ViewUtils.inject(this);
    }

    // 标题栏左侧图标点击事件
    private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

        @Override
        public void onTitleClickLeft() {
            finish();
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        mTitleBar.setTitle("查询信息");
        mTitleBar.setLeftBg(R.drawable.back);
        mTitleBar.setOnClickLeftListener(onClickLeftListener);
        // Each getExtras() call returns null if the intent has no extras, so the launcher must
        // supply this bundle.
        shipname = getIntent().getExtras().getString("shipname");
        hetonghao = getIntent().getExtras().getString("hetonghao");
        liuxiang = getIntent().getExtras().getString("liuxiang");
        timeone = getIntent().getExtras().getString("timeone");
        timetwo = getIntent().getExtras().getString("timetwo");

        xListView = (XListView) findViewById(R.id.xListView);
        xListView.setXListViewListener(this);
        adapter = new ShuGangCountAdapter(SearchShuGangCountActivity.this);
        // Load-more stays off until the loaded rows reach PAGESIZE.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);

        // The inflated header becomes a list row of its own. It sits after the list's built-in
        // header, so data rows start one position later than in a plain XListView.
        View header = getLayoutInflater().inflate(R.layout.listview_shugangcount_header, null);
        xListView.addHeaderView(header);
        // tv_sum is looked up in the header itself. Each successful response writes the total
        // into it.
        tv_sum = (TextView) header.findViewById(R.id.tv_sum);
        initData();
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 条目点击事件

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions 0 and 1 are the two headers, so only positions 2..size+1 map to rows.
                        if (position > 1 && position <= adapter.getList().size() + 1) {
                            // parent.getAdapter() is the list's header-wrapping adapter, so it
                            // takes the raw list position, headers included.
                            ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
                            Intent intent = new Intent(SearchShuGangCountActivity.this, ShuGangCountDetailActivity.class);
                            // putExtra with an ItemsBean compiles only if the bean is Serializable
                            // or Parcelable, and the detail screen reads it back under the key
                            // "bean".
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    }
                });

        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // This is the same bounds check as for a click. With three rows, positions 2, 3
                // and 4 pass, while 0, 1 and the footer at 5 are rejected.
                if (position > 1 && position <= adapter.getList().size() + 1) {
                    final ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
                    if (bean != null) {
                        // The dialog's message, title and buttons are looked up on the dialog
                        // itself after it is built from the exchange-message layout.
                        final CustomDialog dialog = new CustomDialog(SearchShuGangCountActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
                        TextView message = (TextView) dialog.findViewById(R.id.message);
                        Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
                        TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
                        tv_btn_title.setText("提示");
                        message.setText("确定要删除该疏港统计吗?");
                        bt_confrim.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The row is removed locally right after deleteShuGangCount
                                // returns, without waiting on any server result. position - 2
                                // converts the list position to the adapter list index.
                                dialog.dismiss();
                                deleteShuGangCount(bean);
                                // A long press on position 4 removes index 2, which is the third
                                // data row.
                                adapter.getList().remove(position - 2);
                                adapter.notifyDataSetChanged();
                            }
                        });

                        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
                        bt_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }
                // Returning true consumes the long press, so the list does not also report a
                // normal item click for the same touch.
                return true;
            }

        });
    }

    private void deleteShuGangCount(ItemsBean bean) {
    }

    private void initData() {

        showProgressDialog("");
        userInfo = SoftApplication.softApplication.getUserInfo();
        // The request takes the user id, start row, page size and then the five filters, in the
        // order shipname, hetonghao, liuxiang, timeone, timetwo.
        request = RequestMaker.getInstance().initShuGangCount(userInfo.user.id, "" + (offset - 1) * size, "" + size, shipname, hetonghao, liuxiang, timeone, timetwo);
        getNetWorkDate(request, new SubBaseParser<ShuGangCountBean>(ShuGangCountBean.class), new OnCompleteListener<ShuGangCountBean>(this) {

            @Override
            public void onSucess(ShuGangCountBean result, String resultString) {
                // The spinners and the progress dialog close before the result is examined, so
                // they end on every success callback.
                xListView.stopLoadMore();
                xListView.stopRefresh();
                dismissProgressDialog();
                if (result != null) {
                    if (result.errCode == Constants.ERROR_CODE_OK) {
                        // The total is written only when the response has one. A null amount
                        // leaves the previously shown total in place.
                        if (result.amount != null) {
                            tv_sum.setText(result.amount);
                        }
                        if (result.pager != null) {
                            if (offset == 1) {
                                // On page 1, beans takes the server's list object directly, which
                                // replaces whatever was shown before.
                                beans = result.pager.items;
                            } else {
                                // Later pages rely on beans having been set by page 1 and extend
                                // that same list in place.
                                beans.addAll(result.pager.items);

                            }
                            // This compares the accumulated count against Constants.PAGESIZE, the
                            // same value held in size.
                            if (beans.size() >= Constants.PAGESIZE) {
                                xListView.setPullLoadEnable(true);
                            }
                            adapter.setList(beans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A response without a pager only shows a toast. Load-more state,
                            // beans and offset are left as they were.
                            showToast("暂无更多数据");
                        }
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(getString(R.string.server_error));
                }

            }

            @Override
            public void onFailed() {
                xListView.stopLoadMore();
                xListView.stopRefresh();
                dismissProgressDialog();
                // After a failed load-more, stepping back lets the next pull request the same page
                // again. A failed refresh keeps offset at 1.
                if (offset > 1) offset--;
            }
        });

    }

    @Override
    public void onNetChanged(boolean oldStatus, boolean newStatus) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success callback replace beans instead of appending.
        offset = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request. onFailed reverts it.
        offset++;
        initData();
    }

}
