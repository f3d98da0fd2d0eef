/*
 * Chooses the largest Vungle BannerAdSize that fits the requested size, or null when no size was
 * requested or none fits.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.BannerAdSize

class VungleAdSizeConfigurator {

    internal fun getBannerAdSize(requestParameters: VungleRequestParameters): BannerAdSize? {
        val requested = requestParameters.bannerSize() ?: return null
        // Fits means neither side exceeds the request, and area decides among fits. The tests
        // expect 728x90 to give BANNER_LEADERBOARD and 299x50 to give null.
        return BannerAdSize.entries
            .filter { it.width <= requested.width && it.height <= requested.height }
            .maxByOrNull { it.width * it.height }
    }
}
