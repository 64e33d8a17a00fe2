/*
 * Answers offset questions for one time zone from sorted transition tables, falling back to
 * recurring yearly rules after the last listed transition. The constructor turns each instant
 * transition into a pair of local date-times. Instant lookups (getOffset, isDaylightSavings) and
 * local lookups (getOffsetInfo and the methods built on it) are therefore binary searches over
 * parallel arrays. Past the tables, findTransitionArray builds a year's transitions from lastRules
 * and caches them in transitionCache.
 */
package time.zone;

import androidx.activity.o_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import chrono.IsoChronology;
import temporal.DayOfWeekAdjuster;
import time.CalendarDay;
import time.DayOfWeek;
import time.Instant;
import time.LocalDateTime;
import time.Month;
import time.ZoneOffset;

/**
 * 由转换表和循环规则定义的时区规则。
 */
public final class StandardZoneRules extends ZoneRules implements Serializable {
    /**
     * 实际偏移量转换的时间戳（秒）。
     */
    public final long[] savingsInstantTransitions;
    /**
     * 实际偏移量。
     */
    public final ZoneOffset[] wallOffsets;
    /**
     * 标准偏移量转换的时间戳（秒）。
     */
    public final long[] standardTransitions;
    /**
     * 标准偏移量。
     */
    public final ZoneOffset[] standardOffsets;
    /**
     * 由实际偏移量转换生成的本地时间点。
     */
    public final LocalDateTime[] savingsLocalTransitions;
    /**
     * 最后一次转换之后使用的循环规则。
     */
    public final TransitionRule[] lastRules;
    /**
     * 按年份缓存由规则生成的转换。
     */
    public final ConcurrentMap<Integer, TransitionInfo[]> transitionCache = new ConcurrentHashMap<>();

    /**
     * 创建实例。
     *
     * @param standardTransitions the standard transitions, not null
     * @param standardOffsets the standard offsets, not null
     * @param savingsInstantTransitions the savings instant transitions, not null
     * @param wallOffsets the wall offsets, not null
     * @param lastRules the recurring last rules, not null
     */
    public StandardZoneRules(long[] standardTransitions, ZoneOffset[] standardOffsets,
                      long[] savingsInstantTransitions, ZoneOffset[] wallOffsets, TransitionRule[] lastRules) {
        super();
        this.savingsInstantTransitions = savingsInstantTransitions;
        this.wallOffsets = wallOffsets;
        this.standardTransitions = standardTransitions;
        this.standardOffsets = standardOffsets;
        this.lastRules = lastRules;

        //
        // Create a list of local transitions, two for each instant transition:
        // - IF THE OFFSET INCREASED (a gap in the local time-line), the local
        //   start is added, then the local end.
        // - OTHERWISE (an overlap in the local time-line), the local end is
        //   added, then the local start.
        final List<LocalDateTime> savingsList = new ArrayList<LocalDateTime>();
        // wallOffsets must hold one more entry than savingsInstantTransitions, since transition i
        // moves from wallOffsets[i] to wallOffsets[i + 1]. savingsLocalTransitions ends up with
        // two entries per transition.
        for (int i = 0; i < savingsInstantTransitions.length; i++) {
            ZoneOffset before = wallOffsets[i];
            ZoneOffset after = wallOffsets[i + 1];
            LocalDateTime dateTime = LocalDateTime.ofEpochSecond(savingsInstantTransitions[i], 0, before);
            // Both branches add the earlier local time first, keeping the list ascending for
            // binary search. Going from +01:00 to +02:00 at local 02:00 adds 02:00 then 03:00, and
            // going from +02:00 to +01:00 at local 03:00 also adds 02:00 then 03:00.
            if (after.totalSeconds > before.totalSeconds) {
                savingsList.add(dateTime);
                savingsList.add(dateTime.plusSeconds(after.totalSeconds - before.totalSeconds));
            } else {
                savingsList.add(dateTime.plusSeconds(after.totalSeconds - before.totalSeconds));
                savingsList.add(dateTime);
            }
        }
        savingsLocalTransitions = savingsList.toArray(new LocalDateTime[savingsList.size()]);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isFixedOffset() {
        // Fixed only when no instant transitions are listed; lastRules is not consulted.
        return savingsInstantTransitions.length == 0;
    }

    /** {@inheritDoc} */
    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSecond = instant.epochSecond;
        // The rule path is taken only for instants after the last listed transition, and the year
        // comes from the local date under the last wall offset.
        if (lastRules.length > 0 &&
                epochSecond > savingsInstantTransitions[savingsInstantTransitions.length - 1]) {
            // floor division by the seconds of a day gives the local epoch day
            TransitionInfo[] gaps = findTransitionArray(CalendarDay.ofEpochDay(o_2.d(wallOffsets[wallOffsets.length - 1].totalSeconds
                    + epochSecond, 86400L)).year);
            TransitionInfo trans = null;
            // Returns offsetBefore of the first of the year's transitions that the instant
            // precedes, or the last one's offsetAfter once all have passed. With spring and autumn
            // rules, a summer instant gets autumn's offsetBefore.
            for (int i = 0; i < gaps.length; i++) {
                trans = gaps[i];
                if (epochSecond < trans.dateTimeBefore.toEpochSecond(trans.offsetBefore)) {
                    return trans.offsetBefore;
                }
            }
            return trans.offsetAfter;
        }
        // With transitions [100, 200] and epoch second 150, binarySearch gives -2, so index
        // becomes 0 and wallOffsets[1] is returned. An exact hit on 100 also gives index 0, so the
        // new offset starts at the transition's own second, and any second before 100 gives
        // wallOffsets[0].
        int index = Arrays.binarySearch(savingsInstantTransitions, epochSecond);
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        }
        return wallOffsets[index + 1];
    }

    /** {@inheritDoc} */
    @Override
    public List<ZoneOffset> getValidOffsets(LocalDateTime localDateTime) {
        Object info = getOffsetInfo(localDateTime);
        // A gap has no valid offset, an overlap has both, and a plain offset is the only valid
        // one.
        if (info instanceof TransitionInfo) {
            TransitionInfo trans = (TransitionInfo) info;
            if (trans.isGap()) {
                return Collections.<ZoneOffset>emptyList();
            }
            return Arrays.asList(trans.offsetBefore, trans.offsetAfter);
        } else {
            return Collections.singletonList((ZoneOffset) info);
        }
    }

    /** {@inheritDoc} */
    @Override
    public TransitionInfo getTransition(LocalDateTime localDateTime) {
        Object info = getOffsetInfo(localDateTime);
        return (info instanceof TransitionInfo ? (TransitionInfo) info : null);
    }

    public final Object getOffsetInfo(LocalDateTime dt) {
        if (lastRules.length > 0) {
            // check if after the last local transition
            LocalDateTime last = savingsLocalTransitions[savingsLocalTransitions.length - 1];
            if (dt.compareTo(last) > 0) {
                TransitionInfo[] transArray = findTransitionArray(dt.date.year);
                Object info = null;
                for (TransitionInfo trans : transArray) {
                    info = findOffsetInfo(dt, trans);
                    // A TransitionInfo means dt lies in that gap or overlap, and offsetBefore
                    // means dt precedes it. Otherwise the loop moves on, so past the final
                    // transition its offsetAfter is returned.
                    if (info instanceof TransitionInfo || info.equals(trans.offsetBefore)) {
                        return info;
                    }
                }
                return info;
            }
        }
        int index = Arrays.binarySearch(savingsLocalTransitions, dt);
        // binarySearch returns -1 only when dt sorts before every local transition.
        if (index == -1) {
            // before first transition
            return wallOffsets[0];
        }
        // A miss becomes the index of the last entry below dt. An exact hit on two equal entries,
        // which a transition with no offset change produces, moves to the second entry so the
        // parity test treats the transition as ended.
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        } else if (index < savingsLocalTransitions.length - 1 &&
                savingsLocalTransitions[index].equals(savingsLocalTransitions[index + 1])) {
            // handle overlap transition
            index++;
        }
        // Entry 2k starts and entry 2k+1 ends transition k's window. An even index means dt is
        // inside the window, and an odd one means it has passed; for example, index 3 returns
        // wallOffsets[2].
        if ((index & 1) == 0) {
            // gap or overlap
            LocalDateTime dtBefore = savingsLocalTransitions[index];
            LocalDateTime dtAfter = savingsLocalTransitions[index + 1];
            ZoneOffset offsetBefore = wallOffsets[index / 2];
            ZoneOffset offsetAfter = wallOffsets[index / 2 + 1];
            // Both branches store the local time of the transition instant under offsetBefore: in
            // a gap it is the pair's first entry, in an overlap its second.
            if (offsetAfter.totalSeconds > offsetBefore.totalSeconds) {
                // gap
                return new TransitionInfo(dtBefore, offsetBefore, offsetAfter);
            } else {
                // overlap
                return new TransitionInfo(dtAfter, offsetBefore, offsetAfter);
            }
        } else {
            // normal (neither gap or overlap)
            return wallOffsets[index / 2 + 1];
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isValidOffset(LocalDateTime localDateTime, ZoneOffset offset) {
        return getValidOffsets(localDateTime).contains(offset);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDaylightSavings(Instant instant) {
        long epochSecond = instant.epochSecond;
        int index = Arrays.binarySearch(standardTransitions, epochSecond);
        if (index < 0) {
            // switch negative insert position to start of matched range
            index = -index - 2;
        }
        // The standard offset uses the same search over standardTransitions; daylight saving means
        // the wall offset from getOffset differs from it.
        return !standardOffsets[index + 1].equals(getOffset(instant));
    }

    //-----------------------------------------------------------------------

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object otherRules) {
        if (this == otherRules) {
            return true;
        }
        if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules) otherRules;
            return Arrays.equals(standardTransitions, other.standardTransitions) &&
                    Arrays.equals(standardOffsets, other.standardOffsets) &&
                    Arrays.equals(savingsInstantTransitions, other.savingsInstantTransitions) &&
                    Arrays.equals(wallOffsets, other.wallOffsets) &&
                    Arrays.equals(lastRules, other.lastRules);
        } else if (otherRules instanceof FixedRules) {
            // A FixedRules counts as equal when these rules list no instant transitions and give
            // the same offset at the epoch.
            return isFixedOffset() && getOffset(Instant.EPOCH).equals(((FixedRules) otherRules).offset);
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Hashes the same five arrays that equals compares.
        return Arrays.hashCode(standardTransitions) ^
                Arrays.hashCode(standardOffsets) ^
                Arrays.hashCode(savingsInstantTransitions) ^
                Arrays.hashCode(wallOffsets) ^
                Arrays.hashCode(lastRules);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "StandardZoneRules[currentStandardOffset=" + standardOffsets[standardOffsets.length - 1] + "]";
    }

    /**
     * 根据循环规则生成指定年份的转换。
     *
     * @param year the year to process
     * @return the transitions of the year, one for each rule
     */
    public final TransitionInfo[] findTransitionArray(int year) {
        Integer yearObj = year;
        TransitionInfo[] transArray = transitionCache.get(yearObj);
        if (transArray != null) {
            return transArray;
        }
        TransitionRule[] ruleArray = lastRules;
        transArray = new TransitionInfo[ruleArray.length];
        for (int i = 0; i < ruleArray.length; i++) {
            TransitionRule rule = ruleArray[i];
            byte dayOfMonthIndicator = rule.dayOfMonthIndicator;
            CalendarDay date;
            // A negative indicator counts back from month end: -1 in a 31-day month gives day 31,
            // and -2 gives day 30. February's length follows the leap-year check.
            if (dayOfMonthIndicator < 0) {
                // day counted back from the end of the month
                Month month = rule.month;
                date = CalendarDay.of(year, month,
                        month.length(IsoChronology.INSTANCE.isLeapYear(year)) + 1 + rule.dayOfMonthIndicator);
                DayOfWeek dayOfWeek = rule.dayOfWeek;
                // When a day of week is set, the adjuster is applied with argument 1 for month-end
                // rules and 0 otherwise.
                if (dayOfWeek != null) {
                    date = date.with(new DayOfWeekAdjuster(1, dayOfWeek));
                }
            } else {
                date = CalendarDay.of(year, rule.month, dayOfMonthIndicator);
                DayOfWeek dayOfWeek = rule.dayOfWeek;
                if (dayOfWeek != null) {
                    date = date.with(new DayOfWeekAdjuster(0, dayOfWeek));
                }
            }
            if (rule.timeEndOfDay) {
                date = date.plusDays(1L);
            }
            LocalDateTime localDateTime = LocalDateTime.of(date, rule.time);
            ZoneOffset standardOffset = rule.standardOffset;
            ZoneOffset offsetBefore = rule.offsetBefore;
            // shift the rule's time into wall time according to its time definition
            int ordinal = rule.timeDefinition.ordinal();
            // Ordinal 0 adds offsetBefore minus UTC's offset, ordinal 2 adds offsetBefore minus
            // the standard offset, and any other ordinal leaves the time unchanged. With +02:00
            // before and +01:00 standard, ordinal 2 moves 01:00 to 02:00.
            if (ordinal != 0) {
                if (ordinal == 2) {
                    localDateTime = localDateTime.plusSeconds(offsetBefore.totalSeconds - standardOffset.totalSeconds);
                }
            } else {
                localDateTime = localDateTime.plusSeconds(offsetBefore.totalSeconds - ZoneOffset.UTC.totalSeconds);
            }
            transArray[i] = new TransitionInfo(localDateTime, rule.offsetBefore, rule.offsetAfter);
        }
        // Only years before 2100 are cached, which keeps the map bounded; later years are rebuilt
        // on every call.
        if (year < 2100) {
            transitionCache.putIfAbsent(yearObj, transArray);
        }
        return transArray;
    }

    /**
     * 匹配单个年份发现是否有转换和偏移量。
     *
     * @param dt the date-time to match, not null
     * @param trans the transition pair, not null
     * @return the offset, or the transition if the date-time lies in it
     */
    private Object findOffsetInfo(LocalDateTime dt, TransitionInfo trans) {
        LocalDateTime localTransition = trans.dateTimeBefore;
        // In a gap, dt before the transition's local time keeps offsetBefore, and dt before
        // getDateTimeAfter() is inside the gap and returns the transition. Anything later takes
        // offsetAfter.
        if (trans.isGap()) {
            if (dt.isBefore(localTransition)) {
                return trans.offsetBefore;
            }
            if (dt.isBefore(trans.getDateTimeAfter())) {
                return trans;
            } else {
                return trans.offsetAfter;
            }
        } else {
            // In an overlap, dt at or after the transition's local time takes offsetAfter, and dt
            // before getDateTimeAfter() takes offsetBefore. Between them, dt is inside the overlap
            // and the transition is returned.
            if (!dt.isBefore(localTransition)) {
                return trans.offsetAfter;
            }
            if (dt.isBefore(trans.getDateTimeAfter())) {
                return trans.offsetBefore;
            } else {
                return trans;
            }
        }
    }
}
