// Stand-in for the ad SDK's show statistics (the SDK can't be had here): each report is kept in order.
package com.polestar.core.adcore.core

object d {
    val shows = mutableListOf<List<String>>()

    fun d1(a: String, b: String, c: String, e: String) {
        shows.add(listOf(a, b, c, e))
    }
}
