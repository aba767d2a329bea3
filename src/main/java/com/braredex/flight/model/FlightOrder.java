/*
 * A flight order as returned by the server and passed between screens. It holds prices, payment,
 * coupons, insurance, passengers, contact and consultant details, the booked flight and the status
 * history. It is Parcelable all the way down: the outer writer passes single nested objects to
 * writeParcelable and lists to writeTypedList, and the Parcel constructor reads them back through
 * the matching class loader or CREATOR. A Parcel stores only values in sequence, so every
 * constructor here must read exactly the types and order its writeToParcel writes; one mismatch
 * shifts all later fields.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 机票订单
 */
public class FlightOrder implements Parcelable {
    public String orderId;
    public String orderNo;
    /**
     * 订单状态码
     */
    public int status;
    public int orderType;
    public String createTime;
    public String deadline;
    /**
     * "1" 支付宝 "2" 微信 "3" 银联 "4" 余额
     */
    public String payType;
    /**
     * 订单总价
     */
    public String totalPrice;
    /**
     * 机票单价
     */
    public String flightPrice;
    /**
     * All prices here are strings, so totals and fees must be parsed before any arithmetic.
     */
    public String serviceFee;
    /**
     * 对比价格
     */
    public String carryPrice;
    /**
     * 加价金额
     */
    public String addPrice;
    /**
     * 1 表示已用优惠券
     */
    public int couponUsed;
    /**
     * The coupon applied to this order, apart from the coupons list of usable ones. It is written
     * with writeParcelable, so it may be null.
     */
    public Coupon coupon;
    /**
     * 可用优惠券
     */
    public List<Coupon> coupons;
    /**
     * PayInfo is used twice with the same type. They are read as payInfo then payPrices, so
     * swapping them in only one method would exchange their contents.
     */
    public PayInfo payInfo;
    /**
     * 已支付渠道的服务费与总价
     */
    public PayInfo payPrices;
    /**
     * 航意险乘机人，逗号分隔
     */
    public String flightInsurance;
    /**
     * 旅行险乘机人，逗号分隔
     */
    public String travelInsurance;
    /**
     * The insurance products with their names and prices, while flightInsurance and
     * travelInsurance name the insured passengers as text.
     */
    public List<Insurance> insurances;
    /**
     * Passenger2 must be Parcelable with its own CREATOR, which the constructor uses for this
     * list.
     */
    public List<Passenger2> passengers;
    public String contactName;
    public String contactPhone;
    public String contactEmail;
    public String areaCode;
    public Consultant consultant;
    /**
     * 下单用户
     */
    public User user;
    /**
     * The booked flight is a FlightDetail, not a Flight.FlightItem; the two use different segment
     * types.
     */
    public FlightDetail flightDetail;
    /**
     * 状态变更记录
     */
    public List<FlightOrderItem> statusList;

    /**
     * 订单中的航班信息
     */
    public static class FlightDetail implements Parcelable {
        public String flightKey;
        /**
         * "C" 为商务舱
         */
        public String cabinClass;
        /**
         * Outbound segments, rebuilt with this class's own FlightSegment.CREATOR, not
         * Flight.FlightItem's.
         */
        public List<FlightSegment> goSegments;
        /**
         * 无返程时为空
         */
        public List<FlightSegment> returnSegments;
        /**
         * 去程飞行时长文字
         */
        public String goFlightTime;
        public String returnFlightTime;
        public List<String> goCompanies;
        public List<String> returnCompanies;
        public String fromCity;
        public String toCity;
        public String returnFromCity;
        public String returnToCity;
        /**
         * yyyyMMdd
         */
        public String departureDate;
        /**
         * yyyyMMdd
         */
        public String returnDate;
        public String departureTime;
        public String departCityCode;
        public String departCityName;
        public String arriveCityCode;
        public String arriveCityName;
        public String returnCityName;
        /**
         * The same RuleBean type that Flight.FlightItem.rule uses, so a change to RuleBean's
         * Parcel layout affects both classes.
         */
        public RuleBean ruleInfo;
        public TransferHintBean explainInfo;

        /**
         * 航段
         */
        public static class FlightSegment implements Parcelable {
            public String flightNo;
            public String airlineName;
            public String logoUrl;
            public String aircraftModel;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            public String departTime;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            public String arriveTime;
            public String departCity;
            public String arriveCity;
            public String departAirport;
            public String arriveAirport;
            public String departAirportName;
            public String arriveAirportName;
            public String departAirportCode;
            public String arriveAirportCode;
            public String departTerminal;
            public String arriveTerminal;
            /**
             * 经停城市
             */
            public String stopCity;

            public FlightSegment() {
            }

            /**
             * Reads seventeen strings in write order. This segment carries airport names and codes
             * and a logoUrl, unlike Flight.FlightItem.FlightSegment, so the two cannot read each
             * other's Parcel.
             */
            protected FlightSegment(Parcel in) {
                flightNo = in.readString();
                airlineName = in.readString();
                logoUrl = in.readString();
                aircraftModel = in.readString();
                departTime = in.readString();
                arriveTime = in.readString();
                departCity = in.readString();
                arriveCity = in.readString();
                departAirport = in.readString();
                arriveAirport = in.readString();
                departAirportName = in.readString();
                arriveAirportName = in.readString();
                departAirportCode = in.readString();
                arriveAirportCode = in.readString();
                departTerminal = in.readString();
                arriveTerminal = in.readString();
                stopCity = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(flightNo);
                dest.writeString(airlineName);
                dest.writeString(logoUrl);
                dest.writeString(aircraftModel);
                dest.writeString(departTime);
                dest.writeString(arriveTime);
                dest.writeString(departCity);
                dest.writeString(arriveCity);
                dest.writeString(departAirport);
                dest.writeString(arriveAirport);
                dest.writeString(departAirportName);
                dest.writeString(arriveAirportName);
                dest.writeString(departAirportCode);
                dest.writeString(arriveAirportCode);
                dest.writeString(departTerminal);
                dest.writeString(arriveTerminal);
                dest.writeString(stopCity);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * FlightDetail's constructor uses this CREATOR for both goSegments and returnSegments;
             * inside FlightDetail, the bare name FlightSegment means this class.
             */
            public static final Creator<FlightSegment> CREATOR = new Creator<FlightSegment>() {
                @Override
                public FlightSegment createFromParcel(Parcel in) {
                    return new FlightSegment(in);
                }

                @Override
                public FlightSegment[] newArray(int size) {
                    return new FlightSegment[size];
                }
            };
        }

        /**
         * 退改签规则
         */
        public static class RuleBean implements Parcelable {
            /**
             * 退票规则
             */
            public String refundRule;
            /**
             * 改签规则
             */
            public String endorseRule;
            /**
             * 其他规则
             */
            public List<String> extraRules;

            public RuleBean() {
            }

            /**
             * Reads the two rule strings, then the extra-rules list, which comes back null if it
             * was written as null.
             */
            protected RuleBean(Parcel in) {
                refundRule = in.readString();
                endorseRule = in.readString();
                extraRules = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(refundRule);
                dest.writeString(endorseRule);
                dest.writeStringList(extraRules);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * readParcelable in FlightDetail and in Flight.FlightItem finds this CREATOR by
             * reflection after reading the class name that writeParcelable stored.
             */
            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel in) {
                    return new RuleBean(in);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }

        /**
         * 中转、行李等须知，每个列表对应一个标题
         */
        public static class TransferHintBean implements Parcelable {
            public List<String> title1Hints;
            public List<String> title3Hints;
            public List<String> title4Hints;
            public List<String> title5Hints;

            public TransferHintBean() {
            }

            /**
             * Reads the four lists in the order title1, title3, title4, title5, matching
             * writeToParcel; each may come back null.
             */
            protected TransferHintBean(Parcel in) {
                title1Hints = in.createStringArrayList();
                title3Hints = in.createStringArrayList();
                title4Hints = in.createStringArrayList();
                title5Hints = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(title1Hints);
                dest.writeStringList(title3Hints);
                dest.writeStringList(title4Hints);
                dest.writeStringList(title5Hints);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TransferHintBean> CREATOR = new Creator<TransferHintBean>() {
                @Override
                public TransferHintBean createFromParcel(Parcel in) {
                    return new TransferHintBean(in);
                }

                @Override
                public TransferHintBean[] newArray(int size) {
                    return new TransferHintBean[size];
                }
            };
        }

        public FlightDetail() {
        }

        /**
         * Reads its twenty-two values in write order: the two segment lists right after
         * cabinClass, then the string fields, then ruleInfo and explainInfo last, each through its
         * own class loader.
         */
        protected FlightDetail(Parcel in) {
            flightKey = in.readString();
            cabinClass = in.readString();
            goSegments = in.createTypedArrayList(FlightSegment.CREATOR);
            // A return list written as null, as when there is no return trip, reads back as null
            // here, so callers must check it.
            returnSegments = in.createTypedArrayList(FlightSegment.CREATOR);
            goFlightTime = in.readString();
            returnFlightTime = in.readString();
            goCompanies = in.createStringArrayList();
            returnCompanies = in.createStringArrayList();
            fromCity = in.readString();
            toCity = in.readString();
            returnFromCity = in.readString();
            returnToCity = in.readString();
            departureDate = in.readString();
            returnDate = in.readString();
            departureTime = in.readString();
            departCityCode = in.readString();
            departCityName = in.readString();
            arriveCityCode = in.readString();
            arriveCityName = in.readString();
            returnCityName = in.readString();
            // Each readParcelable gets the class loader of the expected class so the stored class
            // name can be resolved; a value written as null reads back as null.
            ruleInfo = in.readParcelable(RuleBean.class.getClassLoader());
            explainInfo = in.readParcelable(TransferHintBean.class.getClassLoader());
        }

        /**
         * The segment lists use writeTypedList, which stores no class name, so the reader must
         * name FlightSegment.CREATOR itself, as the constructor does.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flightKey);
            dest.writeString(cabinClass);
            dest.writeTypedList(goSegments);
            dest.writeTypedList(returnSegments);
            dest.writeString(goFlightTime);
            dest.writeString(returnFlightTime);
            dest.writeStringList(goCompanies);
            dest.writeStringList(returnCompanies);
            dest.writeString(fromCity);
            dest.writeString(toCity);
            dest.writeString(returnFromCity);
            dest.writeString(returnToCity);
            dest.writeString(departureDate);
            dest.writeString(returnDate);
            dest.writeString(departureTime);
            dest.writeString(departCityCode);
            dest.writeString(departCityName);
            dest.writeString(arriveCityCode);
            dest.writeString(arriveCityName);
            dest.writeString(returnCityName);
            // flags is forwarded so the nested writers receive the same write flags, such as
            // PARCELABLE_WRITE_RETURN_VALUE.
            dest.writeParcelable(ruleInfo, flags);
            dest.writeParcelable(explainInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FlightDetail> CREATOR = new Creator<FlightDetail>() {
            @Override
            public FlightDetail createFromParcel(Parcel in) {
                return new FlightDetail(in);
            }

            @Override
            public FlightDetail[] newArray(int size) {
                return new FlightDetail[size];
            }
        };
    }

    /**
     * 保险
     */
    public static class Insurance implements Parcelable {
        public String name;
        public String price;

        public Insurance() {
        }

        /**
         * Reads name then price, the order writeToParcel uses.
         */
        protected Insurance(Parcel in) {
            name = in.readString();
            price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Insurance> CREATOR = new Creator<Insurance>() {
            @Override
            public Insurance createFromParcel(Parcel in) {
                return new Insurance(in);
            }

            @Override
            public Insurance[] newArray(int size) {
                return new Insurance[size];
            }
        };
    }

    /**
     * A nested holder for the ordering user's display name and avatar link, Parcelable so it
     * travels inside the order.
     */
    public static class User implements Parcelable {
        public String name;
        public String avatarUrl;

        public User() {
        }

        protected User(Parcel in) {
            name = in.readString();
            avatarUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(avatarUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }

    /**
     * 状态记录
     */
    public static class FlightOrderItem implements Parcelable {
        public String status;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        public String time;

        public FlightOrderItem() {
        }

        /**
         * Reads status then time, matching writeToParcel.
         */
        protected FlightOrderItem(Parcel in) {
            status = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FlightOrderItem> CREATOR = new Creator<FlightOrderItem>() {
            @Override
            public FlightOrderItem createFromParcel(Parcel in) {
                return new FlightOrderItem(in);
            }

            @Override
            public FlightOrderItem[] newArray(int size) {
                return new FlightOrderItem[size];
            }
        };
    }

    /**
     * Leaves every reference null and every int 0, so couponUsed is not 1 and status is 0 until
     * set.
     */
    public FlightOrder() {
    }

    /**
     * Reads twenty-nine values in the exact order writeToParcel writes them. Single nested objects
     * come back through readParcelable with their class loader, and lists through the element
     * type's CREATOR.
     */
    protected FlightOrder(Parcel in) {
        orderId = in.readString();
        orderNo = in.readString();
        // status and orderType are ints and must be read with readInt at this position; reading
        // them as strings would misalign every later value.
        status = in.readInt();
        orderType = in.readInt();
        createTime = in.readString();
        deadline = in.readString();
        payType = in.readString();
        totalPrice = in.readString();
        flightPrice = in.readString();
        serviceFee = in.readString();
        carryPrice = in.readString();
        addPrice = in.readString();
        // couponUsed is an int flag written with writeInt, kept apart from whether coupon itself
        // is null.
        couponUsed = in.readInt();
        // A coupon written as null reads back as null; otherwise Coupon's CREATOR is found through
        // this class loader.
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        // A list written with writeTypedList reads back as a new ArrayList, or as null if null was
        // written.
        coupons = in.createTypedArrayList(Coupon.CREATOR);
        payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        // Same type and loader as payInfo; only position tells the two apart.
        payPrices = in.readParcelable(PayInfo.class.getClassLoader());
        flightInsurance = in.readString();
        travelInsurance = in.readString();
        insurances = in.createTypedArrayList(Insurance.CREATOR);
        passengers = in.createTypedArrayList(Passenger2.CREATOR);
        contactName = in.readString();
        contactPhone = in.readString();
        contactEmail = in.readString();
        areaCode = in.readString();
        consultant = in.readParcelable(Consultant.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // Pulls in the whole FlightDetail layout, including its segments, rules and notes, in one
        // nested read.
        flightDetail = in.readParcelable(FlightDetail.class.getClassLoader());
        // The status history is read last, matching its place at the end of writeToParcel.
        statusList = in.createTypedArrayList(FlightOrderItem.CREATOR);
    }

    /**
     * Writes the fields in the same order the constructor reads them; a new field must go into
     * both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeInt(status);
        dest.writeInt(orderType);
        dest.writeString(createTime);
        dest.writeString(deadline);
        dest.writeString(payType);
        dest.writeString(totalPrice);
        dest.writeString(flightPrice);
        dest.writeString(serviceFee);
        dest.writeString(carryPrice);
        dest.writeString(addPrice);
        dest.writeInt(couponUsed);
        // writeParcelable stores the class name before the data so the reader can find
        // Coupon.CREATOR. writeTypedList on the next line stores only a length and each element,
        // so the reader must name the CREATOR itself.
        dest.writeParcelable(coupon, flags);
        dest.writeTypedList(coupons);
        dest.writeParcelable(payInfo, flags);
        dest.writeParcelable(payPrices, flags);
        dest.writeString(flightInsurance);
        dest.writeString(travelInsurance);
        dest.writeTypedList(insurances);
        dest.writeTypedList(passengers);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactEmail);
        dest.writeString(areaCode);
        dest.writeParcelable(consultant, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(flightDetail, flags);
        dest.writeTypedList(statusList);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightOrder> CREATOR = new Creator<FlightOrder>() {
        @Override
        public FlightOrder createFromParcel(Parcel in) {
            return new FlightOrder(in);
        }

        // Only allocates the array; its elements stay null until filled.
        @Override
        public FlightOrder[] newArray(int size) {
            return new FlightOrder[size];
        }
    };
}
