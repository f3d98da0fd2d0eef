/*
 * Maps a Chartboost cache error to a mediated error with code 1, using "Unknown reason" when the
 * error has no message.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.events.CacheError
import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class ChartboostErrorFactory {

    fun createLoadError(error: CacheError) = MediatedAdRequestError(1, error.message ?: "Unknown reason")
}
