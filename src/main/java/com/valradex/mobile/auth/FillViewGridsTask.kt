/*
 * Binds a server and view grids once; invoking the task suspends on AuthService.fillViewGrids with
 * them.
 */
package com.valradex.mobile.Auth

internal class FillViewGridsTask(
    private val authService: AuthService,
    private val server: ServerDto,
    private val viewGrids: List<ViewGridDto>,
) {
    suspend operator fun invoke() {
        authService.fillViewGrids(
            server = server,
            viewGrids = viewGrids,
        )
    }
}
