/*
 * Hosts the tabbed screens around one nav host and wires the toolbar to its NavController for
 * titles, up navigation and menu-driven destinations. onCreate inflates the layout and collects
 * the session-aborted flow while resumed, passing each event to onSessionAborted. That method
 * shows one info dialog per activity instance and, on OK, restarts at MainActivity. Separately,
 * onResume sends the user to MainActivity whenever no active server is set. The NavigationActivity
 * properties expose the same controller and fragment manager to other code.
 */
package com.valradex.mobile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController

import com.valradex.mobile.Network.ConnectionServerManager
import com.valradex.mobile.core.common.services.CurrentSessionUpdateManager
import com.valradex.mobile.databinding.ActivityTabbedBinding
import com.valradex.mobile.navigation.NavigationActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class TabbedActivity : Hilt_TabbedActivity(), NavigationActivity {
    private lateinit var binding: ActivityTabbedBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    @Inject lateinit var connectionServerManager: ConnectionServerManager
    @Inject lateinit var currentSessionUpdateManager: CurrentSessionUpdateManager

    /**
     * Latch set on the first aborted-session event and never reset, so later events in this
     * instance are ignored until the activity is recreated.
     */
    private var wasSessionAbortedMessageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        binding = ActivityTabbedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.tabbed_nav_host)
        // Built from the graph, so only its start destination counts as top level, and every other
        // destination gets an up arrow in the toolbar.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Show the session-aborted dialog while the activity is resumed
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection is cancelled when the activity drops below RESUMED and restarted on the
            // next resume, so the dialog is never raised while paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                currentSessionUpdateManager.sessionAbortedFlow.collect {
                    onSessionAborted()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, not only at creation, so an active server lost while the
        // activity was in the background also triggers the redirect.
        if (connectionServerManager.activeServer() == null) {
            MainApplication.wasServersFirstLoaded = true
            MainApplication.reLoginRequested = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override val navController: NavController
        get() = findNavController(R.id.tabbed_nav_host)
    override val navFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.tabbed_nav_host)
        return navController.navigateUp(appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigates when the menu item id matches a destination id in the graph; otherwise it
        // falls through to the default handling.
        return item.onNavDestinationSelected(findNavController(R.id.tabbed_nav_host))
                || super.onOptionsItemSelected(item)
    }

    private fun onSessionAborted() {
        if (wasSessionAbortedMessageShown) return
        wasSessionAbortedMessageShown = true

        // Launched on lifecycleScope's main dispatcher because the collector above runs on
        // Dispatchers.IO, and the dialog has to be shown on the main thread.
        lifecycleScope.launch {
            dialogHelper.showInfoDialog(this@TabbedActivity,
                messageResId = com.valradex.mobile.core.common.R.string.session_aborted,
                okCallback = {
                    try {
                        startActivity(Intent(this@TabbedActivity, MainActivity::class.java))
                        finish()
                    } catch (e: Exception) {
                        logger.logError(e, "ff351b76-a6b5-40f1-9011-36e52115a6c1", "fail reset session and go to servers")
                    }
                })
        }
    }
}
