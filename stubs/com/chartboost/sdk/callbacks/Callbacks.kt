// Stand-in for the Chartboost SDK's ad callbacks (an ad service).
package com.chartboost.sdk.callbacks

import com.chartboost.sdk.events.*

interface AdCallback {
    fun onAdLoaded(event: CacheEvent, error: CacheError?)
    fun onAdRequestedToShow(event: ShowEvent)
    fun onAdShown(event: ShowEvent, error: ShowError?)
    fun onImpressionRecorded(event: ImpressionEvent)
    fun onAdClicked(event: ClickEvent, error: ClickError?)
    fun onAdDismiss(event: DismissEvent)
}

interface InterstitialCallback : AdCallback

interface RewardedCallback : AdCallback {
    fun onRewardEarned(event: RewardEvent)
}
