/*
 * Models the full detail of one listing as flat strings, string lists and nested Parcelable types
 * for the broker, facilities, nearby points, labels, offers, travel times, charges, apartment,
 * nearby listings and rooms. Gson fills the fields that carry @SerializedName from the short keys
 * given there, and the rest under its naming policy. The whole tree then travels through a Parcel:
 * every type writes its fields in one fixed order that its protected constructor reads back.
 * NearbyHouse adds a price ordering for sorting nearby listings.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 房源详情
 */
public class HouseDetail implements Parcelable {
    /**
     * id and hid are separate fields, parcelled first and second; this class never derives one
     * from the other.
     */
    public String id;
    public String hid;
    /**
     * "1" 房源 "3" 房间
     */
    public String type;
    public String title;
    public String subtitle;
    public String coverUrl;
    /**
     * Gson leaves this null when the key is absent; writeStringList and createStringArrayList
     * carry that null through a Parcel, so readers must still check for null after a round trip.
     */
    public List<String> images;
    public String introduction;
    public String content;
    /**
     * rentType and houseType are free text here; unlike type, they have no listed values, so
     * nothing restricts what Gson stores in them.
     */
    public String rentType;
    public String houseType;
    /**
     * The counts are strings, so a value such as "2" is never parsed here, and any text, even
     * non-numeric, passes through unchanged.
     */
    public String bedroomCount;
    public String bathroomCount;
    public String rateText;
    /**
     * "0" 不带家具
     */
    public String furnished;
    /**
     * price, currency, unit and priceType form one group, and altPrice and altCurrency a second;
     * all are plain text, and this class never chooses between them or converts one into the
     * other.
     */
    public String price;
    public String currency;
    /**
     * 计价周期
     */
    public String unit;
    public String priceType;
    public String altPrice;
    public String altCurrency;
    /**
     * Coordinates stay strings; converting them to numbers for a map is left to callers, and a
     * null or malformed value is not checked anywhere in this class.
     */
    public String latitude;
    public String longitude;
    /**
     * 到学校的说明
     */
    public String distanceLabel;
    /**
     * 到学校的千米数
     */
    public String distanceKm;
    public String crimeRate;
    public String developerInfo;
    /**
     * Parcelled as a typed list, which writes each element without its class name, so the
     * constructor must read it back with Facility.CREATOR at the same position.
     */
    public List<Facility> facilities;
    public List<NearbyItem> nearbyItems;
    /**
     * Parcelled with writeParcelable, which writes the class name before the fields; that is why
     * the constructor reads it with a class loader instead of a creator.
     */
    public Broker broker;
    /**
     * 地址
     */
    @SerializedName("t")
    public String address;
    /**
     * These Gson-keyed price fields are separate from currency and unit above; both pairs are kept
     * and parcelled, and nothing here makes them agree.
     */
    @SerializedName("u")
    public String priceCurrency;
    @SerializedName("aq")
    public String priceUnit;
    /**
     * 交通说明
     */
    @SerializedName("O")
    public String transportation;
    @SerializedName("P")
    public String moreInfo;
    @SerializedName("aa")
    public Apartment apartment;
    /**
     * JSON keys are case-sensitive, so "aa" and "aA" are distinct keys feeding apartment and
     * travelTime; changing the case of either string breaks parsing of that field only.
     */
    @SerializedName("aA")
    public TravelTime travelTime;
    /**
     * 推荐说明
     */
    @SerializedName("aC")
    public List<String> recommendations;
    @SerializedName("aD")
    public List<HouseLabel> labels;
    @SerializedName("aE")
    public List<HouseActivity> activities;
    @SerializedName("aF")
    public List<ChargeItem> charges;
    /**
     * Kept in the order the JSON lists them; NearbyHouse implements Comparable, so a caller can
     * sort this list by price with Collections.sort, which reorders it in place.
     */
    @SerializedName("aK")
    public List<NearbyHouse> nearbyHouses;
    /**
     * Each RoomInfo holds its own image list, so writing this field flattens a list of objects
     * that each contain a list.
     */
    @SerializedName("aL")
    public List<RoomInfo> rooms;

    /**
     * 经纪人
     */
    public static class Broker implements Parcelable {
        public String name;
        public String avatarUrl;
        public String description;
        public String languages;
        public String certificateNumber;
        public String company;
        public String expertise;
        public String historicalVolume;
        public String introduction;
        public String email;
        public String domesticPhone;
        public String overseasPhone;
        public String wechat;
        public String qq;
        public String facebook;
        public String website;

        public Broker() {
        }

        /**
         * Reads the sixteen strings in writeToParcel's order; this constructor is reached through
         * CREATOR when HouseDetail calls readParcelable on the broker slot.
         */
        protected Broker(Parcel in) {
            name = in.readString();
            avatarUrl = in.readString();
            description = in.readString();
            languages = in.readString();
            certificateNumber = in.readString();
            company = in.readString();
            expertise = in.readString();
            historicalVolume = in.readString();
            introduction = in.readString();
            email = in.readString();
            domesticPhone = in.readString();
            overseasPhone = in.readString();
            wechat = in.readString();
            qq = in.readString();
            facebook = in.readString();
            website = in.readString();
        }

        /**
         * Writes every contact field as a string, null included; readString on the other side
         * returns null for each null written here, so missing contacts stay missing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(avatarUrl);
            dest.writeString(description);
            dest.writeString(languages);
            dest.writeString(certificateNumber);
            dest.writeString(company);
            dest.writeString(expertise);
            dest.writeString(historicalVolume);
            dest.writeString(introduction);
            dest.writeString(email);
            dest.writeString(domesticPhone);
            dest.writeString(overseasPhone);
            dest.writeString(wechat);
            dest.writeString(qq);
            dest.writeString(facebook);
            dest.writeString(website);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay a public static field named CREATOR, because readParcelable finds it by
         * reflection on the class name written into the Parcel.
         */
        public static final Creator<Broker> CREATOR = new Creator<Broker>() {
            @Override
            public Broker createFromParcel(Parcel in) {
                return new Broker(in);
            }

            @Override
            public Broker[] newArray(int size) {
                return new Broker[size];
            }
        };
    }

    /**
     * 设施
     */
    public static class Facility implements Parcelable {
        public String name;
        public String iconUrl;
        /**
         * "1" 室内 "2" 社区
         */
        public String type;

        public Facility() {
        }

        /**
         * Reached through Facility.CREATOR once per element when HouseDetail rebuilds facilities
         * with createTypedArrayList.
         */
        protected Facility(Parcel in) {
            name = in.readString();
            iconUrl = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(iconUrl);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Facility> CREATOR = new Creator<Facility>() {
            @Override
            public Facility createFromParcel(Parcel in) {
                return new Facility(in);
            }

            @Override
            public Facility[] newArray(int size) {
                return new Facility[size];
            }
        };
    }

    /**
     * 周边地点（学校）
     */
    public static class NearbyItem implements Parcelable {
        /**
         * The only data kept for a nearby point are its two coordinate strings, and they make up
         * its whole Parcel form, latitude first.
         */
        public String latitude;
        public String longitude;

        public NearbyItem() {
        }

        protected NearbyItem(Parcel in) {
            latitude = in.readString();
            longitude = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(latitude);
            dest.writeString(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NearbyItem> CREATOR = new Creator<NearbyItem>() {
            @Override
            public NearbyItem createFromParcel(Parcel in) {
                return new NearbyItem(in);
            }

            @Override
            public NearbyItem[] newArray(int size) {
                return new NearbyItem[size];
            }
        };
    }

    /**
     * 标签
     */
    public static class HouseLabel implements Parcelable {
        /**
         * 文字
         */
        @SerializedName("b")
        public String text;
        /**
         * 背景色，如 #FF5A5F
         */
        @SerializedName("e")
        public String backgroundColor;

        public HouseLabel() {
        }

        /**
         * Reads text, then backgroundColor; the color stays raw text, so turning it into a color
         * int, and coping with a malformed value, falls to whoever draws the label.
         */
        protected HouseLabel(Parcel in) {
            text = in.readString();
            backgroundColor = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(backgroundColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HouseLabel> CREATOR = new Creator<HouseLabel>() {
            @Override
            public HouseLabel createFromParcel(Parcel in) {
                return new HouseLabel(in);
            }

            @Override
            public HouseLabel[] newArray(int size) {
                return new HouseLabel[size];
            }
        };
    }

    /**
     * 优惠活动
     */
    public static class HouseActivity implements Parcelable {
        /**
         * 标签
         */
        @SerializedName("a")
        public String tag;
        /**
         * 说明
         */
        @SerializedName("c")
        public String description;

        public HouseActivity() {
        }

        /**
         * Reads tag, then description, mirroring writeToParcel below; both fields come from the
         * short Gson keys declared above them.
         */
        protected HouseActivity(Parcel in) {
            tag = in.readString();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HouseActivity> CREATOR = new Creator<HouseActivity>() {
            @Override
            public HouseActivity createFromParcel(Parcel in) {
                return new HouseActivity(in);
            }

            @Override
            public HouseActivity[] newArray(int size) {
                return new HouseActivity[size];
            }
        };
    }

    /**
     * 到学校的时间
     */
    public static class TravelTime implements Parcelable {
        /**
         * 驾车
         */
        @SerializedName("a")
        public String driveTime;
        /**
         * 骑车
         */
        @SerializedName("b")
        public String bicycleTime;
        /**
         * 步行
         */
        @SerializedName("c")
        public String walkTime;
        /**
         * 公交
         */
        @SerializedName("d")
        public String busTime;

        public TravelTime() {
        }

        /**
         * All four times are free text with no unit imposed; a mode the source omits stays null
         * and comes back as null after the round trip.
         */
        protected TravelTime(Parcel in) {
            driveTime = in.readString();
            bicycleTime = in.readString();
            walkTime = in.readString();
            busTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(driveTime);
            dest.writeString(bicycleTime);
            dest.writeString(walkTime);
            dest.writeString(busTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TravelTime> CREATOR = new Creator<TravelTime>() {
            @Override
            public TravelTime createFromParcel(Parcel in) {
                return new TravelTime(in);
            }

            @Override
            public TravelTime[] newArray(int size) {
                return new TravelTime[size];
            }
        };
    }

    /**
     * 收费项
     */
    public static class ChargeItem implements Parcelable {
        /**
         * 名称
         */
        @SerializedName("a")
        public String name;
        /**
         * 说明
         */
        @SerializedName("b")
        public String description;

        public ChargeItem() {
        }

        /**
         * Reads name, then description, mirroring writeToParcel; a charge without a description
         * keeps a null description through the Parcel.
         */
        protected ChargeItem(Parcel in) {
            name = in.readString();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChargeItem> CREATOR = new Creator<ChargeItem>() {
            @Override
            public ChargeItem createFromParcel(Parcel in) {
                return new ChargeItem(in);
            }

            @Override
            public ChargeItem[] newArray(int size) {
                return new ChargeItem[size];
            }
        };
    }

    /**
     * Wraps only the apartment name; HouseDetail writes it with writeParcelable, so a null
     * apartment is parcelled as a null marker and read back as null.
     */
    public static class Apartment implements Parcelable {
        /**
         * 公寓名称
         */
        @SerializedName("f")
        public String name;

        public Apartment() {
        }

        protected Apartment(Parcel in) {
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Apartment> CREATOR = new Creator<Apartment>() {
            @Override
            public Apartment createFromParcel(Parcel in) {
                return new Apartment(in);
            }

            @Override
            public Apartment[] newArray(int size) {
                return new Apartment[size];
            }
        };
    }

    /**
     * 房间
     */
    public static class RoomInfo implements Parcelable {
        /**
         * 房间 id
         */
        @SerializedName("a")
        public String roomId;
        /**
         * 名称
         */
        @SerializedName("e")
        public String name;
        /**
         * 图片
         */
        @SerializedName("h")
        public String imageUrl;
        /**
         * 图片列表
         */
        @SerializedName("H")
        public List<String> images;
        /**
         * 价格
         */
        @SerializedName("l")
        public String price;
        /**
         * 租期单位
         */
        @SerializedName("o")
        public String rentPeriodUnit;
        /**
         * 最短租期
         */
        @SerializedName("q")
        public String minRentPeriod;
        public String i;
        /**
         * 起租时间
         */
        @SerializedName("y")
        public String startDate;
        /**
         * 最小面积
         */
        @SerializedName("x")
        public String minArea;
        /**
         * 最大面积
         */
        @SerializedName("w")
        public String maxArea;
        /**
         * 床型
         */
        @SerializedName("v")
        public String bedType;
        /**
         * Also unannotated, and parcelled between bedType and priceUnit.
         */
        public String A;
        @SerializedName("F")
        public String priceUnit;
        @SerializedName("G")
        public String currency;

        public RoomInfo() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them; images is the one list and the
         * only call that is not readString, so a mismatch here shifts every later room field.
         */
        protected RoomInfo(Parcel in) {
            roomId = in.readString();
            name = in.readString();
            imageUrl = in.readString();
            images = in.createStringArrayList();
            price = in.readString();
            rentPeriodUnit = in.readString();
            minRentPeriod = in.readString();
            i = in.readString();
            startDate = in.readString();
            minArea = in.readString();
            maxArea = in.readString();
            bedType = in.readString();
            A = in.readString();
            priceUnit = in.readString();
            currency = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomId);
            dest.writeString(name);
            dest.writeString(imageUrl);
            // A null list is written as a null marker that createStringArrayList turns back into
            // null, so an empty image list and a missing one stay distinct.
            dest.writeStringList(images);
            dest.writeString(price);
            dest.writeString(rentPeriodUnit);
            dest.writeString(minRentPeriod);
            dest.writeString(i);
            dest.writeString(startDate);
            dest.writeString(minArea);
            dest.writeString(maxArea);
            dest.writeString(bedType);
            dest.writeString(A);
            dest.writeString(priceUnit);
            dest.writeString(currency);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in HouseDetail to build each room; newArray is the array
         * factory Parcel needs when reading typed arrays.
         */
        public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
            @Override
            public RoomInfo createFromParcel(Parcel in) {
                return new RoomInfo(in);
            }

            @Override
            public RoomInfo[] newArray(int size) {
                return new RoomInfo[size];
            }
        };
    }

    /**
     * 附近房源；自然顺序为价格从低到高
     */
    public static class NearbyHouse implements Parcelable, Comparable<NearbyHouse> {
        /**
         * 标题
         */
        @SerializedName("a")
        public String title;
        /**
         * 房源 id
         */
        @SerializedName("c")
        public String hid;
        /**
         * 图片
         */
        @SerializedName("e")
        public String imageUrl;
        /**
         * 地址
         */
        @SerializedName("f")
        public String address;
        /**
         * "1" 整租房源 "3" 公寓
         */
        @SerializedName("g")
        public String type;
        /**
         * 价格
         */
        @SerializedName("h")
        public String price;
        /**
         * 货币符号
         */
        @SerializedName("q")
        public String currencySymbol;
        /**
         * 计价周期
         */
        @SerializedName("r")
        public String priceUnit;

        public NearbyHouse() {
        }

        /**
         * Reads the eight strings in writeToParcel's order, title first and priceUnit last,
         * matching the write side line for line.
         */
        protected NearbyHouse(Parcel in) {
            title = in.readString();
            hid = in.readString();
            imageUrl = in.readString();
            address = in.readString();
            type = in.readString();
            price = in.readString();
            currencySymbol = in.readString();
            priceUnit = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(hid);
            dest.writeString(imageUrl);
            dest.writeString(address);
            dest.writeString(type);
            dest.writeString(price);
            dest.writeString(currencySymbol);
            dest.writeString(priceUnit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NearbyHouse> CREATOR = new Creator<NearbyHouse>() {
            @Override
            public NearbyHouse createFromParcel(Parcel in) {
                return new NearbyHouse(in);
            }

            @Override
            public NearbyHouse[] newArray(int size) {
                return new NearbyHouse[size];
            }
        };

        /**
         * Orders by price as a number, lowest first. A missing or unparsable price sorts last.
         */
        @Override
        public int compareTo(NearbyHouse other) {
            // For prices "980" and "1200" this compares 980.0 with 1200.0 and returns a negative
            // value, putting the cheaper house first; equal prices return 0, so Collections.sort,
            // being stable, keeps their existing order.
            return Double.compare(priceValue(price), priceValue(other.price));
        }

        /**
         * Catches any Exception, so both the NullPointerException from a null price and the
         * NumberFormatException from text such as "1,200" map to Double.MAX_VALUE, and two such
         * prices compare equal to each other. parseDouble trims surrounding whitespace, and the
         * text "NaN" parses instead of failing, so Double.compare places it even after the
         * unparsable prices.
         */
        private static double priceValue(String price) {
            try {
                return Double.parseDouble(price);
            } catch (Exception e) {
                return Double.MAX_VALUE;
            }
        }
    }

    public HouseDetail() {
    }

    /**
     * Reads every field in the order writeToParcel writes them: the plain strings, the two typed
     * lists, the broker, the Gson-keyed strings, apartment and travelTime, then the remaining
     * lists ending with rooms. A Parcel has no field names, so a new field needs its read here and
     * its write below at the same position.
     */
    protected HouseDetail(Parcel in) {
        id = in.readString();
        hid = in.readString();
        type = in.readString();
        title = in.readString();
        subtitle = in.readString();
        coverUrl = in.readString();
        images = in.createStringArrayList();
        introduction = in.readString();
        content = in.readString();
        rentType = in.readString();
        houseType = in.readString();
        bedroomCount = in.readString();
        bathroomCount = in.readString();
        rateText = in.readString();
        furnished = in.readString();
        price = in.readString();
        currency = in.readString();
        unit = in.readString();
        priceType = in.readString();
        altPrice = in.readString();
        altCurrency = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        distanceLabel = in.readString();
        distanceKm = in.readString();
        crimeRate = in.readString();
        developerInfo = in.readString();
        // createTypedArrayList builds each element through the given creator without reading a
        // class name, which only works because writeTypedList wrote none.
        facilities = in.createTypedArrayList(Facility.CREATOR);
        nearbyItems = in.createTypedArrayList(NearbyItem.CREATOR);
        // Broker's class loader is needed because writeParcelable recorded the class name, and
        // that name must resolve to Broker before its CREATOR can be found.
        broker = in.readParcelable(Broker.class.getClassLoader());
        address = in.readString();
        priceCurrency = in.readString();
        priceUnit = in.readString();
        transportation = in.readString();
        moreInfo = in.readString();
        // apartment and travelTime are read just like broker, each with its own class loader; a
        // null written on the write side comes back as null.
        apartment = in.readParcelable(Apartment.class.getClassLoader());
        travelTime = in.readParcelable(TravelTime.class.getClassLoader());
        recommendations = in.createStringArrayList();
        labels = in.createTypedArrayList(HouseLabel.CREATOR);
        activities = in.createTypedArrayList(HouseActivity.CREATOR);
        charges = in.createTypedArrayList(ChargeItem.CREATOR);
        // nearbyHouses comes back in the order it was written, so any sort applied before
        // parcelling survives and nothing here sorts it again.
        nearbyHouses = in.createTypedArrayList(NearbyHouse.CREATOR);
        rooms = in.createTypedArrayList(RoomInfo.CREATOR);
    }

    /**
     * flags goes only to the three writeParcelable calls; writeTypedList and writeStringList write
     * each element themselves, with no class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hid);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(coverUrl);
        dest.writeStringList(images);
        dest.writeString(introduction);
        dest.writeString(content);
        dest.writeString(rentType);
        dest.writeString(houseType);
        dest.writeString(bedroomCount);
        dest.writeString(bathroomCount);
        dest.writeString(rateText);
        dest.writeString(furnished);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(unit);
        dest.writeString(priceType);
        dest.writeString(altPrice);
        dest.writeString(altCurrency);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distanceLabel);
        dest.writeString(distanceKm);
        dest.writeString(crimeRate);
        dest.writeString(developerInfo);
        dest.writeTypedList(facilities);
        dest.writeTypedList(nearbyItems);
        dest.writeParcelable(broker, flags);
        dest.writeString(address);
        dest.writeString(priceCurrency);
        dest.writeString(priceUnit);
        dest.writeString(transportation);
        dest.writeString(moreInfo);
        dest.writeParcelable(apartment, flags);
        dest.writeParcelable(travelTime, flags);
        dest.writeStringList(recommendations);
        dest.writeTypedList(labels);
        dest.writeTypedList(activities);
        dest.writeTypedList(charges);
        dest.writeTypedList(nearbyHouses);
        // rooms is written last, so a field added after it must also be read after rooms in the
        // constructor.
        dest.writeTypedList(rooms);
    }

    /**
     * Returns 0 because no field holds a file descriptor; every nested type returns 0 for the same
     * reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator Android uses to rebuild a HouseDetail from an Intent extra or a Bundle; newArray
     * supplies arrays when a Parcel reads an array of them.
     */
    public static final Creator<HouseDetail> CREATOR = new Creator<HouseDetail>() {
        @Override
        public HouseDetail createFromParcel(Parcel in) {
            return new HouseDetail(in);
        }

        @Override
        public HouseDetail[] newArray(int size) {
            return new HouseDetail[size];
        }
    };
}
