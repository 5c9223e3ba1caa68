/*
 * Messages on the multipicture mediator's flow: a request for info by ids, a reply mapping ids to
 * Info, a change notice, and a failure for one id.
 */
package com.valradex.mobile.multipicture.domain

sealed interface MultipictureAction {

    data class RequestInfo(
        val ids: List<String>,
    ) : MultipictureAction

    data class SendInfo(
        val infoMap: Map<String, Multipicture.Info>,
    ) : MultipictureAction

    data class Changed(val multipicture: Multipicture) : MultipictureAction

    data class Failed(val id: String) : MultipictureAction

}
