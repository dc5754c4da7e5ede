/*
 * Shows the detail page for one entry whose JSON is stored in the assets. initView reads the
 * doc_id extra, and getGameInf turns it into an asset path and parses that file with Gson into a
 * GameInfo. The rest of initView copies that object's fields into text views, a score chart, a
 * two-column tag grid and two images. getLayoutId names the layout whose view ids initView looks
 * up.
 */
package com.pro.youyanshe.ui.game;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.TabAdapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.GameInfo;
import com.pro.youyanshe.utils.CommonMethod;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.view.TalentView;

import java.util.ArrayList;
import java.util.List;

public class GameDetails2Activity extends BaseActivity {
    @Override
    public void initView() {
        final ImageView headImgIv = findViewById(R.id.head_img_iv);
        // bgIv must be final because the anonymous Glide target below reads it after the image
        // arrives.
        final ImageView bgIv = findViewById(R.id.bg_iv);
        TextView tabTv = findViewById(R.id.tab_tv);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView nicknameTv = findViewById(R.id.nickname_tv);
        TextView timeTv = findViewById(R.id.time_tv);
        TextView typeTv = findViewById(R.id.type_tv);
        TextView scoreTv = findViewById(R.id.score_tv);
        TextView numTv = findViewById(R.id.num_tv);

        RecyclerView tabRv = findViewById(R.id.tab_rv);
        TalentView talentView = findViewById(R.id.talent_view);

        // GameDetailsActivity sets this extra from the tapped list entry; if it is missing, docId
        // is null and the asset path becomes content/null.json.
        String docId = getIntent().getStringExtra("doc_id");

        GameInfo gameInf = getGameInf(docId);

        tabTv.setText(gameInf.getTag());
        titleTv.setText(gameInf.getTitle());
        nicknameTv.setText(gameInf.getNickname());
        // The time string is split at index 10. The first ten characters go to timeTv and
        // everything after them goes to typeTv, so the string needs at least ten characters or
        // substring throws.
        timeTv.setText(gameInf.getTime().substring(0,10));
        typeTv.setText(gameInf.getTime().substring(10));

        scoreTv.setText(gameInf.getGameScore());
        numTv.setText(gameInf.getScoreNum());

        List<String> scores = gameInf.getScores();
        List<Float> list = new ArrayList<>();
        // Each score string is parsed to a Float in list order, so a non-numeric entry throws
        // NumberFormatException; the TalentView receives the parsed values in that same order.
        for (int i = 0; i < scores.size(); i++) {
            list.add(Float.parseFloat(scores.get(i)));
        }
        talentView.setValues(list);

        // Tags are laid out two per row.
        tabRv.setLayoutManager(new GridLayoutManager(context,2));
        TabAdapter adapter = new TabAdapter();
        tabRv.setAdapter(adapter);
        adapter.setNewData(gameInf.getTags());

        // The head image is shown here unchanged; the request below fetches the same URL a second
        // time for the background.
        Glide.with(context).asBitmap().load(gameInf.getHeadImg()).into(headImgIv);
        // blurred copy of the head image as background
        Glide.with(context).asBitmap().load(gameInf.getHeadImg()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // doBlur runs on the decoded bitmap once Glide delivers it, and only the blurred
                // result is placed in bgIv.
                Bitmap bitmap = CommonMethod.doBlur(resource, 10, false);
                bgIv.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details2;
    }

    private GameInfo getGameInf(String docId) {
        // The assets hold one JSON file per document under content/, named by its id. FileUtil
        // returns the file's text and Gson maps it onto GameInfo fields.
        String json = FileUtil.getAssetsText(context, "content/" + docId + ".json");
        Gson gson = new Gson();
        return gson.fromJson(json, GameInfo.class);
    }
}
