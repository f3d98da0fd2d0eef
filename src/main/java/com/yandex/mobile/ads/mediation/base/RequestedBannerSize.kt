package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.banner.MediatedBannerSize

/** The local width and height when both are given, else the server's, else null. */
internal fun requestedBannerSize(localExtras: Map<String, Any>, serverExtras: Map<String, String>): MediatedBannerSize? {
    val localWidth = localExtras["width"] as? Int
    val localHeight = localExtras["height"] as? Int
    if (localWidth != null && localHeight != null) return MediatedBannerSize(localWidth, localHeight)
    val serverWidth = serverExtras["width"]?.toIntOrNull() ?: return null
    val serverHeight = serverExtras["height"]?.toIntOrNull() ?: return null
    return MediatedBannerSize(serverWidth, serverHeight)
}
