/*
 * Holds the editor's values in ServerEditorViewModel and only mirrors them in the view. onCreate
 * asks the view model to load the server from the arguments once. onViewCreated writes those
 * values into the fields and then attaches listeners that pass every edit back. The validators
 * decide whether Connect is enabled. Two flows from the view model drive the outcome: connectState
 * shows or hides a cancelable loading dialog, and connectEvent either opens TabbedActivity or
 * reports the failure.
 */
package com.valradex.mobile.Servers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.valradex.mobile.Servers.ServerError.Companion.toLocalizedMessage
import com.valradex.mobile.TabbedActivity
import com.valradex.mobile.core.common.R
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.databinding.ServerEditorFragmentBinding
import com.valradex.mobile.gui.dialog.DialogHelper
import com.valradex.mobile.gui.listener.IDismissListener
import com.valradex.mobile.gui.validation.EmptyStringValidator
import com.valradex.mobile.gui.validation.IStringValidator
import com.valradex.mobile.gui.validation.IValidationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shown in place of a stored password, which is kept only as its hash.
 */
private const val STORED_PASSWORD_PLACEHOLDER = "********"

/**
 * Adds a server (empty, or filled from a QR code) or edits a stored one, then connects to it. A
 * connection that fails offers to keep the entered server all the same.
 */
@AndroidEntryPoint(Fragment::class)
class ServerEditorFragment : Hilt_ServerEditorFragment(), IValidationController {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var localizationService: LocalizationService

    /**
     * Scoped to this fragment, so it survives view recreation and keeps the server and its edits.
     */
    private val viewModel: ServerEditorViewModel by viewModels()

    private var _binding: ServerEditorFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Filled again in each onViewCreated and emptied in onDestroyView, so validators from an
     * earlier view never count.
     */
    private val validators = mutableListOf<IStringValidator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives a recreation, and then keeps the edited values.
        if (viewModel.server.value == null)
            viewModel.initServer(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ServerEditorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presence of this argument alone chooses between the editing and adding titles.
        val isEditing = arguments?.getString("SERVER_UNIQUE_ID") != null
        binding.toolbarText.text = localizationService.getLocalizedString(
            if (isEditing) R.string.editing_server else R.string.adding_server
        )
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Without a loaded server the fields stay empty and none of the listeners or observers
        // below are attached.
        val server = viewModel.server.value ?: return

        // Values are written before the change listeners are attached, so filling the form does
        // not send them back to the view model as edits.
        binding.textEditName.setText(server.name)
        binding.textEditServer.setText(server.address)
        binding.textEditPort.setText(server.port.toString())
        binding.textEditLogin.setText(server.user)
        binding.useSecureConnection.isChecked = server.useSecureConnection
        binding.useActiveDirectory.isChecked = server.isActiveDirectory
        binding.connectionByDefault.isChecked = server.isAutoConnectionServer

        // A stored password stays as it is unless the user chooses to type a new one.
        if (server.password.isNotEmpty()) {
            // The real password field is hidden and a non-focusable field shows the placeholder; a
            // tap swaps them back and focuses the empty real field.
            binding.textLayoutPassword.visibility = View.GONE
            binding.textLayoutPasswordNonEdit.visibility = View.VISIBLE
            binding.textInputPasswordNonEdit.setText(STORED_PASSWORD_PLACEHOLDER)
            binding.textInputPasswordNonEdit.isFocusable = false
            binding.textInputPasswordNonEdit.setOnClickListener {
                binding.textLayoutPasswordNonEdit.visibility = View.GONE
                binding.textLayoutPassword.visibility = View.VISIBLE
                binding.textInputPassword.requestFocus()
            }
        } else {
            binding.textLayoutPasswordNonEdit.visibility = View.GONE
        }

        // Name, server address, port and login are checked; the password has no validator, so an
        // empty password never disables Connect.
        addValidatedField(binding.textLayoutName, binding.textEditName, EmptyStringValidator(this)) {
            viewModel.onServerNameChanged(it)
        }
        addValidatedField(binding.textLayoutServer, binding.textEditServer, IpAddressValidator(this)) {
            viewModel.onIpChanged(it)
        }
        addValidatedField(binding.textLayoutPort, binding.textEditPort, EmptyStringValidator(this)) {
            viewModel.onPortChanged(it)
        }
        addValidatedField(binding.textLayoutLogin, binding.textEditLogin, EmptyStringValidator(this)) {
            viewModel.onUserChanged(it)
        }
        // Only typing in the real field reaches the view model; while the placeholder is shown,
        // nothing is sent for the password.
        binding.textInputPassword.doAfterTextChanged {
            viewModel.onPasswordChanged(it.toString())
        }

        binding.useSecureConnection.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onUseSecureConnectionChanged(isChecked)
        }
        binding.useActiveDirectory.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onIsActiveDirectoryChanged(isChecked)
        }
        binding.connectionByDefault.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onIsAutoConnectionServerChanged(isChecked)
        }

        binding.connect.setOnClickListener {
            viewModel.tryConnect()
        }

        // The observers are attached after the form is filled, on every new view.
        initConnectionObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the next onViewCreated would add a second set of validators tied to the
        // old view.
        validators.clear()
        _binding = null
    }

    /**
     * Connecting needs every checked field to be valid.
     */
    override fun processValidation() {
        // The safe call makes a validation that arrives with no view do nothing; with an empty
        // list, all() is true and Connect is enabled.
        _binding?.connect?.isEnabled = validators.all { it.isValid() }
    }

    /**
     * The field is checked at once for its current text, and again on every change, which also
     * goes to the view model.
     */
    private fun addValidatedField(
        textInputLayout: TextInputLayout,
        editText: EditText,
        validator: IStringValidator,
        onChanged: (String) -> Unit,
    ) {
        validators.add(validator)
        // Shows an error at once for the prefilled text, for example an empty name on a new
        // server.
        textInputLayout.error = validator.validate(editText.text.toString(), localizationService)
        editText.doAfterTextChanged {
            val text = it.toString()
            // The view model gets every edit, invalid ones included; validation only sets the
            // error text and the button state.
            onChanged(text)
            textInputLayout.error = validator.validate(text, localizationService)
        }
    }

    private fun initConnectionObservers() {
        // Tied to the view's lifecycle, so collection stops in onDestroyView and starts afresh
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectState.collect { state ->
                when (state) {
                    // Dismissing the dialog by hand cancels the connection attempt in the view
                    // model.
                    ConnectState.Connection -> dialogHelper.showLoadingIndicator(
                        this@ServerEditorFragment,
                        localizationService.getLocalizedString(R.string.connecting),
                        object : IDismissListener {
                            override fun onDismiss() {
                                viewModel.cancelConnect()
                            }
                        },
                        isCancelable = true
                    )

                    ConnectState.None -> dialogHelper.dismissLoadingIndicator(this@ServerEditorFragment)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.connectEvent.collect { event ->
                when (event) {
                    is ConnectEvent.Success -> {
                        // The editor's activity is finished, so Back from the tabs does not return
                        // here.
                        startActivity(Intent(requireContext(), TabbedActivity::class.java))
                        requireActivity().finish()
                    }

                    is ConnectEvent.Fail -> onConnectionFailed(event.error)
                }
            }
        }
    }

    /**
     * Entered changes are offered for saving without a connection; otherwise only the error is
     * told.
     */
    private fun onConnectionFailed(error: ServerError) {
        val errorMessage = error.toLocalizedMessage(requireContext())
        // With no new changes there is nothing to save, so only a toast with the error is shown.
        if (!viewModel.areNewChangedDetected) {
            dialogHelper.showToast(errorMessage, requireContext())
            return
        }

        // The message joins the error and the question, as "<error>. <question>". OK saves the
        // server without connecting and leaves the editor.
        dialogHelper.showConfirmDialog(
            requireContext(),
            titleResId = R.string.check_settings,
            message = "$errorMessage. ${localizationService.getLocalizedString(R.string.save_server_question)}",
            okResId = R.string.save,
            okCallback = {
                viewModel.saveServer()
                findNavController().popBackStack()
            }
        )
    }
}
