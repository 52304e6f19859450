package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 维修审批: the page of PortWebViewActivity for its own address call.
 */
public class WeiXiuWebViewActivity extends PortWebViewActivity {

	public WeiXiuWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_WEIXIU, "维修审批");
	}
}
