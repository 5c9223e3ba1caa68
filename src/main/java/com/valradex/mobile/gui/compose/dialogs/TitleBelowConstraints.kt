package com.valradex.mobile.gui.compose.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing a component below the title, between the parent's edges.
 */
private class TitleBelowConstraints(private val titleRef: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // No width is set, so the component keeps its own width, centred between the start and end
        // links.
        constrainAs.top.linkTo(titleRef.bottom)
    }
}
