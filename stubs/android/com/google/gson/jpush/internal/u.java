// Stand-in for the JPush SDK's shaded Gson (com.google.gson.jpush.internal.u =
// JsonReaderInternalAccess): only the supertype src/main/java/com/google/gson/jpush/b/b.java
// compiles against.
package com.google.gson.jpush.internal;

public abstract class u {
	/** promoteNameToValue */
	public abstract void a(com.google.gson.jpush.b.a reader);
}
