/*
 * Shows a debug settings screen as Compose UI inside a fragment, where the user can edit three
 * service URLs, toggle FPS display and deep logging, reset everything, save, or throw a test
 * exception. The fragment builds a ComposeView holding a Scaffold with a toolbar and the main
 * content, and all displayed state comes from DebugPanelViewModel flows collected as Compose
 * state. Each URL field keeps a local TextFieldValue that is updated on typing and forwarded to
 * the view model. Effects copy stored URLs back into the fields when they change without typing.
 * Save only opens a confirmation dialog, and the settings are saved when that dialog is confirmed.
 */
package com.valradex.mobile.settings.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.gui.compose.Button
import com.valradex.mobile.gui.compose.Switch
import com.valradex.mobile.gui.compose.TextField
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.dialogs.Dialog
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
internal class DebugPanelFragment : Hilt_DebugPanelFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so its flows and their values outlive
     * recreation of the view.
     */
    private val viewModel: DebugPanelViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view tree's lifecycle, not the fragment's, so it is
            // disposed when the view is destroyed and built again on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Turning on testTagsAsResourceId here covers the whole subtree, so automation
                // that looks elements up by resource ID can find any test tag on this screen.
                Scaffold(
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    topBar = { Toolbar() },
                    content = { paddingValues ->
                        MainContent(paddingValues)
                    }
                )
            }
        }
    }

    /**
     * Navigating up pops this destination, and the orientation is read from this fragment again on
     * each recomposition.
     */
    @Composable
    fun Toolbar() {
        Toolbar.CommonToolbar(
            title = stringResource(CoreStrings.debugPanel),
            onNavigationClick = { findNavController().navigateUp() },
            orientation = Orientation.getCurrent(this)
        )
    }

    @Composable
    fun MainContent(
        paddingValues: PaddingValues
    ) {
        val focusManager = LocalFocusManager.current
        // Each collectAsState call recomposes MainContent whenever its flow emits a new value.
        val isDialogVisible by viewModel.isDialogVisible.collectAsState()
        val debugPanelState by viewModel.debugPanelState.collectAsState()
        val validationState by viewModel.validationState.collectAsState()

        // remember keeps only the first value, so later changes to debugPanelState do not reach
        // these holders by themselves; the LaunchedEffect blocks below handle that. A
        // TextFieldValue is kept rather than a plain string because it also carries the cursor and
        // selection.
        var pushNotificationUrl by remember {
            mutableStateOf(
                TextFieldValue(debugPanelState.pushServiceUrl)
            )
        }
        var feedbackServiceUrl by remember {
            mutableStateOf(
                TextFieldValue(debugPanelState.feedbackServiceUrl)
            )
        }
        var authServiceUrl by remember {
            mutableStateOf(
                TextFieldValue(debugPanelState.authServiceUrl)
            )
        }

        // The effect restarts whenever the stored push URL changes. The comparison skips values
        // that only echo what the user typed, so the cursor is not moved while editing. For
        // example, if the field holds "abc" and the clear button stores "", the field becomes ""
        // with the cursor at 0.
        LaunchedEffect(debugPanelState.pushServiceUrl) {
            if (debugPanelState.pushServiceUrl != pushNotificationUrl.text) {
                // A collapsed TextRange at the text's length places the cursor at the end of the
                // new text.
                pushNotificationUrl = TextFieldValue(
                    text = debugPanelState.pushServiceUrl,
                    selection = TextRange(debugPanelState.pushServiceUrl.length)
                )
            }
        }

        // This follows the same sync rule as the push URL effect, applied to the feedback service
        // URL.
        LaunchedEffect(debugPanelState.feedbackServiceUrl) {
            if (debugPanelState.feedbackServiceUrl != feedbackServiceUrl.text) {
                feedbackServiceUrl = TextFieldValue(
                    text = debugPanelState.feedbackServiceUrl,
                    selection = TextRange(debugPanelState.feedbackServiceUrl.length)
                )
            }
        }

        // This follows the same sync rule as the push URL effect, applied to the auth service URL.
        LaunchedEffect(debugPanelState.authServiceUrl) {
            if (debugPanelState.authServiceUrl != authServiceUrl.text) {
                authServiceUrl = TextFieldValue(
                    text = debugPanelState.authServiceUrl,
                    selection = TextRange(debugPanelState.authServiceUrl.length)
                )
            }
        }

        Column(
            modifier = Modifier
                .background(colorResource(CoreColors.mainBackgroundColor))
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Card(
                modifier = Modifier
                    .padding(16.dp),
                colors = CardDefaults.cardColors().copy(
                    containerColor = colorResource(CoreColors.bgSecondaryDesign),
                )
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The local value is set first so the edit shows at once, and then the text is
                    // passed on to the view model. The clear button only informs the view model,
                    // and the field empties later through the effect above, once the stored URL
                    // becomes "".
                    TextField.CommonTextField(
                        value = pushNotificationUrl,
                        onValueChange =  {
                            pushNotificationUrl = it
                            viewModel.onPushNotificationUrlChanged(it.text)
                        },
                        onClearButtonClick = { viewModel.onPushNotificationUrlChanged("") },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(CoreStrings.pushNotificationUrl),
                        supportingText = if (!validationState.isPushServiceUrlValid) {
                            // The warning text and the error styling are both driven by the same
                            // validity flag, so they always appear together.
                            stringResource(CoreStrings.stringWarning)
                        } else null,
                        isError = !validationState.isPushServiceUrlValid
                    )
                    TextField.CommonTextField(
                        value = feedbackServiceUrl,
                        onValueChange = {
                            feedbackServiceUrl = it
                            viewModel.onFeedbackServiceUrlChanged(it.text)
                        },
                        onClearButtonClick = { viewModel.onFeedbackServiceUrlChanged("") },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(CoreStrings.feedbackServiceUrl),
                        supportingText = if (!validationState.isFeedbackServiceUrlValid) {
                            // The validity flag for the feedback URL controls both its warning
                            // text and its error styling.
                            stringResource(CoreStrings.stringWarning)
                        } else null,
                        isError = !validationState.isFeedbackServiceUrlValid
                    )
                    TextField.CommonTextField(
                        value = authServiceUrl,
                        onValueChange = {
                            authServiceUrl = it
                            viewModel.onAuthServiceUrlChanged(it.text)
                        },
                        onClearButtonClick = { viewModel.onAuthServiceUrlChanged("") },
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(CoreStrings.authServiceUrl),
                        supportingText = if (!validationState.isAuthServiceUrlValid) {
                            // The validity flag for the auth URL controls both its warning text
                            // and its error styling.
                            stringResource(CoreStrings.stringWarning)
                        } else null,
                        isError = !validationState.isAuthServiceUrlValid
                    )
                    // The switches keep no local copy of their value, so a toggle shows on screen
                    // only after the view model emits an updated debugPanelState.
                    Switch.TextSwitch(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(CoreStrings.displayingFps),
                        checked = debugPanelState.isDisplayingFpsEnabled,
                        onCheckedChange = { viewModel.onDisplayingFpsChanged(it) }
                    )
                    // Deep logging reads its checked value from debugPanelState in the same way as
                    // the FPS switch.
                    Switch.TextSwitch(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(CoreStrings.deepLogging),
                        checked = debugPanelState.isDeepLoggingEnabled,
                        onCheckedChange = { viewModel.onDeepLoggingChanged(it) }
                    )
                    // Focus is cleared before the reset, so no text field is left focused while
                    // the view model changes the stored values.
                    Button.CommonButton(
                        text = stringResource(CoreStrings.resetAll),
                        type = Button.Type.PrimaryLarge,
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.resetAll()
                        }
                    )
                    // This button can be used only while the validation state allows saving. It
                    // opens the confirmation dialog and does not save anything by itself.
                    Button.CommonButton(
                        text = stringResource(CoreStrings.save),
                        type = Button.Type.PrimaryLarge,
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.showDialog()
                        },
                        enabled = validationState.isButtonSaveEnabled
                    )
                    // The exception is thrown from the click handler, and nothing in this file
                    // catches it.
                    Button.CommonButton(
                        text = stringResource(CoreStrings.throwException),
                        type = Button.Type.PrimaryLarge,
                        onClick = { 
                            throw Exception("Manually thrown exception")
                        }
                    )
                }
            }
        }

        // The confirm action hides the dialog first and then saves the debug settings, while
        // cancel only hides the dialog.
        if (isDialogVisible) {
            Dialog.ConfirmDialog(
                title = stringResource(CoreStrings.restartApplication),
                confirmCallback = {
                    viewModel.closeDialog()
                    viewModel.saveDebugSettings()
                },
                cancelCallback = { viewModel.closeDialog() },
                showCancelButton = true
            )
        }
    }
}
