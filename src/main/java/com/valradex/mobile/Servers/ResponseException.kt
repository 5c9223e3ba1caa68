/*
 * Exception carrying a ServerError, with no message or cause.
 */
package com.valradex.mobile.Servers

class ResponseException(val serverError: ServerError) : Exception()
