/*
 * Lifecycle states that the multipicture view models publish to observers through LiveData.
 */
package com.valradex.mobile.MultiPicture.ViewModel

enum class MultipictureState {
    Unknown, Ready, Failed, Updated
}
