// Stand-in for the mediation host SDK's rewarded listener and reward (an ad service).
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.base.MediatedAdRequestError

interface MediatedRewardedAdapterListener {
    fun onRewardedAdLoaded()
    fun onRewardedAdFailedToLoad(error: MediatedAdRequestError)
    fun onRewardedAdShown()
    fun onRewardedAdDismissed()
    fun onRewardedAdClicked()
    fun onRewardedAdLeftApplication()
    fun onAdImpression()
    fun onRewarded(reward: MediatedReward?)
}

data class MediatedReward(val amount: Int, val type: String)
