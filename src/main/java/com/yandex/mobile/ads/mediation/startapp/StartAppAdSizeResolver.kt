/*
 * Builds a StartApp banner view laid out at the host's requested size and wraps it with the
 * network size it should load.
 */
package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import android.view.ViewGroup
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.startapp.sdk.ads.banner.Banner

class StartAppAdSizeResolver {

    fun createBannerView(context: Context, bannerSize: MediatedBannerSize, adapterSize: MediatedBannerSize): StartAppBannerAdBase {
        val density = context.resources.displayMetrics.density
        val banner = Banner(context).apply {
            // The adapter size is treated as density-independent units and truncated to pixels.
            // Example: 320x50 at density 1.5 gives a 480x75 layout.
            layoutParams = ViewGroup.LayoutParams((adapterSize.width * density).toInt(), (adapterSize.height * density).toInt())
        }
        return StartAppBannerAdBase(banner, bannerSize)
    }
}
