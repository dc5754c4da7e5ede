/*
 * Builds the game tab: a vertical list of Wan entries read from one asset file. Above it sits a
 * header holding an image banner and a horizontal list of WanHot entries read from another asset
 * file. Tapping a hot entry opens WenHotActivity, and tapping a main entry opens
 * GameDetailsActivity. Each tap passes the tapped object as a Parcelable under the key "obj", and
 * the target activity reads it back under that key.
 */
package com.pro.youyanshe.ui.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.WanAdapter;
import com.pro.youyanshe.adapter.WanHotAdapter;
import com.pro.youyanshe.base.BaseFragment;
import com.pro.youyanshe.model.Wan;
import com.pro.youyanshe.model.WanHot;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.ImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends BaseFragment {
    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final WanAdapter wanAdapter = new WanAdapter();
        recyclerView.setAdapter(wanAdapter);

        // The header is inflated without a parent and is handed to wanAdapter further down as its
        // header view.
        @SuppressLint("InflateParams") View headView = LayoutInflater.from(context).inflate(R.layout.item_wan_head, null, false);
        // The banner pages are a fixed set of remote image URLs. The banner fetches them through
        // the app's ImageLoader and advances pages with a delay of 3000.
        List<String> bannerImages = new ArrayList<>();
        bannerImages.add("https://alioss.yystv.cn/banner/1cf822c5454bdea844ec8a2d30b4451d.jpg_banner");
        bannerImages.add("https://alioss.yystv.cn/banner/b2c7f44facfb87a99e7be84504860354.jpg_banner");
        bannerImages.add("https://alioss.yystv.cn/banner/59663e3cfd154f072e1c6fb4532c8622.jpg_banner");
        bannerImages.add("https://alioss.yystv.cn/banner/907ca402c8834b4c43b61be5777fcf19.jpg_banner");
        bannerImages.add("https://alioss.yystv.cn/banner/445289008bac745d8b78a4f542dc1138.jpg_banner");
        Banner banner = headView.findViewById(R.id.banner);
        banner.setImages(bannerImages);
        banner.setImageLoader(new ImageLoader());
        banner.setDelayTime(3000);
        banner.start();

        // This rv id is looked up on headView, not on the fragment. It is therefore the header's
        // horizontal list, separate from the main list found by the same id above.
        RecyclerView hotRecyclerView = headView.findViewById(R.id.rv);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final WanHotAdapter wanHotAdapter = new WanHotAdapter(context);
        hotRecyclerView.setAdapter(wanHotAdapter);
        wanHotAdapter.setNewData(getWenHot());

        wanHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(context, WenHotActivity.class);
                Bundle bundle = new Bundle();
                // WenHotActivity reads this object back with getParcelableExtra under the same
                // "obj" key.
                WanHot wanHot = wanHotAdapter.getItem(position);
                bundle.putParcelable("obj" , wanHot);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        wanAdapter.addHeaderView(headView);

        wanAdapter.setNewData(getWans());

        wanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // GameDetailsActivity reads the Wan stored under "obj" and uses its title, image
                // and description for its header.
                Intent intent = new Intent(context, GameDetailsActivity.class);
                Bundle bundle = new Bundle();
                Wan wan = wanAdapter.getItem(position);
                bundle.putParcelable("obj" , wan);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

    /**
     * The whole asset array is parsed in one step. The TypeToken keeps the generic List<Wan> type,
     * which Gson could not recover from a plain class because of erasure.
     */
    private List<Wan> getWans() {
        String json = FileUtil.getAssetsText(context, "wan/wan.json");

        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<Wan>>(){}.getType());
    }

    /**
     * This follows the same pattern as getWans, for the asset that feeds the header's horizontal
     * hot list.
     */
    public List<WanHot> getWenHot() {
        String json = FileUtil.getAssetsText(context, "wan/hot_list.json");

        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<WanHot>>(){}.getType());
    }
}
