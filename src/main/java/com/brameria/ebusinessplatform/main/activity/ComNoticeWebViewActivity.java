package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 公司公告: the page of PortWebViewActivity for its own address call.
 */
public class ComNoticeWebViewActivity extends PortWebViewActivity {

	public ComNoticeWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_COM, "公司公告");
	}
}
