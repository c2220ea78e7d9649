/*
 * Enforces ad frequency policies against an in-memory log of recent ad events, kept per event type
 * in lists ordered by timestamp. recordEvent trims rows older than one day, inserts the new row,
 * and then posts a task to a lazily created background handler; removeEvents also posts a task
 * after changing the list. Policies come from the stored settings at construction or from
 * setRules. matchingRules picks the policies whose names and keys fit a request, and
 * isAllowedByRules and isAdAllowed walk them, stopping at the first rule whose limit is reached
 * and writing diagnostic values into the caller's map. Event-list access is guarded by the
 * instance lock, and the query helpers return 0 when nothing matches.
 */
package com.eldedor.android.mediation.sdk.policy;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.config.FunctionConfig;
import com.eldedor.android.mediation.utility.DebugLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.telemetry.ListUtils;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

/**
 * Keeps recent ad events per event type and checks them against the configured policies.
 */
public final class FrequencyCapManager {
    /**
     * One day in milliseconds (86,400,000). It is the window for the fast-click, impression and
     * click counts in checkCaps.
     */
    private static final long TIME_WINDOW_MS = TimeUnit.DAYS.toMillis(1);

    private final Context context;
    private final IMaterialSettings materialSettings;
    /**
     * Filled from the settings policy in the constructor and replaced as a whole by setRules.
     */
    private final List<PolicyConfig> rules;
    private final Lazy<Handler> handlerLazy;
    /**
     * Maps each event type to its rows. insertEventSorted keeps each list in ascending timestamp
     * order, so descending iterators see the newest row first. That is why the counting loops can
     * stop at the first row at or before their cutoff.
     */
    private final Lazy<HashMap<AdEventType, LinkedList<PolicyRow>>> eventMapLazy;

    public FrequencyCapManager(Context context, IMaterialSettings settings) {
        this.context = context;
        this.materialSettings = settings;
        // Both lazies defer work until first use: the event map through PolicyRecordLoader and the
        // handler through BackgroundHandlerFactory.
        this.eventMapLazy = LazyKt.lazy(new PolicyRecordLoader(this));
        this.handlerLazy = LazyKt.lazy(BackgroundHandlerFactory.INSTANCE);
        this.rules = new ArrayList<>();

        String policy = settings.getPolicy();
        // A stored policy is parsed only when it is non-empty and PolicyParser accepts it;
        // otherwise the rule list stays empty, and every check passes because no rule matches.
        if (!TextUtils.isEmpty(policy) && PolicyParser.INSTANCE.isValidResponse(policy)) {
            rules.addAll(PolicyParser.INSTANCE.parsePolicies(policy));
        }

        IUtility utility = MediationManager.sUtility;
        // A policy fetch starts only when the shared utility exists and returns a non-null token.
        // The rules parsed above are used until then.
        if ((utility != null ? utility.getToken() : null) != null) {
            PolicyParser.INSTANCE.fetchPolicy(context, settings);
        }
    }

    public final Context getContext() {
        return context;
    }

    public final IMaterialSettings getSettings() {
        return materialSettings;
    }

    /**
     * Scans newest to oldest and returns the timestamp of the first row whose status equals
     * placementId and whose path and value equal the arguments. It returns 0 when the type has no
     * list or no row matches; checkRequestLimits reads 0 as no earlier request.
     */
    public final long lastEventTimeExact(AdEventType eventType, int placementId, String path, String value) {
        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0L;
            }
            Iterator<PolicyRow> iterator = list.descendingIterator();
            while (iterator.hasNext()) {
                PolicyRow row = iterator.next();
                if (row.getStatus() == placementId
                        && Preconditions2.areEqual((Object) row.getPath(), (Object) path)
                        && Preconditions2.areEqual((Object) row.getValue(), (Object) value)) {
                    return row.getTimestamp();
                }
            }
        }
        return 0L;
    }

    /**
     * Keeps the rules in their list order, so the rule checkers test them in that same order.
     */
    private List<PolicyConfig> matchingRules(String name, String value) {
        List<PolicyConfig> result = new ArrayList<>();
        for (PolicyConfig rule : rules) {
            if (matchesRule(rule, name, value)) {
                result.add(rule);
            }
        }
        return result;
    }

    /**
     * Replaces all rules in one step under the instance lock; later checks see only the new list.
     */
    public final void setRules(List<PolicyConfig> list) {
        synchronized (this) {
            rules.clear();
            rules.addAll(list);
        }
    }

    /**
     * A rule matches only when both its name set and its key set accept the input. Each set
     * accepts when it is empty, when it holds either of the two fixed decoded tokens, or when it
     * holds the given item. The key set is tested against the value after
     * StringUtils3.removePrefix strips the name followed by an underscore.
     */
    private boolean matchesRule(PolicyConfig rule, String name, String value) {
        // An empty set matches everything
        boolean keyMatch = rule.getNames().isEmpty()
                || rule.getNames().contains(StringDecryptor.decode(""))
                || rule.getNames().contains(StringDecryptor.decode(""))
                || rule.getNames().contains(name);

        boolean valueMatch = rule.getKeys().isEmpty()
                || rule.getKeys().contains(StringDecryptor.decode(""))
                || rule.getKeys().contains(StringDecryptor.decode(""))
                || rule.getKeys().contains(StringUtils3.removePrefix(value, name + "_"));

        return keyMatch && valueMatch;
    }

    /**
     * Passes path as the value when selecting rules. It returns false at the first matching rule
     * that fails checkRequestLimits, and true when no rule matches or all pass.
     */
    public final boolean isAllowedByRules(String name,
                                          int placementId,
                                          String path,
                                          String value,
                                          HashMap<String, Object> extraInfos,
                                          boolean shouldLog) {
        PolicyConfig violatingRule = null;
        for (PolicyConfig rule : matchingRules(name, path)) {
            if (!checkRequestLimits(rule, name, placementId, path, value, extraInfos, shouldLog)) {
                violatingRule = rule;
                break;
            }
        }

        return violatingRule == null;
    }

    /**
     * Returns the timestamp of the newest row of the type whose status equals kind, or 0 when
     * there is none.
     */
    public final long lastEventTimeOfKind(AdEventType eventType, int kind) {
        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list != null) {
                Iterator<PolicyRow> iterator = list.descendingIterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        PolicyRow row = iterator.next();
                        if (row.getStatus() == kind) {
                            return row.getTimestamp();
                        }
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Gathers the fast-click interval of every rule matching name and value and returns the
     * largest. A null maximum from ListUtils.max becomes 0.
     */
    public final long getMaxRuleTime(String name, String value) {
        List<Long> times = new ArrayList<>();
        for (PolicyConfig rule : matchingRules(name, value)) {
            times.add(rule.getFastClickInterval());
        }
        Long max = ListUtils.max(times);
        return max != null ? max : 0L;
    }

    /**
     * Same walk as isAllowedByRules, but it runs only the impression, click and fast-click caps,
     * not the request limits.
     */
    public final boolean isAdAllowed(String name,
                                     int placementId,
                                     String path,
                                     String value,
                                     HashMap<String, Object> extraInfos,
                                     boolean shouldLog) {
        PolicyConfig violatingRule = null;
        for (PolicyConfig rule : matchingRules(name, path)) {
            if (!checkCaps(rule, placementId, extraInfos, shouldLog)) {
                violatingRule = rule;
                break;
            }
        }

        return violatingRule == null;
    }

    /**
     * Writes the rule's settings into extraInfos, then checks the fast-click, impression and click
     * caps in that order, each over the one-day window. It returns false at the first count that
     * reaches its cap, after storing a reason under a decoded key. A null rule only records a
     * false flag and passes.
     */
    private boolean checkCaps(PolicyConfig rule,
                              int placementId,
                              HashMap<String, Object> extraInfos,
                              boolean shouldLog) {
        if (rule == null) {
            extraInfos.put(StringDecryptor.decode(""), false);
            return true;
        }

        String ruleName = rule.getPolicyName() != null ? rule.getPolicyName() : "";
        extraInfos.put(StringDecryptor.decode(""), ruleName);
        extraInfos.put(StringDecryptor.decode(""), true);
        extraInfos.put(StringDecryptor.decode(""), rule.getImpressionCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getClickCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getFastClickCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getFastClickInterval());
        extraInfos.put(StringDecryptor.decode(""), rule.getRequestInterval());
        extraInfos.put(StringDecryptor.decode(""), rule.getRequestCaps().toString());

        long window = TIME_WINDOW_MS;

        // The fast-click cap is checked only when both its interval and its cap are positive. The
        // count itself still uses the one-day window, not the fast-click interval.
        if (rule.getFastClickInterval() > 0 && rule.getFastClickCap() > 0) {
            int fastCount = countEventsInWindow(AdEventType.FastClick, rule, window);
            extraInfos.put(StringDecryptor.decode(""), fastCount);
            if (shouldLog && MediationManager.sDebugMode) {
                DebugLogger.e(new DebugLogEvent(placementId),
                        StringDecryptor.decode("") + ruleName + StringDecryptor.decode("") + fastCount + "/" + rule.getFastClickCap());
            }
            // The cap is inclusive. With a cap of 3, the third matching fast click in the window
            // already blocks, because 3 >= 3.
            if (fastCount >= rule.getFastClickCap()) {
                extraInfos.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }

        // A cap of 0 or less disables this check. The count covers Impression rows in the last day
        // whose name and path satisfy the rule.
        if (rule.getImpressionCap() > 0) {
            int impressionCount = countEventsInWindow(AdEventType.Impression, rule, window);
            extraInfos.put(StringDecryptor.decode(""), impressionCount);
            if (shouldLog && MediationManager.sDebugMode) {
                DebugLogger.e(new DebugLogEvent(placementId),
                        StringDecryptor.decode("") + ruleName + StringDecryptor.decode("") + impressionCount + "/" + rule.getImpressionCap());
            }
            // For example, with an impression cap of 5, four impressions in the last day pass, and
            // a fifth one blocks.
            if (impressionCount >= rule.getImpressionCap()) {
                extraInfos.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }

        if (rule.getClickCap() > 0) {
            int clickCount = countEventsInWindow(AdEventType.Click, rule, window);
            extraInfos.put(StringDecryptor.decode(""), clickCount);
            if (shouldLog && MediationManager.sDebugMode) {
                DebugLogger.e(new DebugLogEvent(placementId),
                        StringDecryptor.decode("") + ruleName + StringDecryptor.decode("") + clickCount + "/" + rule.getClickCap());
            }
            if (clickCount >= rule.getClickCap()) {
                extraInfos.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }

        return true;
    }

    /**
     * Runs the request checks first: each request-cap entry, then the minimum spacing between
     * requests. If all pass, it falls through to checkCaps, which writes the same diagnostic keys
     * into extraInfos again.
     */
    private boolean checkRequestLimits(PolicyConfig rule,
                                       String name,
                                       int placementId,
                                       String path,
                                       String value,
                                       HashMap<String, Object> extraInfos,
                                       boolean shouldLog) {
        if (rule == null) {
            extraInfos.put(StringDecryptor.decode(""), false);
            return true;
        }

        String ruleName = rule.getPolicyName() != null ? rule.getPolicyName() : "";
        extraInfos.put(StringDecryptor.decode(""), ruleName);
        extraInfos.put(StringDecryptor.decode(""), true);
        extraInfos.put(StringDecryptor.decode(""), rule.getImpressionCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getClickCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getFastClickCap());
        extraInfos.put(StringDecryptor.decode(""), rule.getFastClickInterval());
        extraInfos.put(StringDecryptor.decode(""), rule.getRequestInterval());
        extraInfos.put(StringDecryptor.decode(""), rule.getRequestCaps().toString());

        if (MediationManager.sDebugMode) {
            DebugLogger.e(StringDecryptor.decode("") + ruleName + StringDecryptor.decode(""));
        }

        // Each entry gives a duration in seconds, multiplied by 1000 for the window, and a maximum
        // count. An entry of 3600 seconds with max 10 blocks once 10 matching Request rows fall
        // within the last hour. Entries whose duration or maximum is not positive are skipped.
        if (!rule.getRequestCaps().isEmpty()) {
            for (PolicyConfig.PolicyEntry entry : rule.getRequestCaps()) {
                if (entry.getDuration() > 0 && entry.getMaxCount() > 0) {
                    int hourCount = countEventsInWindow(AdEventType.Request, rule, entry.getDuration() * 1000L);
                    if (MediationManager.sDebugMode) {
                        DebugLogger.e(new DebugLogEvent(placementId),
                                StringDecryptor.decode("") + ruleName + StringDecryptor.decode("") + hourCount + "/" + entry.getDuration());
                    }
                    // This key is rewritten for each entry, so after the loop it holds the count
                    // of the last entry checked.
                    extraInfos.put(StringDecryptor.decode(""), hourCount);
                    if (hourCount >= entry.getMaxCount()) {
                        extraInfos.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        return false;
                    }
                }
            }
        }

        if (rule.getRequestInterval() > 0) {
            // Spacing is measured only against earlier requests with the same placement id, path
            // and value, not against every request that matches the rule.
            long lastRequestTime = lastEventTimeExact(AdEventType.Request, placementId, path, value);
            // Despite its name, currentTime holds the milliseconds elapsed since that request.
            // When no such request exists, lastRequestTime is 0 and this equals the current clock
            // value.
            long currentTime = System.currentTimeMillis() - lastRequestTime;
            if (MediationManager.sDebugMode) {
                DebugLogger.e(new DebugLogEvent(placementId),
                        StringDecryptor.decode("") + ruleName + "(" + value + StringDecryptor.decode("") + currentTime + "/" + rule.getRequestInterval() * 1000L);
            }
            extraInfos.put(StringDecryptor.decode(""), currentTime);
            // A lastRequestTime of 0 means there was no earlier request, so a first request always
            // passes. With an interval of 30, the limit is 30,000 ms, and a request made 12,000 ms
            // after the last one is refused.
            if (lastRequestTime > 0 && currentTime < rule.getRequestInterval() * 1000L) {
                extraInfos.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }
        }

        return checkCaps(rule, placementId, extraInfos, shouldLog);
    }

    /**
     * Counts rows newer than now minus windowMs whose name and path satisfy the rule under
     * matchesRule. Iteration stops at the first row at or before the cutoff, which relies on the
     * list being in ascending timestamp order.
     */
    public final int countEventsInWindow(AdEventType eventType, PolicyConfig rule, long windowMs) {
        synchronized (this) {
            long cutoff = System.currentTimeMillis() - windowMs;
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0;
            }

            int count = 0;
            Iterator<PolicyRow> iterator = list.descendingIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    PolicyRow row = iterator.next();
                    if (row.getTimestamp() <= cutoff) {
                        break;
                    }
                    if (matchesRule(rule, row.getName(), row.getPath())) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /**
     * Like countEventsInWindow, but a row must have status equal to kind and pass
     * FunctionConfig.matchesKey with the rule's key.
     */
    public final int countMatchingEvents(AdEventType eventType, int kind, FunctionConfig.Rule rule, long windowMs) {
        synchronized (this) {
            long cutoff = System.currentTimeMillis() - windowMs;
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0;
            }

            int count = 0;
            Iterator<PolicyRow> iterator = list.descendingIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    PolicyRow row = iterator.next();
                    if (row.getTimestamp() <= cutoff) {
                        break;
                    }
                    if (row.getStatus() == kind
                            && FunctionConfig.matchesKey(rule.key, row.getName(), row.getPath())) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    /**
     * Counts rows inside the window whose name equals name. Rows inside the window with other
     * names are skipped without stopping the loop.
     */
    public final int countEventsByKey(AdEventType eventType, String name, long windowMs) {
        synchronized (this) {
            long cutoff = System.currentTimeMillis() - windowMs;
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0;
            }

            int count = 0;
            Iterator<PolicyRow> iterator = list.descendingIterator();
            while (iterator.hasNext()) {
                PolicyRow row = iterator.next();
                if (row.getTimestamp() > cutoff && Preconditions2.areEqual((Object) row.getName(), (Object) name)) {
                    count++;
                } else if (row.getTimestamp() <= cutoff) {
                    break;
                }
            }
            return count;
        }
    }

    /**
     * Counts rows inside the window whose status equals kind. The continue skips the cutoff test
     * for rows already counted, since they are known to be newer.
     */
    public final int countEventsByType(AdEventType eventType, int kind, long windowMs) {
        synchronized (this) {
            long cutoff = System.currentTimeMillis() - windowMs;
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0;
            }

            int count = 0;
            Iterator<PolicyRow> iterator = list.descendingIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    PolicyRow row = iterator.next();
                    if (row.getTimestamp() > cutoff && row.getStatus() == kind) {
                        count++;
                        continue;
                    }
                    if (row.getTimestamp() <= cutoff) {
                        break;
                    }
                }
            }
            return count;
        }
    }

    /**
     * A row counts when it is inside the window, its status equals kind, its path equals the name
     * argument and its value equals the path argument.
     */
    public final int countEventsByDetails(AdEventType eventType,
                                          int kind,
                                          String name,
                                          String path,
                                          long windowMs) {
        synchronized (this) {
            long cutoff = System.currentTimeMillis() - windowMs;
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0;
            }

            int count = 0;
            Iterator<PolicyRow> iterator = list.descendingIterator();
            while (iterator.hasNext()) {
                PolicyRow row = iterator.next();
                if (row.getTimestamp() > cutoff
                        && row.getStatus() == kind
                        && Preconditions2.areEqual((Object) row.getPath(), (Object) name)
                        && Preconditions2.areEqual((Object) row.getValue(), (Object) path)) {
                    count++;
                } else if (row.getTimestamp() <= cutoff) {
                    break;
                }
            }
            return count;
        }
    }

    /**
     * Returns the timestamp of the newest row with status equal to kind that passes
     * FunctionConfig.matchesKey for the rule's key, or 0 for none.
     */
    public final long lastEventTimeMatching(AdEventType eventType, int kind, FunctionConfig.Rule rule) {
        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0L;
            }

            Iterator<PolicyRow> iterator = list.descendingIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    PolicyRow row = iterator.next();
                    if (row.getStatus() == kind
                            && FunctionConfig.matchesKey(rule.key, row.getName(), row.getPath())) {
                        return row.getTimestamp();
                    }
                }
            }
            return 0L;
        }
    }

    /**
     * Returns the newest timestamp matching every filter that is given. A kind of 0 and any null
     * string are treated as wildcards, so a row with status 0 can't be singled out by kind.
     */
    public final long findLastEventTime(AdEventType eventType,
                                        int kind,
                                        String name,
                                        String path,
                                        String value) {
        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list == null) {
                return 0L;
            }

            Iterator<PolicyRow> iterator = list.descendingIterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    PolicyRow row = iterator.next();
                    if ((kind == 0 || kind == row.getStatus())
                            && (name == null || Preconditions2.areEqual((Object) name, (Object) row.getName()))
                            && (path == null || Preconditions2.areEqual((Object) path, (Object) row.getPath()))
                            && (value == null || Preconditions2.areEqual((Object) value, (Object) row.getValue()))) {
                        return row.getTimestamp();
                    }
                }
            }
            return 0L;
        }
    }

    /**
     * Uses the same match as countEventsByDetails: status equals kind, row path equals name, row
     * value equals path. Matches are collected first and removed after the loop, because removing
     * rows inside the for-each would break the iteration.
     */
    public final void removeEvents(AdEventType eventType, int kind, String name, String path) {
        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            if (list != null) {
                List<PolicyRow> toRemove = new ArrayList<>();
                for (PolicyRow row : list) {
                    if (row.getStatus() == kind
                            && Preconditions2.areEqual((Object) row.getPath(), (Object) name)
                            && Preconditions2.areEqual((Object) row.getValue(), (Object) path)) {
                        toRemove.add(row);
                    }
                }
                list.removeAll(toRemove);
            }
        }

        // DeleteTask is posted after the lock is released, even when the type had no list in
        // memory.
        getHandler().post(new DeleteTask(this, kind, name, path, eventType));
    }

    public final void recordEvent(AdEventType eventType,
                                  String name,
                                  String path,
                                  int status,
                                  String value) {
        // The timestamp is taken before the lock is acquired, so a row can arrive slightly older
        // than the current last entry. insertEventSorted handles that case.
        PolicyRow row = new PolicyRow(name, path, status, value, System.currentTimeMillis());

        synchronized (this) {
            LinkedList<PolicyRow> list = getEventMap().get(eventType);
            // Trimming first keeps each list limited to roughly the last day of rows as new ones
            // arrive. If the map has no list for the type, both calls return at once and nothing
            // is added in memory.
            pruneOldEvents(list);
            insertEventSorted(list, row);
        }

        // InsertTask is posted after the lock is released, and it carries the same row object that
        // was added in memory.
        getHandler().post(new InsertTask(this, eventType, row));
    }

    /**
     * Counts rows from the oldest end that are older than one day, then removes that many from the
     * head. For rows 30 h, 25 h and 2 h old, removeCount is 2, and only the 2 h row stays. A row
     * exactly at the cutoff is kept.
     */
    private void pruneOldEvents(LinkedList<PolicyRow> list) {
        if (list == null) {
            return;
        }
        final long now = System.currentTimeMillis();

        int removeCount = 0;
        long cutoff = now - TimeUnit.DAYS.toMillis(1);
        Iterator<PolicyRow> iterator = list.iterator();
        while (iterator.hasNext()) {
            PolicyRow row = iterator.next();
            if (row.getTimestamp() < cutoff) {
                removeCount++;
            } else {
                break;
            }
        }

        if (removeCount > 0) {
            int i = 1;
            // Each remove() drops the current head, so calling it removeCount times deletes
            // exactly the counted rows.
            if (1 <= removeCount) {
                while (true) {
                    list.remove();
                    if (i == removeCount) {
                        break;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Keeps ascending timestamp order. A row not older than the last one is appended, and a row
     * not newer than the first one goes to the front. Otherwise it goes before the first strictly
     * newer row. For example, 250 inserted into 100, 200, 300 goes before 300.
     */
    private void insertEventSorted(LinkedList<PolicyRow> list, PolicyRow row) {
        if (list == null) {
            return;
        }
        long timestamp = row.getTimestamp();
        if (list.isEmpty()) {
            list.add(row);
        } else if (list.getLast().getTimestamp() <= timestamp) {
            list.add(row);
        } else if (list.getFirst().getTimestamp() < timestamp) {
            // Insert before the first event that is newer than this one
            for (int insertAt = 0; insertAt < list.size(); insertAt++) {
                if (list.get(insertAt).getTimestamp() > timestamp) {
                    list.add(insertAt, row);
                    return;
                }
            }
        } else {
            list.addFirst(row);
        }
    }

    /**
     * The first call creates the handler through BackgroundHandlerFactory, and later calls reuse
     * it.
     */
    private Handler getHandler() {
        return handlerLazy.getValue();
    }

    /**
     * The first call builds the map through PolicyRecordLoader, and every later call returns that
     * same map.
     */
    private HashMap<AdEventType, LinkedList<PolicyRow>> getEventMap() {
        return eventMapLazy.getValue();
    }

    /**
     * Returns the timestamp of the most recent event of the given type and kind.
     */
    public final long lastEventTimeForKind(AdEventType type, int kind) {
        return findLastEventTime(type, kind, null, null, null);
    }

    /**
     * Returns the timestamp of the most recent event matching the provided name/path pair.
     */
    public final long lastEventTimeForPair(AdEventType type, int kind, String name, String path) {
        return findLastEventTime(type, kind, name, path, null);
    }

    /**
     * Returns the timestamp of the most recent event matching the provided name.
     */
    public final long lastEventTimeForName(AdEventType type, int kind, String name) {
        return findLastEventTime(type, kind, name, null, null);
    }

    /**
     * Convenience overload for calls that only filter by event type.
     */
    public final long lastEventTimeForType(AdEventType type) {
        // A kind of 0 and all-null filters match any row, so this returns the newest timestamp of
        // the type, or 0 when the type has no rows.
        return findLastEventTime(type, 0, null, null, null);
    }
}
