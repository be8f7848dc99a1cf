// Stand-in for the RevenueCat SDK (not the real library): an error from the store.
package com.revenuecat.purchases;

public final class PurchasesError {
    private final PurchasesErrorCode code;

    PurchasesError(PurchasesErrorCode code) {
        this.code = code;
    }

    public PurchasesErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return code.getDescription();
    }
}
