/*
 * Builds a PageRecord2 for each page visit, links it to the previous page built by this factory
 * and appends it to the shared EventChain.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class PageFactoryImpl implements PageFactory {

   /**
    * Last node this instance created; it is null before the first call, so the first page gets no
    * referrer or page name.
    */
   private TrackNode lastNode;

   @Override
   public TrackNode create(
      String payload,
      long eventId,
      long payload2,
      String customParams,
      TrackType.Page logType
   ) {
      PageRecord2 node = new PageRecord2();
      node.setAction(customParams);
      node.setCategory(payload);
      node.setPage(logType == null ? TrackType.Page.ACTIVITY : logType);
      TrackNode previous = lastNode;
      // Referrer and page name come from the previous page's action and category, not from this
      // call's arguments.
      node.setReferrer(previous != null ? previous.getAction() : null);
      TrackNode previousForName = lastNode;
      node.setPageName(previousForName != null ? previousForName.getCategory() : null);
      node.setSequence(eventId);
      node.setLoadTime(payload2);

      EventChain.Companion.append(node);
      lastNode = node;
      return node;
   }

}
