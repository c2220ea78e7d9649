/*
 * Question-and-answer data that Gson parses as two lists, messages and option sets, plus two
 * id-keyed maps for direct lookup. buildIndexes must run after deserialization and before
 * getMessage or getOptionSet, which read only the maps. The maps are left out of equals, hashCode
 * and toString. Two sets therefore compare equal by their lists alone, whether or not either has
 * been indexed.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class AutoQASet {

    @SerializedName("msg_data")
    private List<PlansMessage> messages;

    @SerializedName("options_data")
    private List<PlansMessageOptionSets> optionSets;

    // Built by buildIndexes(); lookups fail until then
    private Map<String, PlansMessage> messageIndex;

    private Map<String, PlansMessageOptionSets> optionIndex;

    /**
     * Looks up id in messageIndex and returns null when the key is absent. A null index reaches
     * Preconditions2.throwUninitializedPropertyAccessException before containsKey is called.
     */
    public final PlansMessage getMessage(String id) {
        Preconditions2.checkParameterIsNotNull(id, StringDecryptor.decode(""));
        Map map = this.messageIndex;
        if (map == null)
            Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

        if (map.containsKey(id)) {
            Map map2 = this.messageIndex;
            if (map2 == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            return (PlansMessage) map2.get(id);
        }

        return null;
    }


    /**
     * Does the same lookup as getMessage against optionIndex, returning null for an unknown id.
     */
    public final PlansMessageOptionSets getOptionSet(String id) {
        Preconditions2.checkParameterIsNotNull(id, StringDecryptor.decode(""));
        Map map = this.optionIndex;
        if (map == null)
            Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

        if (map.containsKey(id)) {
            Map map2 = this.optionIndex;
            if (map2 == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            return (PlansMessageOptionSets) map2.get(id);
        }

        return null;
    }

    // Indexes messages and option sets by their id
    public final void buildIndexes() {
        // Each call replaces both maps with new LinkedHashMaps, so a rebuild drops earlier
        // entries. Iteration follows list order. If two entries share an id, the later value wins
        // while the key keeps its first position.
        this.messageIndex = new LinkedHashMap();
        this.optionIndex = new LinkedHashMap();

        // Both lists must be non-null when this runs, because the loops dereference them directly.
        for (PlansMessage message : this.messages) {
            Map map = this.messageIndex;
            if (map == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            map.put(message.getId(), message);
        }

        for (PlansMessageOptionSets set : this.optionSets) {
            Map map = this.optionIndex;
            if (map == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            map.put(set.getId(), set);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o)
            if (o instanceof AutoQASet)
                if (Preconditions2.areEqual(this.messages, ((AutoQASet) o).messages) && Preconditions2.areEqual(this.optionSets, ((AutoQASet) o).optionSets))
                    return true;
                else
                    return false;
            else return false;
        else
            return true;

    }

    @Override
    public int hashCode() {
        List<PlansMessage> messages = this.messages;
        int result = (messages != null ? messages.hashCode() : 0) * 31;
        List<PlansMessageOptionSets> optionSets = this.optionSets;
        return result + (optionSets != null ? optionSets.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.messages + StringDecryptor.decode("") + this.optionSets
                + StringDecryptor.decode("");
    }
}
