/*
 * Eight LazyItemScope lambdas alternate between two contents. The odd-numbered ones show
 * ServerTab.ServerCard with itemForPreview, and the even ones show ServerTab.LoadingServerCard
 * with a fixed LoadingItem. Each pair draws the same as the first pair. They can run only where a
 * LazyItemScope receiver exists, such as lazy list item content.
 */
package com.valradex.mobile.health.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valradex.mobile.health.ui.ServersReportStateItem

/**
 * All ServerCard lambdas here read the same itemForPreview, so they all render the same report.
 */
internal val serverTabLambda1: @Composable() (LazyItemScope.() -> Unit) = @Composable {
  ServerTab.ServerCard(report = itemForPreview)
}

internal val serverTabLambda2: @Composable() (LazyItemScope.() -> Unit) =
    @Composable {
  // The LoadingItem is built again from its two fixed string arguments each time this content
  // composes.
  ServerTab.LoadingServerCard(loading = ServersReportStateItem.LoadingItem("12", "Видеосистема 2"))
}

internal val serverTabLambda3: @Composable() (LazyItemScope.() -> Unit) = @Composable {
  ServerTab.ServerCard(report = itemForPreview)
}

internal val serverTabLambda4: @Composable() (LazyItemScope.() -> Unit) =
    @Composable {
  ServerTab.LoadingServerCard(loading = ServersReportStateItem.LoadingItem("12", "Видеосистема 2"))
}

internal val serverTabLambda5: @Composable() (LazyItemScope.() -> Unit) = @Composable {
  ServerTab.ServerCard(report = itemForPreview)
}

internal val serverTabLambda6: @Composable() (LazyItemScope.() -> Unit) =
    @Composable {
  ServerTab.LoadingServerCard(loading = ServersReportStateItem.LoadingItem("12", "Видеосистема 2"))
}

internal val serverTabLambda7: @Composable() (LazyItemScope.() -> Unit) = @Composable {
  ServerTab.ServerCard(report = itemForPreview)
}

internal val serverTabLambda8: @Composable() (LazyItemScope.() -> Unit) =
    @Composable {
  ServerTab.LoadingServerCard(loading = ServersReportStateItem.LoadingItem("12", "Видеосистема 2"))
}
