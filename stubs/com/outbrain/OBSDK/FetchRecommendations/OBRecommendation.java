// Stand-in for the Outbrain SDK (an ad service that can't be had here): one recommendation.
package com.outbrain.OBSDK.FetchRecommendations;

public final class OBRecommendation {
  private final String content;
  private final String sourceName;
  private final String thumbnailUrl;
  private final String url;

  public OBRecommendation(String content, String sourceName, String thumbnailUrl, String url) {
    this.content = content;
    this.sourceName = sourceName;
    this.thumbnailUrl = thumbnailUrl;
    this.url = url;
  }

  public String getContent() {
    return content;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public String getUrl() {
    return url;
  }
}
