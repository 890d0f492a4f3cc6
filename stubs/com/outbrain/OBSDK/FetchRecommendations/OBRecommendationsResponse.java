// Stand-in for the Outbrain SDK (an ad service that can't be had here): the fetched recommendations.
package com.outbrain.OBSDK.FetchRecommendations;

import java.util.List;

public final class OBRecommendationsResponse {
  private final List<OBRecommendation> recommendations;

  public OBRecommendationsResponse(List<OBRecommendation> recommendations) {
    this.recommendations = recommendations;
  }

  public List<OBRecommendation> getAll() {
    return recommendations;
  }
}
