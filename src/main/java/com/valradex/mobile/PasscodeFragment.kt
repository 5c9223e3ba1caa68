/*
 * Runs a four-digit passcode pad as a Fragment whose screen is built with Compose. It either
 * checks input against the stored passcode or, when asked to set a new one, takes the code twice
 * and saves it. onCreate reads the arguments into fields. onCreateView hosts PasscodeContent,
 * which holds the entry state and reacts once four digits are typed. A correct entry goes through
 * handlePasscodeVerification and onSuccess to navigateNext, which forwards the two navigation
 * action ids when both were given.
 */
package com.valradex.mobile

import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valradex.mobile.Passcode.PasscodeScreen
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.utils.PasscodeMaster
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint(Fragment::class)
class PasscodeFragment : Hilt_PasscodeFragment() {

    @Inject
    lateinit var passcodeMaster: PasscodeMaster

    @Inject
    lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter

    private var isSettingNewPasscode = false
    private var accessRequested = false
    private var customHeader: String? = null

    /**
     * -1 means the id was not passed. Both ids must be set for the back button and the forward
     * navigation branch to be used.
     */
    private var passcodeToSecurityActionId: Int = -1
    private var securityToPasscodeActionId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            passcodeToSecurityActionId =
                it.getInt("PasscodeToSecurityActionId", -1)
            securityToPasscodeActionId =
                it.getInt("SecurityToPasscodeActionId", -1)

            // This flag controls two things: it starts the pad in the two-entry mode, and it makes
            // onSuccess save the code.
            isSettingNewPasscode = it.getBoolean(NEED_CONFIRM_BUNDLE, false)
            accessRequested = it.getBoolean(ACCESS_REQUESTED_BUNDLE, false)
            customHeader = it.getString(HEADER_BUNDLE, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                PasscodeContent()
            }
        }
    }

    @Composable
    private fun PasscodeContent() {
        val hasNavActions = passcodeToSecurityActionId != -1 &&
                securityToPasscodeActionId != -1

        // Back presses are always intercepted; they only navigate when nav actions were passed
        BackHandler {
            if (hasNavActions) {
                onBackPressed()
            }
        }

        val view = LocalView.current

        var password by remember { mutableStateOf("") }
        // In setting mode this starting value is never compared, because the first entry replaces
        // it before any check. Otherwise a missing stored code becomes "", which four typed digits
        // can never equal.
        var savedPasscode by remember {
            mutableStateOf(passcodeMaster.passcode ?: "")
        }
        var isConfirming by remember { mutableStateOf(isSettingNewPasscode) }
        var header by remember { mutableStateOf(customHeader ?: "") }
        val shakeState = PasscodeScreen.rememberShakeState()

        val enterPasscodeHeader = stringResource(com.valradex.mobile.core.common.R.string.use_passcode)
        val repeatPasscodeHeader = stringResource(com.valradex.mobile.core.common.R.string.repeat_passcode)

        LaunchedEffect(Unit) {
            if (header.isEmpty()) {
                header = enterPasscodeHeader
            }
        }

        // The effect restarts each time password changes and acts only at exactly four digits.
        // Clearing within the 100 ms delay cancels the pending check because the key changes.
        LaunchedEffect(password) {
            if (password.length != 4) return@LaunchedEffect

            delay(100L)

            // isConfirming marks the first of the two entries. For example, typing 1234 stores it,
            // clears the pad and asks for a repeat. Typing 1234 again matches and saves it. Typing
            // 1235 instead shakes and clears, and the 1234 stays as the code to match.
            if (isConfirming) {
                performHapticFeedback(view, HapticType.KEY)
                savedPasscode = password
                password = ""
                header = repeatPasscodeHeader
                isConfirming = false
            } else {
                val isCorrect = password == savedPasscode

                handlePasscodeVerification(
                    view = view,
                    isCorrect = isCorrect,
                    shakeState = shakeState,
                    password = password,
                    onClear = { password = "" }
                )
            }
        }

        val title = if (hasNavActions) {
            stringResource(com.valradex.mobile.core.common.R.string.passcode)
        } else {
            stringResource(com.valradex.mobile.core.common.R.string.passcode_header)
        }

        PasscodeScreen.Content(
            title = title,
            headerText = header,

            enteredDigits = password,

            onDigitClick = { digit ->
                if (password.length < 4) {
                    // Presses after the fourth digit are ignored, so the length never goes past
                    // the value the effect checks for.
                    password += digit
                }
            },

            onClearClick = {
                password = ""
            },

            onBackClick = if (hasNavActions) {
                { onBackPressed() }
            } else null,

            shakeState = shakeState
        )
    }

    /**
     * The analytics event is sent only when a new code is saved. Plain verification goes straight
     * to navigateNext.
     */
    private fun onSuccess(typedPasscodeString: String) {
        if (isSettingNewPasscode) {
            passcodeMaster.safeSavePasscode(typedPasscodeString)
            googleAnalyticsReporter.reportEvent(
                "settings_security_pin_code",
                mapOf(
                    "action" to "set"
                )
            )
        }
        navigateNext()
    }

    /**
     * This is only reached when both action ids are present, so navigateNext with isBackPressed
     * takes its forwarding branch rather than doing nothing.
     */
    private fun onBackPressed() {
        if (!accessRequested) {
            navigateNext(isBackPressed = true)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun navigateNext(isBackPressed: Boolean = false) {
        // Without both ids, a successful entry goes to login/register and a back press does
        // nothing.
        if (passcodeToSecurityActionId == -1 || securityToPasscodeActionId == -1) {
            if (!isBackPressed) {
                findNavController().navigate(R.id.PasscodeFragment_to_LoginRegisterFragment)
            }
        } else {
            val bundle = Bundle().apply {
                putInt("PasscodeToSecurityActionId", passcodeToSecurityActionId)
                putInt("SecurityToPasscodeActionId", securityToPasscodeActionId)
            }
            findNavController().navigate(passcodeToSecurityActionId, bundle)
        }
    }

    private enum class HapticType { KEY, CONFIRM, REJECT }

    /**
     * CONFIRM and REJECT need API 30. Older devices fall back to VIRTUAL_KEY and LONG_PRESS.
     */
    private fun performHapticFeedback(view: View, type: HapticType) {
        val feedbackConstant = when (type) {
            HapticType.KEY -> HapticFeedbackConstants.VIRTUAL_KEY
            HapticType.CONFIRM -> if (Build.VERSION.SDK_INT >= 30)
                HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY

            HapticType.REJECT -> if (Build.VERSION.SDK_INT >= 30)
                HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
        }
        view.performHapticFeedback(feedbackConstant)
    }

    /**
     * The wrong-code path clears the entry last. The effect rerun for the empty password then
     * returns at once.
     */
    private suspend fun handlePasscodeVerification(
        view: View,
        isCorrect: Boolean,
        shakeState: PasscodeScreen.ShakeState,
        password: String,
        onClear: () -> Unit
    ) {
        if (isCorrect) {
            performHapticFeedback(view, HapticType.CONFIRM)
            onSuccess(password)
        } else {
            performHapticFeedback(view, HapticType.REJECT)
            shakeState.shake()
            onClear()
        }
    }

    /**
     * These are argument keys read in onCreate. The two action-id keys are plain literals shared
     * with navigateNext, so the ids carry over to the next screen.
     */
    companion object {
        const val ACCESS_REQUESTED_BUNDLE = "accessRequested"
        const val HEADER_BUNDLE = "header"
        const val NEED_CONFIRM_BUNDLE = "needConfirm"
    }
}
