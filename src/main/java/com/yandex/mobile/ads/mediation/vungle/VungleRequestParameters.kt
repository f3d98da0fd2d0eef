/*
 * Reads a Vungle banner request from the host's extras: the app and placement ids, the "adm"
 * server value passed as the load placement, the requested size, and two optional privacy flags
 * read as Booleans.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.yandex.mobile.ads.mediation.base.requestedBannerSize

internal class VungleRequestParameters(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    fun placementData(): PlacementData? {
        val appId = serverExtras["app_id"]
        val placementId = serverExtras["placement_id"]
        // Both ids must be non-null and non-empty, or the whole result is null. A blank id such as
        // " " still passes, as the test with app id " " shows.
        if (appId.isNullOrEmpty() || placementId.isNullOrEmpty()) return null
        return PlacementData(appId, placementId)
    }

    fun placement() = serverExtras["adm"]
    fun bannerSize() = requestedBannerSize(localExtras, serverExtras)
    fun userConsent() = localExtras["user_consent"] as? Boolean
    fun ageRestrictedUser() = localExtras["age_restricted_user"] as? Boolean

    class PlacementData(private val appId: String, private val placementId: String) {
        fun appId() = appId
        fun placementId() = placementId
    }
}
