/*
 * Declares no members, so it works only as a type that others refer to.
 */
package com.valradex.mobile.watermark.domain

interface WatermarkSettingsSyncManager
