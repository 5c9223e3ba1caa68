/*
 * Keeps the status code as a field and also puts it in the message as "HTTP <code>".
 */
package com.valradex.mobile.auth.domain

class HttpStatusException(val code: Int) : Exception("HTTP $code")
