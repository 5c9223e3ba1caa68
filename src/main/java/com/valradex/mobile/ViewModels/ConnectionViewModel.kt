package com.valradex.mobile.ViewModels

/**
 * A top-level public constant, so it is readable anywhere in the module.
 */
const val demoServerId : String = "1d077bb3-0e95-4589-a85e-acbce36db0e9"
