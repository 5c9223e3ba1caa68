/*
 * A favorite camera or view grid on the main page, with its position.
 */
package com.valradex.mobile.features.mainpage.domain

data class MainPageElement(
    val cameraOrViewId: String,
    val type: FavoriteElementType,
    var ordinal: Int
) : MainPageBaseItem() {

    /**
     * All three properties are compared, including the mutable ordinal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as MainPageElement

        if (cameraOrViewId != other.cameraOrViewId) return false
        if (type != other.type) return false
        return ordinal == other.ordinal
    }

    /**
     * ordinal feeds the hash, so it must not change while the element sits in a hash set, such as
     * the one getAllElements returns.
     */
    override fun hashCode(): Int {
        var result = cameraOrViewId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + ordinal
        return result
    }
}
