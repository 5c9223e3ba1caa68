/*
 * A main-page section of one WidgetType, with its order and expansion state, plus a Footer list
 * item.
 */
package com.valradex.mobile.features.mainpage.domain

data class MainPageWidget(
    val order: Int,
    val type: WidgetType,
    val isExpanded: Boolean
) : MainPageBaseItem() {

    /**
     * Order and isExpanded are part of equality, so the same type at another position, or
     * collapsed, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainPageWidget

        if (order != other.order) return false
        if (type != other.type) return false
        return isExpanded == other.isExpanded
    }

    override fun hashCode(): Int {
        var result = order
        result = 31 * result + type.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    /**
     * A separate list item that carries only the type, with no order or expansion state.
     */
    data class Footer(
        val type: WidgetType
    ) : MainPageBaseItem()

    enum class WidgetType {
        Cameras,
        ViewGrids,
        SystemHealth
    }
}
