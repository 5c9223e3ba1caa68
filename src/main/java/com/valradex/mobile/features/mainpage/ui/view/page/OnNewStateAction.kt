/*
 * Captures one state and forwards it to the fragment's onNewState when invoked as a lambda.
 */
package com.valradex.mobile.features.mainpage.ui.view.page

class OnNewStateAction(private val fragment: MainPageFragment, private val state: MainPageState) :
    () -> Unit {
    override fun invoke() = fragment.onNewState(state)
}
