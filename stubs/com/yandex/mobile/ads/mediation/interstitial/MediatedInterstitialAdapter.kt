// Stand-in for the mediation host SDK's interstitial adapter type (an ad service): its listener only.
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.base.MediatedAdRequestError

abstract class MediatedInterstitialAdapter {
    interface MediatedInterstitialAdapterListener {
        fun onInterstitialLoaded()
        fun onInterstitialFailedToLoad(error: MediatedAdRequestError)
        fun onInterstitialShown()
        fun onInterstitialDismissed()
        fun onInterstitialClicked()
        fun onInterstitialLeftApplication()
        fun onAdImpression()
    }
}
