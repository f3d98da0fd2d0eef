/*
 * Translates Chartboost interstitial callbacks into calls on the mediation adapter listener. A
 * finished cache reports either loaded or, when it carries an error, a load error built by the
 * error factory. Successful clicks and shows are forwarded, while click and show errors are
 * dropped without telling the listener. Dismissals and impressions are forwarded unconditionally.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

internal class ChartboostInterstitialMediationListener(
    private val adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    private val errorFactory: ChartboostErrorFactory
) : InterstitialCallback {

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        // An errored click produces no callback at all; a successful one reports the click and
        // then leaving the application, in that order.
        if (error == null) {
            adapterListener.onInterstitialClicked()
            adapterListener.onInterstitialLeftApplication()
        }
    }

    override fun onAdDismiss(event: DismissEvent) {
        adapterListener.onInterstitialDismissed()
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        if (error != null) {
            adapterListener.onInterstitialFailedToLoad(errorFactory.createLoadError(error))
        } else {
            adapterListener.onInterstitialLoaded()
        }
    }

    /**
     * Nothing is forwarded when a show is requested; only its outcome in onAdShown is reported.
     */
    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error == null) {
            adapterListener.onInterstitialShown()
        }
    }

    /**
     * Impressions arrive apart from onAdShown, so the listener sees shown and impression as
     * separate events.
     */
    override fun onImpressionRecorded(event: ImpressionEvent) {
        adapterListener.onAdImpression()
    }
}
