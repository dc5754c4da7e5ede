/*
 * Shows a list of Wenda items parsed from a bundled JSON asset and opens DetailsWendaActivity for
 * a tapped item. Each item is first tagged with how many DbComment rows match its doc id. initView
 * creates the adapter. Every onResume reparses the asset and counts the comments on a background
 * thread, then posts the finished list to the main looper, so the adapter is only touched on the
 * UI thread. Because this runs on each resume, the comment counts are read from the database again
 * every time the screen comes back.
 */
package com.pro.youyanshe.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.WendaAdapter;
import com.pro.youyanshe.base.BaseFragment;
import com.pro.youyanshe.model.DbComment;
import com.pro.youyanshe.model.Wenda;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class HomeChild2Fragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child2;
    }

    /**
     * Set in initView; the list built in onResume is posted here.
     */
    private WendaAdapter adapter;

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter = new WendaAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, DetailsWendaActivity.class);
                Bundle bundle = new Bundle();
                // The click callback's own adapter parameter shadows the field, so the field is
                // reached through the qualified outer reference. The tapped item travels as a
                // Parcelable under the key "obj".
                bundle.putParcelable("obj", HomeChild2Fragment.this.adapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asset parsing and the database queries stay off the main thread. A list of n items costs
        // n queries, one per item.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Wenda> wenda1 = getWenda();
                DBUtils instance = DBUtils.getInstance();
                for (int i = 0; i < wenda1.size(); i++) {
                    Wenda wenda = wenda1.get(i);
                    // Only the size is kept; the fetched comment list itself is dropped.
                    wenda.setCommentSize(getComments(instance, wenda.getDoc_id()).size());
                }
                // Adapter changes must happen on the main thread, so the result is handed to a
                // Handler bound to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewData(wenda1);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole asset as text and lets Gson map it to a list. TypeToken keeps the
     * List<Wenda> element type, which a plain List.class would lose.
     */
    public List<Wenda> getWenda() {
        String json = FileUtil.getAssetsText(context, "wenda/wenda_list.json");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<Wenda>>() {
        }.getType());
    }


    /**
     * Returns the matching comments for one document id and never returns null. A DbException is
     * printed and, like a null result, becomes an empty list, so the caller counts 0.
     */
    private List<DbComment> getComments(DBUtils dbUtils, String doc_id) {
        List<DbComment> search = null;
        try {
            search = dbUtils.getDbManager().selector(DbComment.class).where("doc_ic", "=", doc_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (search == null) {
            search = new ArrayList<>();
        }
        return search;
    }
}
