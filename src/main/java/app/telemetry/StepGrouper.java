/*
 * Splits step records into chart groups, one list per period such as a week. Each group is padded
 * with empty StepData entries so that every slot holds a record. groupSteps calls groupByPeriod,
 * which first fills missing days, then passes the list through the GroupingStrategy. It then walks
 * the result newest first, cuts it where WeekRules says a period changes, and gives each group
 * fixed slots through groupByDay and addEmptyEntries.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.aspectj.runtime.reflect.Factory;
import kotlin.collections.CollectionsKt;

import com.norbefen.money.cn.service.stepdata.StepData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

final public class StepGrouper {
    public static final Factory factory=new Factory(null);
    private final WeekRules weekRules;
    private final GroupingStrategy entryFiller;


    public StepGrouper(GroupingStrategy groupingStrategy, WeekRules weekRules){
        Preconditions2.checkNotNull(groupingStrategy,StringDecryptor.decode(""));
        Preconditions2.checkNotNull(weekRules,StringDecryptor.decode(""));
        this.weekRules=weekRules;
        this.entryFiller=groupingStrategy;
    }


    public final List<List<StepData>> groupSteps(List<StepData> list,long startTime,long endTime){
        List<List<StepData>> groups=groupByPeriod(list,startTime,endTime);
        // When there are no groups, one group is built from a single empty step at endTime, so
        // callers always get at least one group.
        if (groups.isEmpty()){
            groups = new ArrayList<>();
            List<StepData> single = new ArrayList<>();
            single.add(factory.createEmptyStep(endTime));
            groups.add(groupByDay(single));
        }
        return groups;
    }


    public final List<List<StepData>> groupByPeriod(List<StepData> list,long startTime,long endTime){
        Calendar calendar = Calendar.getInstance();
        List<StepData> currentGroup = new ArrayList<>();
        List<List<StepData>> groups = new ArrayList<>();
        Preconditions2.requireNonNull(calendar,StringDecryptor.decode(""));
        // Epoch 0 stands for "no entry seen yet", which isGroupBoundary treats as a boundary for
        // the first dated entry.
        calendar.setTimeInMillis(0L);
        // fillGaps must run after groupEntries, because it works on that call's result together
        // with endTime.
        List<StepData> entries = entryFiller.groupEntries(padWithEmptyEntries(list,endTime));
        entryFiller.fillGaps(entries,endTime);
        Calendar calendar1 = Calendar.getInstance();
        for (StepData entry : entries){
            long dateMills = entry.getDateMills();
            if (dateMills!=0){
                // With IsoWeekRules, an entry that is not at least a full day older than the last
                // accepted one is skipped, so repeated days drop out.
                if (weekRules.isGroupBoundary(calendar.getTimeInMillis(), dateMills)) {
                    Preconditions2.requireNonNull(calendar1, StringDecryptor.decode(""));
                    calendar1.setTimeInMillis(dateMills);
                    if (weekRules.isSameWeek(calendar1,calendar)){
                        if (currentGroup.isEmpty()|| currentGroup.size()<weekRules.daysInWeek(calendar1)){
                            // Inserting at index 0 turns the newest-first input into oldest-first
                            // order inside the group, which groupByDay needs. Once the group holds
                            // daysInWeek entries, further same-week entries are not added.
                            currentGroup.add(0,entry);
                        }
                    }else {
                        // A new week flushes the finished group, padded to full slots, and starts
                        // a fresh group with this entry.
                        if (!((Collection) currentGroup).isEmpty()){
                            groups.add(groupByDay(currentGroup));
                            currentGroup.clear();

                        }
                        currentGroup.add(entry);
                    }
                    calendar.setTimeInMillis(dateMills);
                }
            }
        }
        if (!((Collection) currentGroup).isEmpty()){
            groups.add(groupByDay(currentGroup));
            StepData lastEntry = (StepData) CollectionsKt.last(currentGroup);
            calendar.setTimeInMillis(lastEntry.getDateMills());
        }
        return groups;
    }


    private final List<StepData> padWithEmptyEntries(List<StepData> list,long endTime){
        List<StepData> padded=new ArrayList<>();
        // The input is expected newest first; the gap loop pads only when a later record has an
        // earlier day.
        if (list!=null){
            Collection collection = (Collection) list;
            if (!collection.isEmpty()){
                StepData firstEntry = (StepData)CollectionsKt.first(list);
                long day = DateUtils2.parseCompactDate(firstEntry.getToday());
                int size = collection.size();
                for (int i=0;i<size;i++){
                    StepData stepData = (StepData) list.get(i);
                    if (i>0){
                        long currentDay = DateUtils2.parseCompactDate(stepData.getToday());
                        // fill the missing days between two records
                        while (true){
                            day -= 86400000;
                            if (day<=currentDay){
                                break;
                            }
                            padded.add(factory.createEmptyStep(DateUtils2.startOfDay(day)));
                        }
                        day=currentDay;
                    }
                    padded.add(stepData);
                }
                long nextDay = DateUtils2.parseCompactDate(firstEntry.getToday());
                long endDay = DateUtils2.startOfDay(endTime);
                // Days after the newest record, up to endTime's day, are inserted at the front to
                // keep the list newest first. Example: records on days 10 and 7 first gain empty
                // days 9 and 8; with endTime on day 12 the result is 12, 11, 10, 9, 8, 7.
                while (true){
                    nextDay+=86400000;
                    if (nextDay<=endDay){
                        padded.add(0,factory.createEmptyStep(DateUtils2.startOfDay(nextDay)));
                    }else {
                        return padded;
                    }
                }
            }
        }
        // Null or empty input yields one empty step at the start of endTime's day.
        padded.add(factory.createEmptyStep(DateUtils2.startOfDay(endTime)));
        return padded;
    }


    private final List<StepData> groupByDay(List<StepData> list){
        Calendar calendar=Calendar.getInstance();
        List<StepData> filled=new ArrayList<>();
        int lastDay=0;
        long dateMills=0;
        for (StepData stepData:list){
            dateMills = stepData.getDateMills();
            Preconditions2.requireNonNull(calendar,StringDecryptor.decode(""));
            calendar.setTimeInMillis(dateMills);
            int day = weekRules.dayOfWeek(calendar);
            // lastDay is the previous slot, 0 before the first entry, and any gap is filled
            // backwards from the entry's date. Example with 7 slots: a first entry in slot 3 adds
            // slots 1 and 2, dated two days and one day earlier. A last entry in slot 5 then leads
            // to slots 6 and 7, dated one and two days later.
            addEmptyEntries(filled,lastDay+1,day-1,weekRules.addDays(dateMills,-(day-lastDay-1)));
            filled.add(stepData);
            lastDay=day;
        }
        Preconditions2.requireNonNull(calendar,StringDecryptor.decode(""));
        calendar.setTimeInMillis(dateMills);
        int daysInWeek;
        daysInWeek=weekRules.daysInWeek(calendar);
        // An empty list leaves dateMills at 0, so a full set of empty slots is built starting one
        // day after the epoch.
        if (filled.isEmpty()||lastDay<daysInWeek){
            addEmptyEntries(filled,lastDay+1,daysInWeek,weekRules.addDays(dateMills,1));
        }
        return filled;
    }


    private final void addEmptyEntries(List<StepData> list,int startDay,int endDay,long start){
        // The range is inclusive at both ends. It adds nothing when startDay is past endDay, as
        // happens for adjacent or out-of-order slots. Slot startDay+i is dated start plus i days.
        if (startDay<=endDay){
            int day=startDay;
            while (true){
                list.add(StepGrouper.factory.createEmptyStep(weekRules.addDays(start,day-startDay)));
                if (day==endDay){
                    break;
                }
                day++;
            }
        }
    }

    public static final class Factory{
        private Factory(){}


        public final StepData createEmptyStep(long dateMills){
            return StepData.Companion.create(dateMills);
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker){
            this();
        }
    }

    /**
     * Supplied by the caller: groupEntries receives the padded list, and its result is handed to
     * fillGaps with the end time.
     */
    public interface GroupingStrategy{
        List<StepData> groupEntries(List<StepData> list);
        void fillGaps(List<StepData> stepData3,long dateMills);
    }

    /**
     * isGroupBoundary(previous, current) decides whether an entry is considered, and isSameWeek
     * whether it joins the current group. dayOfWeek gives its slot counting from 1, daysInWeek
     * gives the slot count, and addDays shifts a time by whole days.
     */
    public interface WeekRules{
        boolean isGroupBoundary(long astart, long aend);

        boolean isSameWeek(Calendar bstart, Calendar bend);

        int dayOfWeek(Calendar calendar);

        int daysInWeek(Calendar calendar);

        long addDays(long start,int endDate);
    }
}
