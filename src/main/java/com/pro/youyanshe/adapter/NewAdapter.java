/*
 * Binds Article items into item_new rows: a Glide-loaded cover image plus title, user name and
 * time. It uses the same Article model as HotAdapter and ZhengzaiAdapter, with a different row
 * layout and fields.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Article;

public class NewAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public NewAdapter() {
        super(R.layout.item_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getImgUrl()).into(iv_photo);
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.username_tv, item.getUsername());
        helper.setText(R.id.time_tv, item.getTime());
    }
}
