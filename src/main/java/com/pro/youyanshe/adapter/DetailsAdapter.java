/*
 * Renders an article body as a list of Content blocks, each becoming either a paragraph of text or
 * an image loaded by Glide.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Content;

public class DetailsAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
    public DetailsAdapter() {
        super(R.layout.item_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, Content item) {
        // Only type "text" shows text_tv; any other type, null included, treats the content as an
        // image URL. Both branches set both views, because a recycled row may have shown the other
        // kind.
        if ("text".equals(item.getType())){
            helper.setText(R.id.text_tv, item.getContent());
            helper.setGone(R.id.text_tv, true);
            helper.setGone(R.id.image_iv, false);
        }else{
            ImageView image_iv = helper.getView(R.id.image_iv);
            Glide.with(mContext).load(item.getContent()).into(image_iv);
            helper.setGone(R.id.text_tv, false);
            helper.setGone(R.id.image_iv, true);
        }
    }
}
