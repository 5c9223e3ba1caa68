package com.valradex.mobile.Rebranding

/**
 * Each IRebranding implementation reports one of these through its brand property.
 */
enum class Brand {
    Valradex,
    Eocortex;
}
