/*
 * Pushes the request's consent and age-restriction flags into Vungle's privacy settings, skipping
 * each one that is absent or not a Boolean.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VunglePrivacySettings

class VungleUserDataConfigurator {

    internal fun configure(requestParameters: VungleRequestParameters) {
        requestParameters.userConsent()?.let { VunglePrivacySettings.setGDPRStatus(it, "") }
        requestParameters.ageRestrictedUser()?.let { VunglePrivacySettings.setCOPPAStatus(it) }
    }
}
