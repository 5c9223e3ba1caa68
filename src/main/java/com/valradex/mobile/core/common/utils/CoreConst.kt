package com.valradex.mobile.core.common.utils

object CoreConst {
    const val SERVER_JSON_DTO_KEY = "server_json_dto_key"

    /**
     * Порог поиска в мс.
     */
    const val SEARCH_THRESHOLD_MS = 300L
}
