/*
 * Shows the splash layout full screen, then after two seconds opens MainActivity and finishes
 * itself, so Back doesn't return to the splash.
 */
package com.valradex.mobile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)

        // Скрываем системные панели (статус-бар + навигация)
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())

        val activity = this // чтобы сохранить ссылку на контекст
        // postDelayed runs the switch on the UI thread after 2000 ms, whatever the user does.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }, 2000)
    }
}
