package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 公文流转: the page of PortWebViewActivity for its own address call.
 */
public class GongWenWebViewActivity extends PortWebViewActivity {

	public GongWenWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_GONGWEN, "公文流转");
	}
}
