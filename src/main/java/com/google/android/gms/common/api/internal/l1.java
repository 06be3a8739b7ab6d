/*
 * Runnable that brings a callback up to its owner's recorded stage, invoking each stage call in
 * ascending order once the owner's counter reaches that stage.
 */
package com.google.android.gms.common.api.internal;

final class l1 implements Runnable {
    final m1 l;
    final LifecycleCallback j;
    final String k;

    l1(m1 owner, LifecycleCallback callback, String bundleKey) {
        this.l = owner;
        this.j = callback;
        this.k = bundleKey;
    }

    // Replays the callbacks for every lifecycle step the owner has already reached
    @Override
    public final void run() {
{
            if (m1.X1(l) > 0) {
                // Passes the bundle stored under the given key, or null when the owner holds no
                // saved bundle.
                j.f(m1.Y1(l) != null ? m1.Y1(l).getBundle(k) : null);
            }
            // Thresholds are cumulative, so a counter of 3 triggers three calls in order.
            if (m1.X1(l) >= 2) {
                j.j();
            }
            if (m1.X1(l) >= 3) {
                j.h();
            }
            if (m1.X1(l) >= 4) {
                j.k();
            }
            if (m1.X1(l) >= 5) {
                j.g();
            }
        }
    }
}
