package app.telemetry;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.EdStatus;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.model.ComparableDimension;
import com.daltedex.lamech.push.model.Dimension;
import com.daltedex.lamech.push.model.LamechCartesian;
import com.daltedex.lamech.push.model.LamechEvent;
import com.daltedex.lamech.push.model.LamechEventStatus;
import com.daltedex.lamech.push.model.LamechSimple;
import com.daltedex.lamech.push.model.LamechTarget;
import com.daltedex.lamech.push.model.LamechTrigger;
import com.daltedex.lamech.push.model.LamechValidity;
import com.daltedex.lamech.push.upload.RecStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Maintains all pending events and decides on each incoming push
 * whether to discard it, queue it for later, or suppress it.
 *
 * Thread-safe — guarded by a ReadWriteLock.
 *
 * Writes to {@link PushPrefs} are submitted to the
 * {@link PushPrefs#EXECUTOR} executor.
 */
class PushEventManager {

    private static final String TAG = PushEventManager.class.getSimpleName();

    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /** Events without a trigger, waiting to be shown. */
    private List<LamechEvent> pendingEvents = new CopyOnWriteArrayList<>();

    private volatile boolean initialized = false;

    /** Condition-triggered events by event ID. */
    private HashMap<String, LamechEvent> eventsById;

    /** Delivery status per event ID and per content ID. */
    private HashMap<String, LamechEventStatus> statusById;

    private PushEventManager() {
        eventsById = new HashMap<>();
        statusById = new HashMap<>();
    }

    static PushEventManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Load persisted events and their statuses.
     */
    boolean init() {
        lock.writeLock().lock();
        try {
            // 1. Pull persisted events into memory.
            loadEvents();
            // 2. Refresh event statuses from storage.
            refreshStatuses();
            initialized = true;
        } catch (Throwable t) {
            return false;
        } finally {
            lock.writeLock().unlock();
        }
        return true;
    }

    /**
     * Synchronise promotion state and user identity from
     * persisted storage.
     */
    private void refreshStatuses() {
        PushPrefs pp = PushPrefs.getInstance();
        for (Map.Entry<String, LamechEventStatus> entry : statusById.entrySet()) {
            LamechEventStatus status = entry.getValue();
            int promTimes = pp.getInt(status.getId(), PushPrefs.KEY_SESSION);
            status.setAlreadyPromTimes(promTimes);
            long lastPresentTs = pp.getLong(status.getId(), PushPrefs.KEY_LAST_SYNC);
            status.setLastPresentTs(lastPresentTs);
            String userId = PushPrefs.getInstance().getString(status.getId(), PushPrefs.KEY_PUSH_ID);
            status.setUserId(userId);
        }
    }

    /** Pull all persisted events into the in-memory filter pipeline. */
    private void loadEvents() {
        TLog.cay(TAG, StringDecryptor.decode(""));
        List<LamechEvent> events = EventDatabase.getInstance().loadAllEvents();
        for (LamechEvent evt : events) {
            if (evt == null || TextUtils.isEmpty(evt.cay()))
                continue;

            // Run filters for a restored event (false = not a fresh arrival)
            filterEvent(evt, false);
        }
    }

    /**
     * Whether the promotion quota (promTimes) has not yet been exceeded.
     *
     * @param evt the event whose trigger budget is checked
     * @return {@code true} if the quota is still available
     */
    private boolean hasQuota(LamechEvent evt) {
        String eventId = evt.cay();
        LamechTrigger trigger = evt.cbf();

        int triggerMax = trigger == null || trigger.caz() == 0 ? 1 : trigger.caz();
        int triggered = PushPrefs.getInstance().getInt(eventId, PushPrefs.KEY_SESSION);
        return triggered < triggerMax;
    }

    /**
     * Apply the sequential filter pipeline.
     *
     * @param evt            the incoming event (new or persisted)
     * @param reportFiltered {@code true} for fresh arrivals from
     *                       the server (receive status recorded);
     *                       {@code false} for persisted events
     *                       restored at startup.
     * @return {@code true} if the caller should persist this event
     * (condition-triggered and new or newer than existing)
     */
    private boolean filterEvent(LamechEvent evt, boolean reportFiltered) {
        TLog.cay(TAG, StringDecryptor.decode("") + evt.cay());
        PushAnalyzeInfo analyzeInfo = new PushAnalyzeInfo(evt);

        // --- Early termination: expired events ---
        if (isExpired(evt)) {
            if (reportFiltered) {
                UsageReporter.reportReceiveStatus(RecStatus.BLOCK, RecStatus.Info.BLOCK_EXPIRE, analyzeInfo);
            } else {
                if (hasQuota(evt)) {
                    // Quota not yet used up: report the block before purging.
                    LamechPush.caz(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_EXPIRE, analyzeInfo);
                }
            }
            EventDatabase.getInstance().deleteEvent(evt.cay());
            PushPrefs.getInstance().removeAll(evt.cay());
            PushPrefs.getInstance().removeAll(evt.cbk());
            removeEvent(evt);
            return false;
        }

        PushService2 remote = PushController.getInstance().getRemote();
        if (remote != null) {
            try {
                if (!remote.saveEvent(evt, reportFiltered)) {
                    TLog.cay(TAG, StringDecryptor.decode(""));
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (reportFiltered) {
            UsageReporter.reportReceiveStatus(RecStatus.PASS, null, analyzeInfo);
        }

        // --- Immediate delivery (no trigger gate) ---
        if (evt.cbf() == null) {
            if (eventsById.containsKey(evt.cay())) {
                LamechEvent existing = eventsById.get(evt.cay());
                if (evt.cbh() > existing.cbh()) {
                    enqueueEvent(evt);
                }
            } else {
                enqueueEvent(evt);
            }
            return false;
        }

        // --- Condition-triggered: ensure status entries at count 0 ---
        if (!statusById.containsKey(evt.cay())) {
            statusById.put(evt.cay(), new LamechEventStatus(evt.cay(), 0));
        }
        if (!statusById.containsKey(evt.cbk())) {
            statusById.put(evt.cbk(), new LamechEventStatus(evt.cbk(), 0));
        }

        // --- Supersede when the incoming event is newer ---
        if (eventsById.containsKey(evt.cay())) {
            LamechEvent existing = eventsById.get(evt.cay());
            if (evt.cbh() > existing.cbh()) {
                eventsById.put(evt.cay(), evt);
                return true; // caller should persist
            }
            return false;
        }

        // --- New event: track and signal for persistence ---
        eventsById.put(evt.cay(), evt);
        return true;
    }

    /** Append an event to the pending queue. */
    private void enqueueEvent(LamechEvent evt) {
        pendingEvents.add(evt);

        if (eventsById.containsKey(evt.cay())) {
            // Drop the tracked condition-triggered copy of the same event.
            EventDatabase.getInstance().deleteEvent(evt.cay());
            removeEvent(evt);
        }
    }

    /** Remove all internal tracking data for an event. */
    private void removeEvent(LamechEvent evt) {
        eventsById.remove(evt.cay());
        statusById.remove(evt.cay());
        statusById.remove(evt.cbk());
    }

    /**
     * Determine whether an event is past its validity window.
     *
     * <p>An event without a trigger never expires; a trigger without
     * validity counts as expired. Otherwise the event is expired once
     * every end bound of its validity has passed.
     *
     * @param evt the event to verify
     * @return {@code true} if the event should be discarded
     */
    boolean isExpired(LamechEvent evt) {
        LamechTrigger trigger = evt.cbf();
        if (trigger == null)
            return false;

        LamechValidity validity = trigger.cba();
        if (validity == null)
            return true;

        LamechSimple[] dateList = validity.caz();      // simple dates
        LamechCartesian cartesian = validity.cay();  // cartesian product

        long now = System.currentTimeMillis();

        // Check the cartesian pattern window.
        if (cartesian != null) {
            Date startDate = DateParser.parse(cartesian.cay() + " " + cartesian.cbc());
            if (now < startDate.getTime()) {
                TLog.cay(TAG,
                        StringDecryptor.decode("") + now + StringDecryptor.decode("") + startDate.getTime());
                TLog.cay(TAG, StringDecryptor.decode(""));
                return false;
            }
        }

        // Check the explicit date entries.
        if (dateList != null) {
            for (LamechSimple item : dateList) {
                Date itemStart = DateParser.parse(item.cay());
                if (now < itemStart.getTime()) {
                    TLog.cay(TAG,
                            StringDecryptor.decode("") + now + StringDecryptor.decode("") + itemStart.getTime());
                    TLog.cay(TAG, StringDecryptor.decode(""));
                    return false;
                }
            }
        }

        TLog.cay(TAG, StringDecryptor.decode(""));
        return true; // All bounded windows have elapsed.
    }

    /** Filter, persist and track incoming events. */
    public void handleEvents(LamechEvent[] events) {
        lock.writeLock().lock();
        try {
            for (LamechEvent e : events) {
                if (filterEvent(e, true)) {
                    EventDatabase.getInstance().saveEvents(new LamechEvent[]{e});
                }

                // Update user identity stored alongside this event status.
                LamechEventStatus status = statusById.get(e.cay());
                if (status == null)
                    continue;

                String statusUserId = status.getUserId();
                final String userId = Environment2.getPolicy().getChannelId();
                if (!isSameOrEmpty(statusUserId, userId)) {
                    TLog.cay(TAG, StringDecryptor.decode("") + statusUserId + StringDecryptor.decode("") + userId);
                    status.setUserId(userId);
                    final String id = e.cay();
                    PushPrefs.EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            PushPrefs.getInstance().putValue(id, PushPrefs.KEY_PUSH_ID, userId);
                        }
                    });
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Record a promotion of an event and its content in memory,
     * then persist it asynchronously.
     *
     * @param eventId evt identifier
     * @param sPsk      content identifier
     */
    void recordPromotion(final String eventId, final String sPsk, final PushCallback3 callback) {
        lock.writeLock().lock();
        try {
            TLog.cay(TAG, StringDecryptor.decode("") + eventId);
            final PushPrefs prefs = PushPrefs.getInstance();

            // Bump delivery counters and timestamps.
            final long now = System.currentTimeMillis();
            LamechEventStatus evtStatus = statusById.get(eventId);
            if (evtStatus != null) {
                evtStatus.incAlreadyPromTimes();
                evtStatus.setLastPresentTs(now);
            }
            final int count = evtStatus != null ? evtStatus.getAlreadyPromTimes() - 1 : 0;
            LamechEventStatus pairStatus = statusById.get(sPsk);
            if (pairStatus != null) {
                pairStatus.incAlreadyPromTimes();
                pairStatus.setLastPresentTs(now);
            } else {
                LamechEventStatus newPairStatus = new LamechEventStatus(sPsk, 1);
                newPairStatus.setLastPresentTs(now);
                statusById.put(sPsk, newPairStatus);
            }
            final int count1 = pairStatus != null ? pairStatus.getAlreadyPromTimes() - 1 : 0;

            // Flush to persistent storage asynchronously.
            new RunnableTask(new Runnable() {
                @Override
                public void run() {
                    String[] keys = {PushPrefs.KEY_SESSION, PushPrefs.KEY_LAST_SYNC, PushPrefs.KEY_TOKEN};
                    Object[] values = {count + 1, now, true};
                    boolean ok1 = !prefs.putValues(eventId, keys, values);
                    Object[] values1 = {count1 + 1, now, true};
                    boolean ok2 = !prefs.putValues(sPsk, keys, values1);
                    if (ok1 || ok2)
                        throw new RuntimeException();
                }
            }, callback).executeOnExecutor(PushPrefs.EXECUTOR);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Persist a done flag for an event, stamped with the current time.
     */
    void markDone(final String eventId) {
        lock.writeLock().lock();
        try {
            TLog.cay(TAG, StringDecryptor.decode("") + eventId);
            PushPrefs.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final PushPrefs prefs = PushPrefs.getInstance();
                    String[] keys = {PushPrefs.KEY_EXPIRY, PushPrefs.KEY_USER_ID};
                    Object[] values = {true, System.currentTimeMillis()};
                    prefs.putValues(eventId, keys, values);
                }
            });
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Evaluate all targeting dimensions against device state.
     *
     * <p>Null dimensions are treated as "no constraint" and pass unconditionally.
     *
     * @param target the targeting constraints from the server
     * @return {@code true} if this device should receive the event
     */
    boolean matchesTarget(LamechTarget target) {
        // Accept if no targeting criteria specified.
        if (target == null)
            return true;

        Context ctx = HandlerManager.getInstance().getContext();
        if (ctx == null)
            return false;

        HostEnv policy = Environment2.getPolicy();

        Dimension langDim = target.caz();
        if (langDim != null) {
            if (!DimensionFilter.matchesDimension(langDim, policy.getLanguage())) {
                return false;
            }
        }

        ComparableDimension versionDim = target.cay();
        if (versionDim != null) {
            if (!DimensionFilter.matchesComparable(versionDim, policy.getAppId())) {
                return false;
            }
        }

        Dimension pkgDim = target.cba();
        if (pkgDim != null) {
            if (!DimensionFilter.matchesDimension(pkgDim, ctx.getPackageName())) {
                return false;
            }
        }

        Dimension channelDim = target.cbc();
        if (channelDim != null) {
            if (!DimensionFilter.matchesDimension(channelDim, policy.getSecretKey())) {
                return false;
            }
        }

        Dimension modelDim = target.cbb();
        if (modelDim != null) {
            if (!DimensionFilter.matchesDimension(modelDim, Build.MODEL)) {
                return false;
            }
        }

        Dimension deviceLang = target.cbe();
        if (deviceLang != null) {
            if (!DimensionFilter.matchesDimension(deviceLang, Locale.getDefault().getLanguage())) {
                return false;
            }
        }

        Dimension brandDim = target.cbd();
        if (brandDim != null) {
            if (!DimensionFilter.matchesDimension(brandDim, Build.MANUFACTURER)) {
                return false;
            }
        }

        Dimension imeiDim = target.cbf();
        if (imeiDim != null) {
            if (!DimensionFilter.matchesDimension(imeiDim, policy.getImei())) {
                return false;
            }
        }

        Dimension regionDim = target.cbi();
        if (regionDim != null) {
            if (!DimensionFilter.matchesDimension(regionDim, policy.getRegion().getAbbrev())) {
                return false;
            }
        }

        ComparableDimension sdk = target.cbh();
        if (sdk != null) {
            if (!DimensionFilter.matchesComparable(sdk, String.valueOf(Build.VERSION.SDK_INT))) {
                return false;
            }
        }

        if (target.cbk() != null || target.cbj() != null || target.cbm() != null) {
            String channel = policy.getSecretKey();
            String[] detail = parseSpec(channel);
            if (detail == null)
                detail = new String[]{StringDecryptor.decode(""), null, null, null};
            Dimension channelPrefix = target.cbk();
            if (channelPrefix != null) {
                if (!DimensionFilter.matchesDimension(channelPrefix, detail[1])) {
                    return false;
                }
            }
            Dimension channelSuffix = target.cbj();
            if (channelSuffix != null) {
                if (!DimensionFilter.matchesDimension(channelSuffix, detail[2])) {
                    return false;
                }
            }
            ComparableDimension channelVersion = target.cbm();
            if (channelVersion != null) {
                if (!DimensionFilter.matchesComparable(channelVersion, detail[3])) {
                    return false;
                }
            }
        }

        if (target.cbl() != null || target.cbo() != null || target.cbn() != null) {
            String imei = policy.getImei();
            String[] detail = parseSpec(imei);
            if (detail == null)
                detail = new String[]{StringDecryptor.decode(""), null, null, null};
            Dimension imeiPrefix = target.cbl();
            if (imeiPrefix != null) {
                if (!DimensionFilter.matchesDimension(imeiPrefix, detail[1])) {
                    return false;
                }
            }
            Dimension imeiSuffix = target.cbo();
            if (imeiSuffix != null) {
                if (!DimensionFilter.matchesDimension(imeiSuffix, detail[2])) {
                    return false;
                }
            }
            ComparableDimension imeiVersion = target.cbn();
            if (imeiVersion != null) {
                if (!DimensionFilter.matchesComparable(imeiVersion, detail[3])) {
                    return false;
                }
            }
        }

        Dimension debugDim = target.cbq();
        if (debugDim != null) {
            if (!DimensionFilter.matchesDimension(debugDim, StringDecryptor.decode(policy.isDebugMode()
                    ? "" : ""))) {
                return false;
            }
        }

        ComparableDimension deviceTokenDim = target.cbp();
        if (deviceTokenDim != null) {
            if (!DimensionFilter.matchesComparableExclusive(deviceTokenDim, policy.getDeviceToken())) {
                return false;
            }
        }

        ComparableDimension diagDim = target.cbs();
        if (diagDim != null) {
            if (!DimensionFilter.matchesComparableExclusive(diagDim, ChannelSupport.getDiagnostics())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Split a value into four space-separated parts whose last three
     * parts have three characters each; {@code null} otherwise.
     */
    private String[] parseSpec(String raw) {
        String[] parts = raw.split(" ");
        if (parts.length != 4)
            return null;
        if (parts[1].length() != 3 || parts[2].length() != 3 || parts[3].length() != 3)
            return null;
        return parts;
    }

    /**
     * Scan condition-triggered and pending events for those
     * eligible to be posted as Push/silent notifications.
     *
     * <p>Each condition-triggered event is evaluated against the promotion
     * threshold and time-interval constraint. Events blocked as duplicate
     * content are cleaned up and the pending queue is cleared in a
     * second write-locked phase.
     *
     * @return list of events ready to show, may be empty
     */
    List<LamechEvent> takeReadyEvents() {
        List<LamechEvent> result = new ArrayList<>();
        List<String> blockIdList = new ArrayList<>();
        List<String> expireIdList = new ArrayList<>();

        boolean dirty = false;

        lock.readLock().lock();
        try {
            if (!initialized)
                return result;

            List<String> selectedEvents = new ArrayList<>();
            List<String> selectedAdvIds = new ArrayList<>();

            // Condition-triggered path: scan status map.
            Iterator<Map.Entry<String, LamechEventStatus>> it = statusById.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, LamechEventStatus> entry = it.next();
                String eventId = entry.getKey();
                TLog.caz(TAG, StringDecryptor.decode("") + eventId);
                LamechEvent evt = eventsById.get(eventId);

                // Check promotion quota and time gap first.
                if (!isReady(evt))
                    continue;
                // Check target audience.
                if (!matchesTarget(evt.cbi()))
                    continue;

                // Skip if another event with the same content ID
                // was already selected (dedup within a batch).
                if (selectedAdvIds.contains(evt.cbk())) {
                    LamechPush.caz(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_CONTENT,
                            new PushAnalyzeInfo(evt));
                    blockIdList.add(eventId);
                    expireIdList.add(evt.cbk());
                    dirty = true;
                    continue;
                }
                result.add(evt);
                selectedEvents.add(eventId);
                selectedAdvIds.add(evt.cbk());
            }

            // Unconditional path: scan pending list.
            if (!pendingEvents.isEmpty()) {
                PushPrefs pp = PushPrefs.getInstance();
                for (LamechEvent evt : pendingEvents) {
                    // Skip events that have already been delivered.
                    if (pp.getInt(evt.cay(), PushPrefs.KEY_SESSION) > 0)
                        continue;
                    if (selectedEvents.contains(evt.cay()))
                        continue;
                    if (selectedAdvIds.contains(evt.cbk()))
                        continue;
                    // Check target audience.
                    if (!matchesTarget(evt.cbi())) {
                        LamechPush.caz(EdStatus.BLOCK, EdStatus.Info.ED_BLOCK_TARGET,
                                new PushAnalyzeInfo(evt));
                        continue;
                    }
                    result.add(evt);
                    selectedEvents.add(evt.cay());
                    selectedAdvIds.add(evt.cbk());
                }
                dirty = true;
            }
        } finally {
            lock.readLock().unlock();
        }

        if (!dirty)
            return result;

        // Phase 2: clear the pending queue and remove blocked events.
        lock.writeLock().lock();
        try {
            pendingEvents.clear();

            for (String eventId : blockIdList) {
                EventDatabase.getInstance().deleteEvent(eventId);
                eventsById.remove(eventId);
                statusById.remove(eventId);
            }

            for (String advId : expireIdList) {
                statusById.remove(advId);
            }
        } finally {
            lock.writeLock().unlock();
        }

        return result;

    }

    boolean isSameOrEmpty(String statusUserId, String userId) {
        return TextUtils.isEmpty(statusUserId) && TextUtils.isEmpty(userId)
                || TextUtils.equals(statusUserId, userId);
    }

    /**
     * Determine whether a conditional event is ready to display.
     *
     * @param evt the event to evaluate
     * @return {@code true} if the event should be published now
     */
    private boolean isReady(LamechEvent evt) {
        if (evt == null) {
            return false;
        }

        long now = System.currentTimeMillis();

        PushPrefs.getInstance();
        LamechEventStatus evtStatus = statusById.get(evt.cay());
        LamechEventStatus pairStatus = statusById.get(evt.cbk());
        if (evtStatus == null) {
            return false;
        }

        if (pairStatus == null)
            pairStatus = new LamechEventStatus(evt.cbk(), 0);

        String userId = Environment2.getPolicy().getChannelId();
        String statusUserId = evtStatus.getUserId();
        if (!isSameOrEmpty(userId, statusUserId)) {
            TLog.cay(TAG, StringDecryptor.decode("") + userId + StringDecryptor.decode("") + statusUserId);
            return false;
        }

        if (!isInTimeWindow(evt.cbf().cba())) {
            return false;
        }

        // Compare promotion counts: the higher count of the event
        // and its content is checked against the limit.
        int maxPromTimes = Math.max(evtStatus.getAlreadyPromTimes(), pairStatus.getAlreadyPromTimes());
        int promTimes = evt.cbf().caz();
        if (promTimes == 0)
            promTimes = 1;

        // Find the latest presentation timestamp across both IDs.
        long lastPresentTs = Math.max(evtStatus.getLastPresentTs(), pairStatus.getLastPresentTs());
        long interval = evt.cbf().cay();

        TLog.caz(TAG, StringDecryptor.decode("") + maxPromTimes + StringDecryptor.decode("") + promTimes
                + StringDecryptor.decode("") + interval + StringDecryptor.decode("") + now + StringDecryptor.decode("") + lastPresentTs);

        // Below the limit: ready when no interval is set
        // or the interval (in seconds) has passed.
        if (maxPromTimes == -1 || maxPromTimes < promTimes) {
            if (interval > 0) {
                if (Math.abs(now - lastPresentTs) > interval * 1000L) {
                    TLog.cay(TAG, StringDecryptor.decode(""));
                    return true;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Whether an event is currently inside its target push window.
     *
     * @param validity applicable date range
     * @return {@code true} if {@link System#currentTimeMillis()} falls within the range
     */
    boolean isInTimeWindow(LamechValidity validity) {
        LamechCartesian cartesian = validity.cay();
        LamechSimple[] dateList = validity.caz();

        long now = System.currentTimeMillis();
        if (cartesian != null) {

            long startTime = DateParser.parse(cartesian.caz() + " " + cartesian.cba()).getTime();
            long endTime = DateParser.parse(cartesian.caz() + " " + cartesian.cbc()).getTime();
            long endDate = DateParser.parse(cartesian.cay() + " " + cartesian.cbc()).getTime();

            while (endTime <= endDate) {
                if (now > startTime && now < endTime)
                    return true;

                startTime += DateUtils.DAY_IN_MILLIS;
                endTime += DateUtils.DAY_IN_MILLIS;
            }
        }

        if (dateList != null) {
            for (LamechSimple item : dateList) {
                Date start = DateParser.parse(item.caz());
                Date end = DateParser.parse(item.cay());
                TLog.caz(TAG, StringDecryptor.decode("") + (start.getTime() / 1000)
                        + StringDecryptor.decode("") + (now / 1000) + StringDecryptor.decode("") + (end.getTime() / 1000));
                if (now > start.getTime() && now < end.getTime())
                    return true;
            }
        }

        return false;
    }

    /** Singleton provider. */
    static class InstanceHolder {
        private static PushEventManager instance = new PushEventManager();
    }

    void onSuppressed(String eventId) {
    }

    void onDisplayed(String eventId, String eventId1) {
    }

    void onCancelled2(String eventId) {
    }

    static class RunnableTask extends AsyncTask<Void, Integer, Boolean> {
        private Runnable task;
        private PushCallback3 callback;

        public RunnableTask(Runnable task, PushCallback3 callback) {
            this.task = task;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(Boolean isTaskDone) {
            super.onPostExecute(isTaskDone);
            if (callback != null) {
                try {
                    if (Boolean.TRUE.equals(isTaskDone)) {
                        callback.onDisconnected();
                    }
                    callback.onConnected();
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        protected void onCancelled() {
            if (callback != null) {
                try {
                    callback.onConnected();
                } catch (RemoteException e) {
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                task.run();
            } catch (Exception ex) {
                return false;
            }
            return true;
        }
    }
}
