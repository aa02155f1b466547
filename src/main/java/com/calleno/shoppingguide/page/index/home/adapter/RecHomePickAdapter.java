/*
 * Lays out one flat list made of two lists: the kept home modules take positions 0 to
 * modules.size() minus 1, and the goods follow. setModules and setGoods or addGoods can be called
 * in any order, because each replaces or extends only its own list and then rebinds everything.
 * The view type of a position comes from the module's type string or, past the modules, is always
 * the goods type.
 */
package com.calleno.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calleno.shoppingguide.model.NormGoodsBean;
import com.calleno.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.calleno.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.calleno.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.calleno.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app574088.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picks page: the home modules at the top, each a whole row, then the picked goods.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RECOMMEND_TITLE = 1;
    private static final int TYPE_SUPER_BRAND = 2;
    private static final int TYPE_GOODS = 3;

    private final Activity activity;
    private final List<HomePageModulesListBean> modules = new ArrayList<>();
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * The total saving shown by the recommend title row, kept as text; it stays "0" until setGoods
     * supplies a total.
     */
    private String saving = "0";

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setModules(List<HomePageModulesListBean> list) {
        modules.clear();
        for (HomePageModulesListBean module : list) {
            // Only recommend title and super brand modules are kept, so every module position has
            // a holder of its own. An unknown module with type 0 would otherwise get the goods
            // holder and bind goodsList at a negative index.
            if (moduleType(module) != 0) {
                modules.add(module);
            }
        }
        notifyDataSetChanged();
    }

    public void setGoods(List<NormGoodsBean> list, long totalSaving) {
        goodsList.clear();
        // A first page replaces both the goods and the saving. The notifyDataSetChanged in
        // addGoods then also rebinds the title row with the new total.
        saving = String.valueOf(totalSaving);
        addGoods(list);
    }

    public void addGoods(List<NormGoodsBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isModule(int position) {
        // Modules always come first, so a position below their count is a module; the picks
        // presenter uses this to give them the full row width.
        return position < modules.size();
    }

    private static int moduleType(HomePageModulesListBean module) {
        if ("recommend_title".equals(module.getModule_type())) {
            return TYPE_RECOMMEND_TITLE;
        }
        return "super_brand".equals(module.getModule_type()) ? TYPE_SUPER_BRAND : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isModule(position) ? moduleType(modules.get(position)) : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_modules_recommend_title, parent, false), activity);
        } else if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_modules_super_brand, parent, false), activity);
        }
        return GoodsListAdapter.GoodsViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, not by view type. Goods positions start after the
        // modules: with 2 modules, position 4 binds goodsList.get(2).
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), saving);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
        } else {
            ((GoodsListAdapter.GoodsViewHolder) holder).bind(goodsList.get(position - modules.size()));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 kept modules and 10 goods give 12 rows.
        return modules.size() + goodsList.size();
    }
}
