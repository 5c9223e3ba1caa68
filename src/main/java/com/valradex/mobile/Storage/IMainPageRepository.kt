/*
 * Contract for saving main page elements singly or together, reading all back, and clearing the
 * cache.
 */
package com.valradex.mobile.Storage

import com.valradex.mobile.MainPage.MainPageElement

interface IMainPageRepository {
    fun savePageElement(mainPageElement: MainPageElement)
    fun getAllPageElements(): List<MainPageElement>
    fun saveAll(mainPageElements: List<MainPageElement>)
    fun resetCache()
}
