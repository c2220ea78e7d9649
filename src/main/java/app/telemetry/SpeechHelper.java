/*
 * Wraps one shared TextToSpeech engine. init creates it on the application context with the
 * singleton as its init listener, onInit sets Chinese once the engine is ready, speak queues text
 * at normal pitch and rate, and stop halts output. Every method checks for a missing engine, so
 * calls before init or after a failed init do nothing and speak returns false.
 */
package app.telemetry;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.daltedex.business.bbase;

import java.util.Locale;

public final class SpeechHelper implements TextToSpeech.OnInitListener {
   public static final SpeechHelper INSTANCE = new SpeechHelper();
   private static TextToSpeech tts;

   private SpeechHelper() {
   }

   public static final void init() {
      try {
         tts = new TextToSpeech((Context)bbase.cbd(), (TextToSpeech.OnInitListener)INSTANCE);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static final boolean speak(String content) {
      Preconditions2.checkNotNull(content, StringDecryptor.decode("EQAZQA=="));
      boolean spoken = false;

      try {
         TextToSpeech engine = tts;
         if(engine != null) {
            engine.setPitch(1.0F);
         }

         engine = tts;
         if(engine != null) {
            engine.setSpeechRate(1.0F);
         }

         engine = tts;
         Integer result;
         if(engine != null) {
            // Queue mode 1 is QUEUE_ADD, so text is appended after anything already speaking. A
            // return of 0 is SUCCESS, meaning the text was queued, not that it was spoken.
            result = Integer.valueOf(engine.speak(content, 1, null));
         } else {
            result = null;
         }

         if(result != null && result.intValue() == 0) {
            spoken = true;
         }

         return spoken;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public static final void stop() {
      TextToSpeech engine = tts;
      if(engine != null) {
         engine.stop();
      }

   }

   @Override
   public void onInit(int status) {
      // Status 0 is SUCCESS; on any other status the engine keeps its default language.
      if(status == 0) {
         try {
            TextToSpeech engine = tts;
            Integer result;
            if(engine != null) {
               result = Integer.valueOf(engine.setLanguage(Locale.CHINESE));
            } else {
               result = null;
            }

            // The language result is read but not acted on.
            if((result == null || result.intValue() != -1) && result != null) {
               result.intValue();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
