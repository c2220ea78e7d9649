/*
 * Holds one sleep schedule entry, made of a date string, start and end clock-time strings, and
 * creation and update timestamps in milliseconds, and lets it travel between Android components as
 * a Parcelable. New entries come from the nested factory, which stamps today's date and the
 * current time; parcelled entries come back through the creator, which reads fields in the same
 * order writeToParcel writes them. Edits never change an instance, since withTimeRange and copy
 * return a new one, and copy$default chooses per field between the old value and the argument.
 * Start and end strings are formatted by the shared timeFormat and parsed back into hour-minute
 * pairs by parseHourMinute, which getDuration uses to measure the span.
 */
package com.norbefen.money.cn.sleep.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.EventParam;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

public final class SleepTime
implements android.os.Parcelable
{

  /**
   * Builds a fresh instance from all five values, and the string arguments pass the same non-null
   * checks as the constructor.
   */
  public final SleepTime copy(String date, String startTime, String endTime, long createAt, long updateAt)
  {
    Preconditions2.checkParameterIsNotNull(date, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(startTime, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(endTime, StringDecryptor.decode(""));
    return new SleepTime(date, startTime, endTime, createAt, updateAt);
  }

  // Each set bit of mask keeps the current value of the matching field instead of the argument.
  public static SleepTime copy$default(SleepTime sleepTime, String date, String startTime, String endTime, long createAt, long updateAt, int mask, Object marker)
  {
    // Example: mask 9 (bits 1 and 8) keeps date and createAt and takes startTime, endTime and
    // updateAt from the arguments, while the marker argument is never read.
    return sleepTime.copy((mask & 1) != 0 ? sleepTime.date : date, (mask & 2) != 0 ? sleepTime.startTime : startTime,
        (mask & 4) != 0 ? sleepTime.endTime : endTime, (mask & 8) != 0 ? sleepTime.createAt : createAt,
        (mask & 0x10) != 0 ? sleepTime.updateAt : updateAt);
  }

  public final long getCreateAt()
  {
    return createAt;
  }

  public final String getDate()
  {
    return date;
  }

  public final String getEndTime()
  {
    return endTime;
  }

  public final long getUpdateAt()
  {
    return updateAt;
  }

  public final String getStartTime()
  {
    return startTime;
  }

  /**
   * Combines the fields left to right as h = 31*h + field, with null strings counting as 0, so
   * instances that are equal under equals get equal hashes.
   */
  public int hashCode()
  {
    int i = date != null ? date.hashCode() : 0;
    int j = i * 31;
    int k = 31 * (j + (startTime != null ? startTime.hashCode() : 0));
    int m = endTime != null ? endTime.hashCode() : 0;
    return 31 * (31 * (k + m) + Long.hashCode(createAt)) + Long.hashCode(updateAt);
  }

  /**
   * Equal only to another SleepTime whose three strings match through areEqual and whose createAt
   * and updateAt are identical, so two entries with the same times but different edit stamps are
   * not equal.
   */
  public boolean equals(Object obj)
  {
    boolean result;
    if(this == obj)
    {
      result = true;
    } else
    {
      boolean sameType = obj instanceof SleepTime;
      result = false;
      if(sameType)
      {
        SleepTime other = (SleepTime)obj;
        if(Preconditions2.areEqual(date, other.date) && Preconditions2.areEqual(startTime, other.startTime) && Preconditions2.areEqual(endTime, other.endTime))
        {
          long ownCreateAt = createAt;
          long otherCreateAt = other.createAt;
          result = false;
          if(ownCreateAt != otherCreateAt)
            return result;
          long ownUpdateAt = updateAt;
          long otherUpdateAt = other.updateAt;
          result = false;
          if(ownUpdateAt != otherUpdateAt)
            return result;
          return true;
        }
      }
    }
    return result;
  }

  public String toString()
  {
    // Appends each field in declaration order between decoded label strings.
    StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append(StringDecryptor.decode(""));
    stringbuilder.append(date);
    stringbuilder.append(StringDecryptor.decode(""));
    stringbuilder.append(startTime);
    stringbuilder.append(StringDecryptor.decode(""));
    stringbuilder.append(endTime);
    stringbuilder.append(StringDecryptor.decode(""));
    stringbuilder.append(createAt);
    stringbuilder.append(StringDecryptor.decode(""));
    stringbuilder.append(updateAt);
    stringbuilder.append(StringDecryptor.decode(""));
    return stringbuilder.toString();
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order date, startTime, endTime, createAt, updateAt must match the read order in
    // SleepTimeCreator.createFromParcel, or values would land in the wrong fields.
    Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
    parcel.writeString(date);
    parcel.writeString(startTime);
    parcel.writeString(endTime);
    parcel.writeLong(createAt);
    parcel.writeLong(updateAt);
  }

  /**
   * Millisecond timestamp set at creation, which withTimeRange keeps when editing.
   */
  private final long createAt;
  private final java.lang.String date;
  private final java.lang.String endTime;
  private final java.lang.String startTime;
  /**
   * Millisecond timestamp of the last edit; factory-made entries start at 0 and withTimeRange sets
   * it to the current time.
   */
  private long updateAt;
  public SleepTime(String date, String startTime, String endTime, long createAt, long updateAt)
  {
    Preconditions2.checkParameterIsNotNull(date, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(startTime, StringDecryptor.decode(""));
    Preconditions2.checkParameterIsNotNull(endTime, StringDecryptor.decode(""));
    this.date = date;
    this.startTime = startTime;
    this.endTime = endTime;
    this.createAt = createAt;
    this.updateAt = updateAt;
  }

  /**
   * Used by the factory: bit 16 of mask replaces updateAt with 0, so callers can leave it out, and
   * marker is ignored.
   */
  public SleepTime(String date, String startTime, String endTime, long createAt, long updateAt, int mask, 
  DefaultConstructorMarker marker)
  {
    this(date, startTime, endTime, createAt, (mask & 0x10) != 0 ? 0L : updateAt);
  }

  /**
   * Shared by every instance: dateFormat renders the entry's date and timeFormat renders start and
   * end times, both with the US locale so output does not follow the device's default locale.
   */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);
  public static final SimpleDateFormat getDateFormat()
  {
    return dateFormat;
  }
  public static final SimpleDateFormat getTimeFormat()
  {
    return timeFormat;
  }
  public static final SleepTimeFactory Companion = new SleepTimeFactory(null);
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);

  /**
   * A null pair leaves that end unchanged, and any changed result gets updateAt set to the current
   * time while date and createAt are kept. With both pairs null the same instance is returned and
   * updateAt is not touched.
   */
  public final SleepTime withTimeRange(Pair<Integer, Integer> pair, Pair<Integer, Integer> pair1)
  {
    Date endDate = null;
    Date startDate = null;
    if(pair != null)
    {
      Calendar calendar = Calendar.getInstance();
      // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; the day stays today's, and
      // only the formatted clock time is used.
      calendar.set(11, ((Integer)pair.getFirst()).intValue());
      calendar.set(12, ((Integer)pair.getSecond()).intValue());
      Preconditions2.checkExpressionValueIsNotNull(calendar, StringDecryptor.decode(""));
      startDate = calendar.getTime();
    }
    if(pair1 != null)
    {
      Calendar calendar1 = Calendar.getInstance();
      calendar1.set(11, ((Integer)pair1.getFirst()).intValue());
      calendar1.set(12, ((Integer)pair1.getSecond()).intValue());
      Preconditions2.checkExpressionValueIsNotNull(calendar1, StringDecryptor.decode(""));
      endDate = calendar1.getTime();
    }
    if(startDate != null && endDate != null)
    {
      // Mask 9 keeps date and createAt, and both time strings come from the arguments.
      return copy$default(this, null, timeFormat.format(startDate), timeFormat.format(endDate), 0L, System.currentTimeMillis(), 9, null);
    }

    if(startDate != null)
    {
      // Mask 13 also keeps the existing endTime.
      return copy$default(this, null, timeFormat.format(startDate), null, 0L, System.currentTimeMillis(), 13, null);
    }
    if(endDate != null)
    {
       // Mask 11 also keeps the existing startTime.
       return copy$default(this, null, null, timeFormat.format(endDate), 0L, System.currentTimeMillis(), 11, null);
    }
    return this;
  }

  /**
   * Splits text on the decoded separator and parses the first two pieces as hour and minute. A
   * non-numeric piece throws NumberFormatException and fewer than two pieces throws
   * IndexOutOfBoundsException.
   */
  private final Pair<Integer, Integer> parseHourMinute(String text)
  {
    String separator = StringDecryptor.decode("");
    String separators[] = new String[1];
    separators[0] = separator;
    List list = StringUtils3.split$default(text, separators, false, 0, 6, null);
    return EventParam.toPair(Integer.parseInt((String)list.get(0)), Integer.parseInt((String)list.get(1)));
  }

  public final Pair<Integer, Integer> getStartHourMinute()
  {
    return parseHourMinute(startTime);
  }

  public final Pair<Integer, Integer> getEndHourMinute()
  {
    return parseHourMinute(endTime);
  }

  /**
   * Puts the start at today's clock time and the end at tomorrow's, then takes 24 hours off any
   * span longer than a day, so an end earlier than the start counts as overnight. Example: 23:30
   * to 08:00 gives 30,600,000 ms, that is (8, 30); 01:00 to 07:00 first gives 30 hours, reduced to
   * 6 hours, (6, 0). Equal times give exactly 86,400,000 ms, which is not reduced, so the result
   * is (24, 0).
   */
  public final Pair<Integer, Integer> getDuration()
  {
    Pair<Integer, Integer> pair = parseHourMinute(startTime);
    int startHour = ((Integer)pair.component1()).intValue();
    int startMinute = ((Integer)pair.component2()).intValue();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, startHour);
    calendar.set(Calendar.MINUTE, startMinute);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    Pair<Integer, Integer> pair1 = parseHourMinute(endTime);
    int endHour = ((Integer)pair1.component1()).intValue();
    int endMinute = ((Integer)pair1.component2()).intValue();
    Calendar calendar1 = Calendar.getInstance();
    // Moving the end to the next day keeps diff positive when the end clock time comes before the
    // start.
    calendar1.set(Calendar.DAY_OF_YEAR, 1 + calendar1.get(Calendar.DAY_OF_YEAR));
    calendar1.set(Calendar.HOUR_OF_DAY, endHour);
    calendar1.set(Calendar.MINUTE, endMinute);
    calendar1.set(Calendar.SECOND, 0);
    calendar1.set(Calendar.MILLISECOND, 0);
    Preconditions2.checkExpressionValueIsNotNull(calendar1, StringDecryptor.decode(""));
    long diff = calendar1.getTimeInMillis() - calendar.getTimeInMillis();
    // Only spans strictly longer than one day are reduced, which is why equal start and end give
    // 24 hours rather than 0.
    if(diff > 86400000L)
      diff -= 86400000L;
    int hours = 0;
    int minutes = 0;
    // 0x36ee80 is 3,600,000 ms, one hour; the minute part is what remains after whole hours,
    // counted in whole minutes by integer division.
    if(diff >= 0x36ee80L)
    {
      hours = (int)(diff / 0x36ee80L);
      minutes = (int)((diff - 3600000L * (long)hours) / 60000L);
    } else
    {
      minutes = (int)(diff / 60000L);
    }
    return EventParam.toPair(hours, minutes);
  }

  /**
   * Reached through SleepTime.Companion; both builders stamp date and createAt from the same
   * current time and leave updateAt at 0.
   */
  public static final class SleepTimeFactory
  {
    /**
     * Default entry runs from 23:30 to 08:00, dated today.
     */
    public final SleepTime createDefault()
    {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, 23);
      calendar.set(Calendar.MINUTE, 30);
      Preconditions2.checkExpressionValueIsNotNull(calendar, StringDecryptor.decode(""));
      Date startDate = calendar.getTime();
      Calendar calendar1 = Calendar.getInstance();
      calendar1.set(Calendar.HOUR_OF_DAY, 8);
      calendar1.set(Calendar.MINUTE, 0);
      Preconditions2.checkExpressionValueIsNotNull(calendar1, StringDecryptor.decode(""));
      Date endDate = calendar1.getTime();
      long now = System.currentTimeMillis();
      SimpleDateFormat simpledateformat = getDateFormat();
      String dateText = simpledateformat.format(Long.valueOf(now));
      Preconditions2.checkExpressionValueIsNotNull(dateText, StringDecryptor.decode(""));
      String startText = getTimeFormat().format(startDate);
      Preconditions2.checkExpressionValueIsNotNull(startText, StringDecryptor.decode(""));
      String endText = getTimeFormat().format(endDate);
      Preconditions2.checkExpressionValueIsNotNull(endText, StringDecryptor.decode(""));
      return new SleepTime(dateText, startText, endText, now, 0L, 16, null);
    }

    /**
     * Works like createDefault but takes caller-given (hour, minute) pairs for start and end, and
     * neither pair may be null.
     */
    public final SleepTime create(Pair<Integer, Integer> pair, Pair<Integer, Integer> pair1)
    {
      Preconditions2.checkParameterIsNotNull(pair, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(pair1, StringDecryptor.decode(""));
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, ((Integer)pair.getFirst()).intValue());
      calendar.set(Calendar.MINUTE, ((Integer)pair.getSecond()).intValue());
      Preconditions2.checkExpressionValueIsNotNull(calendar, StringDecryptor.decode(""));
      Date startDate = calendar.getTime();
      Calendar calendar1 = Calendar.getInstance();
      calendar1.set(Calendar.HOUR_OF_DAY, ((Integer)pair1.getFirst()).intValue());
      calendar1.set(Calendar.MINUTE, ((Integer)pair1.getSecond()).intValue());
      Preconditions2.checkExpressionValueIsNotNull(calendar1, StringDecryptor.decode(""));
      Date endDate = calendar1.getTime();
      long now = System.currentTimeMillis();
      SimpleDateFormat simpledateformat = getDateFormat();
      String dateText = simpledateformat.format(Long.valueOf(now));
      Preconditions2.checkExpressionValueIsNotNull(dateText, StringDecryptor.decode(""));
      String startText = getTimeFormat().format(startDate);
      Preconditions2.checkExpressionValueIsNotNull(startText, StringDecryptor.decode(""));
      String endText = getTimeFormat().format(endDate);
      Preconditions2.checkExpressionValueIsNotNull(endText, StringDecryptor.decode(""));
      return new SleepTime(dateText, startText, endText, now, 0L, 16, null);
    }

    private SleepTimeFactory()
    {
    }

    public SleepTimeFactory(DefaultConstructorMarker marker)
    {
      this();
    }
  }

  /**
   * Android reads this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new SleepTimeCreator();

  public static final class SleepTimeCreator
  implements Parcelable.Creator
  {
      public final Object createFromParcel(Parcel parcel)
      {
        // Reads in the exact order writeToParcel writes, and the strings then pass the
        // constructor's null checks.
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        return new SleepTime(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
      }

      public final Object[] newArray(int size)
      {
        // Supplies a typed array of the requested size for Parcel array reading.
        return new SleepTime[size];
      }
  }

}
