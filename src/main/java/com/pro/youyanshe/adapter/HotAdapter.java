/*
 * Binds Article items into item_hot rows showing a Glide-loaded cover image, the title and the hot
 * count.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Article;

public class HotAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public HotAdapter() {
        super(R.layout.item_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getImgUrl()).into(iv_photo);
        helper.setText(R.id.text_tv, item.getTitle());
        // String.valueOf turns the count into text before setText, e.g. 128 becomes "128".
        helper.setText(R.id.remen_tv, String.valueOf(item.getHotNum()));
    }
}
