/*
 * Shared constant that limits the events displayed per block to 50.
 */
@file:JvmName("MomentsBlocksManagerKt")

package com.valradex.mobile.features.moments.domain

const val MAX_EVENTS_COUNT_IN_BLOCK_TO_DISPLAY: Int = 50
