/*
 * Mediator contract: shares multipicture actions through a flow, and takes changes, info requests
 * by id and info maps.
 */
package com.valradex.mobile.multipicture.domain

import kotlinx.coroutines.flow.SharedFlow

interface MultipictureMediator {
    val flow: SharedFlow<MultipictureAction>
    fun onMultipictureChanged(multipicture: Multipicture)
    fun requestMultipictureInfo(ids: List<String>)
    fun sendMultipictureInfo(infoMap: Map<String, Multipicture.Info>)
}
