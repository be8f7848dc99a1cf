/*
 * Abstract class declaring F0_2, leaving every method to subclasses such as AnalyticsBridge.
 */
package app.analytics;

import o4.F0_2;

public abstract class AbstractAnalytics implements F0_2
{
}
