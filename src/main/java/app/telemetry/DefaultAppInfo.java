/*
 * An IdInfo whose four identifier getters each return a fixed decoded string. AppConfig2 creates a
 * fresh instance in getPrimaryInfo.
 */
package app.telemetry;

public final class DefaultAppInfo implements IdInfo {
   DefaultAppInfo() {
   }

   @Override
   public String getSerialNumber() {
      return StringDecryptor.decode("");
   }

   @Override
   public String getDeviceId() {
      return StringDecryptor.decode("");
   }

   @Override
   public String getUuid() {
      return StringDecryptor.decode("");
   }

   @Override
   public String getAndroidId() {
      return StringDecryptor.decode("");
   }
}
