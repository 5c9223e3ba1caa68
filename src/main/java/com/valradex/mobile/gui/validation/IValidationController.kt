/*
 * Every validator shown calls processValidation after storing its new result.
 */
package com.valradex.mobile.gui.validation

interface IValidationController {
    fun processValidation()
}
