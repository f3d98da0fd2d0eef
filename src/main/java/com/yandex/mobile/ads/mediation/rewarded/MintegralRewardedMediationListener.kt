/*
 * Maps Mintegral reward video callbacks onto the rewarded adapter listener. Loading is reported
 * only through onVideoLoadSuccess, while onLoadSuccess, end card, video completion and show
 * failure callbacks forward nothing. A show reports shown and then impression. A close reports any
 * reward before the dismissal.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.yandex.mobile.ads.mediation.base.MintegralErrorFactory

internal class MintegralRewardedMediationListener(
    private val adapterListener: MediatedRewardedAdapterListener,
    private val errorFactory: MintegralErrorFactory
) : RewardVideoListener {

    override fun onEndcardShow(ids: MBridgeIds?) {}

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        adapterListener.onRewardedAdLoaded()
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {}

    override fun onVideoLoadFail(ids: MBridgeIds?, errorMsg: String?) {
        // A null SDK message is replaced with fixed text, so the factory always gets a non-null
        // string.
        val errorMessage = errorMsg ?: "Failed to load ad"
        adapterListener.onRewardedAdFailedToLoad(errorFactory.createLoadError(errorMessage))
    }

    override fun onAdShow(ids: MBridgeIds?) {
        adapterListener.onRewardedAdShown()
        adapterListener.onAdImpression()
    }

    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
        // A null rewardInfo counts as incomplete, so no reward is sent and only the dismissal
        // follows.
        if (rewardInfo?.isCompleteView == true) {
            // Amount "10" with name "coins" gives MediatedReward(10, "coins"); a non-numeric
            // amount or null name still rewards, but with null.
            val mediatedReward = rewardInfo.rewardAmount.toIntOrNull()?.let { rewardAmount ->
                rewardInfo.rewardName?.let { rewardName -> MediatedReward(rewardAmount, rewardName) }
            }
            adapterListener.onRewarded(mediatedReward)
        }
        // Dismissal is reported on every close, always after any reward.
        adapterListener.onRewardedAdDismissed()
    }

    override fun onShowFail(ids: MBridgeIds?, errorMsg: String?) {}

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        adapterListener.onRewardedAdClicked()
        adapterListener.onRewardedAdLeftApplication()
    }

    override fun onVideoComplete(ids: MBridgeIds?) {}
}
