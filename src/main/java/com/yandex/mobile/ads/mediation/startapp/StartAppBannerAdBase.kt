/*
 * Wraps a StartApp Banner view with the network size to request. loadAd attaches the listener and
 * then starts a load with that size and the request's fields by name. destroy detaches the
 * listener and removes the view from its parent.
 */
package com.yandex.mobile.ads.mediation.startapp

import android.view.ViewGroup
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

class StartAppBannerAdBase(private val banner: Banner, private val bannerSize: MediatedBannerSize) {

    fun loadAd(bannerRequest: StartAppBannerRequest, listener: BannerListener) {
        // Set before loading, so a result delivered during or after loadAd reaches this listener.
        banner.setBannerListener(listener)
        // Width and height come from bannerSize, not from the view's layout size. Null request
        // fields stay in the map as null values.
        banner.loadAd(
            bannerSize.width,
            bannerSize.height,
            mapOf(
                "adm" to bannerRequest.adm,
                "transactionId" to bannerRequest.transactionId,
                "contextTag" to bannerRequest.contextTag,
                "originalId" to bannerRequest.originalId,
                "age" to bannerRequest.age,
                "gender" to bannerRequest.gender
            )
        )
    }

    fun destroy() {
        // Clearing the listener first stops later banner events from reaching the host. Removal is
        // skipped when the parent is not a ViewGroup or is absent.
        banner.setBannerListener(null)
        (banner.parent as? ViewGroup)?.removeView(banner)
    }

    /**
     * Plain carrier whose fields go into loadAd's map under the same names; age stays an Int
     * there.
     */
    class StartAppBannerRequest(
        val adm: String?,
        val transactionId: String?,
        val contextTag: String?,
        val originalId: String?,
        val age: Int?,
        val gender: String?
    )
}
