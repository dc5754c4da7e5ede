/*
 * Binds WanList entries into item_wan_details rows: the title twice, a score coloured by its
 * leading digits, the type string split into date and description, and up to five tag chips built
 * per row.
 */
package com.pro.youyanshe.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.WanList;

import org.xutils.common.util.DensityUtil;

public class WanDetailsAapter extends BaseQuickAdapter<WanList, BaseViewHolder> {
    /**
     * One LayoutParams with a 5dp right margin is shared by every tag TextView this adapter
     * creates.
     */
    LinearLayout.LayoutParams params;
    int margin = DensityUtil.dip2px(3);
    int margin2 = DensityUtil.dip2px(1);
    int marginRight = DensityUtil.dip2px(5);

    public WanDetailsAapter() {
        super(R.layout.item_wan_details);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = marginRight;
    }

    @Override
    protected void convert(BaseViewHolder helper, WanList item) {

        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.title2_tv, item.getTitle());
        helper.setText(R.id.score_tv, item.getScore());
        // Type must hold at least 10 characters: the first 10 go to time_tv and the rest to
        // desc_tv; substring throws on shorter strings.
        helper.setText(R.id.desc_tv, item.getType().substring(10));
        helper.setText(R.id.time_tv, item.getType().substring(0, 10));
        ImageView image_iv = helper.getView(R.id.image_iv);
        Glide.with(mContext).load(item.getImgUrl()).into(image_iv);
        LinearLayout tab_layout = helper.getView(R.id.tab_layout);
        // Rows are recycled, so old tag views are removed first; otherwise tags from earlier items
        // would pile up.
        tab_layout.removeAllViews();

        String tag = item.getTag();
        // Tags are space-separated; e.g. "a b c d e f g" yields 7 parts, of which only the first 5
        // are shown.
        String[] split = tag.split(" ");
        //最多显示5个
        int length = split.length <= 5 ? split.length : 5;

        for (int i = 0; i < length; i++) {
            String s = split[i];
            TextView textView = new TextView(mContext);
            textView.setText(s);
            textView.setPadding(margin, margin2, margin, margin2);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.shape_666_radius_2);
            tab_layout.addView(textView);
        }

        // Scores starting with 8, 9 or 10 get #FA8DB2 and all others #cccccc; e.g. "8.5" takes the
        // first colour and "7.9" the second.
        if (item.getScore().startsWith("8") || item.getScore().startsWith("9") || item.getScore().startsWith("10")) {
            helper.setTextColor(R.id.score_tv, Color.parseColor("#FA8DB2"));
        } else {
            helper.setTextColor(R.id.score_tv, Color.parseColor("#cccccc"));
        }

    }
}
