/*
 * Thin wrappers that send a message to android.util.Log at debug or info level.
 */
package com.obraren.game.base.util

import android.util.Log

object LogUtil {
    fun logD(tag: String, msg: String) = Log.d(tag, msg)

    fun logI(tag: String, msg: String) = Log.i(tag, msg)
}
