package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfig

interface ViewGridsProvider {

    /**
     * requestType picks Tree, List or Legacy loading; the result is always a tree config.
     */
    suspend fun loadViewGrids(requestType: ViewGridsRequestType): ViewGridsTreeConfig

}
