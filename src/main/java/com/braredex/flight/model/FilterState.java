package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * 维护筛选条件的状态
 */
public class FilterState implements Parcelable {
    public int sortType;
    public boolean enabled = true;
    public int filterMode;
    public boolean changed;
    /**
     * Each array holds four hour bounds. {0, 24, 0, 24} is the default that hasActiveFilter treats
     * as no time filter.
     */
    public int[] departureHours = new int[]{0, 24, 0, 24};
    public int[] arrivalHours = new int[]{0, 24, 0, 24};

    /**
     * Candidate sets: reset empties them, and any entry counts as an active filter.
     */
    public HashSet<String> airlines = new HashSet<>();
    public HashSet<String> departureAirports = new HashSet<>();
    public HashSet<String> arrivalAirports = new HashSet<>();
    public HashSet<String> cabinTypes = new HashSet<>();


    /**
     * Selection sets keep insertion order. Neither reset nor hasActiveFilter touches them.
     */
    public LinkedHashSet<String> selectedAirlines = new LinkedHashSet<>();
    public LinkedHashSet<String> selectedDepartureAirports = new LinkedHashSet<>();
    public LinkedHashSet<String> selectedCabins = new LinkedHashSet<>();
    public LinkedHashSet<String> selectedTimes = new LinkedHashSet<>();

    public FilterState() {
    }

    /**
     * Reads in the order writeToParcel writes. The casts rely on Java serialization restoring the
     * same set classes.
     */
    protected FilterState(Parcel in) {
        sortType = in.readInt();
        enabled = in.readByte() != 0;
        filterMode = in.readInt();
        changed = in.readByte() != 0;
        departureHours = in.createIntArray();
        arrivalHours = in.createIntArray();
        airlines = (HashSet<String>) in.readSerializable();
        departureAirports = (HashSet<String>) in.readSerializable();
        arrivalAirports = (HashSet<String>) in.readSerializable();
        cabinTypes = (HashSet<String>) in.readSerializable();
        selectedAirlines = (LinkedHashSet<String>) in.readSerializable();
        selectedDepartureAirports = (LinkedHashSet<String>) in.readSerializable();
        selectedCabins = (LinkedHashSet<String>) in.readSerializable();
        selectedTimes = (LinkedHashSet<String>) in.readSerializable();
    }

    public static final Creator<FilterState> CREATOR = new Creator<FilterState>() {
        @Override
        public FilterState createFromParcel(Parcel in) {
            return new FilterState(in);
        }

        @Override
        public FilterState[] newArray(int size) {
            return new FilterState[size];
        }
    };

    /**
     * Restores the default hours and empties the four candidate sets. sortType, enabled,
     * filterMode and the selection sets are kept. The hour arrays are replaced rather than
     * changed, so an array taken earlier keeps its old values.
     */
    public void reset() {
        changed = false;
        departureHours = new int[]{0, 24, 0, 24};
        arrivalHours = new int[]{0, 24, 0, 24};
        airlines.clear();
        departureAirports.clear();
        arrivalAirports.clear();
        cabinTypes.clear();
    }

    /**
     * True if changed is set, any hour bound differs from its default, or any candidate set is
     * non-empty. Both hour arrays need at least four entries, or indexing throws.
     */
    public boolean hasActiveFilter() {
        return changed
                || departureHours[0] != 0
                || departureHours[1] != 24
                || departureHours[2] != 0
                || departureHours[3] != 24
                || arrivalHours[0] != 0
                || arrivalHours[1] != 24
                || arrivalHours[2] != 0
                || arrivalHours[3] != 24
                || airlines.size() != 0
                || departureAirports.size() != 0
                || arrivalAirports.size() != 0
                || cabinTypes.size() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the read order of the Parcel constructor.
        dest.writeInt(sortType);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(filterMode);
        dest.writeByte((byte) (changed ? 1 : 0));
        dest.writeIntArray(departureHours);
        dest.writeIntArray(arrivalHours);
        // The sets go through Java serialization so they come back as HashSet and LinkedHashSet.
        dest.writeSerializable(airlines);
        dest.writeSerializable(departureAirports);
        dest.writeSerializable(arrivalAirports);
        dest.writeSerializable(cabinTypes);
        dest.writeSerializable(selectedAirlines);
        dest.writeSerializable(selectedDepartureAirports);
        dest.writeSerializable(selectedCabins);
        dest.writeSerializable(selectedTimes);
    }
}
