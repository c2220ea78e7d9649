/*
 * Static bitmap helpers: PNG bytes, two resizing modes, capturing a View into an RGB_565 bitmap,
 * and saving a full-quality JPEG under the app's external Pictures folder. The resizers chain
 * their helpers: scaleToFit asks computeSampleScale for a divisor, while scaleToByteSize asks
 * scaleRatio for a multiplier, which in turn asks bitmapSizeKb for the current size. Saving checks
 * the storage state, creates the folder, writes the stream, then flushes and closes it.
 */
package app.telemetry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
   /**
    * With recycle true the source is recycled after compressing, so the caller must not draw or
    * reuse it afterwards.
    */
   public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
      if(recycle) {
         bitmap.recycle();
      }

      byte[] result = output.toByteArray();

      try {
         output.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return result;
   }

   public static Bitmap scaleToFit(Bitmap src, int maxWidth, int maxHeight) {
      int width = src.getWidth();
      int height = src.getHeight();
      double scale = computeSampleScale((float)maxWidth, (float)maxHeight, (float)width, (float)height);
      // Here scale is a divisor, so a scale of 2.0 halves both sides.
      int targetWidth = (int)((double)width / scale);
      int targetHeight = (int)((double)height / scale);
      return Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
   }

   public static Bitmap scaleToByteSize(Bitmap src, int targetKb) {
      int width = src.getWidth();
      int height = src.getHeight();
      Bitmap.Config config = src.getConfig();
      double scale = scaleRatio(config, targetKb, (float)width, (float)height);
      // Here scale multiplies both sides, so the pixel count and byte size change by scale
      // squared.
      int targetWidth = (int)((double)width * scale);
      int targetHeight = (int)((double)height * scale);
      return Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
   }

   public static Bitmap captureView(View view) {
      if(view == null) {
         return null;
      } else {
         // Uses the view's current size; a view not yet laid out has width or height 0, which
         // createBitmap rejects with an exception.
         Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
         Canvas canvas = new Canvas(bitmap);
         // Shifts by the scroll offset so the scrolled-to content, not the top of the content,
         // lands at the bitmap's origin.
         canvas.translate((float)(-view.getScrollX()), (float)(-view.getScrollY()));
         view.draw(canvas);
         return bitmap;
      }
   }

   /**
    * The ratio is target KB over current KB, and its square root is applied to each side. For
    * example, ARGB_8888 1000x1000 is 3906 KB; a target of 977 gives a ratio of about 0.25, a root
    * of about 0.5, and a 500x500 result. A targetKb of 0 returns 1.0, leaving the size unchanged.
    */
   public static double scaleRatio(Bitmap.Config config, int targetKb, float width, float height) {
      double baseSize = (double)bitmapSizeKb(config, width, height);
      double ratio = (double)(targetKb * 1) * 1.0D / baseSize;
      return ratio == 0.0D?1.0D:Math.sqrt(ratio);
   }

   public static int bitmapSizeKb(Bitmap.Config config, float width, float height) {
      // Any other config, including a null one from getConfig, is counted at 0.5 bytes per pixel.
      float bytesPerPixel = 0.5F;
      if(config == Bitmap.Config.RGB_565) {
         bytesPerPixel = 2.0F;
      } else if(config == Bitmap.Config.ARGB_4444) {
         bytesPerPixel = 2.0F;
      } else if(config == Bitmap.Config.ARGB_8888) {
         bytesPerPixel = 4.0F;
      } else if(config == Bitmap.Config.ALPHA_8) {
         bytesPerPixel = 1.0F;
      }

      // The result is truncated to whole kilobytes.
      return (int)(width * height * bytesPerPixel / 1024.0F);
   }

   /**
    * Landscape sources compare srcWidth to dstHeight and srcHeight to dstWidth, and take the
    * larger ratio rounded with rint, which rounds halves to even. For example, 1000x800 into
    * 500x400 gives 2.5 and 1.6, so the sample is 2.0. Portrait sources compare like sides and keep
    * the exact ratio: 600x1200 into 300x400 gives 3.0, so the result is 200x400.
    */
   public static double computeSampleScale(float dstWidth, float dstHeight, float srcWidth, float srcHeight) {
      double sample;
      if(srcWidth >= srcHeight) {
         float widthRatio = srcWidth / dstHeight;
         float heightRatio = srcHeight / dstWidth;
         if(widthRatio >= heightRatio) {
            sample = Math.rint(widthRatio);
         } else {
            sample = Math.rint(heightRatio);
         }
      } else {
         float widthRatio = srcWidth / dstWidth;
         float heightRatio = srcHeight / dstHeight;
         if(widthRatio >= heightRatio) {
            sample = (double)widthRatio;
         } else {
            sample = (double)heightRatio;
         }
      }

      // A zero sample, such as from a zero-width source, becomes 1 so the caller's division stays
      // finite.
      return sample <= 0.0D?1.0D:sample;
   }

   public static boolean isExternalStorageMounted() {
      String state = Environment.getExternalStorageState();
      return StringDecryptor.decode("").equals(state);
   }

   public static File getPicturesDir(Context context, String subDir) {
      File pictures = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), subDir);
      // mkdirs also returns false when the folder already exists, so this warns on every later
      // call; the File is returned either way.
      if(!pictures.mkdirs()) {
         Logger8.warn(StringDecryptor.decode(""));
      }

      return pictures;
   }

   public static String saveBitmapAsJpeg(Context context, Bitmap bitmap, String filename) {
      if(!isExternalStorageMounted()) {
         return null;
      } else {
         File picturesDir = getPicturesDir(context, StringDecryptor.decode(""));
         // The given filename gets a fixed suffix appended.
         File outputFile = new File(picturesDir, filename + StringDecryptor.decode(""));
         FileOutputStream fos = null;

         try {
            fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            System.out.println(StringDecryptor.decode(""));
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         }

         // fos is null only when opening the file failed. The compress result is not checked, so
         // the path is returned whenever flush and close succeed.
         if(fos == null) {
            return null;
         }

         try {
            fos.flush();
            fos.close();
            return outputFile.getAbsolutePath();
         } catch (IOException e) {
            e.printStackTrace();
            return null;
         }
      }
   }
}
