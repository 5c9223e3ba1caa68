/*
 * Invoking this appends one server's main page elements and widgets to the two given lists, by
 * calling AccountManagerImpl.fillMainPageItems with the stored arguments.
 */
package com.valradex.mobile.auth.data

import com.valradex.mobile.auth.domain.model.MainPageElementDto
import com.valradex.mobile.auth.domain.model.ServerAuthDto
import com.valradex.mobile.auth.domain.model.WidgetDto

class FillMainPageTask(
    private val accountManager: AccountManagerImpl,
    private val server: ServerAuthDto,
    private val mainPageElements: MutableList<MainPageElementDto>,
    private val mainPageWidgets: MutableList<WidgetDto>
) {
    suspend operator fun invoke() {
        accountManager.fillMainPageItems(server, mainPageElements, mainPageWidgets)
    }
}
