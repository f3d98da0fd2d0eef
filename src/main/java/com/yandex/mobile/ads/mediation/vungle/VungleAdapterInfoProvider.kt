/*
 * An empty class that declares no constructor parameters, fields or methods.
 */
package com.yandex.mobile.ads.mediation.vungle

class VungleAdapterInfoProvider
