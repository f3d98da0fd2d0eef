/*
 * Fetches a Vungle bidding token synchronously and reports it to the listener before returning.
 * When no usable token comes back, it reports a fixed failure reason instead.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.vungle.ads.VungleAds

class VungleBidderTokenProvider {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, adSize: MediatedBannerSize) {
        val token = VungleAds.getBiddingToken(context)
        // Null and empty tokens both count as failure; exactly one listener method is called
        // either way.
        if (token.isNullOrEmpty()) {
            listener.onBidderTokenFailedToLoad("Failed to load bidder token")
        } else {
            listener.onBidderTokenLoaded(token)
        }
    }
}
