/*
 * Builds outgoing tracking payloads from tracking nodes. Each builder reads the node's fields and
 * adds the device id, a fresh IdGenerator2 id and the current session id. Builders that carry an
 * origin fall back to AnalyticsCore's track origin when the node has none. The page and action
 * builders first walk the parent links to an enclosing PageRecord2, whose action becomes a
 * referring value.
 */
package app.telemetry;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackTarget;
import com.cloud.typedef.TrackType;

public final class TrackRecordFactory {
    /**
     * Default-argument form: bit 1 of i selects TrackTarget.PAGE_TRANSFOR, so i = 1 overrides the
     * given target while i = 0 keeps it.
     */
    public static PagePayload createPageRecord$default(PageRecord2 pageRecord2, TrackTarget trackTarget, int i, Object obj) {
        if ((i & 1) != 0) {
            trackTarget = TrackTarget.PAGE_TRANSFOR;
        }
        return createPageRecord(pageRecord2, trackTarget);
    }

    public static final PagePayload createPageRecord(PageRecord2 pageRecord2, TrackTarget trackTarget) {
        TrackNode parts;
        Preconditions2.checkParameterNotNull(pageRecord2, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(trackTarget, StringDecryptor.decode(""));
        // Climbs from the record's parent to the nearest PageRecord2 ancestor, and parts ends as
        // null when there is none.
        TrackNode trackNode = pageRecord2.getParent();
        while (true) {
            parts = trackNode;
            if (parts == null) {
                break;
            } else if (parts instanceof PageRecord2) {
                break;
            } else {
                trackNode = parts.getParent();
            }
        }
        // A page whose action equals that ancestor's action is not reported: the method logs an
        // error and returns null, so callers must expect null. With no ancestor the comparison is
        // made against null.
        if (!Preconditions2.areEqual((Object)pageRecord2.getAction(), (Object)(parts != null ? parts.getAction() : null))) {
            String origin = pageRecord2.getAction();
            TrackType type = TrackType.PAGE;
            TrackType.Page event = TrackType.Page.ACTIVITY;
            TrackOrigin origin2 = pageRecord2.getOrigin();
            // The record's own origin wins, and the global track origin is used only when it is
            // null.
            if (origin2 == null) {
                AnalyticsCore instance = AnalyticsCore.getInstance();
                Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
                origin2 = instance.getTrackOrigin();
                Preconditions2.checkExpressionNotNull(origin2, StringDecryptor.decode(""));
            }
            AnalyticsCore instance = AnalyticsCore.getInstance();
            Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
            // Arguments go by position: the record's action first, then PAGE and ACTIVITY, the
            // origin, device id, category, a fresh id, value, session id, sequence, start time,
            // load duration, the target's name, the ancestor's action, page name and referrer. The
            // duration is loadTime minus createdAt, for example 1500 - 1200 = 300.
            PagePayload pagePayload = new PagePayload(origin, type, event, origin2, instance.getDeviceId(), pageRecord2.getCategory(), IdGenerator2.nextId(), pageRecord2.getValue(), SessionLifecycleImpl.Companion.getOrCreateSessionId(), pageRecord2.getSequence(), pageRecord2.getStartTime(), pageRecord2.getLoadTime() - pageRecord2.getCreatedAt(), trackTarget.name(), parts != null ? parts.getAction() : null, pageRecord2.getPageName(), pageRecord2.getReferrer());
            return pagePayload;
        }
        Logger4.logError(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return null;
    }

    public static final OriginEventPayload createActionRecord(EventTrack eventTrack) {
        Preconditions2.checkParameterNotNull(eventTrack, StringDecryptor.decode(""));
        TrackNode parts = eventTrack.getParent();
        // Stays true until the first page ancestor with the event's category has been passed, so
        // the walk can skip over exactly one such page.
        boolean currentCategorySeen = true;
        // Ends at the nearest page ancestor if its category differs from the event's, otherwise at
        // the next page ancestor above it, or at null. Example: an event of category X whose
        // parent page is X and grandparent page is Y stops at Y, so Y's action becomes the
        // referring action, while a page of category Z directly above stops at Z at once.
        while (parts != null) {
            boolean isPage = parts instanceof PageRecord2;
            if (isPage) {
                if (!Preconditions2.areEqual((Object) parts.getCategory(), (Object) eventTrack.getCategory()) || !currentCategorySeen) {
                    break;
                }
                currentCategorySeen = false;
            }
            parts = parts.getParent();
        }
        String action = eventTrack.getAction();
        TrackType.Event event = eventTrack.getEvent();
        TrackOrigin origin = eventTrack.getOrigin();
        if (origin == null) {
            AnalyticsCore instance = AnalyticsCore.getInstance();
            Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
            origin = instance.getTrackOrigin();
            Preconditions2.checkExpressionNotNull(origin, StringDecryptor.decode(""));
        }
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        String trackingId = instance.getDeviceId();
        String category = eventTrack.getCategory();
        long nextId = IdGenerator2.nextId();
        long value = eventTrack.getValue();
        String sessionId = SessionLifecycleImpl.Companion.getOrCreateSessionId();
        // parts is null when the walk found no stopping page, and then the referring action is
        // null.
        String action2 = parts != null ? parts.getAction() : null;
        String parent = eventTrack.getCategory2();
        return new OriginEventPayload(action, event, origin, trackingId, category, nextId, value, sessionId, action2, parent, eventTrack.getLabel());
    }

    public static final EventTrackRecord createClickRecord(ClickTrackNode clickTrackNode) {
        Preconditions2.checkParameterNotNull(clickTrackNode, StringDecryptor.decode(""));
        String action = clickTrackNode.getAction();
        TrackOrigin origin = clickTrackNode.getOrigin();
        if (origin == null) {
            AnalyticsCore instance = AnalyticsCore.getInstance();
            Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
            origin = instance.getTrackOrigin();
            Preconditions2.checkExpressionNotNull(origin, StringDecryptor.decode(""));
        }
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        // Mask 6 with a null type and event makes the record's type EVENT and its event CLICK, and
        // the node's target and label land in the last two slots.
        return new EventTrackRecord(action, null, null, origin, instance.getDeviceId(), clickTrackNode.getCategory(), IdGenerator2.nextId(), clickTrackNode.getValue(), SessionLifecycleImpl.Companion.getOrCreateSessionId(), clickTrackNode.getTarget(), clickTrackNode.getLabel(), 6, null);
    }

    public static final EventRecord createEventRecord(EventInfo eventInfoNode) {
        String name;
        Preconditions2.checkParameterNotNull(eventInfoNode, StringDecryptor.decode(""));
        String action = eventInfoNode.getAction();
        TrackType.Event eventType = eventInfoNode.getEventType();
        TrackOrigin origin = eventInfoNode.getOrigin();
        // The origin travels as its enum name, and when the node has none, the name of
        // AnalyticsCore's track origin is used instead.
        if (origin == null || (name = origin.name()) == null) {
            AnalyticsCore instance = AnalyticsCore.getInstance();
            Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
            name = instance.getTrackOrigin().name();
        }
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        String trackingId = instance.getDeviceId();
        long nextId = IdGenerator2.nextId();
        long value = eventInfoNode.getValue();
        return new EventRecord(action, eventType, name, trackingId, nextId, value, SessionLifecycleImpl.Companion.getOrCreateSessionId(), eventInfoNode.getEventName());
    }

    public static final EventPayload createLabelRecord(LabelNode labelNode) {
        Preconditions2.checkParameterNotNull(labelNode, StringDecryptor.decode(""));
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        // Unlike the other builders, this passes no origin and does no parent walk.
        return new EventPayload(labelNode.getAction(), null, labelNode.getEvent(), instance.getDeviceId(), labelNode.getCategory(), SessionLifecycleImpl.Companion.getOrCreateSessionId(), IdGenerator2.nextId(), labelNode.getLabel(), labelNode.getValue(), 2, null);
    }

    public static final AdTrackRecord createAdRecord(AdNode adNode) {
        Preconditions2.checkParameterNotNull(adNode, StringDecryptor.decode(""));
        String action = adNode.getAction();
        TrackType.Ad adType = adNode.getAdType();
        TrackOrigin origin = adNode.getOrigin();
        if (origin == null) {
            AnalyticsCore instance = AnalyticsCore.getInstance();
            Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
            origin = instance.getTrackOrigin();
            Preconditions2.checkExpressionNotNull(origin, StringDecryptor.decode(""));
        }
        AnalyticsCore instance = AnalyticsCore.getInstance();
        Preconditions2.checkExpressionNotNull(instance, StringDecryptor.decode(""));
        // Mask 2 with a null type makes the record's type TrackType.AD, and the ad content and ad
        // source fill the last two slots.
        return new AdTrackRecord(action, null, adType, origin, instance.getDeviceId(), adNode.getCategory(), IdGenerator2.nextId(), adNode.getValue(), SessionLifecycleImpl.Companion.getOrCreateSessionId(), adNode.getAdContent(), adNode.getAdSource(), 2, null);
    }
}
