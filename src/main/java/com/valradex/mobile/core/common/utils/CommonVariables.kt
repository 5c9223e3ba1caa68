/*
 * Holds one process-wide mutable string, empty until some code assigns it.
 */
package com.valradex.mobile.core.common.utils

object CommonVariables {
    var qrInfoFromStartJson = ""
}
