/*
 * Binds Wenda question items into item_wenda rows: a status label coloured by status, the title,
 * the reward, the asker's avatar, name and time, a tab label and the answer count.
 */
package com.pro.youyanshe.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Wenda;

public class WendaAdapter extends BaseQuickAdapter<Wenda, BaseViewHolder> {
    public WendaAdapter() {
        super(R.layout.item_wenda);
    }

    @Override
    protected void convert(BaseViewHolder helper, Wenda item) {
        helper.setText(R.id.type_tv, item.getType());
        // Only the exact type "待解决" gets the #7E71F5 background; any other value, null included,
        // gets #7AE4A9.
        if ("待解决".equals(item.getType())){
            helper.setBackgroundColor(R.id.type_tv, Color.parseColor("#7E71F5"));
        }else{
            helper.setBackgroundColor(R.id.type_tv, Color.parseColor("#7AE4A9"));
        }
        helper.setText(R.id.title_tv, item.getTitle());
        // Labels are built by concatenation, e.g. gold 50 gives "悬赏：50G" and a comment size of 3
        // gives "3回答".
        helper.setText(R.id.gold_tv, "悬赏："+item.getGold()+"G");
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getAvatar()).into(iv_photo);
        helper.setText(R.id.username_tv, item.getUsername());
        helper.setText(R.id.time_tv, item.getTime());
        helper.setText(R.id.tab_tv, item.getTab());
        helper.setText(R.id.huifu_tv, item.getCommentSize()+"回答");
    }
}
