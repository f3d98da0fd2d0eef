/*
 * Reads a StartApp banner request from the host's two extras maps. Server values are strings under
 * snake_case keys. Local values are read with safe casts, so a value of the wrong type reads as
 * null instead of throwing.
 */
package com.yandex.mobile.ads.mediation.startapp

import com.yandex.mobile.ads.mediation.base.requestedBannerSize

internal class StartAppRequestParameters(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    /**
     * Each call creates a new ServerParams that reads this instance's serverExtras, with no copy
     * taken.
     */
    fun serverParams() = ServerParams()
    fun adm() = serverExtras["adm"]
    fun transactionId() = serverExtras["transaction_id"]
    fun contextTag() = localExtras["context_tag"] as? String
    fun age() = localExtras["age"] as? Int
    fun gender() = localExtras["gender"] as? String
    fun privacySettings() = localExtras["user_consent"] as? Boolean
    /**
     * The local size wins only when both local width and height are Ints; otherwise both server
     * strings must parse as Ints.
     */
    fun bannerSize() = requestedBannerSize(localExtras, serverExtras)

    inner class ServerParams {
        fun adTag() = serverExtras["ad_tag"]
        fun appId() = serverExtras["app_id"]
        fun originalId() = serverExtras["original_id"]
    }
}
