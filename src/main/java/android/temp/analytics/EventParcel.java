/*
 * Event record written in the SafeParcel format, with each field tagged by a numeric id from 1 to
 * 8. EventParcelCreator reads the same ids back.
 */
package android.temp.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class EventParcel extends AbstractSafeParcelable {
	
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

    public final String name;

    public final String origin;

    public final long timestamp;

    public final Bundle extras;

    public final String tag;

    public final String type;

    public final boolean enabled;

    public final long sequence;

    /**
     * The argument order differs from the id order. timestamp is id 1, sequence is id 2 and
     * enabled is id 3. name, origin, type, extras and tag take ids 4 to 8.
     */
    public EventParcel(long timestamp, long sequence, boolean enabled, String name,
     String origin, String type, Bundle extras, String tag) {
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.enabled = enabled;
        this.name = name;
        this.origin = origin;
        this.type = type;
        this.extras = extras;
        this.tag = tag;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 1, timestamp);
        SafeParcelWriter.writeLong(out, 2, sequence);
        SafeParcelWriter.writeBoolean(out, 3, enabled);
        // Because the final argument is false, a null string or bundle is left out of the parcel.
        // The reader then keeps its null default for that field.
        SafeParcelWriter.writeString(out, 4, name, false);
        SafeParcelWriter.writeString(out, 5, origin, false);
        SafeParcelWriter.writeString(out, 6, type, false);
        SafeParcelWriter.writeBundle(out, 7, extras, false);
        SafeParcelWriter.writeString(out, 8, tag, false);
        SafeParcelWriter.finishObjectHeader(out, i);
    }
}
