/*
 * Base fragment whose subclasses all get exit and enter effects attached in onCreate, after the
 * superclass onCreate has run.
 */
package com.valradex.mobile.CustomControls

import android.os.Bundle
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Добавляем ко всем фрагментам
        ViewsExtensions.attachExitAndEnterEffects(this)
    }
}
