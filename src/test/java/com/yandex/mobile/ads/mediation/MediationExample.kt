/*
 * Prints a narrated run instead of asserting anything. Banner adapters are created by reflection
 * from their class names and taken through load, display, click, bidder token and invalidation.
 * The Chartboost and Mintegral listeners are then fed a typical successful event sequence. Every
 * line printed is prefixed with the adapter or listener name.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.chartboost.sdk.events.*
import com.mbridge.msdk.out.RewardInfo
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.*
import com.yandex.mobile.ads.mediation.interstitial.ChartboostInterstitialMediationListener
import com.yandex.mobile.ads.mediation.rewarded.ChartboostRewardedMediationListener
import com.yandex.mobile.ads.mediation.rewarded.MintegralRewardedMediationListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** Plays the host: creates and runs each adapter, plays the networks towards the listeners, prints what reaches the host. */
@RunWith(RobolectricTestRunner::class)
class MediationExample {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A fresh host per adapter or listener, prefixing its output with the name, so the printed
     * lines show where each call came from.
     */
    private fun host(name: String) = RecordingHost { println("$name: $it") }

    @Test
    fun run() {
        // One resumed activity is reused; each setContentView replaces the previous adapter's
        // view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same local extras are used for every load: 320x50 with consent granted.
        val banner = mapOf<String, Any>("width" to 320, "height" to 50, "user_consent" to true)
        // The third entry's empty ad tag shows the failure path: the host gets onAdFailedToLoad
        // and no view, so the display block is skipped.
        for ((name, serverExtras) in listOf(
            "VungleBannerAdapter" to mapOf("app_id" to "sample-app", "placement_id" to "sample-placement"),
            "StartAppBannerAdapter" to mapOf("app_id" to "sample-app", "ad_tag" to "sample-tag"),
            "StartAppBannerAdapter" to mapOf("app_id" to "sample-app", "ad_tag" to "")
        )) {
            // Reflection means a renamed adapter class fails only at run time, with
            // ClassNotFoundException.
            val adapter = Class.forName("com.yandex.mobile.ads.mediation.banner.$name")
                .getDeclaredConstructor().newInstance() as MediatedBannerAdapter
            val host = host(name)
            println("$name: ${adapter.adapterInfo}")
            adapter.loadBanner(context, host.listener(), banner, serverExtras)
            // Only a successful load leaves a view, because the host keeps the last View argument
            // it received.
            host.view?.let {
                activity.setContentView(it)
                shadowOf(Looper.getMainLooper()).idle()
                it.performClick()
            }
            (adapter as? MediatedBidderTokenLoader)?.loadBidderToken(context, mapOf("width" to "320", "height" to "50"), host.listener())
            // Called even after a failed load, so invalidation also runs on an adapter that never
            // showed anything.
            adapter.onInvalidate()
            println("$name: invalidated")
        }

        val chartboost = ChartboostAdapterInfoProvider(ChartboostVersionProvider())
        // The mediation record's adapter version is expected to match the adapter info's, as
        // NetworkListenersTest asserts.
        with(chartboost.mediation) { println("Chartboost: ${chartboost.adapterInfo}, Mediation($mediationType, $libraryVersion, $adapterVersion)") }

        // Null errors mark each event as successful, so every callback here reaches the host
        // instead of being dropped.
        ChartboostInterstitialMediationListener(host("ChartboostInterstitial").listener(), ChartboostErrorFactory()).run {
            onAdLoaded(CacheEvent(), null)
            onAdShown(ShowEvent(), null)
            onImpressionRecorded(ImpressionEvent())
            onAdClicked(ClickEvent(), null)
            onAdDismiss(DismissEvent())
        }
        ChartboostRewardedMediationListener(host("ChartboostRewarded").listener(), ChartboostErrorFactory()).run {
            onAdLoaded(CacheEvent(), null)
            onAdShown(ShowEvent(), null)
            onImpressionRecorded(ImpressionEvent())
            onAdClicked(ClickEvent(), null)
            // Chartboost's reward event is expected to reach the host as onRewarded(null).
            onRewardEarned(RewardEvent())
            onAdDismiss(DismissEvent())
        }
        MintegralRewardedMediationListener(host("MintegralRewarded").listener(), MintegralErrorFactory()).run {
            onVideoLoadSuccess(null)
            onAdShow(null)
            onVideoAdClicked(null)
            // A completed view with "10" "coins" is expected to yield a reward before the
            // dismissal.
            onAdClose(null, RewardInfo(true, "coins", "10"))
        }
    }
}
