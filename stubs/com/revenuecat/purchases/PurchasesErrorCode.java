// Stand-in for the RevenueCat SDK (not the real library): the error kind the stand-in reports.
package com.revenuecat.purchases;

public enum PurchasesErrorCode {
    /**
     * The real SDK's enum has many more codes; this one is the only one here.
     */
    StoreProblemError("There was a problem with the store.");

    private final String description;

    PurchasesErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
