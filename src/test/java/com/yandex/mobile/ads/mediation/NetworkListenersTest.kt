/*
 * Checks the Chartboost interstitial, Chartboost rewarded and Mintegral rewarded listeners by
 * calling their network callbacks directly. The host calls each one produces are compared, in
 * order, with an expected list. Failure paths and success paths are mixed within each test to show
 * which events reach the host and which are dropped.
 */
package com.yandex.mobile.ads.mediation

import com.chartboost.sdk.events.*
import com.mbridge.msdk.out.RewardInfo
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.*
import com.yandex.mobile.ads.mediation.interstitial.ChartboostInterstitialMediationListener
import com.yandex.mobile.ads.mediation.rewarded.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class NetworkListenersTest {
    // Shared by all three listeners; each test calls only one of them, so calls holds only that
    // listener's output.
    private val host = RecordingHost()
    private val interstitial = ChartboostInterstitialMediationListener(host.listener(), ChartboostErrorFactory())
    private val rewarded = ChartboostRewardedMediationListener(host.listener(), ChartboostErrorFactory())
    private val mintegral = MintegralRewardedMediationListener(host.listener(), MintegralErrorFactory())

    @Test
    fun chartboostInterstitialReportsItsEventsAndDropsShowAndClickErrors() {
        with(interstitial) {
            // A load error with a message is reported as code 1 with that message, while the
            // success callbacks that follow are still reported.
            onAdLoaded(CacheEvent(), CacheError(1, "No fill"))
            // Show and click callbacks carrying an error produce no host call at all, as the
            // expected list shows.
            onAdShown(ShowEvent(), ShowError())
            onAdClicked(ClickEvent(), ClickError())
            onAdLoaded(CacheEvent(), null)
            onAdShown(ShowEvent(), null)
            // An impression is reported through the generic onAdImpression, not an
            // interstitial-specific call.
            onImpressionRecorded(ImpressionEvent())
            // A successful click yields clicked and then left application.
            onAdClicked(ClickEvent(), null)
            onAdDismiss(DismissEvent())
        }
        assertEquals(listOf("onInterstitialFailedToLoad(1, No fill)", "onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialClicked",
            "onInterstitialLeftApplication", "onInterstitialDismissed"), host.calls)
    }

    @Test
    fun chartboostRewardedReportsItsEventsWithANullRewardAndDropsErrors() {
        with(rewarded) {
            // The network's code 2 is not carried over: the host sees code 1, and the missing
            // message becomes "Unknown reason".
            onAdLoaded(CacheEvent(), CacheError(2))
            onAdShown(ShowEvent(), ShowError())
            onAdClicked(ClickEvent(), ClickError())
            onAdLoaded(CacheEvent(), null)
            onAdShown(ShowEvent(), null)
            onImpressionRecorded(ImpressionEvent())
            onAdClicked(ClickEvent(), null)
            // The reward event carries no amount or type, so the host receives a null reward.
            onRewardEarned(RewardEvent())
            onAdDismiss(DismissEvent())
        }
        assertEquals(listOf("onRewardedAdFailedToLoad(1, Unknown reason)", "onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression",
            "onRewardedAdClicked", "onRewardedAdLeftApplication", "onRewarded(null)", "onRewardedAdDismissed"), host.calls)
    }

    @Test
    fun mintegralRewardsACompleteViewBeforeTheDismissal() {
        with(mintegral) {
            // Of the two load callbacks, the expected list allows only one onRewardedAdLoaded.
            onLoadSuccess(null)
            onVideoLoadSuccess(null)
            // A single show callback is expected to yield both shown and impression.
            onAdShow(null)
            onVideoAdClicked(null)
            // The amount string "10" becomes amount 10 in the reward, and the reward precedes the
            // dismissal.
            onAdClose(null, RewardInfo(true, "coins", "10"))
        }
        assertEquals(listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewardedAdClicked",
            "onRewardedAdLeftApplication", "onRewarded(MediatedReward(amount=10, type=coins))", "onRewardedAdDismissed"), host.calls)
    }

    @Test
    fun mintegralGivesANullRewardOrNoneAndAFallbackLoadError() {
        with(mintegral) {
            // An unparsable amount gives a null reward, and the dismissal still follows.
            onAdClose(null, RewardInfo(true, "coins", "abc"))
            // A null reward name also gives a null reward.
            onAdClose(null, RewardInfo(true, null, "10"))
            // An incomplete view gives no reward call at all, only the dismissal.
            onAdClose(null, RewardInfo(false, "coins", "10"))
            // A null message falls back to "Failed to load ad" with code 1.
            onVideoLoadFail(null, null)
        }
        assertEquals(listOf("onRewarded(null)", "onRewardedAdDismissed", "onRewarded(null)", "onRewardedAdDismissed",
            "onRewardedAdDismissed", "onRewardedAdFailedToLoad(1, Failed to load ad)"), host.calls)
    }

    // The adapter version is the Chartboost SDK version plus one component. The mediation record
    // repeats it next to "Yandex" and a library version.
    @Test
    fun chartboostAdapterInfoAndMediationShareTheAdapterVersion() {
        val provider = ChartboostAdapterInfoProvider(ChartboostVersionProvider())
        assertEquals(MediatedAdapterInfo("9.3.1.0", "chartboost", "9.3.1"), provider.adapterInfo)
        with(provider.mediation) { assertEquals(listOf("Yandex", "7.0.0", "9.3.1.0"), listOf(mediationType, libraryVersion, adapterVersion)) }
    }
}
