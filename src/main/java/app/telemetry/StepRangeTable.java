/*
 * Maps a step count to one of a fixed set of step ranges and turns that range's distance and
 * calorie texts into a localized review. The static block loads the ranges once. findRange scans
 * them in order, and buildReviewText formats whichever non-empty texts the matching range carries.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.report.bean.StepRange;

import java.util.ArrayList;
import java.util.Iterator;

public final class StepRangeTable {
   public static final StepRangeTable INSTANCE = new StepRangeTable();
   /**
    * Filled only by the static initializer with 39 ranges in ascending order and no gaps, running
    * from 0 to Integer.MAX_VALUE.
    */
   private static final ArrayList<StepRange> stepRanges = new ArrayList();

   private StepRangeTable() {
   }

   /**
    * Linear scan that returns the first range whose bounds contain step, with both ends inclusive.
    * With the table as loaded, 300 matches [0, 300], 301 matches [301, 500] and 10000 matches
    * [9501, 10000], while any negative step matches nothing and yields null.
    */
   public final StepRange findRange(int step) {
      Iterator iterator = stepRanges.iterator();

      StepRange stepRange;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         stepRange = (StepRange)iterator.next();
      } while(step > stepRange.getMaxStep() || step < stepRange.getMinStep());

      return stepRange;
   }

   /**
    * Returns the distance review followed by the calorie review, each included only when its text
    * is non-empty.
    */
   public final String buildReviewText(Context context, int step) {
      StepRange range = this.findRange(step);
      String distance;
      String cal = "";
      // A missing range and a null distance both become an empty string, so the check below skips
      // them; cal gets the same handling through its default.
      if (range == null || (distance = range.getDistance()) == null) {
         distance = "";
      }
      if (range != null) {
         String calReview = range.getCal();
         if (calReview != null) {
            cal = calReview;
         }
      }

      StringBuilder sb = new StringBuilder();
      if (!TextUtils.isEmpty(distance)) {
         // getString puts the distance text into the resource's format argument.
         sb.append(context.getString(R.string.daily_report_distance_review, distance));
      }

      // The two pieces are appended with nothing between them, so any spacing has to come from the
      // string resources.
      if (!TextUtils.isEmpty(cal)) {
         sb.append(context.getString(R.string.daily_report_cal_review, cal));
      }

      // Empty when step is negative or when both texts are empty.
      return sb.toString();
   }

   static {
      // Each entry holds its inclusive minimum and maximum step plus two decoded texts.
      stepRanges.add(new StepRange(0, 300, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(301, 500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(501, 700, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(701, 1000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(1001, 1200, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(1201, 1500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(1501, 1800, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(1801, 2000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(2001, 2200, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(2201, 2500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(2501, 2800, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(2801, 3000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(3001, 3500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(3501, 4000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(4001, 4500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(4501, 5000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(5001, 5500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(5501, 6000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(6001, 6500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(6501, 7000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(7001, 7500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(7501, 8000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(8001, 8500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(8501, 9000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(9001, 9500, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(9501, 10000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(10001, 12000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(12001, 15000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(15001, 18000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(18001, 20000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(20001, 25000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(25001, 30000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(30001, 35000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(35001, 50000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(50001, 70000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(70001, 100000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(100001, 150000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      stepRanges.add(new StepRange(150001, 200000, StringDecryptor.decode(""), StringDecryptor.decode("")));
      // The last range ends at Integer.MAX_VALUE, so every step from 0 upward finds a range.
      stepRanges.add(new StepRange(200001, 2147483647, StringDecryptor.decode(""), StringDecryptor.decode("")));
   }
}
