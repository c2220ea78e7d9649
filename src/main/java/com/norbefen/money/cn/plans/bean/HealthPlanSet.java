/*
 * A Gson-filled list of NeckPlan entries with an id-keyed index for lookup. buildIndex must be
 * called after deserialization and before getPlan, which consults only the index. equals, hashCode
 * and toString use only planData.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HealthPlanSet {

    @SerializedName("plan_data")
    private List<NeckPlan> planData;

    public HealthPlanSet() {
    }

    // Built by buildIndex(); lookups fail until then
    private Map<String, NeckPlan> planIndex;

    public final List<NeckPlan> getPlanData() {
        return this.planData;
    }

    /**
     * Returns the plan with a matching id, or null for an unknown id. A null index reaches
     * Preconditions2.throwUninitializedPropertyAccessException before the lookup.
     */
    public final NeckPlan getPlan(String id) {
        Preconditions2.checkParameterIsNotNull(id, StringDecryptor.decode(""));
        Map map = this.planIndex;
        if (map == null)
            Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

        if (map.containsKey(id)) {
            Map map2 = this.planIndex;
            if (map2 == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            return (NeckPlan) map2.get(id);
        }

        return null;
    }

    // Indexes plans by their id
    public final void buildIndex() {
        // Each call discards the previous index. Plans are keyed by getId(): if two plans share an
        // id, the later one replaces the earlier while the key keeps its original position, and a
        // plan with a null id is stored under the null key.
        this.planIndex = new LinkedHashMap();

        // planData must be non-null here, because the loop dereferences it directly.
        for (NeckPlan plan : this.planData) {
            Map map = this.planIndex;
            if (map == null)
                Preconditions2.throwUninitializedPropertyAccessException(StringDecryptor.decode(""));

            map.put(plan.getId(), plan);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this != o)
            if (o instanceof HealthPlanSet)
                if (Preconditions2.areEqual(this.planData, ((HealthPlanSet) o).planData))
                    return true;
                else
                    return false;
            else return false;
        else
            return true;

    }

    @Override
    public int hashCode() {
        List<NeckPlan> planData = this.planData;
        // Under the List.hashCode contract an empty list hashes to 1, while a null list gives 0
        // here.
        return planData != null ? planData.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.planData + StringDecryptor.decode("");
    }
}
