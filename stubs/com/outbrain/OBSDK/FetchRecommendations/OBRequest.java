// Stand-in for the Outbrain SDK (an ad service that can't be had here): what to recommend for.
package com.outbrain.OBSDK.FetchRecommendations;

public final class OBRequest {
  private final String url;
  private final String widgetId;

  public OBRequest(String url, String widgetId) {
    this.url = url;
    this.widgetId = widgetId;
  }

  public String getUrl() {
    return url;
  }

  public String getWidgetId() {
    return widgetId;
  }
}
