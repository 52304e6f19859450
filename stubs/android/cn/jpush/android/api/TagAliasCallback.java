// Stand-in for the JPush Android SDK's TagAliasCallback: told the result of setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
