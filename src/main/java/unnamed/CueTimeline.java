package unnamed;

import androidx.media3.common.C;

import java.util.ArrayList;

/**
 * Keeps cue ranges in ranges sorted by startTimeUs ascending; addCue maintains this order, and
 * every lookup below relies on it to stop scanning early.
 */
public final class CueTimeline implements CueStore {
  public static final CompoundComparator CUES_DISPLAY_PRIORITY_COMPARATOR;

  public final ArrayList ranges = new ArrayList();

  // Orders cue ranges by start time ascending, then by duration descending.
  static {
    NaturalComparator natural = NaturalComparator.INSTANCE;
    SelectorFunction startTime = new SelectorFunction(16);
    KeyedComparator byStartTime = new KeyedComparator(startTime, natural);
    ReversedNaturalComparator reversed = ReversedNaturalComparator.INSTANCE;
    SelectorFunction duration = new SelectorFunction(17);
    KeyedComparator byDuration = new KeyedComparator(duration, reversed);
    CUES_DISPLAY_PRIORITY_COMPARATOR = new CompoundComparator(byStartTime, byDuration);
  }

  @Override
  public FrozenList getCuesAtTime(long timeUs) {
    // Because ranges is sorted by start, a time before the first start cannot fall inside any
    // range.
    if (ranges.isEmpty() || timeUs < ((TimedCues) ranges.get(0)).startTimeUs) {
      return FrozenList.empty();
    }

    ArrayList supersetCues = new ArrayList();
    for (int i = 0; i < ranges.size(); i++) {
      TimedCues cue = (TimedCues) ranges.get(i);
      // Ranges are half-open: a cue is shown at startTimeUs but not at endTimeUs.
      if (timeUs >= cue.startTimeUs && timeUs < cue.endTimeUs) {
        supersetCues.add(cue);
      }
      // Every later range starts at or after this one, so none of them can contain timeUs.
      if (timeUs < cue.startTimeUs) {
        break;
      }
    }

    ArrayBackedFrozenList cuesSortedByEndTime = FrozenList.sortedCopy(CUES_DISPLAY_PRIORITY_COMPARATOR, supersetCues);
    FrozenListBuilder cuesForIndividualFrame = FrozenList.builder();
    for (int i = 0; i < cuesSortedByEndTime.size(); i++) {
      cuesForIndividualFrame.addAll(((TimedCues) cuesSortedByEndTime.get(i)).cues);
    }
    return cuesForIndividualFrame.build();
  }

  @Override
  public long getRolloverTime(long timeUs) {
    if (ranges.isEmpty() || timeUs < ((TimedCues) ranges.get(0)).startTimeUs) {
      return C.TIME_UNSET;
    }

    // Example: ranges [0,10) and [5,20) at timeUs 12 give max(0,10)=10, then max(10,5)=10, so the
    // result is 10.
    long rolloverTime = ((TimedCues) ranges.get(0)).startTimeUs;
    for (int i = 0; i < ranges.size(); i++) {
      long rangeStartTime = ((TimedCues) ranges.get(i)).startTimeUs;
      long rangeEndTime = ((TimedCues) ranges.get(i)).endTimeUs;
      if (rangeEndTime <= timeUs) {
        rolloverTime = Math.max(rolloverTime, rangeEndTime);
      } else if (rangeStartTime <= timeUs) {
        rolloverTime = Math.max(rolloverTime, rangeStartTime);
      } else {
        return rolloverTime;
      }
    }
    return rolloverTime;
  }

  @Override
  public long getNextCueChange(long timeUs) {
    // The C.TIME_UNSET marker means no candidate has been found yet; it is mapped to
    // Long.MIN_VALUE on return.
    long min = C.TIME_UNSET;
    for (int i = 0; i < ranges.size(); i++) {
      long rangeStartTime = ((TimedCues) ranges.get(i)).startTimeUs;
      long rangeEndTime = ((TimedCues) ranges.get(i)).endTimeUs;
      // The first range starting after timeUs has the earliest remaining start, so no later range
      // can beat it. Example: [0,10), [5,20), [15,30) at 7 give 10.
      if (timeUs < rangeStartTime) {
        min = min == C.TIME_UNSET ? rangeStartTime : Math.min(min, rangeStartTime);
        break;
      } else if (timeUs < rangeEndTime) {
        min = min == C.TIME_UNSET ? rangeEndTime : Math.min(min, rangeEndTime);
      }
    }
    return min == C.TIME_UNSET ? Long.MIN_VALUE : min;
  }

  @Override
  public void clear() {
    ranges.clear();
  }

  @Override
  public void discardOlderThan(long timeUs) {
    int size = ranges.size();
    for (int i = 0; i < size; i++) {
      long rangeStartTime = ((TimedCues) ranges.get(i)).startTimeUs;
      // Keeps a range that ends at or after timeUs; only ranges that ended strictly earlier are
      // removed.
      if (timeUs <= rangeStartTime || timeUs <= ((TimedCues) ranges.get(i)).endTimeUs) {
      } else {
        ranges.remove(i);
        // Stepping the index and size back re-reads the element that the removal shifted into slot
        // i.
        i--;
        size--;
        continue;
      }
      if (timeUs < rangeStartTime) {
        break;
      }
    }
  }

  @Override
  public boolean addCue(TimedCues cue, long timeUs) {
    // Neither the start nor the duration may be the C.TIME_UNSET marker.
    Checks.checkArgument(cue.startTimeUs != C.TIME_UNSET);
    Checks.checkArgument(cue.durationUs != C.TIME_UNSET);

    long startTimeUs = cue.startTimeUs;
    boolean currentlyActive = timeUs < cue.endTimeUs && startTimeUs <= timeUs;

    // Insert the cue at the end of the list iff all cue ranges in the container are started before
    // startTimeUs.
    for (int i = ranges.size() - 1; i >= 0; i--) {
      // The >= puts a new cue after existing cues with the same start, so equal starts keep their
      // arrival order.
      if (startTimeUs >= ((TimedCues) ranges.get(i)).startTimeUs) {
        ranges.add(i + 1, cue);
        return currentlyActive;
      }
    }

    // If the previous for loop wasn't able to find any range that the given cue range should
    // be inserted after, then insert this cue range at the top of the container.
    ranges.add(0, cue);
    return currentlyActive;
  }
}
