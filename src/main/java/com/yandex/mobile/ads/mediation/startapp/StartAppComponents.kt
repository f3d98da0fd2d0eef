/*
 * Holds a single initializer, privacy configurator and view factory for the process, so every
 * caller of these getters receives the same instances.
 */
package com.yandex.mobile.ads.mediation.startapp

internal object StartAppComponents {
    private val initializer = StartAppInitializer()
    private val privacySettingsConfigurator = StartAppPrivacyConfigurator()
    private val viewFactory = StartAppAdSizeResolver()

    fun initializer() = initializer
    fun privacySettingsConfigurator() = privacySettingsConfigurator
    fun viewFactory() = viewFactory
}
