/*
 * Chooses which of two fixed StartApp banner sizes to request for the host's requested size. It
 * returns that choice paired with the requested size, or null.
 */
package com.yandex.mobile.ads.mediation.startapp

import com.monetization.ads.mediation.banner.MediatedBannerSize

class StartAppAdSizeConfigurator {

    private val supportedSizes = listOf(MediatedBannerSize(320, 50), MediatedBannerSize(300, 250))

    /** The largest StartApp size that fits is requested; the view keeps the requested size. */
    internal fun getBannerConfig(requestParameters: StartAppRequestParameters): BannerConfig? {
        val requested = requestParameters.bannerSize() ?: return null
        // A size fits when neither side exceeds the request, and area breaks ties. Example: 728x90
        // admits only 320x50, because 300x250 is too tall. 300x49 admits neither, so the result is
        // null.
        val bannerSize = supportedSizes
            .filter { it.width <= requested.width && it.height <= requested.height }
            .maxByOrNull { it.width * it.height } ?: return null
        return BannerConfig(bannerSize, requested)
    }

    internal class BannerConfig(private val bannerSize: MediatedBannerSize, private val adapterSize: MediatedBannerSize) {
        fun bannerSize() = bannerSize
        fun adapterSize() = adapterSize
    }
}
