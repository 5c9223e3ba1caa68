/*
 * Sealed base type returned by extractSpecialEvent for special archive events; it declares no
 * members.
 */
package com.valradex.mobile.features.events.domain

sealed class SpecialArchiveEvent {

}
