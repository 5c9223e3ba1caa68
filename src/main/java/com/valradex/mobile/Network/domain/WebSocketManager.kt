/*
 * Declares WebSocketManager as an interface with no members.
 */
package com.valradex.mobile.network.domain

interface WebSocketManager {

}
