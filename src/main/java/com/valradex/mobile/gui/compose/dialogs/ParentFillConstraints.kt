package com.valradex.mobile.gui.compose.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Constraints placing a component at the parent's top, filling the parent's width. */
private object ParentFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Without fillToConstraints the component keeps its own width instead of spanning from
        // start link to end link.
        constrainAs.width = Dimension.fillToConstraints
    }
}
