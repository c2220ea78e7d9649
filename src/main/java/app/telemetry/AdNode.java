/*
 * Track node for one ad event, holding the ad's source, type and content. The constructor marks it
 * as TrackType.AD and timestamps it from the analytics sink.
 */
package app.telemetry;

import com.cloud.typedef.TrackType;

public final class AdNode extends TrackNode {

   private String adSource;

   /**
    * 广告类型
    * @see TrackType.Ad
    */
   private TrackType.Ad adType;

   private String adContent;

   /**
    * Type and timestamp are set at construction, so the value records the moment the node was
    * created.
    */
   public AdNode() {
      setType(TrackType.AD);
      AnalyticsSink sink = AnalyticsCore.getSink();
      setValue(sink.getTimestamp());
   }

   public final TrackType.Ad getAdType() {
      return adType;
   }

   public final void setAdType(TrackType.Ad adType) {
      this.adType = adType;
   }

   public final String getAdSource() {
      return adSource;
   }

   public final void setAdSource(String adSource) {
      this.adSource = adSource;
   }

   public final void setAdContent(String adContent) {
      this.adContent = adContent;
   }

   public final String getAdContent() {
      return adContent;
   }
}
