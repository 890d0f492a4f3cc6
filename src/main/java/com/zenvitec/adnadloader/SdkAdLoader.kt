/*
 * Fetches one network's native ad and emits a renderer for it.
 */
package com.zenvitec.adnadloader

import io.reactivex.Single

interface SdkAdLoader {
    fun createRenderer(): Single<SdkRenderer>
}
