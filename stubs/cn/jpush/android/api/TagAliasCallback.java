// Stand-in for JPush's tag and alias result callback (cn.jpush.android.api.TagAliasCallback), which no registry
// serves: what an app hands in to hear the result of setting its tags and alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
