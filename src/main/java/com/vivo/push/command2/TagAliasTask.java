/*
 * Splits the tag and alias lists of a TagAliasCommand into set and delete groups by prefix,
 * removing the prefix text. It then applies the groups through PushManager and hands each group to
 * a runnable on TaskExecutor. Set and delete are handled independently, so one command can trigger
 * both runnables. Entries with neither prefix are dropped.
 */
package com.vivo.push.command2;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.TagAliasCommand;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

final class TagAliasTask extends SignedTask
{
    TagAliasTask(PushCommand command)
    {
        super(command);
    }

    @Override
    public final void process(PushCommand command)
    {
        TagAliasCommand item = (TagAliasCommand) command;
        List<String> tags = item.getTags();
        List<String> alias = item.getAliases();
        List<String> setTags = new ArrayList<String>();
        List<String> delTags = new ArrayList<String>();
        List<String> setAlias = new ArrayList<String>();
        List<String> delAlias = new ArrayList<String>();
        
        int code = item.getCode();
        
        String extra = item.getExtra();
        if (tags != null)
        {
            for (String str : tags)
            {
                // The prefix tested first sends entries to delTags, so an entry matching both
                // prefixes is never set. replace removes every occurrence of that text, not just
                // the leading one.
                if (str.startsWith(StringDecryptor.decode("")))
                {
                    delTags.add(str.replace(StringDecryptor.decode(""), ""));
                    continue;
                }
                if (str.startsWith(StringDecryptor.decode("")))
                {
                    setTags.add(str.replace(StringDecryptor.decode(""), ""));
                    continue;
                }
            }
        }
        
        if (alias != null)
        {
            for (String str : alias)
            {
                if (str.startsWith(StringDecryptor.decode("")))
                {
                    delAlias.add(str.replace(StringDecryptor.decode(""), ""));
                    continue;
                }
                if (str.startsWith(StringDecryptor.decode("")))
                {
                    setAlias.add(str.replace(StringDecryptor.decode(""), ""));
                    continue;
                }
            }
        }
        
        // Only set tags are stored in PushManager here; set aliases change only the reported
        // result.
        if (setTags.size() > 0 || setAlias.size() > 0)
        {
            if (setTags.size() > 0)
            {
                PushManager.getInstance().addTags(setTags);
            }
            // Any alias being set reports 10000 instead of the command code. For example, code 1
            // with one alias reports 10000, while code 1 with tags only reports 1.
            if (setAlias.size() > 0)
            {
                PushManager.getInstance().onCommandResult(item.getExtra(), 10000);
            }
            else
            {
                PushManager.getInstance().onCommandResult(item.getExtra(), code);
            }
            TaskExecutor.submit(
                    new TagAliasSetRunnable(this, code, setTags, setAlias, extra));
        }
        if (delTags.size() > 0 || delAlias.size() > 0)
        {
            if (delTags.size() > 0)
            {
                // Only the first tag to delete goes to deleteTag; the rest reach only the
                // runnable.
                PushManager.getInstance().deleteTag((String) delTags.get(0));
            }
            // The command code is reported whether tags, aliases or both are deleted, so a command
            // with both set and delete entries reports twice.
            PushManager.getInstance().onCommandResult(item.getExtra(), code);
            TaskExecutor.submit(
                    new TagAliasDeleteRunnable(this, code, delTags, delAlias, extra));
        }
    }
}
