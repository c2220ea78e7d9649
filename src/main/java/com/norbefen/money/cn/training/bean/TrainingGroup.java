/*
 * Holds one immutable group of training items labelled with an id, a week number and a title, and
 * gives it value equality and hashing over all four fields. Week, title and list have getters; id
 * is used only inside equals, hashCode and toString.
 */
package com.norbefen.money.cn.training.bean;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TrainingGroup {
    private final String id;
    private final int week;
    private final String title;
    private final List<TrainingItem> list;

    /**
     * id, title and list are each passed to Preconditions2.checkNotNull before any field is set,
     * while the primitive week needs no such check. The list reference is stored as given, so
     * later changes made through the caller's reference show up in getList, equals and hashCode.
     */
    public TrainingGroup(String id, int week, String title, List<TrainingItem> list) {
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(list, StringDecryptor.decode(""));
        this.id = id;
        this.week = week;
        this.title = title;
        this.list = list;
    }

    public final int getWeek() {
        return this.week;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<TrainingItem> getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrainingGroup) {
                TrainingGroup trainingGroup = (TrainingGroup) o;
                // Two groups are equal only when all four fields match: week is compared with ==
                // and the other three through Preconditions2.equal.
                if (Preconditions2.equal((Object) id, (Object) trainingGroup.id) && this.week == trainingGroup.week && Preconditions2.equal((Object) title, (Object) trainingGroup.title) && Preconditions2.equal(list, trainingGroup.list)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = id != null ? id.hashCode() : 0;
        int hashCode2 = Integer.hashCode(week);
        int hashCode3 = title != null ? title.hashCode() : 0;
        int hashCode4 = list != null ? list.hashCode() : 0;
        // Folds the four field hashes with multiplier 31 in field order; for example, hashes 1, 2,
        // 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (31 * (31 * ((hashCode * 31) + hashCode2) + hashCode3) + hashCode4);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + id + StringDecryptor.decode("") + week + StringDecryptor.decode("") + title + StringDecryptor.decode("") + list + StringDecryptor.decode("");
    }
}
