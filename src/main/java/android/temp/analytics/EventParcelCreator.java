/*
 * Rebuilds an EventParcel from a SafeParcel-format parcel. It reads tagged fields until the
 * object's end position, then passes them to the constructor.
 */
package android.temp.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
	
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String tag = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults of 0, false or null.
        long previous = 0;
        long timestamp = 0;
        boolean enabled = false;
        String name = null;
        String origin = null;
        String type = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order, because the id in each header, not the position, picks
            // the target.
            switch (SafeParcelReader.getFieldId(header)) {
            	case 1:
            		previous = SafeParcelReader.readLong(parcel, header);
            		break;
            	case 2:
            		timestamp = SafeParcelReader.readLong(parcel, header);
            		break;
            	case 3:
            		enabled = SafeParcelReader.readBoolean(parcel, header);
            		break;
            	case 4:
            		name = SafeParcelReader.createString(parcel, header);
            		break;
            	case 5:
            		origin = SafeParcelReader.createString(parcel, header);
            		break;
            	case 6:
            		type = SafeParcelReader.createString(parcel, header);
            		break;
            	case 7:
            		extras = SafeParcelReader.createBundle(parcel, header);
            		break;
            	case 8:
            		tag = SafeParcelReader.createString(parcel, header);
            		break;
            	default:
            		// Ids outside 1 to 8 are skipped rather than rejected.
            		SafeParcelReader.skipUnknownField(parcel, header);
            		break;
            }
        }
        // Throws if reading did not stop exactly at the end recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Despite the local names, field 1 becomes the constructor's first argument, timestamp,
        // and field 2 its second, sequence, matching writeToParcel.
        return new EventParcel(previous, timestamp, enabled, name, origin, type, extras, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }
}
