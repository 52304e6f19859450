/*
 * Shows a paged, pull-to-refresh list of records that match a name passed in the launching intent.
 * initView reads that name, wires the XListView to this activity as its refresh and load-more
 * listener, and calls initData for the first page. offset is a 1-based page number shared by
 * initData, onRefresh and onLoadMore. Each request skips (offset - 1) * size rows and asks for
 * size rows. The success callback replaces the list on page 1 and appends on later pages, and
 * onFailed steps offset back after a failed load-more.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.CheDuiNameAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchCheDuiActivity extends BaseActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.mTitleBar)
    MyTitleBar mTitleBar;
    private XListView xListView;
    private UserInfo userInfo;
    /**
     * Current page, starting at 1. With a page size of 10, offset 3 makes initData ask for 10 rows
     * starting at row 20.
     */
    private int offset = 1;
    private int size = Constants.PAGESIZE;
    private Request request;
    private CheDuiNameAdapter adapter;
    /**
     * Rows gathered across pages. The first page with a pager sets it, and later pages append to
     * it. It is the same list object handed to the adapter.
     */
    private List<ItemsBean> beans;
    private String cheduiname;

    @Override
    public void setContentLayout() {
        // ViewUtils.inject fills the @ViewInject fields, such as mTitleBar, from the layout just
        // set, so it must come after setContentView and before initView uses mTitleBar.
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
        // getExtras() returns null when the intent carries no extras, so the launcher must put a
        // "cheduiname" extra.
        cheduiname = getIntent().getExtras().getString("cheduiname");

        xListView = (XListView) findViewById(R.id.xListView);
        xListView.setXListViewListener(this);
        adapter = new CheDuiNameAdapter(SearchCheDuiActivity.this);
        // Load-more starts disabled. The success handler enables it only once at least size rows
        // have arrived.
        xListView.setPullLoadEnable(false);
        xListView.setAdapter(adapter);
        initData();
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && position <= adapter.getList().size()) {
                }
            }
        });

    }

    private void initData() {

        showProgressDialog("");
        userInfo = SoftApplication.softApplication.getUserInfo();
        // Start and count are sent as strings. For page 2 with a size of 10 they are "10" and
        // "10".
        request = RequestMaker.getInstance().getCheDuiName(userInfo.user.id, "" + (offset - 1) * size, "" + size, cheduiname);
        getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(ShuGangPlanBean.class), new OnCompleteListener<ShuGangPlanBean>(this) {

            @Override
            public void onSucess(ShuGangPlanBean result, String resultString) {
                // The spinners and the progress dialog are closed first, whichever gesture started
                // the request and whatever the result turns out to be.
                xListView.stopLoadMore();
                xListView.stopRefresh();
                dismissProgressDialog();
                if (result != null) {
                    if (result.errCode == Constants.ERROR_CODE_OK) {
                        if (result.pager != null) {
                            if (offset == 1) {
                                beans = result.pager.items;
                            } else {
                                // A later page assumes beans was already set by page 1. It appends
                                // in place, so the adapter's list grows too.
                                beans.addAll(result.pager.items);

                            }
                            // The check uses the accumulated count, so once size rows have been
                            // loaded, load-more stays enabled after later pages.
                            if (beans.size() >= size) {
                                xListView.setPullLoadEnable(true);
                            }
                            adapter.setList(beans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A successful response with no pager is treated as the end of the
                            // data.
                            showToast("暂无更多数据");
                            xListView.setPullLoadEnable(false);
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
                // Undoing the increment from onLoadMore makes the next pull ask for the same page
                // again. A failed refresh leaves offset at 1.
                if (offset > 1) offset--;
            }
        });

    }

    @Override
    public void onNetChanged(boolean oldStatus, boolean newStatus) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler replace beans instead of appending to it.
        offset = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // offset is advanced before the request is sent. onFailed steps it back if the request
        // fails.
        offset++;
        initData();
    }

}
