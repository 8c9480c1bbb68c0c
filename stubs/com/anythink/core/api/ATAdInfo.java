/* Stand-in for the TopOn ad SDK's info on a served ad (see ATSDK): the stand-in is the one network. */
package com.anythink.core.api;

public class ATAdInfo {
    /** The firm id of the stand-in's own network. */
    public static final int STAND_IN_FIRM_ID = 1;
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /** The ad source of a placement: one per placement. */
    public String getAdsourceId() {
        return String.valueOf(Math.abs(placementId.hashCode()) % 1000000);
    }

    public int getNetworkFirmId() {
        return STAND_IN_FIRM_ID;
    }
}
