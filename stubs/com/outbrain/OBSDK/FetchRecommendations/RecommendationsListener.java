// Stand-in for the Outbrain SDK (an ad service that can't be had here): the answer to a fetch.
package com.outbrain.OBSDK.FetchRecommendations;

public interface RecommendationsListener {
  void onOutbrainRecommendationsSuccess(OBRecommendationsResponse response);

  void onOutbrainRecommendationsFailure(Exception exception);
}
