// Stand-in for the Outbrain SDK (an ad service that can't be had here): registration with a partner
// key, and a fetch that answers on the main looper with recommendations built from the request.
package com.outbrain.OBSDK;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import java.util.ArrayList;
import java.util.List;

public final class Outbrain {
  private static String partnerKey;

  private Outbrain() {}

  public static synchronized void register(Context context, String key) {
    partnerKey = key;
  }

  public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
    String key;
    synchronized (Outbrain.class) {
      key = partnerKey;
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      String host = request.getUrl() == null ? null : Uri.parse(request.getUrl()).getHost();
      if (key == null || key.trim().isEmpty()) {
        listener.onOutbrainRecommendationsFailure(new IllegalStateException("Outbrain is not registered"));
      } else if (request.getWidgetId() == null || request.getWidgetId().trim().isEmpty()) {
        listener.onOutbrainRecommendationsFailure(new IllegalArgumentException("Widget id is empty"));
      } else if (host == null) {
        listener.onOutbrainRecommendationsFailure(new IllegalArgumentException("Invalid url: " + request.getUrl()));
      } else {
        // The Outbrain SDK fetches these from its service, while this stub returns two built from
        // the request's host and widget id.
        List<OBRecommendation> recommendations = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
          String target = "https://" + host + "/recommended/" + request.getWidgetId() + "/" + i;
          recommendations.add(new OBRecommendation("Story " + i + " for " + request.getWidgetId(), host,
              target + ".jpg", target));
        }
        listener.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse(recommendations));
      }
    });
  }
}
