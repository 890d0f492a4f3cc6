// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): the ids of the views
// that a native ad fills.
package com.igaworks.ssp.part.nativead.binder;

public final class IgawViewBinder {
  public final int nativeAdViewId;
  public final int titleViewId;
  public final int iconImageViewId;
  public final int mainImageViewId;
  public final int descViewId;
  public final int callToActionId;

  private IgawViewBinder(Builder builder) {
    nativeAdViewId = builder.nativeAdViewId;
    titleViewId = builder.titleViewId;
    iconImageViewId = builder.iconImageViewId;
    mainImageViewId = builder.mainImageViewId;
    descViewId = builder.descViewId;
    callToActionId = builder.callToActionId;
  }

  public static final class Builder {
    private final int nativeAdViewId;
    private int titleViewId;
    private int iconImageViewId;
    private int mainImageViewId;
    private int descViewId;
    private int callToActionId;

    public Builder(int nativeAdViewId) {
      this.nativeAdViewId = nativeAdViewId;
    }

    public Builder titleViewId(int id) {
      titleViewId = id;
      return this;
    }

    public Builder iconImageViewId(int id) {
      iconImageViewId = id;
      return this;
    }

    public Builder mainImageViewId(int id) {
      mainImageViewId = id;
      return this;
    }

    public Builder descViewId(int id) {
      descViewId = id;
      return this;
    }

    public Builder callToActionId(int id) {
      callToActionId = id;
      return this;
    }

    public IgawViewBinder build() {
      return new IgawViewBinder(this);
    }
  }
}
