/*
 * Builds two modal Compose dialogs: a confirm dialog with an optional message and cancel button,
 * and an edit dialog with a single-line text field. Both share private helpers for the title, the
 * input field and the footer buttons. Each public function only renders. The dialog stays on
 * screen while the caller keeps composing it, so the callbacks are where the caller should stop
 * doing so. Both wrap their column in the same rounded, padded box, tagged for UI tests.
 */
package com.valradex.mobile.gui.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings

object Dialog {

  @Composable
  fun ConfirmDialog(
    title: String,
    confirmCallback: () -> Unit,
    message: String? = null,
    cancelCallback: (() -> Unit)? = null,
    showCancelButton: Boolean = false,
    confirmText: String = stringResource(CoreStrings.ok),
    cancelText: String = stringResource(CoreStrings.cancel)
  ) {
    // Without a cancel callback, dismissing the dialog falls back to the confirm callback
    val internalCancelCallback = cancelCallback ?: confirmCallback

    // A back press or a tap outside triggers onDismissRequest, which runs the cancel path here;
    // that path is the confirm callback when no cancel callback was given.
    Dialog(
      onDismissRequest = {
        internalCancelCallback()
      }
    ) {
      // Modifier order matters here: the first padding is a margin outside the clipped, rounded
      // background, and the last padding insets the content within it.
      Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
          .padding(horizontal = 40.dp)
          .clip(RoundedCornerShape(28.dp))
          .background(colorResource(CoreColors.dialogBackgroundColor))
          .padding(vertical = 24.dp, horizontal = 16.dp)
          .testTag("com.valradex.mobile:id/confirm_dialog")
      ) {
        Column {
          DialogTitle(
            modifier = Modifier.fillMaxWidth(),
            text = title
          )
          // The message row is added only when a message is passed, so a null message leaves just
          // the title above the buttons.
          message?.let {
            Text(
              text = it,
              color = colorResource(CoreColors.mainTextColor),
              modifier = Modifier.padding(top = 10.dp),
              style = TextStyles.bodyMedium
            )
          }
          CloseDialogButton(
            modifier = Modifier.fillMaxWidth(),
            text = confirmText,
            enabled = true,
            onClick = confirmCallback
          )
          // The cancel button is opt-in; with showCancelButton false the dialog can still be
          // dismissed, which runs internalCancelCallback.
          if (showCancelButton) {
            CloseDialogButton(
              modifier = Modifier.fillMaxWidth(),
              text = cancelText,
              enabled = true,
              onClick = internalCancelCallback
            )
          }
        }
      }
    }
  }

  @Composable
  fun EditDialog(
    title: String,
    initialText: String,
    confirmText: String = stringResource(CoreStrings.ok),
    confirmCallback: (String) -> Unit,
    cancelText: String = stringResource(CoreStrings.cancel),
    cancelCallback: () -> Unit
  ) {
    // The edit text lives in remembered state inside the dialog content and is seeded from
    // initialText once. Later changes to initialText while the dialog stays composed do not reset
    // it, and dismissing drops the edits by calling cancelCallback.
    Dialog(
      onDismissRequest = { cancelCallback() },
      content = {
        var text by remember { mutableStateOf(initialText) }

        Box(
          contentAlignment = Alignment.Center,
          modifier = Modifier
            .padding(horizontal = 40.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(colorResource(CoreColors.dialogBackgroundColor))
            .padding(vertical = 24.dp, horizontal = 16.dp)
            .testTag("com.valradex.mobile:id/edit_dialog")
        ) {
          Column {
            DialogTitle(
              modifier = Modifier.fillMaxWidth(),
              text = title
            )

            // Clearing sets the text to an empty string, which also hides the clear button on the
            // next recomposition.
            TextInput(
              modifier = Modifier.fillMaxWidth(),
              text = text,
              onClearButtonClick = { text = "" },
              onValueChange = { text = it }
            )

            // Confirm hands over the current text exactly as typed, including an empty string;
            // nothing here trims or validates it.
            CloseDialogButton(
              modifier = Modifier.fillMaxWidth(),
              text = confirmText,
              enabled = true,
              onClick = {
                confirmCallback(text)
              }
            )

            CloseDialogButton(
              modifier = Modifier.fillMaxWidth(),
              text = cancelText,
              enabled = true,
              onClick = cancelCallback
            )
          }
        }
      }
    )
  }

  @Composable
  private fun DialogTitle(
    modifier: Modifier,
    text: String
  ) {
    // With softWrap off, the title breaks only at explicit newlines, so a long line is cut with an
    // ellipsis and at most two lines show.
    Text(
      text = text,
      color = colorResource(CoreColors.mainTextColor),
      modifier = modifier
        .testTag("com.valradex.mobile:id/dialog_title"),
      style = TextStyles.bodyLarge,
      softWrap = false,
      maxLines = 2,
      overflow = TextOverflow.Ellipsis
    )
  }

  @Composable
  private fun TextInput(
    modifier: Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    onClearButtonClick: () -> Unit
  ) {
    // The container colors match the dialog background so the field blends into it, and the
    // indicator uses the accent color whether focused or not.
    TextField(
      value = text,
      modifier = modifier.padding(top = 10.dp),
      onValueChange = onValueChange,
      textStyle = TextStyles.bodyMedium,
      singleLine = true,
      trailingIcon = {
        TextInputClearButton(
          text = text,
          onClearButtonClick = onClearButtonClick
        )
      },
      colors = TextFieldDefaults.colors().copy(
        focusedTextColor = colorResource(CoreColors.mainTextColor),
        unfocusedTextColor = colorResource(CoreColors.mainTextColor),
        focusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
        unfocusedContainerColor = colorResource(CoreColors.dialogBackgroundColor),
        focusedIndicatorColor = colorResource(CoreColors.accent),
        unfocusedIndicatorColor = colorResource(CoreColors.accent)
      )
    )
  }

  /**
   * Shown only while there is text to clear.
   */
  @Composable
  private fun TextInputClearButton(
    text: String,
    onClearButtonClick: () -> Unit
  ) {
    // The text is passed in rather than read from state here, so visibility follows whatever value
    // the field currently shows.
    if (text.isNotEmpty()) {
      IconButton(
        onClick = onClearButtonClick,
        content = clearTextInputIcon
      )
    }
  }

  @Composable
  private fun CloseDialogButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
  ) {
    // The 24 dp top padding spaces each button from whatever sits above it, giving stacked buttons
    // in both dialogs even gaps.
    Button.CommonButton(
      text,
      Button.Type.GhostLarge,
      onClick,
      modifier
        .padding(top = 24.dp),
      enabled
    )
  }
}
