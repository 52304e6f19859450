package com.brameria.ebusinessplatform.main.activity;

import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;

/**
 * 个人文档: the page of PortWebViewActivity for its own address call.
 */
public class PersonWordWebViewActivity extends PortWebViewActivity {

	public PersonWordWebViewActivity() {
		super(ServerInterfaceDefinition.OPT_INIT_PERWORD, "个人文档");
	}
}
