/*
 * Turns any Throwable, such as a VungleError, into a code-1 mediated error carrying its message,
 * or "Unknown reason" when it has none.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError

class VungleErrorFactory {

    fun createMediatedError(throwable: Throwable) = MediatedAdRequestError(1, throwable.message ?: "Unknown reason")
}
