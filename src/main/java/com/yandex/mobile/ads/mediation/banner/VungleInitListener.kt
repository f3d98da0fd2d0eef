/*
 * Relays the Vungle SDK's initialization result to a banner adapter. Success loads the adapter's
 * banner ad for the stored placement, and failure reports a mediated error to the host. Both paths
 * first clear the adapter's initListener, but only while it still points at this instance.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError

internal class VungleInitListener(
    val adapterListener: MediatedBannerAdapterListener,
    val adapter: VungleBannerAdapter,
    private val placement: String?
) : InitializationListener {

    override fun onSuccess() {
        finish()
        // If the adapter's bannerAd is null, nothing is loaded and the host hears nothing from
        // this call.
        adapter.bannerAd?.load(placement)
    }

    override fun onError(vungleError: VungleError) {
        finish()
        adapterListener.onAdFailedToLoad(adapter.errorFactory.createMediatedError(vungleError))
    }

    private fun finish() {
        if (adapter.initListener === this) adapter.initListener = null
    }
}
