/*
 * Forwards a Vungle banner ad's callbacks to the host's banner listener, one host call per
 * callback. Load errors are converted through the error factory into code-1 mediated errors.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerAdListener
import com.vungle.ads.VungleError

internal class VungleBannerAdListener(
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
    private val bannerAd: BannerAd
) : BannerAdListener {

    override fun onAdLoaded(baseAd: BannerAd) {
        // Reads the view from the banner ad given at construction, not from the callback argument.
        // When getBannerView returns null, the host is told nothing.
        bannerAd.getBannerView()?.let { adapterListener.onAdLoaded(it) }
    }

    /**
     * The VungleError's message becomes the description; for example, "No fill" reaches the host
     * as "1, No fill".
     */
    override fun onAdFailedToLoad(baseAd: BannerAd, adError: VungleError) = adapterListener.onAdFailedToLoad(errorFactory.createMediatedError(adError))

    override fun onAdClicked(baseAd: BannerAd) = adapterListener.onAdClicked()

    override fun onAdLeftApplication(baseAd: BannerAd) = adapterListener.onAdLeftApplication()

    override fun onAdImpression(baseAd: BannerAd) = adapterListener.onAdImpression()
}
