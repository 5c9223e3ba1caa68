package com.valradex.mobile

import androidx.navigation.findNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valradex.mobile.testing.launchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @Test
    fun firstStartLeadsFromTheSplashToTheLoginOrRegisterChoice() {
        val main = launchApp().get()
        assertEquals(R.id.LoginRegisterFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
