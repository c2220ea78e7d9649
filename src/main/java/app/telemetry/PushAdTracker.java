/*
 * Turns push clicks, notification clicks and ad events into nodes appended to the shared
 * EventChain, where they wait for the next flush. Click nodes always get a fresh action token from
 * IdGenerator2; ad nodes get one only when no action is passed in.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class PushAdTracker implements Tracker {

   @Override
   public void trackEvent(String category) {
      LabelNode node = new LabelNode();
      node.setAction(IdGenerator2.newToken());
      node.setCategory(category);
      node.setEvent(TrackType.Event.PUSH_CLICK);
      EventChain.Companion.append(node);
   }

   @Override
   public void trackEventWithFlag(String category, String label, boolean byUser) {
      // Same as trackEvent, plus a label, and tagged NOTIFICATION_CLICK instead of PUSH_CLICK.
      LabelNode node = new LabelNode();
      node.setAction(IdGenerator2.newToken());
      node.setCategory(category);
      node.setLabel(label);
      node.setEvent(TrackType.Event.NOTIFICATION_CLICK);
      EventChain.Companion.append(node);
   }

   @Override
   public void trackAd(TrackType.Ad ad, String category, String adSource, String action, String adContent) {
      // The AdNode constructor already stamps the type and creation time.
      AdNode node = new AdNode();
      // A null action is replaced by a generated token so that every ad node has one.
      node.setAction(action == null ? IdGenerator2.newTokenFrom(StringDecryptor.decode("")) : action);
      node.setCategory(category);
      node.setAdType(ad);
      node.setAdSource(adSource);
      node.setAdContent(adContent);
      EventChain.Companion.append(node);
   }
}
