/*
 * Shows a category page reached from GameFragment. The Wan passed under the "obj" extra fills the
 * top title and a list header with its image, title and description. Below the header is a list of
 * WanList entries drawn at random from an asset file. Tapping an entry starts GameDetails2Activity
 * and passes that entry's document id as "doc_id", which that activity uses to load its JSON.
 */
package com.pro.youyanshe.ui.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.WanDetailsAapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.Wan;
import com.pro.youyanshe.model.WanList;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsActivity extends BaseActivity {
    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv);
        // GameFragment puts the tapped Wan into the bundle under this same key.
        Wan wan = getIntent().getParcelableExtra("obj");
        TextView titleContentTv = findViewById(R.id.title_tv);
        titleContentTv.setText(wan.getTitle());

        // The view is inflated without a parent because the adapter attaches it as the list
        // header, so it scrolls with the entries.
        @SuppressLint("InflateParams") View headView = LayoutInflater.from(context).inflate(R.layout.item_wan_details_head, null, false);

        ImageView imageIv = headView.findViewById(R.id.image_iv);
        Glide.with(context).load(wan.getImgUrl()).into(imageIv);
        TextView titleTv = headView.findViewById(R.id.title_tv);
        TextView descTv = headView.findViewById(R.id.desc_tv);

        titleTv.setText(wan.getTitle());
        descTv.setText(wan.getDesc());

        final WanDetailsAapter wanAdapter = new WanDetailsAapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(wanAdapter);
        wanAdapter.addHeaderView(headView);
        wanAdapter.setNewData(getWanList());
        wanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry's getDoc_ic value becomes the doc_id extra, which
                // GameDetails2Activity turns into an asset path.
                WanList item = wanAdapter.getItem(position);
                Intent intent = new Intent(context, GameDetails2Activity.class);
                intent.putExtra("doc_id", item.getDoc_ic());
                startActivity(intent);
            }
        });

    }

    /**
     * Each call parses the asset again and makes a new random selection, so each visit can show a
     * different subset in a different order.
     */
    public List<WanList> getWanList() {
        String json = FileUtil.getAssetsText(context, "wan/wen_list.json");
        List<WanList> list = new ArrayList<>();
        Gson gson = new Gson();
        List<WanList> allWans = gson.fromJson(json, new TypeToken<List<WanList>>(){}.getType());

        // pick a random number of distinct random entries
        List<Integer> indexs = new ArrayList<>();
        // count lies in 0..size-1, and the loop runs until count drops below zero, so it collects
        // count+1 distinct indices. For example, with 5 entries and count 2, three indices are
        // drawn. A repeated index is drawn again without decrementing count. nextInt throws for a
        // bound of 0, so the asset list must not be empty.
        int count = RandomUtils.r.nextInt(allWans.size());
        while (count >= 0) {
            int index = RandomUtils.r.nextInt(allWans.size());
            if (!indexs.contains(index)) {
                indexs.add(index);
                count --;
            }
        }

        // Entries are copied in the order their indices were drawn, not in file order.
        for (int i = 0; i < indexs.size(); i++) {
            list.add(allWans.get(indexs.get(i)));
        }

        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details;
    }
}
