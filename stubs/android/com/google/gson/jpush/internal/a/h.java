// Stand-in for the JPush SDK's shaded Gson (com.google.gson.jpush.internal.a.h = JsonTreeReader):
// only the member src/main/java/com/google/gson/jpush/b/b.java uses.
package com.google.gson.jpush.internal.a;

public class h extends com.google.gson.jpush.b.a {
	/** promoteNameToValue */
	public void o() {
	}
}
