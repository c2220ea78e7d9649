// Stand-in for vivo push's tag and alias result (com.vivo.push.command2.CacheDatabase), which no registry serves: it
// tells the app's callback which tags and aliases were deleted.
package com.vivo.push.command2;

import java.util.List;

final class CacheDatabase implements Runnable {
    private final SignedTask owner;
    private final int code;
    private final List<String> tags;
    private final List<String> aliases;
    private final String requestId;

    CacheDatabase(SignedTask owner, int code, List<String> tags, List<String> aliases, String requestId) {
        this.owner = owner;
        this.code = code;
        this.tags = tags;
        this.aliases = aliases;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (owner.callback == null) {
            return;
        }
        if (!tags.isEmpty()) {
            owner.callback.onDelTags(owner.context, code, tags, requestId);
        }
        if (!aliases.isEmpty()) {
            owner.callback.onDelAlias(owner.context, code, aliases, requestId);
        }
    }
}
