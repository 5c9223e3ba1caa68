/*
 * Suspends the caller while it hands every timeline value from the panel's flow to one collector.
 */
package com.valradex.mobile.Archive

internal suspend fun ArchiveFragmentsPanel.consumeTimelineData() {
    timelineDataFlow.collect(TimelineDataCollector(this))
}
