/*
 * Runs the Vungle and StartApp banner adapters through load, display, click and invalidation under
 * Robolectric. A RecordingHost stands in for the host's listeners, and each test asserts the exact
 * sequence of calls it recorded. JUnit builds a new instance for each test, so every test starts
 * with a fresh host and fresh adapters.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppSDK
import com.vungle.ads.*
import com.vungle.ads.BannerAdSize.*
import com.yandex.mobile.ads.mediation.banner.*
import com.yandex.mobile.ads.mediation.vungle.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdaptersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every listener this host hands out appends to the same calls list, so a test can assert the
     * combined order across several loads.
     */
    private val host = RecordingHost()
    private val vungle = VungleBannerAdapter()
    private val startApp = StartAppBannerAdapter()
    /**
     * 320x50 as Ints in local extras, a size both networks offer exactly: BANNER for Vungle and
     * the first StartApp size.
     */
    private val size = mapOf<String, Any>("width" to 320, "height" to 50)
    /**
     * The minimal valid server ids. Tests override keys with map plus pair, where the right-hand
     * value wins on a duplicate key.
     */
    private val vungleIds = mapOf("app_id" to "app", "placement_id" to "placement")
    private val startAppIds = mapOf("app_id" to "app", "ad_tag" to "tag")

    /**
     * Shared display script. It attaches the loaded view, runs queued main-looper work, clicks,
     * invalidates twice and clicks again. The expected list requires the impression to follow
     * attachment, the second invalidate to cause nothing, and the click after invalidation to
     * reach no listener.
     */
    private fun showClickAndInvalidateTwice(adapter: MediatedBannerAdapter): View {
        // Throws NullPointerException if the adapter never reported a loaded view.
        val view = host.view!!
        // setup() takes the activity to resumed, so the view gets attached to a window; attachment
        // is what makes the StartApp banner report its impression.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        // Runs tasks queued on the main looper, so anything posted during attachment has happened
        // before the first click.
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
        adapter.onInvalidate()
        adapter.onInvalidate()
        view.performClick()
        assertEquals(listOf("onAdLoaded", "onAdImpression", "onAdClicked", "onAdLeftApplication"), host.calls)
        return view
    }

    /**
     * Consent true and age restriction false in local extras are expected to appear as GDPR status
     * true and COPPA status false.
     */
    @Test
    fun vungleLoadsShowsClicksAndFinishesABanner() {
        vungle.loadBanner(context, host.listener(), size + mapOf("user_consent" to true, "age_restricted_user" to false), vungleIds)
        // Captured before invalidation, so the later check can confirm that invalidation left this
        // ad without a banner view.
        val bannerAd = vungle.bannerAd!!
        showClickAndInvalidateTwice(vungle)
        assertNull(bannerAd.getBannerView())
        assertEquals(listOf(true, false), listOf(VunglePrivacySettings.gdprStatus, VunglePrivacySettings.coppaStatus))
    }

    /**
     * Covers StartApp initialization, consent, the load request and destruction in a single flow.
     */
    @Test
    fun startAppInitializesLoadsShowsClicksAndDestroysABanner() {
        // age comes from local extras and original_id from server extras; both must reach the
        // banner's recorded request.
        startApp.loadBanner(context, host.listener(), size + mapOf("user_consent" to false, "age" to 30), startAppIds + ("original_id" to "id"))
        // The loaded view is the Banner itself, so its recorded request and parent can be
        // inspected directly.
        val banner = showClickAndInvalidateTwice(startApp) as Banner
        // Invalidation must have removed the view from the activity's content container.
        assertNull(banner.parent)
        assertEquals(listOf("app", false), listOf(StartAppSDK.appId, StartAppSDK.consents["pas"]))
        // Width and height are the 320x50 StartApp size chosen for the 320x50 request.
        assertEquals(listOf(320, 50, "id", 30), listOf("width", "height", "originalId", "age").map { banner.request[it] })
    }

    /**
     * Six loads fail before any SDK call: a missing id, an empty id, or a size nothing fits.
     * Vungle 299x50 is narrower than every size in vungleChoosesTheLargestBannerThatFits. StartApp
     * 300x49 is shorter than both 320x50 and 300x250.
     */
    @Test
    fun missingIdsOrNoFittingSizeFailWithCode2BeforeTheSdkIsCalled() {
        // Initializing with "earlier" first lets the final assertion show that no failing StartApp
        // load re-initialized the SDK.
        StartAppSDK.init(context, "earlier", false)
        vungle.loadBanner(context, host.listener(), size, mapOf("placement_id" to "placement"))
        vungle.loadBanner(context, host.listener(), size, vungleIds + ("placement_id" to ""))
        vungle.loadBanner(context, host.listener(), mapOf("width" to 299, "height" to 50), vungleIds)
        startApp.loadBanner(context, host.listener(), size, startAppIds + ("ad_tag" to ""))
        startApp.loadBanner(context, host.listener(), size, mapOf("ad_tag" to "tag"))
        startApp.loadBanner(context, host.listener(), mapOf("width" to 300, "height" to 49), startAppIds)
        assertEquals(List(6) { "onAdFailedToLoad(2, Invalid ad request parameters)" }, host.calls)
        // A null bannerAd shows that no Vungle banner was created by any of the three failing
        // loads.
        assertEquals(listOf(null, "earlier"), listOf(vungle.bannerAd, StartAppSDK.appId))
    }

    /**
     * Failures raised after the parameter checks are expected with code 1 and the network's own
     * message, not code 2.
     */
    @Test
    fun sdkRefusalsReachTheHostWithTheNetworksMessage() {
        // A blank but non-empty app id passes VungleRequestParameters' check, so the expected
        // failure carries "Invalid app id" rather than the invalid-parameters message.
        vungle.loadBanner(context, host.listener(), size, vungleIds + ("app_id" to " "))
        val bannerAd = BannerAd(context, "placement", BANNER)
        // Drives the listener directly to show that a network error message reaches the host
        // unchanged.
        VungleBannerAdListener(host.listener(), VungleErrorFactory(), bannerAd).onAdFailedToLoad(bannerAd, VungleError("No fill"))
        // StartApp is initialized with " ", which Banner.loadAd treats as uninitialized because it
        // checks isNullOrBlank.
        startApp.loadBanner(context, host.listener(), size, startAppIds + ("app_id" to " "))
        assertEquals(listOf("onAdFailedToLoad(1, Invalid app id)", "onAdFailedToLoad(1, No fill)",
            "onAdFailedToLoad(1, StartApp SDK is not initialized)"), host.calls)
    }

    /**
     * Two back-to-back loads on one adapter, each with its own log prefix. Each host must get
     * exactly one onAdLoaded, first then second, so the first result is neither replayed to nor
     * taken by the second load.
     */
    @Test
    fun aSecondVungleLoadLeavesTheFinishedFirstLoadAlone() {
        val log = mutableListOf<String>()
        vungle.loadBanner(context, RecordingHost { log += "first $it" }.listener(), size, vungleIds)
        vungle.loadBanner(context, RecordingHost { log += "second $it" }.listener(), size, vungleIds)
        assertEquals(listOf("first onAdLoaded", "second onAdLoaded"), log)
    }

    /**
     * Each pair is given as local extras with empty server extras, so the local size always
     * decides.
     */
    @Test
    fun vungleChoosesTheLargestBannerThatFits() {
        val sizes = listOf(320 to 50, 300 to 250, 728 to 90, 299 to 50).map { (width, height) ->
            VungleAdSizeConfigurator().getBannerAdSize(VungleRequestParameters(mapOf("width" to width, "height" to height), emptyMap()))
        }
        // 728x90 picks BANNER_LEADERBOARD over BANNER because both fit and the larger area wins;
        // 299x50 fits none.
        assertEquals(listOf(BANNER, VUNGLE_MREC, BANNER_LEADERBOARD, null), sizes)
    }

    /**
     * Bidder-token extras are strings, like server extras. 300x250 fits VUNGLE_MREC, but 300x49
     * fits no Vungle size and gets the invalid-parameters reason.
     */
    @Test
    fun vungleGivesABidderTokenOnlyForAFittingServerSize() {
        vungle.loadBidderToken(context, mapOf("width" to "300", "height" to "250"), host.listener())
        vungle.loadBidderToken(context, mapOf("width" to "300", "height" to "49"), host.listener())
        // Only the prefix is checked, because the token value itself comes from the SDK.
        assertTrue(host.calls[0].startsWith("onBidderTokenLoaded("))
        assertEquals("onBidderTokenFailedToLoad(Invalid ad request parameters)", host.calls[1])
    }

    /**
     * Adapter info holds the adapter version, network name and network SDK version, with the
     * adapter version extending the SDK version by one component.
     */
    @Test
    fun adaptersReportTheirInfo() {
        assertEquals(listOf(MediatedAdapterInfo("7.1.0.5", "vungle", "7.1.0"), MediatedAdapterInfo("5.0.2.1", "startapp", "5.0.2")),
            listOf(vungle, startApp).map { it.adapterInfo })
    }
}
