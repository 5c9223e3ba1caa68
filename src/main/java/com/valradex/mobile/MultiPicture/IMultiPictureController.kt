package com.valradex.mobile.MultiPicture

/**
 * Интерфейс управления видео потоками *MultiPicture*.
 */
interface IMultiPictureController {
    /**
     * Переинициализировать LayoutManager с новым числом колонок [newColumnsCount].
     */
    fun reInitLayoutManager(newColumnsCount: Int)

    /**
     * Перезапустить обновление видео потоков.
     */
    fun restartVideoUpdaters()

    /**
     * Запустить видео потоки для видимых элементов.
     */
    fun startVideoForVisibleItems()
}
