/*
 * Shows a chat conversation in a RecyclerView, drawing each ChatMessage with one of four holders:
 * notes marked self, other notes, a passenger card or a flight order card. getItemViewType maps
 * the message's parcel class, plus the self flag for notes, to a numeric type. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder chooses its branch by holder class and
 * casts the message to the parcel type that the same mapping guarantees. The message list is the
 * only state, and each addMessage redraws the whole list.
 */
package com.braredex.flight.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.braredex.flight.parcel.ChatMessage;
import com.braredex.flight.parcel.NoteParcel;
import com.braredex.flight.parcel.OrderDetailParcel;
import com.braredex.flight.parcel.PassengerParcel;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.ui.activity.FlightEditPassengerActivity;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Public and returned as-is by getMessages, so callers can change it directly; such changes
     * reach the RecyclerView only on the next notify call, unlike addMessage.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>();

    public List<ChatMessage> getMessages() {
        return messages;
    }

    /**
     * Appends at the end and calls notifyDataSetChanged, so every visible row rebinds, not just
     * the new one.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Type codes: a note gives 101 when self is true and 102 otherwise, a passenger parcel gives
     * 202 and an order detail parcel gives 302. Any other ChatMessage keeps the value from super,
     * which no case in onCreateViewHolder matches, so its holder comes back null.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        ChatMessage message = messages.get(position);
        if (message instanceof NoteParcel) {
            type = message.self ? 101 : 102;
        } else if (message instanceof PassengerParcel) {
            type = 202;
        } else if (message instanceof OrderDetailParcel) {
            type = 302;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches test the holder class, not the message. Each cast below holds only while
        // getItemViewType and onCreateViewHolder keep pairing NoteParcel with the two text
        // holders, PassengerParcel with the passenger holder and OrderDetailParcel with the flight
        // holder.
        ChatMessage message = messages.get(position);
        // Only the note text is set here; the avatar keeps whatever the layout gives it.
        if (holder instanceof LeftMessageViewHold) {
            ((LeftMessageViewHold) holder).text.setText(((NoteParcel) message).note);
        } else if (holder instanceof RightTextMessageViewHold) {
            ((RightTextMessageViewHold) holder).text.setText(((NoteParcel) message).note);
            // The avatar loaded is the current user's from UserUtils, not one carried by the
            // message, cropped to a circle. The same drawable shows while loading and when the
            // load fails.
            Glide.with(((RightTextMessageViewHold) holder).avatar.getContext())
                    .load(UserUtils.getUserInfo().avatar)
                    .placeholder(R.drawable.cafe_mp)
                    .error(R.drawable.cafe_mp)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(((RightTextMessageViewHold) holder).avatar.getContext())})
                    .into(((RightTextMessageViewHold) holder).avatar);
        } else if (holder instanceof RightPassengerMessageViewHold) {
            Passenger2 passenger = ((PassengerParcel) message).passenger;

            ((RightPassengerMessageViewHold) holder).name.setText(passenger.firstName + " " + passenger.lastName);
            // As in the text holder, avatar shows the current user. The passenger picture below
            // depends on gender alone: exactly "M" picks the man drawable, and any other value,
            // null included, picks the woman drawable.
            Glide.with(((RightPassengerMessageViewHold) holder).avatar.getContext())
                    .load(UserUtils.getUserInfo().avatar)
                    .placeholder(R.drawable.cafe_mp)
                    .error(R.drawable.cafe_mp)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(((RightPassengerMessageViewHold) holder).avatar.getContext())})
                    .into(((RightPassengerMessageViewHold) holder).avatar);
            ((RightPassengerMessageViewHold) holder).passengerAvatar
                    .setImageResource(android.text.TextUtils.equals(passenger.gender, "M") ?
                            R.drawable.avatar_passenger_man :
                            R.drawable.avatar_passenger_woman);
            // -2 marks a missing or unparsable type. It lies outside the accepted range
            // -1..2, so such passengers get an empty type label.
            int type = -2;
            try {
                type = Integer.parseInt(passenger.type);
            } catch (Exception ignored) {
            }
            // With no ticket number, code shows the bracketed type label and priceType is cleared.
            // With one, code shows the number and priceType takes the label. Both views are set on
            // every path, so a recycled holder never keeps the previous passenger's text.
            if (android.text.TextUtils.isEmpty(passenger.ticketNumber)) {
                // ticket types start at -1, so the list is indexed by type + 1
                if (type > -2 && type < 3) {
                    // Types 1 and 2 keep only the first three characters of their label, so type 1
                    // reads ticketTypes entry 2 cut to three characters, while types -1 and 0 use
                    // entries 0 and 1 in full. The range check keeps the index in 0..3, so
                    // ticketTypes must hold at least four entries.
                    if (type == 1 || type == 2) {
                        ((RightPassengerMessageViewHold) holder).code.setText(
                                "(" +
                                        FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3) +
                                        ")"
                        );
                    } else {
                        ((RightPassengerMessageViewHold) holder).code.setText(
                                "(" +
                                        FlightEditPassengerActivity.ticketTypes.get(type + 1) +
                                        ")"
                        );
                    }
                } else {
                    ((RightPassengerMessageViewHold) holder).code.setText("");
                }
                ((RightPassengerMessageViewHold) holder).priceType.setText("");
            } else {
                ((RightPassengerMessageViewHold) holder).code.setText(passenger.ticketNumber);
                // Same label rule as above, written to priceType instead of code.
                if (type > -2 && type < 3) {
                    if (type == 1 || type == 2) {
                        ((RightPassengerMessageViewHold) holder).priceType.setText(
                                "(" +
                                        FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3) +
                                        ")"
                        );
                    } else {
                        ((RightPassengerMessageViewHold) holder).priceType.setText(
                                "(" +
                                        FlightEditPassengerActivity.ticketTypes.get(type + 1) +
                                        ")"
                        );
                    }
                } else {
                    ((RightPassengerMessageViewHold) holder).priceType.setText("");
                }
            }
        } else if (holder instanceof LeftFlightMessageViewHold) {
            // The flight card hides the return block first and shows it again only when return
            // segments exist, so a holder reused from a round trip shows no stale return leg. It
            // then fills the outbound row, the return row when present, and the price area.
            // detail.goSegments must be non-empty because its first and last segments supply
            // departure and arrival; with one segment both are the same leg. tv1 shows a count
            // only above one passenger, so three passengers give "3人含税总价".
            FlightOrder order = ((OrderDetailParcel) message).detail;
            FlightOrder.FlightDetail detail = order.flightDetail;

            ((LeftFlightMessageViewHold) holder).returnLayout.setVisibility(View.GONE);

            // Cabin code "C" selects the business-class string, and every other code, null
            // included, selects economy. The same name is reused for the return row.
            String cabinName;
            if (android.text.TextUtils.equals(detail.cabinClass, "C")) {
                cabinName = ((LeftFlightMessageViewHold) holder).goLayout.getContext().getString(R.string.business_class);
            } else {
                cabinName = ((LeftFlightMessageViewHold) holder).goLayout.getContext().getString(R.string.economy_class);
            }
            FlightOrder.FlightDetail.FlightSegment goFirst = detail.goSegments.get(0);
            FlightOrder.FlightDetail.FlightSegment goLast = detail.goSegments.get(detail.goSegments.size() - 1);

            String goStart = goFirst.departTime;
            String goEnd = goLast.arriveTime;
            // For a 19-character value laid out as yyyy-MM-dd HH:mm:ss, characters 11 to 15 are
            // HH:mm, so a time part of 08:30:00 shows as 08:30. A null or a value of any other
            // length skips the call and leaves the view's previous text in place.
            if (goStart != null && goStart.length() == 19) {
                ((LeftFlightMessageViewHold) holder).goStartTime.setText(goStart.substring(11, 16));
            }
            if (goEnd != null && goEnd.length() == 19) {
                ((LeftFlightMessageViewHold) holder).goArriveTime.setText(goEnd.substring(11, 16));
            }
            ((LeftFlightMessageViewHold) holder).goFlightTime.setText(detail.goFlightTime);
            ((LeftFlightMessageViewHold) holder).goStartTerminal.setText(goFirst.departAirport);
            ((LeftFlightMessageViewHold) holder).goStartTerminalNum.setText(goFirst.departTerminal);
            ((LeftFlightMessageViewHold) holder).goArriveTerminal.setText(goLast.arriveAirport);
            ((LeftFlightMessageViewHold) holder).goArriveTerminalNum.setText(goLast.arriveTerminal);
            // infoBuilder holds the first segment's airline, an "and so on" suffix when
            // goCompanies has more than one entry, then " | " and the cabin name.
            StringBuilder infoBuilder = new StringBuilder();
            // The logo shown is that of the first outbound segment only.
            Glide.with(((LeftFlightMessageViewHold) holder).goFlightCompanyIcon.getContext())
                    .load(goFirst.logoUrl)
                    .crossFade()
                    .into(((LeftFlightMessageViewHold) holder).goFlightCompanyIcon);
            if (ListUtils.size(detail.goCompanies) > 1) {
                //etc
                infoBuilder.append(goFirst.airlineName).append(((LeftFlightMessageViewHold) holder).goFlightCompanyIcon.getContext().getString(R.string.and_so_on))
                        .append(" | ");
            } else {
                infoBuilder.append(goFirst.airlineName)
                        .append(" | ");
            }
            infoBuilder.append(cabinName);
            ((LeftFlightMessageViewHold) holder).goFlightInfo.setText(infoBuilder);
            //stop
            List<String> goStop = new ArrayList<>();
            // Every segment with a non-empty stopCity adds it, in segment order.
            for (int j = 0; j < detail.goSegments.size(); j++) {
                FlightOrder.FlightDetail.FlightSegment s = detail.goSegments.get(j);
                if (!TextUtils.isEmpty(s.stopCity)) {
                    goStop.add(s.stopCity);
                }
            }
            // More than one segment means a transfer tag. A single segment with a stop city gets
            // the stop tag. Otherwise the tag is INVISIBLE, which keeps its space in the layout
            // instead of collapsing it as GONE would.
            if (detail.goSegments.size() > 1) {
                ((LeftFlightMessageViewHold) holder).goFlightStopTag.setVisibility(View.VISIBLE);
                ((LeftFlightMessageViewHold) holder).goFlightStopTag.setText(R.string.transfer_short);
            } else if (goStop.size() > 0) {
                ((LeftFlightMessageViewHold) holder).goFlightStopTag.setVisibility(View.VISIBLE);
                ((LeftFlightMessageViewHold) holder).goFlightStopTag.setText(R.string.stop);
            } else {
                ((LeftFlightMessageViewHold) holder).goFlightStopTag.setVisibility(View.INVISIBLE);
            }
            // Stop cities are joined onto infoBuilder: the first after " | ", later ones after a
            // full-width slash, so stops X and Y append " | X／Y".
            for (int j = 0; j < goStop.size(); j++) {
                if (j == 0) {
                    infoBuilder.append(" | ");
                    infoBuilder.append(goStop.get(j));
                } else {
                    infoBuilder
                            .append("／")
                            .append(goStop.get(j));
                }
            }

            // icGo appears only when return segments exist. The return block mirrors the outbound
            // one, using returnSegments, returnCompanies and returnFlightTime with the same cabin
            // name.
            if (ListUtils.isEmpty(detail.returnSegments)) {
                ((LeftFlightMessageViewHold) holder).icGo.setVisibility(View.GONE);
            } else {
                ((LeftFlightMessageViewHold) holder).icGo.setVisibility(View.VISIBLE);
                ((LeftFlightMessageViewHold) holder).returnLayout.setVisibility(View.VISIBLE);
                // Here returnSegments is non-empty, so its first and last segments give the return
                // departure and arrival.
                FlightOrder.FlightDetail.FlightSegment returnFirst = detail.returnSegments.get(0);
                FlightOrder.FlightDetail.FlightSegment returnLast = detail.returnSegments.get(detail.returnSegments.size() - 1);

                String returnStart = returnFirst.departTime;
                String returnEnd = returnLast.arriveTime;
                // Same 19-character rule as for the outbound times.
                if (returnStart != null && returnStart.length() == 19) {
                    ((LeftFlightMessageViewHold) holder).returnStartTime.setText(returnStart.substring(11, 16));
                }
                if (returnEnd != null && returnEnd.length() == 19) {
                    ((LeftFlightMessageViewHold) holder).returnArriveTime.setText(returnEnd.substring(11, 16));
                }
                ((LeftFlightMessageViewHold) holder).returnFlightTime.setText(detail.returnFlightTime);
                ((LeftFlightMessageViewHold) holder).returnStartTerminal.setText(returnFirst.departAirport);
                ((LeftFlightMessageViewHold) holder).returnStartTerminalNum.setText(returnFirst.departTerminal);
                ((LeftFlightMessageViewHold) holder).returnArriveTerminal.setText(returnLast.arriveAirport);
                ((LeftFlightMessageViewHold) holder).returnArriveTerminalNum.setText(returnLast.arriveTerminal);
                // Logo and airline name come from the first return segment only.
                StringBuilder returnInfoBuilder = new StringBuilder();
                Glide.with(((LeftFlightMessageViewHold) holder).returnFlightCompanyIcon.getContext())
                        .load(returnFirst.logoUrl)
                        .crossFade()
                        .into(((LeftFlightMessageViewHold) holder).returnFlightCompanyIcon);
                if (ListUtils.size(detail.returnCompanies) > 1) {
                    //etc
                    returnInfoBuilder.append(returnFirst.airlineName)
                            .append(((LeftFlightMessageViewHold) holder).returnFlightInfo.getContext().getString(R.string.and_so_on))
                            .append(" | ");
                } else {
                    returnInfoBuilder.append(returnFirst.airlineName)
                            .append(" | ");
                }
                returnInfoBuilder.append(cabinName);
                ((LeftFlightMessageViewHold) holder).returnFlightInfo.setText(returnInfoBuilder);
                //stop
                List<String> returnStop = new ArrayList<>();
                for (int j = 0; j < detail.returnSegments.size(); j++) {
                    FlightOrder.FlightDetail.FlightSegment s = detail.returnSegments.get(j);
                    if (!TextUtils.isEmpty(s.stopCity)) {
                        returnStop.add(s.stopCity);
                    }
                }
                // Same transfer, stop or INVISIBLE choice as for the outbound tag.
                if (detail.returnSegments.size() > 1) {
                    ((LeftFlightMessageViewHold) holder).returnFlightStopTag.setVisibility(View.VISIBLE);
                    ((LeftFlightMessageViewHold) holder).returnFlightStopTag.setText(R.string.transfer_short);
                } else if (returnStop.size() > 0) {
                    ((LeftFlightMessageViewHold) holder).returnFlightStopTag.setVisibility(View.VISIBLE);
                    ((LeftFlightMessageViewHold) holder).returnFlightStopTag.setText(R.string.stop);
                } else {
                    ((LeftFlightMessageViewHold) holder).returnFlightStopTag.setVisibility(View.INVISIBLE);
                }
                for (int j = 0; j < returnStop.size(); j++) {
                    if (j == 0) {
                        infoBuilder.append(" | ");
                        infoBuilder.append(returnStop.get(j));
                    } else {
                        infoBuilder
                                .append("／")
                                .append(returnStop.get(j));
                    }
                }
            }

            //costo
            int count = ListUtils.count(order.passengers);
            ((LeftFlightMessageViewHold) holder).tv1.setText(count > 1 ?
                    String.format("%s人含税总价", count + "") :
                    "含税总价");
            ((LeftFlightMessageViewHold) holder).price.setText(order.totalPrice);
            // gap = totalPrice − carryPrice. For example, totalPrice "1200" and carryPrice "1350"
            // give −150.0, which the hint shows as "150.0". A missing or unparsable price makes gap 0,
            // so the lowest-price message is shown.
            float gap;
            try {
                gap = Float.valueOf(order.totalPrice) - Float.valueOf(order.carryPrice);
            } catch (Exception e) {
                e.printStackTrace();
                gap = 0;
            }
            // The saving text needs a strictly negative gap, so equal prices also fall to the else
            // branch.
            if (gap < 0) {
                ((LeftFlightMessageViewHold) holder).priceHint.setText(String.format("同比携程便宜%s元", -gap + ""));
            } else {
                ((LeftFlightMessageViewHold) holder).priceHint.setText("已为您提供最低报价");
            }
        }
    }

    /**
     * Inflates the layout for each type code from getItemViewType: 101 own text, 102 other text,
     * 202 passenger, 302 flight. An unknown code leaves holder null and returns it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 101:
                holder = new RightTextMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_text_right_layout, null));
                break;
            case 102:
                holder = new LeftMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_left_layout, null));
                break;
            case 202:
                holder = new RightPassengerMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_passenger_right_layout, null));
                break;
            case 302:
                holder = new LeftFlightMessageViewHold(View.inflate(parent.getContext(), R.layout.item_chat_flight_left_layout, null));
                break;
        }
        return holder;
    }

    /**
     * Holds a note not marked self; only its text is filled on bind.
     */
    class LeftMessageViewHold extends RecyclerView.ViewHolder {

        /**
         * These fields, like those in the other holders, are package-private because the matching
         * _ViewBinding class assigns them directly from the same package.
         */
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(android.support.v4.R.id.text)
        TextView text;

        public LeftMessageViewHold(View itemView) {
            super(itemView);
            // ButterKnife.bind runs this holder's _ViewBinding constructor, which throws if a
            // required id is missing from itemView, so every holder's fields are set before any
            // bind call reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a note marked self; bind sets the text and loads the current user's avatar.
     */
    class RightTextMessageViewHold extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(android.support.v4.R.id.text)
        TextView text;

        public RightTextMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the passenger card; bind fills all five fields, with code and priceType trading roles
     * depending on whether a ticket number exists.
     */
    class RightPassengerMessageViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.return_arrive_terminal)
        ImageView passengerAvatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.return_arrive_terminal_num)
        TextView priceType;
        @BindView(R.id.rl1)
        TextView code;

        public RightPassengerMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the outbound row, the return row inside returnLayout and the price area.
     * onBindViewHolder writes to every field except avatar, text, icReturn, priceTag, rl1, rl2 and
     * goLayout, which keep the layout's content; goLayout serves only as a source of context for
     * strings.
     */
    class LeftFlightMessageViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(android.support.v4.R.id.text)
        TextView text;
        @BindView(R.id.ic_go)
        ImageView icGo;
        @BindView(R.id.ok)
        ImageView goFlightCompanyIcon;
        @BindView(R.id.customer_tv)
        TextView goStartTime;
        @BindView(R.id.status)
        TextView goArriveTime;
        @BindView(R.id.insurance_text)
        TextView goStartTerminal;
        @BindView(R.id.go_flight_company_icon)
        TextView goStartTerminalNum;
        @BindView(R.id.go_start_time)
        TextView goArriveTerminal;
        @BindView(R.id.go_arrive_time)
        TextView goArriveTerminalNum;
        @BindView(R.id.go_flight_time)
        TextView goFlightTime;
        @BindView(R.id.go_flight_info)
        TextView goFlightInfo;
        @BindView(R.id.return_flight_info)
        TextView returnFlightInfo;
        @BindView(R.id.go_start_terminal_num)
        TextView goFlightStopTag;
        @BindView(R.id.go_start_terminal)
        RelativeLayout rl2;
        @BindView(R.id.go_layout)
        RelativeLayout goLayout;
        @BindView(R.id.ic_return)
        ImageView icReturn;
        @BindView(R.id.go_arrive_terminal)
        ImageView returnFlightCompanyIcon;
        @BindView(R.id.go_arrive_terminal_num)
        TextView returnStartTime;
        @BindView(R.id.rl2)
        TextView returnArriveTime;
        @BindView(R.id.go_flight_stop_tag)
        TextView returnStartTerminal;
        @BindView(R.id.return_flight_company_icon)
        TextView returnStartTerminalNum;
        @BindView(R.id.return_start_time)
        TextView returnArriveTerminal;
        @BindView(R.id.return_arrive_time)
        TextView returnArriveTerminalNum;
        @BindView(R.id.return_flight_time)
        TextView returnFlightTime;
        @BindView(R.id.return_start_terminal_num)
        TextView returnFlightStopTag;
        @BindView(R.id.return_start_terminal)
        RelativeLayout rl1;
        @BindView(R.id.return_layout)
        RelativeLayout returnLayout;

        @BindView(R.id.price_tag)
        TextView priceTag;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.price_hint)
        TextView priceHint;

        @BindView(R.id.tv1)
        TextView tv1;

        public LeftFlightMessageViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
