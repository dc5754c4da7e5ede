/*
 * Builds the first home tab: an auto-rotating banner of five remote images and four article lists
 * that all take slices of one list loaded from a bundled JSON asset. initData gives the articles
 * descending display dates, and fixed index ranges decide which articles appear in which section.
 * Tapping an item in any list opens DetailsActivity with that Article.
 */
package com.pro.youyanshe.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.HotAdapter;
import com.pro.youyanshe.adapter.NewAdapter;
import com.pro.youyanshe.adapter.ZhengzaiAdapter;
import com.pro.youyanshe.base.BaseFragment;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.ImageLoader;
import com.pro.youyanshe.utils.RandomUtils;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 首页孩子1
 */
public class HomeChild1Fragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child1;
    }

    @Override
    public void initView() {
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setFillViewport(true);
        //轮播图
        List<String> images = new ArrayList<>();
        images.add("https://alioss.yystv.cn/banner/1cf822c5454bdea844ec8a2d30b4451d.jpg_banner");
        images.add("https://alioss.yystv.cn/banner/b2c7f44facfb87a99e7be84504860354.jpg_banner");
        images.add("https://alioss.yystv.cn/banner/59663e3cfd154f072e1c6fb4532c8622.jpg_banner");
        images.add("https://alioss.yystv.cn/banner/907ca402c8834b4c43b61be5777fcf19.jpg_banner");
        images.add("https://alioss.yystv.cn/banner/445289008bac745d8b78a4f542dc1138.jpg_banner");
        Banner banner = findViewById(R.id.banner);
        banner.setImages(images);
        banner.setImageLoader(new ImageLoader());
        // Switches slides every 3000 ms.
        banner.setDelayTime(3000);
        banner.start();
        // 初始化数据
        List<Article> datas = initData();
        //热榜
        RecyclerView hot_rv = findViewById(R.id.hot_rv);
        hot_rv.setLayoutManager(new LinearLayoutManager(context));
        HotAdapter hotAdapter = new HotAdapter();
        // Items 0-3 form the hot list; subList is a view over datas, so setting hotNum changes
        // those same Article objects.
        List<Article> hot_datas = datas.subList(0, 4);
        for (int i = 0; i < hot_datas.size(); i++) {
            // Each hot item gets a random heat value from RandomUtils.getRandomInt(150).
            hot_datas.get(i).setHotNum(RandomUtils.getRandomInt(150));
        }
        hot_rv.setAdapter(hotAdapter);
        hotAdapter.setNewData(hot_datas);
        hotAdapter.setOnItemClickListener(this);
        // 最新
        RecyclerView new_rv = findViewById(R.id.new_rv);
        new_rv.setLayoutManager(new LinearLayoutManager(context));
        NewAdapter newAdapter = new NewAdapter();
        new_rv.setAdapter(newAdapter);
        // Fixed slices follow: items 4-9 are new, 10-19 popular and 20-22 in progress. The asset
        // must hold at least 23 articles, or subList throws IndexOutOfBoundsException.
        newAdapter.setNewData(datas.subList(4, 10));
        newAdapter.setOnItemClickListener(this);
        //流行
        RecyclerView liuxing_rv = findViewById(R.id.liuxing_rv);
        liuxing_rv.setLayoutManager(new LinearLayoutManager(context));
        NewAdapter liuxingAdapter = new NewAdapter();
        liuxing_rv.setAdapter(liuxingAdapter);
        liuxingAdapter.setNewData(datas.subList(10, 20));
        liuxingAdapter.setOnItemClickListener(this);
        //正在
        RecyclerView zhengzai_rv = findViewById(R.id.zhengzai_rv);
        zhengzai_rv.setLayoutManager(new LinearLayoutManager(context));
        ZhengzaiAdapter zhengzaiAdapter = new ZhengzaiAdapter();
        zhengzai_rv.setAdapter(zhengzaiAdapter);
        zhengzaiAdapter.setNewData(datas.subList(20, 23));
        zhengzaiAdapter.setOnItemClickListener(this);
    }

    /**
     * Parses data/new_home_list.json into articles and stamps each with a yyyy-MM-dd date. The
     * date starts at today and steps back one day whenever getRandomInt(8) returns 1. If the draw
     * hits 1 at items 3 and 7, items 0-2 show today, 3-6 yesterday, and 7 onward two days ago, so
     * dates never increase down the list.
     */
    public List<Article> initData() {
        String json = FileUtil.getAssetsText(context, "data/new_home_list.json");
        Gson gson = new Gson();
        List<Article> datas = gson.fromJson(json, new TypeToken<List<Article>>() {
        }.getType());
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < datas.size(); i++) {
            Article article  = datas.get(i);
            int type = RandomUtils.getRandomInt(8);
            //随机把日期往前推一天
            if (type == 1) {
                // Starting from date and saving the result back into it makes each step relative
                // to the previous one, so the shifts add up.
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);
				date = calendar.getTime();
            }
            article.setTime(format.format(calendar.getTime()));
        }
        return datas;
    }

    /**
     * Serves as the item click listener for all four adapters; whichever list was tapped, its item
     * is the Article sent on.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) adapter.getItem(position);
        Intent intent = new Intent(context, DetailsActivity.class);
        Bundle bundle = new Bundle();
        // Sent under the key "obj", which DetailsActivity reads with getParcelableExtra.
        bundle.putParcelable("obj", article);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
