/*
 * Names the two brands that a rebranding implementation can identify as.
 */
package com.valradex.mobile.core.common.rebranding

enum class Brand {
    Valradex,
    Eocortex;
}
