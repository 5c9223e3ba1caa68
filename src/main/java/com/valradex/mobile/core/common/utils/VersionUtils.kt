/*
 * Compares two version strings as semantic versions using semver4j.
 */
package com.valradex.mobile.core.common.utils

import com.vdurmont.semver4j.Semver

class VersionUtils {
    companion object {
        /**
         * @return boolean, True if serverVersionStr >= versionToCompareStr. False otherwise
         */
        fun isServerVersionBiggerOrEquals(serverVersionStr : String, versionToCompareStr : String) : Boolean {
            // The one-argument Semver constructor parses strictly, so a version such as "2.1"
            // without a patch number throws instead of returning false.
            val serverVersionSemver = Semver(serverVersionStr)
            val versionToCompareSemver = Semver(versionToCompareStr)
            return serverVersionSemver >= versionToCompareSemver
        }
    }
}
