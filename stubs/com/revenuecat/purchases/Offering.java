// Stand-in for the RevenueCat SDK (not the real library): a named list of packages.
package com.revenuecat.purchases;

import java.util.List;

public final class Offering {
    private final String identifier;
    private final String serverDescription;
    private final List<Package> availablePackages;

    public Offering(String identifier, String serverDescription, List<Package> availablePackages) {
        this.identifier = identifier;
        this.serverDescription = serverDescription;
        this.availablePackages = availablePackages;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getServerDescription() {
        return serverDescription;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    /** The package with this identifier, or null. */
    public Package get(String packageIdentifier) {
        for (Package p : availablePackages) {
            if (p.getIdentifier().equals(packageIdentifier)) {
                return p;
            }
        }
        return null;
    }
}
