package com.valradex.mobile.Ptz

//
// Общее состояние ptz, не зависящее от её конкретного типа
//
enum class PtzStatus {
    /**
     * Ordinals follow declaration order, so reordering entries changes ordinal values.
     */
    Ready, Loading, Failed
}
