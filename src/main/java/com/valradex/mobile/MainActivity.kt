/*
 * Hosts the navigation host and, at launch, routes the user from the passcode start screen to
 * login, to servers, or keeps them on the passcode screen with an optional biometric prompt.
 * onCreate first starts background work (theme, server config refresh, camera info migration). It
 * then observes migration status to show or hide a blocking loading indicator and reads QR data
 * from the launch intent. After that it sets up the toolbar and runs a chain of navigation checks,
 * each of which ends onCreate once it fires. Flags on MainApplication and shared preferences drive
 * those checks, and the root view's visibility is saved so it can be restored after recreation.
 */
package com.valradex.mobile

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.preference.PreferenceManager
import com.valradex.mobile.CamerasStreamsInfo.CamerasStatisticManager
import com.valradex.mobile.PushNotifications.CloseAppWatcher
import com.valradex.mobile.Settings.AuthBiometric
import com.valradex.mobile.auth.domain.AccountManager
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.core.common.utils.CommonVariables
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.core.common.utils.PasscodeMaster
import com.valradex.mobile.core.common.utils.ThemeUtils
import com.valradex.mobile.databinding.ActivityMainBinding
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.migration.domain.MigrationManager
import com.valradex.mobile.migration.domain.MigrationStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Built in onCreate from the navigation graph and read by onSupportNavigateUp.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in onCreate before any navigation check returns; onSaveInstanceState reads
     * binding.root, so it depends on onCreate having reached the inflate step.
     */
    private lateinit var binding: ActivityMainBinding

    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var camerasStatisticManager: CamerasStatisticManager
    @Inject lateinit var deviceInfoProvider: DeviceInfoProvider
    @Inject lateinit var googleAnalyticsReporter: GoogleAnalyticsReporter
    @Inject lateinit var migrationManager: MigrationManager
    @Inject lateinit var passcodeMaster: PasscodeMaster
    @Inject lateinit var serversRepository: ServersRepository
    @Inject lateinit var themeUtils: ThemeUtils

    companion object {
        private const val wasPasswordSetKey = "WasPasscodeSet"

        fun FragmentActivity.isMainActivity(): Boolean{
            return MainActivity.javaClass.toString().contains(this.javaClass.toString(), ignoreCase = true)
        }
    }

    /**
     * Stays null until createBiometricPrompt runs, so callers and callbacks reach it with safe
     * calls.
     */
    private var biometricPrompt: BiometricPrompt? = null

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Saved visibility is read back in onCreate to decide whether to show the root again and
        // rebuild the biometric prompt.
        savedInstanceState.putBoolean(wasPasswordSetKey, binding.root.isVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        (applicationContext as MainApplication).appComponent.injectActivity(this)

        lifecycleScope.launch(Dispatchers.Main) {
            themeUtils.applyThemeFromSettings()
        }

        // Runs on lifecycleScope concurrently with the rest of onCreate, so nothing below waits
        // for the refresh; it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            serversRepository.refreshServerConfigsCache()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            camerasStatisticManager.migrateCamerasInfoToProto()
        }

        lifecycleScope.launch {
            // Subscribed before migrations are started below and re-subscribed on every creation,
            // including recreation.
            migrationManager.flow.collect { status ->
                when (status) {
                    MigrationStatus.Started -> {
                        // Not cancelable, so only a Completed status removes the indicator.
                        dialogHelper.showLoadingIndicator(
                            supportFragmentManager,
                            localizationService.getLocalizedString(CoreStrings.migrationLoadingIndicatorHeader),
                            isCancelable = false
                        )
                    }

                    MigrationStatus.Completed -> {
                        // A Started taken in the same pass has only posted the indicator; add it first
                        supportFragmentManager.executePendingTransactions()
                        dialogHelper.dismissLoadingIndicator(supportFragmentManager)
                    }
                }
            }
        }


        // Migrations start only on a fresh creation; after recreation only the status collector
        // above is set up again.
        if(savedInstanceState == null)
            migrationManager.performMigrations()

        try{
            if (intent.data != null){
                // The scheme prefix is stripped, and a non-blank remainder is decrypted and stored
                // in CommonVariables; any exception, including a failed decrypt, is logged with
                // the intent data and launch continues.
                val qr = intent.data.toString().replace("eocortexapp://", "")
                if(qr.isNotBlank()) {
                    googleAnalyticsReporter.reportEvent("servers_open_app_from_qr")
                    CommonVariables.qrInfoFromStartJson = AESEncryption.decrypt(qr)
                }
            }
        }
        catch (e: Exception){
            logger.logError(e,"38421185-2124-4818-bfab-5de10c427d9a", "fail read and transfer QR-code ${intent.data}")
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = getNavController()
        // No openable layout is set, and the fallback returns false, so when the graph cannot go
        // further up, onSupportNavigateUp falls through to the superclass.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Leave the passcode screen right away when servers were already loaded and no security action was passed to it
        if (navController.currentDestination?.id == R.id.PasscodeFragment
            && MainApplication.wasServersFirstLoaded
            && ((((supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment?.arguments?.getInt("PasscodeToSecurityActionId", -1))
                ?: -1) == -1)
        ){
            // The re-login flag is cleared only when the account is active; otherwise it stays set
            // and the user goes to servers.
            if (MainApplication.reLoginRequested && accountManager.isUserAccountActive()){
                MainApplication.reLoginRequested = false
                getNavController().navigate(R.id.PasscodeFragment_to_LoginRegisterFragment)
            }
            else{
                getNavController().navigate(R.id.PasscodeFragment_to_ServersFragment)
            }
            return
        }

        // Restore the passcode screen after the activity was recreated
        if (savedInstanceState?.getBoolean(wasPasswordSetKey) == true) {
            binding.root.isVisible = true

            // This path only rebuilds the prompt object and does not call authenticate.
            if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_use_face_or_touch_id", false))
                createBiometricPrompt()

            return
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Defaults to true when the key is absent, so a first launch goes to login/register.
        if (sharedPreferences.getBoolean("pref_is_first_start_key", true)) {
            getNavController().navigate(R.id.PasscodeFragment_to_LoginRegisterFragment)
            return
        }

        // Reached when servers were loaded but the first check did not fire, for example because a
        // security action id was passed to the passcode screen.
        if (MainApplication.wasServersFirstLoaded){
            getNavController().navigate(R.id.PasscodeFragment_to_ServersFragment)
            return
        }

        // Without a passcode go straight on
        if(!passcodeMaster.usePasscode) {
            getNavController().navigate(R.id.PasscodeFragment_to_LoginRegisterFragment)
            return
        }

        // Start Use BiometricAuth and Passcode uses as backup
        if(sharedPreferences.getBoolean("pref_use_face_or_touch_id", false)){
            // BIOMETRIC_WEAK accepts weak sensors as well as stronger ones.
            val biometricRes = BiometricManager.from(this).canAuthenticate(Authenticators.BIOMETRIC_WEAK)

            // Any status other than Enabled, or API level 29 and below, returns without a prompt
            // and leaves the user on the passcode screen.
            if (AuthBiometric.fromInt(biometricRes) != AuthBiometric.Enabled || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
                return

            createBiometricPrompt()

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(com.valradex.mobile.core.common.R.string.biometric_header))
                .setNegativeButtonText(getString(com.valradex.mobile.core.common.R.string.use_passcode_auth))
                .setConfirmationRequired(true)

            // Only biometrics are allowed, not the device credential; in that case the library
            // requires the negative button set above.
            promptInfo.setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK)

            biometricPrompt?.authenticate(promptInfo.build())
        }
    }

    private fun createBiometricPrompt(){
        biometricPrompt = BiometricPrompt(
            this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // When the error text equals the passcode button label, the prompt is
                    // cancelled and the passcode screen remains; other errors only reach the
                    // superclass.
                    if (errString == getString(com.valradex.mobile.core.common.R.string.use_passcode_auth))
                        biometricPrompt?.cancelAuthentication()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    logger.logSysInfo("Success authorize by biometric")

                    // If the fragment found is not a NavHostFragment, the safe cast yields null
                    // and no navigation happens.
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment).let {
                        (it as? NavHostFragment)?.navController?.navigate(R.id.PasscodeFragment_to_LoginRegisterFragment)
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; the method name says it acts only when needed.
        deviceInfoProvider.initDeviceIdiomIfNeed(this)

        // The static started flag prevents a second start of the service; startService can throw
        // on newer Android versions when the app is not allowed to start services, so the error is
        // logged and resume continues.
        if(!CloseAppWatcher.started) {
            try {
                this.startService(Intent(this.applicationContext, CloseAppWatcher::class.java))
            }
            catch (ex: Exception) {
                logger.logError(ex, "075cad5d-528a-411d-9e46-10cfcc230c7e", "fail start CloseAppWatcher service")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = getNavController()
        // Up navigation is tried within the graph first, and only when that returns false is the
        // superclass handler used.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun getNavController(): NavController{
        // Looks up the controller through the host view id, so it works only after setContentView
        // has run.
        return findNavController(R.id.nav_host_fragment)
    }
}
