/*
 * Singleton that reads BMI and stature records through the LiteOrm database held by DbManager.
 * getLatestBmi never returns null and falls back to a default SMBMI. findBmi returns the first row
 * matching a key. findStatureByDay scans every HistoryStatureInfo row for a matching day. The last
 * two return null when nothing matches.
 */
package app.telemetry;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.norbefen.money.cn.recording.model.bean.HistoryStatureInfo;
import com.norbefen.money.cn.recording.model.bean.SMBMI;

import java.util.Iterator;
import java.util.List;

public final class BmiRepository {
   public static final BmiRepository INSTANCE = new BmiRepository();

   private BmiRepository() {
   }

   private final SMBMI findLatestBmi() {
      // The query keeps rows whose filtered column is above zero, sorts them descending on the
      // order column and caps the result at five rows. Only the first row is read, which is the
      // one with the largest value in that column.
      QueryBuilder builder = (new QueryBuilder(SMBMI.class)).whereGreaterThan(StringDecryptor.decode(""), 0).appendOrderDescBy(StringDecryptor.decode("")).limit(0, 5);
      Checks.checkNotNullValue(builder, StringDecryptor.decode(""));
      DbManager manager = DbManager.getInstance();
      Checks.checkNotNullValue(manager, StringDecryptor.decode(""));
      LiteOrm orm = manager.getLiteOrm();
      List results;
      // If the manager has no LiteOrm, results stay null and the method returns null.
      if (orm != null) {
         results = orm.query(builder);
      } else {
         results = null;
      }

      SMBMI latest;
      if (results != null && !results.isEmpty()) {
         latest = (SMBMI)results.get(0);
      } else {
         latest = null;
      }

      return latest;
   }

   public final SMBMI getLatestBmi() {
      SMBMI found = this.findLatestBmi();
      SMBMI result = found;
      if (found == null) {
         // An empty result or a missing ORM yields SMBMI.Companion.createDefault().
         result = SMBMI.Companion.createDefault();
      }

      return result;
   }

   public final SMBMI findBmi(String key) {
      Checks.checkParameterNotNull(key, StringDecryptor.decode(""));
      SMBMI result = (SMBMI)null;
      // If several rows share the key, the first one wins. A null or empty result leaves the
      // return value null.
      List results = DbManager.getInstance().query2(SMBMI.class, StringDecryptor.decode(""), key);
      if (results != null && results.size() > 0) {
         result = (SMBMI)results.get(0);
      }

      return result;
   }

   public final HistoryStatureInfo findStatureByDay(String day) {
      Checks.checkParameterNotNull(day, StringDecryptor.decode(""));
      HistoryStatureInfo match = (HistoryStatureInfo)null;
      List records = DbManager.getInstance().query3(HistoryStatureInfo.class);
      if (records != null) {
         // The loop does not stop at the first match, so when several records share a day, the
         // last one in the list is returned.
         Iterator iterator = records.iterator();

         while(iterator.hasNext()) {
            HistoryStatureInfo info = (HistoryStatureInfo)iterator.next();
            Checks.checkNotNullValue(info, StringDecryptor.decode(""));
            if (Checks.areEqual(info.getCurrentDay(), day)) {
               match = info;
            }
         }
      }

      return match;
   }
}
