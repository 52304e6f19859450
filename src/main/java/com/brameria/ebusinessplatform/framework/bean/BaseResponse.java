/*
 * Serializable base for server responses: an error code, defaulting to -10000, and a message.
 */
package com.brameria.ebusinessplatform.framework.bean;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {

	private static final long serialVersionUID = 5375804597574885028L;
	
	public int errCode = -10000;
	public String msg;
}
