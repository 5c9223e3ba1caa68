/*
 * Resolves hosts through the system DNS but keeps only the IPv4 addresses.
 */
package com.valradex.mobile.Network

import okhttp3.Dns
import java.net.Inet4Address
import java.net.InetAddress

class DnsSelector : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).filterIsInstance<Inet4Address>()
}
