/*
 * Converts a StartApp error message into a code-1 mediated error, with "Unknown reason" when the
 * message is null.
 */
package com.yandex.mobile.ads.mediation.startapp

import com.monetization.ads.mediation.base.MediatedAdRequestError

class StartAppErrorConverter {

    fun convert(errorMessage: String?) = MediatedAdRequestError(1, errorMessage ?: "Unknown reason")
}
