/*
 * Shows one super brand module's goods as picture-and-price cells from the adapter's own list. The
 * list is filled by the constructor and replaced whole by updateData. Clicks are passed on to the
 * listener in effect at tap time, which can be set or changed after binding. getItem lets that
 * listener turn the reported position back into the goods.
 */
package com.calleno.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The super brand's row of goods: picture and price each; a tap goes to the click listener.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final List<HomePageModulesDataBean.NormGoodsBean> goodsList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.activity = activity;
        // Copies the entries, so later changes to the caller's list show only after updateData.
        this.goodsList.addAll(goodsList);
    }

    public void updateData(List<HomePageModulesDataBean.NormGoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = goodsList.get(position);
        // The price text is the server's price string put into the goods_price format.
        holder.price.setText(activity.getString(R.string.goods_price, goods.getPrice()));
        // Glide is given the application context, so the image request is tied to the app rather
        // than to the activity.
        Glide.with(activity.getApplicationContext()).load(goods.getImage()).into(holder.picture);
        // A new click listener is set on every bind, so a recycled cell always reports its current
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when tapped, not when bound, so it stays right after
                    // items move. It is RecyclerView.NO_POSITION when the cell is no longer in the
                    // adapter.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView price;

        GoodsViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.img_super_brand_goods_pic);
            price = (TextView) itemView.findViewById(R.id.tv_super_brand_goods_price);
        }
    }
}
