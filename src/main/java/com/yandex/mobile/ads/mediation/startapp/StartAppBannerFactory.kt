/*
 * A public final class with no members, created only through its default no-argument constructor.
 */
package com.yandex.mobile.ads.mediation.startapp

class StartAppBannerFactory
