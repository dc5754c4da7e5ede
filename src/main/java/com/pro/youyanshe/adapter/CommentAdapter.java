/*
 * Binds DbComment records into item_comment rows of a list, loading the avatar through Glide and
 * filling the user name, content and time labels.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.DbComment;

public class CommentAdapter extends BaseQuickAdapter<DbComment, BaseViewHolder> {
    public CommentAdapter() {
        super(R.layout.item_comment);
    }

    /**
     * Called by BaseQuickAdapter for each shown row; every view is rewritten, so a recycled holder
     * never keeps an earlier comment's data.
     */
    @Override
    protected void convert(BaseViewHolder helper, DbComment item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getAvatar()).into(iv_photo);
        helper.setText(R.id.username_tv, item.getUsername());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.time_tv, item.getTime());
    }
}
