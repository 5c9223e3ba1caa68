/*
 * Holds one snapshot of archive, alarm and motion fragments that the timeline adapter pushes to
 * each cell.
 */
package com.valradex.mobile.Archive

import com.valradex.mobile.core.common.temp.AlarmFragment
import com.valradex.mobile.core.common.temp.ArchiveFragment
import com.valradex.mobile.core.common.temp.MotionFragment

data class TimelineData(val archiveFragments: List<ArchiveFragment>, val alarmFragments: List<AlarmFragment>, val motionFragments: List<MotionFragment>)
