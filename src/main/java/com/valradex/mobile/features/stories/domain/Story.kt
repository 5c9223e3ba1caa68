/*
 * Models a story as a sealed interface with four data-class variants that share integer ids for
 * image, header, text and optional title and note, plus a string uniqueId and metricName; variants
 * differ only in what they add, such as a sub-text id or a button tied to callbacks.
 */
package com.valradex.mobile.features.stories.domain

/**
 * Because Story is sealed, a when over it can cover these four nested variants without an else
 * branch.
 */
sealed interface Story{
    val imageResId: Int //todo: to compose
    val headerStrId: Int
    val textStrId: Int
    /**
     * Every variant defaults this and noteStrId to null.
     */
    val titleStrId: Int?
    val noteStrId: Int?
    val uniqueId: String
    val metricName: String

    data class AdditionalInfoStory(
        override val imageResId: Int,
        override val textStrId: Int,
        override val uniqueId: String,
        override val headerStrId: Int,
        override val metricName: String,
        val subTextResId: Int,
        override val titleStrId: Int? = null,
        override val noteStrId: Int? = null
    ) : Story

    /**
     * Equality includes both lambdas, so two instances that share all other fields but hold
     * different lambda objects compare unequal.
     */
    data class NavigationStory(
        override val imageResId: Int,
        override val textStrId: Int,
        override val uniqueId: String,
        override val headerStrId: Int,
        override val metricName: String,
        val destinationMetricName: String,
        val buttonStrId: Int,
        val isNavigationEnabled: () -> Boolean,
        val navigate: () -> Unit,
        override val titleStrId: Int? = null,
        override val noteStrId: Int? = null
    ) : Story

    data class NormalStory(
        override val imageResId: Int,
        override val textStrId: Int,
        override val uniqueId: String,
        override val headerStrId: Int,
        override val metricName: String,
        override val titleStrId: Int? = null,
        override val noteStrId: Int? = null,
    ) : Story

    /**
     * Beyond title and note, onClickStrId is the only optional field, and it defaults to null.
     */
    data class ActionStory(
        override val imageResId: Int,
        override val textStrId: Int,
        override val uniqueId: String,
        override val headerStrId: Int,
        override val metricName: String,
        val buttonStrId: Int,
        val isClickEnabled: () -> Boolean,
        val onClick: () -> Unit,
        override val titleStrId: Int? = null,
        override val noteStrId: Int? = null,
        val onClickStrId: Int? = null
    ) : Story
}
