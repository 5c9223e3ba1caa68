/*
 * Holds a user scenario as a serializable model, built from its DTO by copying id, name and
 * needConfirmation unchanged.
 */
package com.valradex.mobile.Storage

import kotlinx.serialization.Serializable

@Serializable
data class UserScenario (
    var id: String,
    var name: String,
    var needConfirmation: Boolean
) {
    companion object {
        fun fromDto(userScenarioDto: UserScenarioDto): UserScenario {
            return UserScenario(
                userScenarioDto.id,
                userScenarioDto.name,
                userScenarioDto.needConfirmation
            )
        }
    }
}
