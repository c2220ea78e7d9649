/*
 * Supplies app-level settings through the AppInfoProvider interface. Most getters return fixed
 * values or new objects: the ForegroundTicker singleton, DefaultAppInfo and FallbackAppInfo
 * identifier sets, and constants or null for active state, id, version and tags. Only three
 * methods read live data. getIntegerNamesAlt reads an asset through DeviceInfo4, getDescription
 * reads the app_name string resource, and isEnabledFlag checks the channel returned by
 * bbase.cbc().
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.daltedex.business.base.ChannelConfig;
import com.daltedex.business.bbase;
import com.qq.e.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppConfig2 implements AppInfoProvider {
   /**
    * The same asset name is used both to test for the asset and to read it, so the two calls in
    * getIntegerNamesAlt refer to the same file.
    */
   private static final String configKey = StringDecryptor.decode("");
   public static final AppConfig2.Companion Companion = new AppConfig2.Companion((DefaultConstructorMarker)null);

   @Override
   public TickListener getConfig() {
      return (TickListener)ForegroundTicker.INSTANCE;
   }

   @Override
   public HashMap<Integer, String> getIntegerNamesAlt() {
      // The map is empty, not null, when the asset is missing or its text reads as null; otherwise
      // it holds one entry under 4133 with the whole asset text.
      HashMap<Integer, String> items = new HashMap<>();
      if(DeviceInfo4.assetExists(configKey)) {
         String text = DeviceInfo4.readAssetText(configKey);
         if(text != null) {
            String previous = items.put(Integer.valueOf(4133), text);
         }
      }

      return items;
   }

   @Override
   public String getName() {
      return StringDecryptor.decode("");
   }

   @Override
   public IdInfo getPrimaryInfo() {
      return (IdInfo)(new DefaultAppInfo());
   }

   @Override
   public IdInfo getSecondaryInfo() {
      return (IdInfo)(new FallbackAppInfo());
   }

   @Override
   public String getDescription() {
      String appName = bbase.cbd().getString(R.string.app_name);
      Preconditions2.checkNotNullExpressionValue(appName, StringDecryptor.decode(""));
      return appName;
   }

   @Override
   public boolean isEnabledFlag() {
      ChannelConfig config = bbase.cbc();
      Preconditions2.checkNotNullExpressionValue(config, StringDecryptor.decode(""));
      String channelStr = config.getChannel();
      // True only when the channel equals one of two decoded values; any other channel yields
      // false.
      return Preconditions2.areEqual((Object)channelStr, (Object)StringDecryptor.decode("")) || Preconditions2.areEqual((Object)channelStr, (Object)StringDecryptor.decode(""));
   }

   @Override
   public boolean getActive() {
      return false;
   }

   /**
    * The argument is ignored, so getActive stays false whatever callers set.
    */
   @Override
   public void setActive(boolean active) {
   }

   @Override
   public HashMap<Integer, String> getIntegerNames() {
      // Unlike getIntegerNamesAlt, this returns null, so callers must handle a missing map here.
      return null;
   }

   @Override
   public String getId() {
      return "";
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public String getVersion() {
      return null;
   }

   @Override
   public ArrayList<String> getTags() {
      return null;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
