/*
 * Callback the moment player uses to move on to the next moment.
 */
package com.valradex.mobile.momentsblocks

interface MomentsNavigation {

    fun navigateNext()

}
