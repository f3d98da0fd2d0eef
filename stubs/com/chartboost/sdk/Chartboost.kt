// Stand-in for the Chartboost SDK (an ad service): its version and the mediation record.
package com.chartboost.sdk

object Chartboost {
    fun getSDKVersion() = "9.3.1"
}

class Mediation(val mediationType: String, val libraryVersion: String, val adapterVersion: String)
