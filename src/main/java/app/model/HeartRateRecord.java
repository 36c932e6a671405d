/*
 * Holds one heart-rate reading and implements Parcelable so it can be passed between Android
 * components. LastRatesLoader fills it from a cursor row, field by field, through the no-argument
 * constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateRecord implements Parcelable {
    public int id;
    public int rate;
    public long time;
    public String timeFormat;
    public int status;
    public String note;

    public HeartRateRecord() {
    }

    public HeartRateRecord(int id, int rate, long time, String timeFormat, int status, String note) {
        this.id = id;
        this.rate = rate;
        this.time = time;
        this.timeFormat = timeFormat;
        this.status = status;
        this.note = note;
    }

    /**
     * Lets the platform rebuild single records, and arrays of them, from a Parcel.
     */
    public static final Creator<HeartRateRecord> CREATOR = new Creator() {
        public HeartRateRecord createFromParcel(Parcel in) {
            return new HeartRateRecord(in);
        }

        public HeartRateRecord[] newArray(int size) {
            return new HeartRateRecord[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    public HeartRateRecord(Parcel in) {
        this.id = in.readInt();
        this.rate = in.readInt();
        this.time = in.readLong();
        this.timeFormat = in.readString();
        this.status = in.readInt();
        this.note = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(rate);
        out.writeLong(time);
        out.writeString(timeFormat);
        out.writeInt(status);
        out.writeString(note);
    }
}
