/*
 * Forwards StartApp banner events to the host's banner listener and turns a failure into a
 * mediated error.
 */
package com.yandex.mobile.ads.mediation.startapp

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

internal class StartAppBannerListener(
    private val errorConverter: StartAppErrorConverter,
    private val adapterListener: MediatedBannerAdapterListener
) : BannerListener {

    override fun onReceiveAd(view: View) = adapterListener.onAdLoaded(view)

    /**
     * The message is read only when the failed view is a Banner. A null or other view hands the
     * converter null, which yields "Unknown reason".
     */
    override fun onFailedToReceiveAd(view: View?) = adapterListener.onAdFailedToLoad(errorConverter.convert((view as? Banner)?.errorMessage))

    override fun onImpression(view: View) = adapterListener.onAdImpression()

    /**
     * A click reaches the host as two calls, clicked and then left application.
     */
    override fun onClick(view: View) {
        adapterListener.onAdClicked()
        adapterListener.onAdLeftApplication()
    }
}
