package android.temp.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.temp.parcel.ParcelWriter;
import android.temp.parcel.ParcelableBase;

public final class EventParcel extends ParcelableBase {
	
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

    public final String name;

    public final String origin;

    public final long timestamp;

    public final Bundle extras;

    public final String tag;

    public final String type;

    public final boolean enabled;

    public final long sequence;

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
        int i = ParcelWriter.beginObject(out);
        ParcelWriter.writeLong(out, 1, timestamp);
        ParcelWriter.writeLong(out, 2, sequence);
        ParcelWriter.writeBoolean(out, 3, enabled);
        ParcelWriter.writeString(out, 4, name, false);
        ParcelWriter.writeString(out, 5, origin, false);
        ParcelWriter.writeString(out, 6, type, false);
        ParcelWriter.writeBundle(out, 7, extras, false);
        ParcelWriter.writeString(out, 8, tag, false);
        ParcelWriter.finishObject(out, i);
    }
}
