/*
 * Maps Chartboost rewarded callbacks onto the rewarded adapter listener, following the same rules
 * as the interstitial listener. Load outcomes split on the cache error, and errored clicks and
 * shows are silently dropped. It also forwards earned rewards, but never with reward details.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.RewardEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory

internal class ChartboostRewardedMediationListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: ChartboostErrorFactory
) : RewardedCallback {

    override fun onAdClicked(event: ClickEvent, error: ClickError?) {
        // A click error suppresses both the click and the left-application callbacks; without one,
        // the click is reported before leaving the application.
        if (error == null) {
            adapterListener.onRewardedAdClicked()
            adapterListener.onRewardedAdLeftApplication()
        }
    }

    override fun onAdDismiss(event: DismissEvent) {
        adapterListener.onRewardedAdDismissed()
    }

    override fun onAdLoaded(event: CacheEvent, error: CacheError?) {
        if (error != null) {
            // The Chartboost cache error is converted by the factory, so the listener receives the
            // mediation error type rather than the SDK one.
            adapterListener.onRewardedAdFailedToLoad(errorFactory.createLoadError(error))
        } else {
            adapterListener.onRewardedAdLoaded()
        }
    }

    /**
     * The show request itself is ignored; only the onAdShown result matters.
     */
    override fun onAdRequestedToShow(event: ShowEvent) {}

    override fun onAdShown(event: ShowEvent, error: ShowError?) {
        if (error == null) {
            adapterListener.onRewardedAdShown()
        }
    }

    override fun onImpressionRecorded(event: ImpressionEvent) {
        adapterListener.onAdImpression()
    }

    override fun onRewardEarned(event: RewardEvent) {
        // The reward is passed as null, so no amount or name is read from the RewardEvent.
        adapterListener.onRewarded(null)
    }
}
