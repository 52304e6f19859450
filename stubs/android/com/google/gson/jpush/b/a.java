// Stand-in for the JPush SDK's shaded Gson (com.google.gson.jpush.b.a = JsonReader): only the
// members src/main/java/com/google/gson/jpush/b/b.java uses; it reads no JSON.
package com.google.gson.jpush.b;

public class a {
	/** peeked token: 0 none; 12/13/14 a single-quoted/double-quoted/unquoted name */
	int i;

	/** doPeek: the stand-in has no input, so the token is whatever is peeked */
	static int access$3500(a reader) {
		return reader.i;
	}

	/** getLineNumber */
	static int access$3600(a reader) {
		return 1;
	}

	/** peek */
	public String f() {
		return String.valueOf(i);
	}

	/** getColumnNumber */
	public int u() {
		return 1;
	}

	/** getPath */
	public String q() {
		return "$";
	}
}
