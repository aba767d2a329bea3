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
    public boolean normalPassenger = true;
    public int cabinClassIndex;
    public boolean nonStopOnly;
    /**
     * Each array holds four hour bounds. {0, 24, 0, 24} is the default that hasActiveFilter treats
     * as no time filter.
     */
    public int[] goHours = new int[]{0, 24, 0, 24};
    public int[] returnHours = new int[]{0, 24, 0, 24};

    /**
     * The values the user chose: reset empties them, and any entry counts as an active filter.
     */
    public HashSet<String> chosenAirlines = new HashSet<>();
    public HashSet<String> chosenAirports = new HashSet<>();
    public HashSet<String> chosenAircraftModels = new HashSet<>();
    public HashSet<String> chosenTransferCities = new HashSet<>();


    /**
     * Every value seen in the loaded flights, offered as choices. These sets keep insertion order.
     * Neither reset nor hasActiveFilter touches them.
     */
    public LinkedHashSet<String> allAirlines = new LinkedHashSet<>();
    public LinkedHashSet<String> allAirports = new LinkedHashSet<>();
    public LinkedHashSet<String> allAircraftModels = new LinkedHashSet<>();
    public LinkedHashSet<String> allTransferCities = new LinkedHashSet<>();

    public FilterState() {
    }

    /**
     * Reads in the order writeToParcel writes. The casts rely on Java serialization restoring the
     * same set classes.
     */
    protected FilterState(Parcel in) {
        sortType = in.readInt();
        normalPassenger = in.readByte() != 0;
        cabinClassIndex = in.readInt();
        nonStopOnly = in.readByte() != 0;
        goHours = in.createIntArray();
        returnHours = in.createIntArray();
        chosenAirlines = (HashSet<String>) in.readSerializable();
        chosenAirports = (HashSet<String>) in.readSerializable();
        chosenAircraftModels = (HashSet<String>) in.readSerializable();
        chosenTransferCities = (HashSet<String>) in.readSerializable();
        allAirlines = (LinkedHashSet<String>) in.readSerializable();
        allAirports = (LinkedHashSet<String>) in.readSerializable();
        allAircraftModels = (LinkedHashSet<String>) in.readSerializable();
        allTransferCities = (LinkedHashSet<String>) in.readSerializable();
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
     * Restores the default hours and empties the four chosen sets. sortType, normalPassenger,
     * cabinClassIndex and the all* sets are kept. The hour arrays are replaced rather than
     * changed, so an array taken earlier keeps its old values.
     */
    public void reset() {
        nonStopOnly = false;
        goHours = new int[]{0, 24, 0, 24};
        returnHours = new int[]{0, 24, 0, 24};
        chosenAirlines.clear();
        chosenAirports.clear();
        chosenAircraftModels.clear();
        chosenTransferCities.clear();
    }

    /**
     * True if nonStopOnly is set, any hour bound differs from its default, or any chosen set is
     * non-empty. Both hour arrays need at least four entries, or indexing throws.
     */
    public boolean hasActiveFilter() {
        return nonStopOnly
                || goHours[0] != 0
                || goHours[1] != 24
                || goHours[2] != 0
                || goHours[3] != 24
                || returnHours[0] != 0
                || returnHours[1] != 24
                || returnHours[2] != 0
                || returnHours[3] != 24
                || chosenAirlines.size() != 0
                || chosenAirports.size() != 0
                || chosenAircraftModels.size() != 0
                || chosenTransferCities.size() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the read order of the Parcel constructor.
        dest.writeInt(sortType);
        dest.writeByte((byte) (normalPassenger ? 1 : 0));
        dest.writeInt(cabinClassIndex);
        dest.writeByte((byte) (nonStopOnly ? 1 : 0));
        dest.writeIntArray(goHours);
        dest.writeIntArray(returnHours);
        // The sets go through Java serialization so they come back as HashSet and LinkedHashSet.
        dest.writeSerializable(chosenAirlines);
        dest.writeSerializable(chosenAirports);
        dest.writeSerializable(chosenAircraftModels);
        dest.writeSerializable(chosenTransferCities);
        dest.writeSerializable(allAirlines);
        dest.writeSerializable(allAirports);
        dest.writeSerializable(allAircraftModels);
        dest.writeSerializable(allTransferCities);
    }
}
