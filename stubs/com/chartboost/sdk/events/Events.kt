// Stand-in for the Chartboost SDK's events and errors (an ad service).
package com.chartboost.sdk.events

class CacheEvent
class ShowEvent
class ImpressionEvent
class ClickEvent
class DismissEvent
class RewardEvent

class CacheError(val code: Int, val message: String? = null)
class ShowError
class ClickError
