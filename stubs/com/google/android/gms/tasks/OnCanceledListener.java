// Stand-in for Google Play services Tasks (not the real library): cancel listener.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
