package com.valradex.mobile.MultiPicture

/** Коэффициент высоты ячейки мультикадра */
const val itemHeightFactor = 0.75f

/**
 * Интервал ошибки потока для изменения режима на загрузку экранов без видео.
 */
private const val noConnectionIntervalForFrameByFrameUpdatingSec = 60
