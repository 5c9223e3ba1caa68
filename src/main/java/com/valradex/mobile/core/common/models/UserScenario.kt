/*
 * Holds a user scenario's id, name and confirmation flag as a serializable model.
 */
package com.valradex.mobile.core.common.models

import kotlinx.serialization.Serializable

@Serializable
data class UserScenario(
    var id: String,
    var name: String,
    var needConfirmation: Boolean
) {
    companion object {
        /**
         * Copies Id, Name and NeedConfirmation by position, so this call must follow the
         * constructor's parameter order.
         */
        fun fromDto(userScenarioDto: UserScenarioDto): UserScenario {
            return UserScenario(
                userScenarioDto.Id,
                userScenarioDto.Name,
                userScenarioDto.NeedConfirmation
            )
        }
    }
}
