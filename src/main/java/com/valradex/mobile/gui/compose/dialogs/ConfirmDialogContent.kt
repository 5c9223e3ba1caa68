/*
 * Renders a confirmation dialog body as a composable function object, so an instance can be passed
 * wherever a composable lambda is expected. The card holds one column with the title first, then
 * the subtitle only when one is given, then a right-aligned row of buttons. The cancel button
 * appears only when isCancelVisible is true, while the confirm button is always shown. Each
 * button's onClick only calls the matching callback given at construction.
 */
package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors

/**
 * Content of the confirm dialog: a card with the title, an optional subtitle
 * and the cancel and confirm buttons.
 */
private class ConfirmDialogContent(

    private val title: String,

    private val subTitle: String?,

    private val isCancelVisible: Boolean,

    private val cancelText: String,

    private val internalCancelCallback: () -> Unit,

    private val confirmText: String,

    private val confirmCallback: () -> Unit
) : (@Composable () -> Unit) {

    /**
     * The annotation on the override lets invoke call other composables such as Card and Text.
     */
    @Composable
    override fun invoke() {
        // The card fills the available width but takes only the height its content needs. Copying
        // the default card colors changes just the container color and keeps the other defaults.
        // The test tag lets UI tests find the dialog.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("com.valradex.mobile:id/confirm_dialog"),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors()
                .copy(containerColor = colorResource(CoreColors.dialogBackgroundColor)),
        ) {
            // The content sits 24 dp inside the card's edges and is stacked from the top, aligned
            // to the start.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Dialog.DialogTitle(modifier = Modifier.wrapContentSize(), title = title)
                // A null subtitle leaves out the Text entirely, so no empty space is kept for it.
                if (subTitle != null) {
                    // A long subtitle is cut to four lines and ends with an ellipsis.
                    Text(
                        text = subTitle,
                        modifier = Modifier
                            .testTag("com.valradex.mobile:id/dialog_subtitle"),
                        color = colorResource(CoreColors.textDisabledDesign),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = TextStyles.bodyMedium
                    )
                }
                // Arrangement.End pushes the buttons to the right edge, so with cancel hidden the
                // confirm button sits alone at the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                )
                {
                    // Cancel is placed before confirm, so it appears to the left of it with a 20
                    // dp gap from its end padding.
                    if (isCancelVisible) {
                        Dialog.CloseDialogButton(
                            modifier = Modifier
                                .padding(end = 20.dp)
                                .testTag("com.valradex.mobile:id/dialog_cancel_button"),
                            title = cancelText,
                            isImportant = true,
                            onClick = { internalCancelCallback() })
                    }
                    // Zero end padding keeps confirm flush with the column's inner edge.
                    Dialog.CloseDialogButton(
                        modifier = Modifier
                            .padding(end = 0.dp)
                            .testTag("com.valradex.mobile:id/dialog_confirm_button"),
                        title = confirmText,
                        isImportant = true,
                        onClick = { confirmCallback() }
                    )
                }
            }
        }
    }
}
