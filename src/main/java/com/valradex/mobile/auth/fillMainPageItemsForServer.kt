/*
 * Exposes AuthService.fillMainPageItems as a suspending extension, passing server, elements and
 * widgets straight through.
 */
package com.valradex.mobile.Auth

suspend fun AuthService.fillMainPageItemsForServer(
    server: ServerDto,
    mainPageElements: List<MainPageElementDto>,
    mainPageWidgets: List<WidgetDto>
) {
    return this.fillMainPageItems(server, mainPageElements, mainPageWidgets)
}
