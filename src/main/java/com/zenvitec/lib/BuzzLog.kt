/*
 * Forwards each level to android.util.Log under the given tag. e also passes an optional
 * throwable, which is null when omitted.
 */
package com.zenvitec.lib

import android.util.Log

object BuzzLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
