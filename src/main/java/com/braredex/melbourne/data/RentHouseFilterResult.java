/*
 * Groups three filter blocks, all, homestay and apartment, that share one layout of sign,
 * maxprice, maxdistance and hid, and parcels them as nested parcelables. writeToParcel writes each
 * block with writeParcelable, which stores the block's class name before its fields. The Parcel
 * constructor reads them back in the same order with readParcelable, passing each class's own
 * loader. Each block class carries its own CREATOR and reads its four fields in write order.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RentHouseFilterResult implements Parcelable {


    public AllEntity all;
    public HomestayEntity homestay;
    public ApartmentEntity apartment;

    public RentHouseFilterResult() {
    }

    protected RentHouseFilterResult(Parcel in) {
        // Must keep the order all, homestay, apartment that writeToParcel uses. Because each
        // block's class name is stored, reading them out of order would assign, for example, an
        // ApartmentEntity to the homestay field and throw a ClassCastException.
        all = in.readParcelable(AllEntity.class.getClassLoader());
        homestay = in.readParcelable(HomestayEntity.class.getClassLoader());
        apartment = in.readParcelable(ApartmentEntity.class.getClassLoader());
    }

    public static final Creator<RentHouseFilterResult> CREATOR = new Creator<RentHouseFilterResult>() {
        @Override
        public RentHouseFilterResult createFromParcel(Parcel in) {
            return new RentHouseFilterResult(in);
        }

        @Override
        public RentHouseFilterResult[] newArray(int size) {
            return new RentHouseFilterResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any block that is null is written as null and read back as null.
        dest.writeParcelable(all, flags);
        dest.writeParcelable(homestay, flags);
        dest.writeParcelable(apartment, flags);
    }

    /**
     * Same four fields and parcel layout as HomestayEntity and ApartmentEntity, but a distinct
     * class, so an instance of one cannot be assigned to a field of another.
     */
    public static class AllEntity implements Parcelable {

        public AllEntity() {
        }

        public String sign;
        public int maxprice;
        public int maxdistance;
        public String hid;

        /**
         * Reads sign, maxprice, maxdistance and hid, two strings around two ints, in the order
         * writeToParcel writes them.
         */
        protected AllEntity(Parcel in) {
            sign = in.readString();
            maxprice = in.readInt();
            maxdistance = in.readInt();
            hid = in.readString();
        }

        public static final Creator<AllEntity> CREATOR = new Creator<AllEntity>() {
            @Override
            public AllEntity createFromParcel(Parcel in) {
                return new AllEntity(in);
            }

            @Override
            public AllEntity[] newArray(int size) {
                return new AllEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sign);
            dest.writeInt(maxprice);
            dest.writeInt(maxdistance);
            dest.writeString(hid);
        }
    }

    /**
     * Same layout and parcel order as AllEntity; kept as its own type for the homestay field.
     */
    public static class HomestayEntity implements Parcelable {

        public HomestayEntity() {
        }

        public String sign;
        public int maxprice;
        public int maxdistance;
        public String hid;

        protected HomestayEntity(Parcel in) {
            sign = in.readString();
            maxprice = in.readInt();
            maxdistance = in.readInt();
            hid = in.readString();
        }

        public static final Creator<HomestayEntity> CREATOR = new Creator<HomestayEntity>() {
            @Override
            public HomestayEntity createFromParcel(Parcel in) {
                return new HomestayEntity(in);
            }

            @Override
            public HomestayEntity[] newArray(int size) {
                return new HomestayEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sign);
            dest.writeInt(maxprice);
            dest.writeInt(maxdistance);
            dest.writeString(hid);
        }
    }

    /**
     * Same layout and parcel order as AllEntity; kept as its own type for the apartment field.
     */
    public static class ApartmentEntity implements Parcelable {

        public ApartmentEntity() {
        }

        public String sign;
        public int maxprice;
        public int maxdistance;
        public String hid;

        protected ApartmentEntity(Parcel in) {
            sign = in.readString();
            maxprice = in.readInt();
            maxdistance = in.readInt();
            hid = in.readString();
        }

        public static final Creator<ApartmentEntity> CREATOR = new Creator<ApartmentEntity>() {
            @Override
            public ApartmentEntity createFromParcel(Parcel in) {
                return new ApartmentEntity(in);
            }

            @Override
            public ApartmentEntity[] newArray(int size) {
                return new ApartmentEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sign);
            dest.writeInt(maxprice);
            dest.writeInt(maxdistance);
            dest.writeString(hid);
        }
    }
}
