/*
 * Turns the Outbrain SDK's callback-based fetch into an RxJava Single that emits an
 * OutbrainRenderer or an error. The OBRequest comes in through injection and is reused by every
 * subscription. An empty response becomes an IllegalStateException naming the widget id, because a
 * renderer needs one recommendation.
 */
package com.zenvitec.adnadloader.outbrain

import com.zenvitec.adnadloader.SdkAdLoader
import com.zenvitec.adnadloader.SdkRenderer
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import com.outbrain.OBSDK.Outbrain
import io.reactivex.Single
import javax.inject.Inject

class OutbrainAdLoader @Inject constructor(
    private val obRequest: OBRequest
) : SdkAdLoader {

    /**
     * Each subscription fetches for the same injected request and renders its first
     * recommendation; the result or error is dropped if the subscriber has already disposed.
     */
    override fun createRenderer(): Single<SdkRenderer> = Single.create { sub ->
        Outbrain.fetchRecommendations(obRequest, object : RecommendationsListener {
            override fun onOutbrainRecommendationsSuccess(response: OBRecommendationsResponse) {
                val recommendation = response.all.firstOrNull()
                // In RxJava 2, an error emitted after disposal is routed to RxJavaPlugins as
                // undeliverable. This check keeps a late empty response from reaching that global
                // handler.
                if (sub.isDisposed) return
                if (recommendation != null) {
                    sub.onSuccess(OutbrainRenderer(recommendation))
                } else {
                    sub.onError(IllegalStateException("No Outbrain recommendation for widget ${obRequest.widgetId}"))
                }
            }

            override fun onOutbrainRecommendationsFailure(exception: Exception) {
                if (sub.isDisposed.not()) sub.onError(exception)
            }
        })
    }
}
