/*
 * Copies a string to the system clipboard as plain text with an empty label; if the clipboard
 * service lookup returns null, the copy is silently skipped.
 */
package app.telemetry;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.daltedex.business.bbase;

public final class ClipboardHelper {
   public static final ClipboardHelper INSTANCE = new ClipboardHelper();

   private ClipboardHelper() {
   }

   public final void copyToClipboard(String content) {
      Preconditions2.checkNotNull(content, StringDecryptor.decode("EQAZQA=="));
      ClipboardManager clipboard = (ClipboardManager)bbase.cbd().getSystemService(StringDecryptor.decode("BgkIRAdXWUNT"));
      ClipData clip = ClipData.newPlainText((CharSequence)"", (CharSequence)content);
      if(clipboard != null) {
         clipboard.setPrimaryClip(clip);
      }

   }
}
