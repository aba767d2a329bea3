package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 房源详情
 */
public class HouseDetail implements Parcelable {
    public String id;
    public String hid;
    /**
     * "1" 房源 "3" 房间
     */
    public String type;
    public String title;
    public String subtitle;
    public String coverUrl;
    public List<String> images;
    public String introduction;
    public String content;
    public String rentType;
    public String houseType;
    public String bedroomCount;
    public String bathroomCount;
    public String rateText;
    /**
     * "0" 不带家具
     */
    public String furnished;
    public String price;
    public String currency;
    /**
     * 计价周期
     */
    public String unit;
    public String priceType;
    public String altPrice;
    public String altCurrency;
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
    public List<Facility> facilities;
    public List<NearbyItem> nearbyItems;
    public Broker broker;
    /**
     * 地址
     */
    public String t;
    public String u;
    public String aq;
    /**
     * 交通说明
     */
    public String O;
    public String P;
    public Apartment aa;
    public TravelTime aA;
    /**
     * 推荐说明
     */
    public List<String> aC;
    public List<HouseLabel> aD;
    public List<HouseActivity> aE;
    public List<ChargeItem> aF;
    public List<NearbyHouse> aK;
    public List<RoomInfo> aL;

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
        public String b;
        /**
         * 背景色，如 #FF5A5F
         */
        public String e;

        public HouseLabel() {
        }

        protected HouseLabel(Parcel in) {
            b = in.readString();
            e = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(b);
            dest.writeString(e);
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
        public String a;
        /**
         * 说明
         */
        public String c;

        public HouseActivity() {
        }

        protected HouseActivity(Parcel in) {
            a = in.readString();
            c = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(c);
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
        public String a;
        /**
         * 骑车
         */
        public String b;
        /**
         * 步行
         */
        public String c;
        /**
         * 公交
         */
        public String d;

        public TravelTime() {
        }

        protected TravelTime(Parcel in) {
            a = in.readString();
            b = in.readString();
            c = in.readString();
            d = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(b);
            dest.writeString(c);
            dest.writeString(d);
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
        public String a;
        /**
         * 说明
         */
        public String b;

        public ChargeItem() {
        }

        protected ChargeItem(Parcel in) {
            a = in.readString();
            b = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(b);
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

    public static class Apartment implements Parcelable {
        /**
         * 公寓名称
         */
        public String f;

        public Apartment() {
        }

        protected Apartment(Parcel in) {
            f = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(f);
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
        public String a;
        /**
         * 名称
         */
        public String e;
        /**
         * 图片
         */
        public String h;
        /**
         * 图片列表
         */
        public List<String> H;
        /**
         * 价格
         */
        public String l;
        /**
         * 租期单位
         */
        public String o;
        /**
         * 最短租期
         */
        public String q;
        public String i;
        /**
         * 起租时间
         */
        public String y;
        /**
         * 最小面积
         */
        public String x;
        /**
         * 最大面积
         */
        public String w;
        /**
         * 床型
         */
        public String v;
        public String A;
        public String F;
        public String G;

        public RoomInfo() {
        }

        protected RoomInfo(Parcel in) {
            a = in.readString();
            e = in.readString();
            h = in.readString();
            H = in.createStringArrayList();
            l = in.readString();
            o = in.readString();
            q = in.readString();
            i = in.readString();
            y = in.readString();
            x = in.readString();
            w = in.readString();
            v = in.readString();
            A = in.readString();
            F = in.readString();
            G = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(e);
            dest.writeString(h);
            dest.writeStringList(H);
            dest.writeString(l);
            dest.writeString(o);
            dest.writeString(q);
            dest.writeString(i);
            dest.writeString(y);
            dest.writeString(x);
            dest.writeString(w);
            dest.writeString(v);
            dest.writeString(A);
            dest.writeString(F);
            dest.writeString(G);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
        public String a;
        /**
         * 房源 id
         */
        public String c;
        /**
         * 图片
         */
        public String e;
        /**
         * 地址
         */
        public String f;
        /**
         * "1" 整租房源 "3" 公寓
         */
        public String g;
        /**
         * 价格
         */
        public String h;
        /**
         * 货币符号
         */
        public String q;
        /**
         * 计价周期
         */
        public String r;

        public NearbyHouse() {
        }

        protected NearbyHouse(Parcel in) {
            a = in.readString();
            c = in.readString();
            e = in.readString();
            f = in.readString();
            g = in.readString();
            h = in.readString();
            q = in.readString();
            r = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(a);
            dest.writeString(c);
            dest.writeString(e);
            dest.writeString(f);
            dest.writeString(g);
            dest.writeString(h);
            dest.writeString(q);
            dest.writeString(r);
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
         * Orders by price h as a number, lowest first. A missing or unparsable price sorts last.
         */
        @Override
        public int compareTo(NearbyHouse other) {
            return Double.compare(priceValue(h), priceValue(other.h));
        }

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
        facilities = in.createTypedArrayList(Facility.CREATOR);
        nearbyItems = in.createTypedArrayList(NearbyItem.CREATOR);
        broker = in.readParcelable(Broker.class.getClassLoader());
        t = in.readString();
        u = in.readString();
        aq = in.readString();
        O = in.readString();
        P = in.readString();
        aa = in.readParcelable(Apartment.class.getClassLoader());
        aA = in.readParcelable(TravelTime.class.getClassLoader());
        aC = in.createStringArrayList();
        aD = in.createTypedArrayList(HouseLabel.CREATOR);
        aE = in.createTypedArrayList(HouseActivity.CREATOR);
        aF = in.createTypedArrayList(ChargeItem.CREATOR);
        aK = in.createTypedArrayList(NearbyHouse.CREATOR);
        aL = in.createTypedArrayList(RoomInfo.CREATOR);
    }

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
        dest.writeString(t);
        dest.writeString(u);
        dest.writeString(aq);
        dest.writeString(O);
        dest.writeString(P);
        dest.writeParcelable(aa, flags);
        dest.writeParcelable(aA, flags);
        dest.writeStringList(aC);
        dest.writeTypedList(aD);
        dest.writeTypedList(aE);
        dest.writeTypedList(aF);
        dest.writeTypedList(aK);
        dest.writeTypedList(aL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
