/*
 * Wraps a Mintegral error message, unchanged, as a mediated error with code 1.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class MintegralErrorFactory {

    fun createLoadError(errorMessage: String) = MediatedAdRequestError(1, errorMessage)
}
