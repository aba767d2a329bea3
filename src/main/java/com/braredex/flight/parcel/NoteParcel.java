/*
 * A chat message that carries a text note through Android's Parcelable. writeToParcel writes the
 * ChatMessage fields first and then the note. The Parcel constructor reads them back in that same
 * order, so the two must stay in step.
 */
package com.braredex.flight.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteParcel extends ChatMessage {
    public String note;

    protected NoteParcel(Parcel in) {
        super(in);
        note = in.readString();
    }

    public static final Parcelable.Creator<NoteParcel> CREATOR = new Parcelable.Creator<NoteParcel>() {
        @Override
        public NoteParcel createFromParcel(Parcel in) {
            return new NoteParcel(in);
        }

        @Override
        public NoteParcel[] newArray(int size) {
            return new NoteParcel[size];
        }
    };

    public NoteParcel(boolean self, String note) {
        this.self = self;
        this.note = note;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(note);
    }
}
