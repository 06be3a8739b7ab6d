/*
 * Stateless singleton whose a() returns FlagValues.current() fresh on every call.
 */
package com.google.android.gms.measurement.internal;

import android.temp.flags.FlagValues;

public final class l1 implements o3 {
    public static final l1 a = new l1();

    private l1() {
    }

    @Override
    public final Object a() {
        r3 b = s3.b;
        return FlagValues.current();
    }
}
