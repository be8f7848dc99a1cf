/*
 * Per-step seen flag, stored in GuideDataManager's Gson-saved map.
 */
package com.veltario.idioms.guide;

public final class GuideStatus {
    public boolean shown;
}
