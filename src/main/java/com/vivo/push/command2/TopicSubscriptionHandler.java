package com.vivo.push.command2;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.TagAliasCommand;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

final class TopicSubscriptionHandler extends SignedTask {
    TopicSubscriptionHandler(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void process(PushCommand pushCommand) {
        TagAliasCommand tagAliasCommand = (TagAliasCommand) pushCommand;
        List<String> tags = tagAliasCommand.getTags();
        List<String> aliases = tagAliasCommand.getAliases();
        ArrayList tagsToAdd = new ArrayList();
        ArrayList tagsToRemove = new ArrayList();
        ArrayList aliasesToAdd = new ArrayList();
        ArrayList aliasesToRemove = new ArrayList();
        int code = tagAliasCommand.getCode();
        String extra = tagAliasCommand.getExtra();
        // Entries are sorted into two groups by their prefix, which is stripped
        if (tags != null) {
            for (String tag : tags) {
                if (tag.startsWith(StringDecryptor.decode(""))) {
                    tagsToRemove.add(tag.replace(StringDecryptor.decode(""), ""));
                } else if (tag.startsWith(StringDecryptor.decode(""))) {
                    tagsToAdd.add(tag.replace(StringDecryptor.decode(""), ""));
                }
            }
        }
        if (aliases != null) {
            for (String alias : aliases) {
                if (alias.startsWith(StringDecryptor.decode(""))) {
                    aliasesToRemove.add(alias.replace(StringDecryptor.decode(""), ""));
                } else if (alias.startsWith(StringDecryptor.decode(""))) {
                    aliasesToAdd.add(alias.replace(StringDecryptor.decode(""), ""));
                }
            }
        }
        if (tagsToAdd.size() > 0 || aliasesToAdd.size() > 0) {
            if (tagsToAdd.size() > 0) {
                PushManager.getInstance().addTags(tagsToAdd);
            }
            PushManager.getInstance().reportResult(tagAliasCommand.getExtra(), aliasesToAdd.size() > 0 ? 10000 : code);
            TaskExecutor.post(new CacheEntry(this, code, tagsToAdd, aliasesToAdd, extra));
        }
        if (tagsToRemove.size() > 0 || aliasesToRemove.size() > 0) {
            if (tagsToRemove.size() > 0) {
                PushManager.getInstance().removeTags(tagsToRemove);
            }
            PushManager.getInstance().reportResult(tagAliasCommand.getExtra(), code);
            TaskExecutor.post(new CacheDatabase(this, code, tagsToRemove, aliasesToRemove, extra));
        }
    }
}
