package com.yandex.mobile.ads.mediation

import android.view.View
import java.lang.reflect.Proxy

/** Plays the host's listeners: records each call as "name(arguments)", hands it to report, keeps the loaded view. */
class RecordingHost(private val report: (String) -> Unit = {}) {
    val calls = mutableListOf<String>()
    var view: View? = null

    inline fun <reified T> listener() = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        record(method.name, args.orEmpty().toList())
    } as T

    fun record(name: String, args: List<Any?>): Any? {
        view = args.filterIsInstance<View>().firstOrNull() ?: view
        val shown = args.filter { it !is View }
        calls += if (shown.isEmpty()) name else shown.joinToString(", ", "$name(", ")")
        report(calls.last())
        return null
    }
}
