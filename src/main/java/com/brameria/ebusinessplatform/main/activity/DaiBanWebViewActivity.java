package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 待办事物: the page of PortWebViewActivity for its own address call.
 */
public class DaiBanWebViewActivity extends PortWebViewActivity {

	public DaiBanWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_DAIBAN, "待办事物");
	}
}
