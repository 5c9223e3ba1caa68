/*
 * Suspending extension forwarding server, moment blocks and moments unchanged to
 * AuthService.fillMoments.
 */
package com.valradex.mobile.Auth

suspend fun AuthService.fillMomentsForServer(
    server: ServerDto,
    momentsBlocks: List<MomentBlockDto>,
    moments: List<MomentDto>
) {
    return this.fillMoments(server, momentsBlocks, moments)
}
