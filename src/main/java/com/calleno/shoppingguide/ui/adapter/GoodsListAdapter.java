/*
 * Backs goods lists with a single row type: setData replaces the adapter's own list and addData
 * appends to it, each redrawing all rows, and each bound row shows one goods entry with formatted
 * price, coupon and sales texts. GoodsViewHolder is public and static, with a second bind that
 * takes plain strings, so other lists can reuse the same row for goods of another shape; a tap on
 * any bound row opens the detail screen for its id.
 */
package com.calleno.shoppingguide.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.model.IntentGoodsDetailBean;
import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.util.intent.GoodsDetailLauncher;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: a goods item a row, with its picture, title, price, coupon and sales.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * The adapter owns this list; callers' elements are copied into it, so later changes to their
     * lists don't reach the rows.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    /**
     * Clears before adding, so an empty list leaves no rows; the list must not be null, as addAll
     * would throw.
     */
    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        addData(list);
    }

    public void addData(List<NormGoodsBean> list) {
        goodsList.addAll(list);
        // Redraws every row rather than just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GoodsViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.bind(goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /** The shared goods item, for every list that shows goods. */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }

        public static GoodsViewHolder create(ViewGroup parent) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_norm_goods, parent, false));
        }

        /**
         * Builds the sales line here from sell_num, while the other bind formats price and coupon
         * itself, so its callers pass the sales line already built.
         */
        public void bind(NormGoodsBean goods) {
            bind(goods.getId(), goods.getTitle(), goods.getImage(), goods.getPrice(), goods.getCoupon_value(),
                    itemView.getContext().getString(R.string.goods_sales, goods.getSell_num()));
        }

        /** Shows a goods; a tap opens its detail. */
        public void bind(final String id, String titleText, String image, String priceText, String couponValue, String salesText) {
            Context context = itemView.getContext();
            // Set on every bind, so a recycled row opens the goods it now shows, not the one it
            // showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                    intentGoodsDetailBean.setId(id);
                    // Casts the row's context to Activity, so the list must be inflated from an
                    // activity context.
                    GoodsDetailLauncher.launch((Activity) v.getContext(), intentGoodsDetailBean);
                }
            });
            title.setText(titleText);
            price.setText(context.getString(R.string.goods_price, priceText));
            coupon.setText(context.getString(R.string.goods_coupon, couponValue));
            sales.setText(salesText);
            // Loads with the application context, so the request is tied to the application rather
            // than to the hosting screen.
            Glide.with(context.getApplicationContext()).load(image).into(picture);
        }
    }
}
