/*
 * Builds a track node for a page visit from category, sequence, load time, action and page kind.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public interface PageFactory {

   TrackNode create(
         String payload,
         long eventId,
         long payload2,
         String customParams,
         TrackType.Page logType
   );

}
