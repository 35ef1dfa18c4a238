// A plain stand-in for the JPush push service's alias callback (cn.jpush.android.api); the push
// service itself is not part of this build.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
