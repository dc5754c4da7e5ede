/*
 * Binds Article items into item_zhengzai rows with only a Glide-loaded cover image, title and
 * time, a smaller view of the Article model that HotAdapter and NewAdapter also show.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Article;

public class ZhengzaiAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public ZhengzaiAdapter() {
        super(R.layout.item_zhengzai);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getImgUrl()).into(iv_photo);
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getTime());
    }
}
