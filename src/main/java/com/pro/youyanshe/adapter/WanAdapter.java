/*
 * Binds Wan items into item_wan rows, each with an image fetched by Glide from the item's image
 * URL, plus title and description text.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Wan;

public class WanAdapter extends BaseQuickAdapter<Wan, BaseViewHolder> {
    public WanAdapter() {
        super(R.layout.item_wan);
    }

    /**
     * Each call rewrites the image, title and description, so reused rows show only the current
     * item.
     */
    @Override
    protected void convert(BaseViewHolder helper, Wan item) {
        ImageView image_iv = helper.getView(R.id.image_iv);
        Glide.with(mContext).load(item.getImgUrl()).into(image_iv);
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.desc_tv, item.getDesc());
    }
}
