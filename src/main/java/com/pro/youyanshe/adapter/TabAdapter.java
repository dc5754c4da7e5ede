/*
 * Binds a list of strings to item_tab rows; the adapter library calls convert once per bound row,
 * and it writes that row's string into tab_tv.
 */
package com.pro.youyanshe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;

/**
 * One grid cell per tag of a game.
 */
public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TabAdapter() {
        super(R.layout.item_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tab_tv, item);
    }
}
