package com.brameria.ebusinessplatform.framework.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the server: its operation and its named form parameters.
 */
public class Request {

	public ServerInterfaceDefinition opt;

	public Map<String, String> params = new LinkedHashMap<String, String>();

	public Request(ServerInterfaceDefinition opt) {
		this.opt = opt;
	}

	/**
	 * Adds a form parameter; a null value is left out.
	 */
	public Request put(String name, Object value) {
		if (value != null) {
			params.put(name, String.valueOf(value));
		}
		return this;
	}
}
