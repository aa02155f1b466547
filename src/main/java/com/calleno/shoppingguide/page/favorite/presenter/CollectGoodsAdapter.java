/*
 * Binds the favourites into rows that reuse GoodsListAdapter's holder for the goods part and add a
 * check box. The presenter reads and writes goodsList, checkedIds and editing directly, and the
 * callback given at construction tells it when a single box changes, so its totals and select-all
 * boxes stay in step. Checked state lives in checkedIds by goods id, not in the views, so recycled
 * rows show the right state.
 */
package com.calleno.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites in the shared goods item, an expired one marked invalid; while editing each has a
 * check box.
 */
class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.CollectViewHolder> {
    final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * A set, so checking the same id twice keeps one entry.
     */
    final Set<String> checkedIds = new HashSet<>();
    boolean editing;
    private final Runnable onCheckedChanged;

    CollectGoodsAdapter(Runnable onCheckedChanged) {
        this.onCheckedChanged = onCheckedChanged;
    }

    void setData(List<NormGoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        // Old checks are dropped on every new list, so after a delete or reload nothing stays
        // selected.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        // An expired favourite passes the invalid mark as the last text argument, the slot
        // DdqGoodsAdapter fills with its sales line.
        if (goods.getExpired() == 1) {
            holder.goods.bind(goods.getId(), goods.getTitle(), goods.getImage(), goods.getPrice(), goods.getCoupon_value(),
                    holder.itemView.getContext().getString(R.string.collect_invalid_mark));
        } else {
            holder.goods.bind(goods);
        }
        if (editing) {
            // While editing, a tap on the row itself does nothing; only the check box reacts.
            holder.itemView.setOnClickListener(null);
        }
        holder.checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(checkedIds.contains(goods.getId()));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was not checked, so one click flips it: a
                // checked id is removed, an unchecked one added.
                if (!checkedIds.remove(goods.getId())) {
                    checkedIds.add(goods.getId());
                }
                onCheckedChanged.run();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class CollectViewHolder extends RecyclerView.ViewHolder {
        final GoodsListAdapter.GoodsViewHolder goods;
        final CheckBox checkBox;

        CollectViewHolder(View itemView) {
            super(itemView);
            goods = new GoodsListAdapter.GoodsViewHolder(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_goods);
        }
    }
}
