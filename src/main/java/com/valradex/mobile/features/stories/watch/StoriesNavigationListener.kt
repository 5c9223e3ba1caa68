/*
 * Callback letting a story page pause the stories dialog's progress animation.
 */
package com.valradex.mobile.features.stories.watch

interface StoriesNavigationListener {
    fun temporallyClose()
}
