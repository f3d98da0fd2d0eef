// Stand-in for the mediation host SDK's banner types (an ad service).
package com.monetization.ads.mediation.banner

import android.content.Context
import android.view.View
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo

abstract class MediatedBannerAdapter {
    abstract val adapterInfo: MediatedAdapterInfo
    open val shouldTrackImpressionAutomatically: Boolean
        get() = true

    abstract fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    )

    abstract fun onInvalidate()

    interface MediatedBannerAdapterListener {
        fun onAdLoaded(view: View)
        fun onAdFailedToLoad(error: MediatedAdRequestError)
        fun onAdClicked()
        fun onAdLeftApplication()
        fun onAdImpression()
    }
}

class MediatedBannerSize(val width: Int, val height: Int)
