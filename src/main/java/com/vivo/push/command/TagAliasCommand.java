/*
 * Command with a caller-chosen type that carries tag and alias lists on top of the extra and code
 * of BaseCommand2. The lists are written and read after the superclass values. TagAliasTask reads
 * them back and sorts each entry by its prefix into set and delete groups.
 */
package com.vivo.push.command;

import com.vivo.push.PushBundle;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

/**
 * tag/alias operation command
 */
public final class TagAliasCommand extends BaseCommand2
{
    /**
     * Tag
     */
    private ArrayList<String> tags = null;

    /**
     * Alias
     */
    private ArrayList<String> aliases = null;

    public TagAliasCommand(int command)
    {
        super(command);
    }

    /**
     * Can be null after read; TagAliasTask checks for that before iterating.
     */
    public final ArrayList<String> getTags()
    {
        return this.tags;
    }

    public final List<String> getAliases()
    {
        return this.aliases;
    }

    @Override
    public final void write(PushBundle bundle)
    {
        super.write(bundle);
        bundle.putStringArrayList(StringDecryptor.decode(""), tags);
        bundle.putStringArrayList(StringDecryptor.decode(""), aliases);
    }

    @Override
    public final void read(PushBundle bundle)
    {
        super.read(bundle);
        tags = bundle.getStringArrayList(StringDecryptor.decode(""));
        aliases = bundle.getStringArrayList(StringDecryptor.decode(""));
    }
    
    @Override
    public final String toString()
    {
        return StringDecryptor.decode("");
    }
}
