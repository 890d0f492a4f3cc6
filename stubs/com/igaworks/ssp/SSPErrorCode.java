// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): why a load failed.
package com.igaworks.ssp;

public final class SSPErrorCode {
  public static final SSPErrorCode NOT_INITIALIZED = new SSPErrorCode("SDK is not initialized");
  public static final SSPErrorCode INVALID_PLACEMENT_ID = new SSPErrorCode("Invalid placement id");
  public static final SSPErrorCode AD_DESTROYED = new SSPErrorCode("Ad was stopped or destroyed");

  private final String errorMessage;

  private SSPErrorCode(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** The error for loading an ad of this placement now, or null when it can be served. */
  public static SSPErrorCode forLoad(String placementId, boolean stopped) {
    if (!IgawSSP.isInitialized()) return NOT_INITIALIZED;
    if (placementId == null || placementId.trim().isEmpty()) return INVALID_PLACEMENT_ID;
    return stopped ? AD_DESTROYED : null;
  }
}
