package com.valradex.mobile.gui.compose.dialogs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing a component below the text input, at the parent's end.
 */
private class TextInputConstraints(private val textInputRef: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only end and top are linked, so the component sits at the parent's end, below the input,
        // at its own width.
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(textInputRef.bottom)
    }
}
