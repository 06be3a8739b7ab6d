package android.temp.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.temp.parcel.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
	
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String tag = null;
        int end = ParcelReader.readObjectEnd(parcel);
        long previous = 0;
        long timestamp = 0;
        boolean enabled = false;
        String name = null;
        String origin = null;
        String type = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
            	case 1:
            		previous = ParcelReader.readLong(parcel, header);
            		break;
            	case 2:
            		timestamp = ParcelReader.readLong(parcel, header);
            		break;
            	case 3:
            		enabled = ParcelReader.readBoolean(parcel, header);
            		break;
            	case 4:
            		name = ParcelReader.readString(parcel, header);
            		break;
            	case 5:
            		origin = ParcelReader.readString(parcel, header);
            		break;
            	case 6:
            		type = ParcelReader.readString(parcel, header);
            		break;
            	case 7:
            		extras = ParcelReader.readBundle(parcel, header);
            		break;
            	case 8:
            		tag = ParcelReader.readString(parcel, header);
            		break;
            	default:
            		ParcelReader.skipField(parcel, header);
            		break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new EventParcel(previous, timestamp, enabled, name, origin, type, extras, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }
}
