/*
 * Runs the content lambda once with the given target state and adds no animation of its own.
 */
package com.valradex.mobile.health.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@Composable
fun <T> AnimatedContentScope.AnimatedStateContent(targetState: T, content: @Composable (state: T) -> Unit) {
    content(targetState)
}
