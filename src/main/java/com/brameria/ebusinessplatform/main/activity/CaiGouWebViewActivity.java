package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 采购审批: the page of PortWebViewActivity for its own address call.
 */
public class CaiGouWebViewActivity extends PortWebViewActivity {

	public CaiGouWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_CAIGOU, "采购审批");
	}
}
