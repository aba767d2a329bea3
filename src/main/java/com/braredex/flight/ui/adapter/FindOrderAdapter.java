/*
 * Shows a list of FindOrder records in a RecyclerView, one inflated item view per record.
 * setOrders replaces the adapter's list and asks for a full redraw. The RecyclerView callbacks
 * then forward to createItemViewHolder and bindItem. bindItem fills the texts, picks the price
 * suffix from rentType and the icons from gender plus a digit of the hashed name, and sets a click
 * handler that opens the detail screen with the order's house and school ids.
 */
package com.braredex.flight.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.flight.model.FindOrder;
import com.braredex.flight.ui.activity.RentApartmentDetailActivity;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.StringUtils;
import com.braredex.melbourne.R;

import java.util.ArrayList;
import java.util.List;

public class FindOrderAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * The adapter owns this list: setOrders copies into it, so later changes to the caller's list
     * do not show until setOrders runs again.
     */
    List<FindOrder> orders = new ArrayList<>();


    public FindOrderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * attachToRoot is false so the RecyclerView attaches the view itself; viewType is ignored, so
     * every row uses the same layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.view_order_item, parent, false));
    }

    /**
     * Every view is set on each call because holders are reused for other positions; fields are
     * concatenated as they are, so a null one shows as the text null.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final FindOrder order = orders.get(position);
        holder.mFindName.setText(order.name);
        holder.mFindSchool.setText(order.school);
        holder.mFindRoomType.setText("房型:" + order.roomType);
        holder.mFindRoomDate.setText("租期:" + order.startDate + "至" + order.endDate);
        // rentType "1" to "4" choose a per-day, week, month or year suffix; any other value leaves
        // the price text as it was.
        if("1".equals(order.rentType)){
            holder.mFindRoomPrice.setText("租金:" + order.currency + " " + order.price + "/日");
        }else if("2".equals(order.rentType)){
            holder.mFindRoomPrice.setText("租金:" + order.currency + " " + order.price + "/周");
        }else if("3".equals(order.rentType)){
            holder.mFindRoomPrice.setText("租金:" + order.currency + " " + order.price + "/月");
        }else if("4".equals(order.rentType)){
            holder.mFindRoomPrice.setText("租金:" + order.currency + " " + order.price + "/年");
        }
        // The first hex digit of the hashed name picks one of the avatar images
        String hashDigit = StringUtils.hash(order.name).substring(0,1);
        // Gender "0" and "3" hide the sex icon and use one fixed avatar; "1" and "2" show a sex
        // icon and choose among three avatars by hash digit; any other value leaves both images
        // unchanged.
        if("0".equals(order.gender)){
            holder.mFindSexIcon.setVisibility(View.GONE);
            holder.mFindOrderIcon.setImageResource(R.drawable.ic_agree);
        }else if("1".equals(order.gender)){
            holder.mFindSexIcon.setVisibility(View.VISIBLE);
            holder.mFindSexIcon.setImageResource(R.drawable.icon_delete_circle);
            // Digits 1–5, and anything else including "0", give the first image, 6–a the second
            // and b–f the third; a hash starting with "7" gives find_man_order1.
            if ("1".equals(hashDigit) || "2".equals(hashDigit) || "3".equals(hashDigit) ||
                    "4".equals(hashDigit) || "5".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_flight);
            } else if ("6".equals(hashDigit) || "7".equals(hashDigit) || "8".equals(hashDigit) ||
                    "9".equals(hashDigit) || "a".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
            } else if ("b".equals(hashDigit) || "c".equals(hashDigit) || "d".equals(hashDigit) ||
                    "e".equals(hashDigit) || "f".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order2);
            } else {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_flight);
            }
        }else if("2".equals(order.gender)){
            holder.mFindSexIcon.setVisibility(View.VISIBLE);
            holder.mFindSexIcon.setImageResource(R.drawable.icon_wechat);
            // Same split by digit with the second set of avatars; a digit of "d" picks
            // find_woman_order2.
            if ("1".equals(hashDigit) || "2".equals(hashDigit) || "3".equals(hashDigit) ||
                    "4".equals(hashDigit) || "5".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_tianjin_company);
            } else if ("6".equals(hashDigit) || "7".equals(hashDigit) || "8".equals(hashDigit) ||
                    "9".equals(hashDigit) || "a".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
            } else if ("b".equals(hashDigit) || "c".equals(hashDigit) || "d".equals(hashDigit) ||
                    "e".equals(hashDigit) || "f".equals(hashDigit)) {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order2);
            } else {
                holder.mFindOrderIcon.setImageResource(R.drawable.find_tianjin_company);
            }
        }else if("3".equals(order.gender)){
            holder.mFindSexIcon.setVisibility(View.GONE);
            holder.mFindOrderIcon.setImageResource(R.drawable.ic_agree);
        }

        // Each bind replaces the listener, and the captured final order makes a click open the
        // record bound last to this holder.
        holder.mFindOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(RentApartmentDetailActivity.createIntent(context,order.houseId,order.schoolId));
            }
        });
    }

    /**
     * Clearing first makes the new list replace the old one rather than extend it; a null argument
     * makes addAll throw.
     */
    public void setOrders(List<FindOrder> orders) {
        this.orders.clear();
        this.orders.addAll(orders);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(orders);
    }

    /**
     * The cast holds because onCreateViewHolder always returns this class's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * ButterKnife.bind fills these fields through FindOrderAdapter$ViewHolder_ViewBinding, whose
     * ids match the ones listed here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_icon)
        ImageView mFindOrderIcon;
        @BindView(R.id.actions)
        TextView mFindName; // 人名
        @BindView(R.id.icon_group)
        TextView mFindSchool; // 学校
        @BindView(R.id.end_padder)
        ImageView mFindSexIcon; //性别icon
        @BindView(R.id.imageView1)
        TextView mFindRoomType; // 房型
        @BindView(R.id.textView2)
        TextView mFindRoomDate; // 租期
        @BindView(R.id.reload_btn)
        TextView mFindRoomPrice;
        @BindView(R.id.find_order)
        TextView mFindRoom;
        @BindView(R.id.loading_anim)
        LinearLayout mFindOrder;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
