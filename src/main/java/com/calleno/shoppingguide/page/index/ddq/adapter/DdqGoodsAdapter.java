/*
 * Holds one round's goods and a single started flag for the whole list, both replaced together by
 * setData. Each row binds through GoodsListAdapter's holder, passing as its last text either a
 * sales line or a not-started notice.
 */
package com.calleno.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calleno.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A rush-buy round's goods in the shared goods item: sold count once the round has started, the
 * round's state before.
 */
public class DdqGoodsAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    private final List<DdqNewListBean> goodsList = new ArrayList<>();
    private boolean started;

    public void setData(List<DdqNewListBean> list, boolean roundStarted) {
        goodsList.clear();
        goodsList.addAll(list);
        // One flag for all rows: the round, not each goods item, decides the text.
        started = roundStarted;
        notifyDataSetChanged();
    }

    @Override
    public GoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GoodsListAdapter.GoodsViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.GoodsViewHolder holder, int position) {
        DdqNewListBean goods = goodsList.get(position);
        // sell_num arrives as a string and is parsed to an int for the goods_sales format; with
        // "120" the line is that string with 120 filled in.
        String sales = started ? holder.itemView.getContext().getString(R.string.goods_sales, Integer.parseInt(goods.getSell_num()))
                : holder.itemView.getContext().getString(R.string.ddq_not_started);
        holder.bind(goods.getId(), goods.getTitle(), goods.getImage(), goods.getPrice(), goods.getCoupon_value(), sales);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
