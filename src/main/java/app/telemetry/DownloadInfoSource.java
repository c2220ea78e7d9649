/*
 * Declares a shared table of eleven decoded strings and three getters for a download's total byte
 * count, file name and timestamp.
 */
package app.telemetry;

public interface DownloadInfoSource {
   String[] ENTRIES = new String[]{StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode(""), 
           StringDecryptor.decode("")};

   int getTotalBytes();

   String getFileName();

   int getTimestamp();
}
