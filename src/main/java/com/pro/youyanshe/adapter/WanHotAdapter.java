package com.pro.youyanshe.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.WanHot;
import com.pro.youyanshe.utils.CommonMethod;

import org.xutils.common.util.DensityUtil;

/**
 * Horizontal card list where each card's width is derived from the screen width.
 */
public class WanHotAdapter extends BaseQuickAdapter<WanHot, BaseViewHolder> {
    private LinearLayout.LayoutParams params;
    private int dp12;

    public WanHotAdapter(Context context) {
        super(R.layout.item_wanhot);
        int[] ints = CommonMethod.getScreenSize(context);
        dp12 = DensityUtil.dip2px(12);
        // Width is screen width minus 4 × 12dp; on a 1080px screen at 3x density that is 1080 −
        // 144 = 936px.
        params = new LinearLayout.LayoutParams(ints[0] - dp12 * 4, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = dp12;
    }

    @Override
    protected void convert(BaseViewHolder helper, WanHot item) {

        LinearLayout layout = helper.getView(R.id.layout);
        // Only the last card gets a right margin, so the end of the list has the same gap as the
        // start.
        // Each card gets its own copy of params, so the last card's margin doesn't leak into others.
        params = new LinearLayout.LayoutParams(params);
        if (helper.getLayoutPosition() < (getItemCount() - 1)) {
            params.rightMargin = 0;
            layout.setLayoutParams(params);
        } else {
            params.rightMargin = dp12;
            layout.setLayoutParams(params);
        }
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getAvatar()).into(iv_photo);
        helper.setText(R.id.username_tv, item.getUsername());
        helper.setRating(R.id.ratingbar, item.getXing());
        helper.setText(R.id.desc_tv, item.getDesc());
        helper.setText(R.id.title_tv, item.getTitle());
        ImageView image_iv = helper.getView(R.id.image_iv);
        Glide.with(mContext).load(item.getImgUrl()).into(image_iv);
    }
}
