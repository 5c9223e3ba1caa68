/*
 * Holds archive player state and the stored timeline fragments, merging each new batch into the
 * stored list rather than replacing it. Archive fragments go straight through getMergedFragments.
 * Alarm and motion fragments first pass through getMergedScalableFragments, which drops stored
 * fragments nested with a new one. Both merges read startVisibleTime and endVisibleTime, so their
 * results depend on those being set before a batch arrives.
 */
package com.valradex.mobile.Archive

import com.valradex.mobile.core.common.temp.AlarmFragment
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.core.common.temp.MotionFragment
import com.valradex.mobile.core.common.temp.TimelineFragment

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.sign

class ArchiveCurrentStateManager() {

  var allArchiveFragments: List<ArchiveFragment> = listOf()
  var allAlarmFragments: List<AlarmFragment> = listOf()
  var allMotionFragments: List<MotionFragment> = listOf()

  var currentTimeUtc: LocalDateTime = LocalDateTime.now(ZoneId.of("UTC")).minusMinutes(5)

  var currentPlayerState: PlayerState = PlayerState.PlayingForward
  var currentSpeed: ArchiveSpeedValues = ArchiveSpeedValues.Speed1

  var intervalWidthPx: Int = 100
  var intervalSec: Int = 60 * 5
  /**
   * This inclusive window decides which stored fragment endpoints getMergedFragments may
   * overwrite. Both ends start at local time, not UTC.
   */
  var startVisibleTime: LocalDateTime = LocalDateTime.now()
  var endVisibleTime: LocalDateTime = LocalDateTime.now()


  var exportStartTimeUtc: LocalDateTime? = null
  var exportEndTimeUtc: LocalDateTime? = null
  var isExportActive: Boolean = false

  /**
   * New fragments are passed first and the stored list second, so stored fragments get rewritten
   * and new ones are appended.
   */
  fun setArchiveFragments(archiveFragments: List<ArchiveFragment>) {
    allArchiveFragments = getMergedFragments(archiveFragments, allArchiveFragments)
        .map { it as ArchiveFragment }
  }

  fun setAlarmFragments(alarmFragments: List<AlarmFragment>) {
    allAlarmFragments = getMergedScalableFragments(alarmFragments, allAlarmFragments)
        .map { it as AlarmFragment }
  }

  fun setMotionFragments(motionFragments: List<MotionFragment>) {
    allMotionFragments = getMergedScalableFragments(motionFragments, allMotionFragments)
        .map { it as MotionFragment }
  }

  /**
   * Archive fragments are kept; only alarm and motion fragments are reset.
   */
  fun clearEventFragments() {
    allMotionFragments = listOf()
    allAlarmFragments = listOf()
  }



  // Extends the visible bounds of intersecting fragments, drops duplicates and adds new fragments
  private fun getMergedFragments(
      first: List<TimelineFragment>, second: List<TimelineFragment>,
  ): List<TimelineFragment> {
    var secondFragments = second.toMutableList()
    for(firstFragment in first) {
      for(secondFragment: TimelineFragment in secondFragments) {
        if(secondFragment.isIntersectWith(firstFragment)) {
          if(secondFragment.fromTime in startVisibleTime..endVisibleTime)
            // An endpoint is replaced only when it lies inside the visible window, so an end
            // outside the window is left unchanged.
            secondFragments[secondFragments.indexOf(secondFragment)].fromTime = firstFragment.fromTime
          if(secondFragment.toTime in startVisibleTime..endVisibleTime)
            secondFragments[secondFragments.indexOf(secondFragment)].toTime = firstFragment.toTime
        }
      }
      // Keeps an element only if no earlier one has equal times under a different id, so the first
      // of such a pair survives.
      secondFragments = secondFragments.filterIndexed { i, fragment -> secondFragments.take(i).none { it.isDuplicateOf(fragment) } }.toMutableList()
      // The new fragment is skipped if any stored one shares its start or end, which includes a
      // fragment whose times were just copied from it.
      if(secondFragments.isNotEmpty() && secondFragments.any { it.fromTime == firstFragment.fromTime || it.toTime == firstFragment.toTime })
        continue
      secondFragments.add(firstFragment)
    }
    return secondFragments.toList()
  }
  private fun getMergedScalableFragments(
      first: List<TimelineFragment>, second: List<TimelineFragment>,
  ): List<TimelineFragment> {
    val allMergedFragments = mutableListOf<TimelineFragment>()


    // First pass: collect stored fragments lying wholly inside a new one.
    for(firstFragment in first) {
      val mergedFragments = mutableListOf<TimelineFragment>()
      for(secondFragment in second) {
        if(secondFragment.fromTime >= firstFragment.fromTime &&
            secondFragment.toTime <= firstFragment.toTime &&
            !secondFragment.isDuplicateOf(firstFragment))
          mergedFragments.add(secondFragment)
      }
      allMergedFragments.addAll(mergedFragments)
    }

    val mergedSecondFragments = mutableListOf<TimelineFragment>()
    for(secondFragment in second) {
      // With no new fragments nothing is collected, and the stored list comes back unchanged.
      if(first.isEmpty()) continue
      for(firstFragment in first) {
        if(firstFragment.fromTime >= secondFragment.fromTime &&
            firstFragment.toTime <= secondFragment.toTime &&
            !firstFragment.isDuplicateOf(secondFragment)) {
          mergedSecondFragments.add(secondFragment)
          break
        }
      }
    }


    allMergedFragments.addAll(mergedSecondFragments)
    val secondFragmentsWithoutMergedFragments = second.toMutableList()
    // Example: new fragment 10:00–10:30. Stored 10:05–10:10 (inside it) and 09:00–11:00 (around
    // it) are both removed. Stored 10:20–10:40 stays and is then adjusted by getMergedFragments.
    secondFragmentsWithoutMergedFragments.removeAll(allMergedFragments)
    return getMergedFragments(first, secondFragmentsWithoutMergedFragments)
  }

  /**
   * The product is positive only for a real overlap. For 10:05–10:20 against 10:00–10:10, the
   * signs are -1 (10:05 minus 10:10) and -1 (10:00 minus 10:20), giving 1. Touching endpoints give
   * 0, which does not count.
   */
  private fun TimelineFragment.isIntersectWith(timelineFragment: TimelineFragment) =
      ChronoUnit.MILLIS.between(timelineFragment.toTime, fromTime).sign *
          ChronoUnit.MILLIS.between(toTime, timelineFragment.fromTime).sign > 0

  /**
   * Equal times with the same id are not a duplicate, so the nesting checks treat such a fragment
   * as nested and remove it.
   */
  private fun TimelineFragment.isDuplicateOf(timelineFragment: TimelineFragment) =
      this.toTime == timelineFragment.toTime &&
          this.fromTime == timelineFragment.fromTime &&
          this.id != timelineFragment.id
}
