/*
 * Wraps another F0_2 and forwards each call to it unchanged, returning the delegate's results as
 * they are. The bridge keeps no state besides the delegate, so results and thrown exceptions come
 * straight from the wrapped instance.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import o4.F0_2;

public final class AnalyticsBridge extends AbstractAnalytics {
    /**
     * Set once in the constructor and never checked for null, so a null delegate fails with
     * NullPointerException on the first forwarded call rather than at construction.
     */
    public final F0_2 delegate;

    public AnalyticsBridge(F0_2 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void a(String origin, String name, Bundle params) {
        this.delegate.a(origin, name, params);
    }

    @Override
    public final void b(String origin, String name, Bundle params) {
        this.delegate.b(origin, name, params);
    }

    @Override
    public final Map c(String origin, String name, boolean flag) {
        return this.delegate.c(origin, name, flag);
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final long zzl() {
        return this.delegate.zzl();
    }

    @Override
    public final void zzm(String name) {
        this.delegate.zzm(name);
    }

    @Override
    public final void zzn(String origin) {
        this.delegate.zzn(origin);
    }

    @Override
    public final void zzo(Bundle name) {
        this.delegate.zzo(name);
    }

    @Override
    public final List zzq(String origin, String name) {
        return this.delegate.zzq(origin, name);
    }

    @Override
    public final int zzr(String name) {
        return this.delegate.zzr(name);
    }
}
