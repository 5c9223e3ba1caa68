package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfig

interface ViewGridsProvider {

    /**
     * requestType picks Tree, List or Legacy loading; null when the load fails.
     */
    suspend fun loadViewGrids(requestType: ViewGridsRequestType): ViewGridsTreeConfig?

}
