/*
 * Records session and page events for analytics. Session start and restart, page show and hide,
 * and page transfers become nodes appended to the EventChain for later flushing. Session pause and
 * end are sent at once through Tracker2 as EventRecords. Start and restart nodes are named after
 * the category of the nearest older node that is not an AdNode.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class SessionTracker implements TrackerApi {

   @Override
   public void sessionStart(String category) {
      EventInfo node = new EventInfo();
      node.setAction(IdGenerator2.newToken());
      node.setEventType(TrackType.Event.SESSION_START);
      // append must come before findReferrer, because only append sets the new node's child link
      // to older entries.
      EventChain.Companion.append(node);
      node.setEventName(findReferrer(node));
   }

   @Override
   public void sessionRestart(String category) {
      EventInfo node = new EventInfo();
      node.setAction(IdGenerator2.newToken());
      node.setEventType(TrackType.Event.SESSION_RESTART);
      EventChain.Companion.append(node);
      node.setEventName(findReferrer(node));
   }

   @Override
   public void sessionPause(String category) {
      // Pause and end bypass the chain and are reported immediately, so they never wait for a
      // flush.
      Tracker2.track(StringDecryptor.decode(""), EventRecord.FACTORY.create(TrackType.Event.SESSION_PAUSE, category).toMap());
   }

   @Override
   public void sessionEnd(String category) {
      Tracker2.track(StringDecryptor.decode(""), EventRecord.FACTORY.create(TrackType.Event.SESSION_END, category).toMap());
   }

   @Override
   public void pageShow(String category, String label, String category2, String action2) {
      // EventTrack nodes can also serve as stop points when EventChain flushes on a page change.
      EventTrack node = new EventTrack();
      node.setEvent(TrackType.Event.PAGE_SHOW);
      node.setAction(IdGenerator2.newToken());
      node.setCategory(category);
      node.setLabel(label);
      node.setCategory2(category2);
      node.setAction2(action2);
      EventChain.Companion.append(node);
   }

   @Override
   public void pageHide(String category, String label, String category2, String action2) {
      EventTrack node = new EventTrack();
      node.setEvent(TrackType.Event.PAGE_HIDE);
      node.setAction(IdGenerator2.newToken());
      node.setCategory(category);
      node.setCategory2(category2);
      node.setLabel(label);
      node.setAction2(action2);
      EventChain.Companion.append(node);
   }

   @Override
   public void pageTransfer(String pageName, String eventName, String label) {
      // pageName becomes the node's category and eventName its click target.
      ClickTrackNode node = new ClickTrackNode();
      node.setCategory(pageName);
      node.setAction(IdGenerator2.newToken());
      node.setLabel(label);
      node.setTarget(eventName);
      EventChain.Companion.append(node);
   }

   /**
    * Walks toward older nodes from the given one, skipping AdNodes, and returns the category of
    * the first other node, or null if none is found. Example: for a chain of P (category home), Ad
    * and then the new node, the result is home.
    */
   private final String findReferrer(TrackNode from) {
      TrackNode node = from.getChild();
      String referrer = null;

      while (node != null) {
         if (!isAdNode(node)) {
            referrer = node.getCategory();
            break;
         }
         node = node.getChild();
      }

      return referrer;
   }

   private final boolean isAdNode(TrackNode node) {
      return node != null && node instanceof AdNode;
   }
}
