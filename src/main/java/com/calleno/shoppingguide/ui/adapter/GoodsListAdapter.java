package com.calleno.shoppingguide.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: a goods item a row, with its picture, title, price, coupon and sales.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private final Context context;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public GoodsListAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_norm_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.goods_price, goods.getPrice()));
        holder.coupon.setText(context.getString(R.string.goods_coupon, goods.getCoupon_value()));
        holder.sales.setText(context.getString(R.string.goods_sales, goods.getSell_num()));
        Glide.with(context).load(goods.getImage()).into(holder.picture);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        GoodsViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
