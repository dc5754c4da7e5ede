/*
 * Shows one hot entry that GameFragment passes as a Parcelable WanHot under "obj". Its text
 * fields, avatar image and rating are copied into the views of the layout that getLayoutId names.
 */
package com.pro.youyanshe.ui.game;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.WanHot;

public class WenHotActivity extends BaseActivity {
    @Override
    public void initView() {
        WanHot wan = getIntent().getParcelableExtra("obj");
        // The view with id title_tv receives the entry's description, while title2_tv receives its
        // title.
        TextView descTv = findViewById(R.id.title_tv);
        TextView titleTv = findViewById(R.id.title2_tv);
        ImageView photoIv = findViewById(R.id.iv_photo);
        TextView usernameTv = findViewById(R.id.username_tv);
        TextView timeTv = findViewById(R.id.time_tv);
        TextView contentTv = findViewById(R.id.content_tv);
        RatingBar ratingbar = findViewById(R.id.ratingbar);

        descTv.setText(wan.getDesc());
        titleTv.setText(wan.getTitle());
        timeTv.setText(wan.getTime());
        Glide.with(context).load(wan.getAvatar()).into(photoIv);
        contentTv.setText(wan.getContent());
        usernameTv.setText(wan.getUsername());
        // The value from getXing is set directly as the star rating.
        ratingbar.setRating(wan.getXing());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wan_hot_details;
    }
}
