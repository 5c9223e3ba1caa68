/*
 * Contract for pulling stored field values out of an Android Intent.
 */
package com.valradex.mobile.Storage

import android.content.Intent

interface IOldAppFieldsExtractor {
    fun extractFields(intent: Intent)
}
