package app.telemetry;

import org.json.JSONObject;

public class UploadItem {
   private JSONObject json;
   private String name;
   private String filePath;
   private boolean uploaded;

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public JSONObject getJson() {
      return this.json;
   }

   public void setJson(JSONObject json) {
      this.json = json;
   }

   public void setFilePath(String filePath) {
      this.filePath = filePath;
   }

   public boolean isUploaded() {
      return this.uploaded;
   }

   public void setUploaded(boolean uploaded) {
      this.uploaded = uploaded;
   }
}
