/*
 * Keeps one process-wide doubly linked chain of pending track nodes in static fields and reports
 * them in batches. Companion.append adds nodes at the tail; parent links point toward newer nodes
 * and child links toward older ones, so the head is the oldest. flushEvents first stamps missing
 * origins, then reports nodes from the head through Tracker2 and unlinks them, stopping at a point
 * chosen by the triggering event. currentName carries the label of the last reported page from one
 * flush to the next.
 */
package app.telemetry;

import com.cloud.typedef.TrackOrigin;
import com.cloud.typedef.TrackTarget;
import com.cloud.typedef.TrackType;

import java.util.Map;
import java.util.Objects;

public final class EventChain {
   /**
    * Oldest unreported node; flushEvents reports from here and advances along parent links.
    */
   private static TrackNode head;
   /**
    * Newest node; append links each new node after it.
    */
   private static TrackNode tail;
   /**
    * Label of the most recently reported page record, used as the flush result when a flush
    * reports no page.
    */
   private static String currentName;
   public static final Companion Companion = new Companion();

   public static final String getCurrentName() {
      return currentName;
   }

   public static final void setHead(TrackNode head) {
      EventChain.head = head;
   }

   public static final TrackNode getTail() {
      return tail;
   }

   public static final void setCurrentName(String currentName) {
      EventChain.currentName = currentName;
   }

   public static final void setTail(TrackNode tail) {
      EventChain.tail = tail;
   }

   public static final TrackNode getHead() {
      return head;
   }

   public static final class Companion {
      private Companion() {
      }

      public final TrackNode getTail() {
         return EventChain.getTail();
      }

      public final void setTail(TrackNode node) {
         EventChain.setTail(node);
      }

      public final String getCurrentName() {
         return EventChain.getCurrentName();
      }

      public final void setCurrentName(String name) {
         EventChain.setCurrentName(name);
      }

      /**
       * Appends node as the newest entry. On an empty chain it becomes both head and tail;
       * otherwise the old tail's parent and the node's child are linked to each other, so the list
       * can be walked both ways. Example: appending B to a chain holding only A gives A.parent =
       * B, B.child = A, head A and tail B.
       */
      public final void append(TrackNode node) {
         if (getHead() == null && getTail() == null) {
            setHead(node);
            setTail(getHead());
            return;
         }
         TrackNode last = getTail();
         if (last != null) {
            last.setParent(node);
         }
         node.setChild(getTail());
         setTail(node);
         if (getHead() == null) {
            setHead(node);
         }
      }

      /**
       * Walks from head to tail and gives each node without an origin the origin AnalyticsCore
       * holds at call time; nodes that already have one keep it.
       */
      public final void assignOrigin() {
         AnalyticsCore analytics = AnalyticsCore.getInstance();
         TrackOrigin origin = analytics.getTrackOrigin();
         TrackNode current = getHead();
         while (current != null) {
            if (current.getOrigin() == null) {
               current.setOrigin(origin);
            }
            current = current.getParent();
         }
      }

      // Reports and unlinks nodes from the head of the chain until the stop node is reached.
      public final String flushEvents(TrackType.Event event) {
         // SESSION_END and SESSION_PAUSE flush the whole chain; any other event flushes only up to
         // a stop node found below.
         TrackTarget stopAt;
         switch (event) {
            case SESSION_END:
               stopAt = TrackTarget.CLOSE;
               break;
            case SESSION_PAUSE:
               stopAt = TrackTarget.PAUSE;
               break;
            default:
               stopAt = TrackTarget.PAGE_TRANSFOR;
               break;
         }

         // Origins are filled first so that nodes reported in this flush carry one.
         assignOrigin();
         String name = null;
         TrackNode stopNode = getTail();
         // From the tail, walk toward older nodes until the second PageRecord2 counted from the
         // newest. Reaching the head before that means there is not enough page history, and
         // nothing is flushed. Because of the short-circuit, ++index runs only for page records.
         if (stopAt == TrackTarget.PAGE_TRANSFOR) {
            int index = 0;
            while (stopNode != null) {
               if (!(stopNode instanceof PageRecord2) || ++index < 2) {
                  if (Objects.equals(stopNode, getHead())) {
                     return null;
                  }
                  stopNode = stopNode.getChild();
                  continue;
               }
               // The stop node is the first PageRecord2 or EventTrack newer than that second page.
               // Example: for head-to-tail P1, C1, P2, A1, P3, P2 is the second page and P3 the
               // stop node, so P1, C1, P2 and A1 are reported.
               stopNode = stopNode.getParent();
               while (!(stopNode instanceof PageRecord2) && !(stopNode instanceof EventTrack) && stopNode != null) {
                  stopNode = stopNode.getParent();
               }
               break;
            }

            if (stopNode == null) {
               return null;
            }
         } else {
            // With a null stop node the loop below runs until the chain is empty.
            stopNode = null;
         }

         String result = name;

         // Reports each node by its concrete type through a record built by TrackRecordFactory;
         // nodes of any other type are removed without a report. Page records also update result
         // and currentName with their label.
         while (!Objects.equals(getHead(), stopNode) && getHead() != null) {
            TrackNode current = getHead();
            if (current instanceof PageRecord2) {
               String key = StringDecryptor.decode("");
               PagePayload pagePayload = TrackRecordFactory.createPageRecord$default((PageRecord2) getHead(), null, 1, null);
               Map<String, String> map;
               if (pagePayload != null) {
                  result = pagePayload.getLabel();
                  setCurrentName(pagePayload.getLabel());
                  map = pagePayload.toMap();
               } else {
                  map = null;
               }
               Tracker2.track(key, map, StringDecryptor.decode(""));
            } else if (current instanceof EventTrack) {
               String key = StringDecryptor.decode("");
               Tracker2.track(key, TrackRecordFactory.createActionRecord((EventTrack) getHead()).toMap(), StringDecryptor.decode(""));
            } else if (current instanceof ClickTrackNode) {
               String key = StringDecryptor.decode("");
               Tracker2.track(key, TrackRecordFactory.createClickRecord((ClickTrackNode) getHead()).toParameters(), StringDecryptor.decode(""));
            } else if (current instanceof EventInfo) {
               String key = StringDecryptor.decode("");
               Tracker2.track(key, TrackRecordFactory.createEventRecord((EventInfo) getHead()).toMap());
            } else if (current instanceof LabelNode) {
               String key = StringDecryptor.decode("");
               Tracker2.track(key, TrackRecordFactory.createLabelRecord((LabelNode) getHead()).toMap());
            } else if (current instanceof AdNode) {
               String key = StringDecryptor.decode("");
               Tracker2.track(key, TrackRecordFactory.createAdRecord((AdNode) getHead()).toParameters());
            }

            // Unlink the reported head: the next newer node becomes head and loses its child link,
            // so the removed node can no longer be reached from the chain.
            TrackNode oldHead = getHead();
            setHead(oldHead != null ? oldHead.getParent() : null);
            TrackNode newHead = getHead();
            if (newHead != null) {
               newHead.setChild(null);
            }
         }

         // An emptied chain must also clear tail, or the next append would link onto a removed
         // node.
         if (getHead() == null) {
            setTail(null);
         }

         // With no page reported in this flush, return the name kept from an earlier one.
         if (result == null) {
            result = getCurrentName();
         }

         // Pause and close set currentName to null after the result is taken, so the next flush
         // starts without a stored page name.
         if (stopAt == TrackTarget.PAUSE || stopAt == TrackTarget.CLOSE) {
            setCurrentName(name);
         }

         return result;
      }
   }
}
