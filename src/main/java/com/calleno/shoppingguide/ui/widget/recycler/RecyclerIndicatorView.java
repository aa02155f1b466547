/*
 * Horizontal row linked to a ViewPager through setRounds, which stores the rounds and the pager,
 * listens for page changes and installs an adapter with one item per round. Binding marks the item
 * at the pager's current page as selected, and a tap sets the pager to the tapped item. Each page
 * change rebinds all items and scrolls the row to the new page, so rounds must hold one entry per
 * pager page, in the same order.
 */
package com.calleno.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleno.shoppingguide.model.RushBuyRoundBean;
import com.dataoke.shoppingguide.app574088.R;

import java.util.List;

/**
 * A row of rush-buy rounds over a pager, a round a page, each showing its time and state. A tap on a
 * round turns the pager to its page and turning the pager selects its round.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private List<RushBuyRoundBean> rounds;
    private ViewPager viewPager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setRounds(List<RushBuyRoundBean> roundList, ViewPager pager) {
        rounds = roundList;
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinds every item, since both the old and the new selected items need their
                // state changed.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is used.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rush_buy_round, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                RushBuyRoundBean round = rounds.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_round_time)).setText(round.getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_round_state)).setText(round.getStatus_text());
                holder.itemView.setSelected(position == viewPager.getCurrentItem());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at tap time rather than the bound one, so the tap
                        // follows the item if the list moves.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
    }
}
