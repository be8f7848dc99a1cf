/*
 * Abstract request base whose only constructor passes null to the g_2 superclass constructor.
 */
package app.ads;

import l3.g_2;

public abstract class AdManagerRequestBase  extends g_2
{
    protected AdManagerRequestBase() {
        super(null);
    }
}
