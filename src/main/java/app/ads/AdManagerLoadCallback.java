/*
 * Abstract callback type for ad loads that adds nothing to its l3.d_2 superclass.
 */
package app.ads;

public abstract class AdManagerLoadCallback  extends l3.d_2
{
}
