/*
 * Displays a list handed in through the "list" argument as a Parcelable ArrayList, using
 * ZhengzaiAdapter in a vertical RecyclerView. No data is loaded here.
 */
package com.pro.youyanshe.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.ZhengzaiAdapter;
import com.pro.youyanshe.base.BaseFragment;

import java.util.ArrayList;

public class ZhengZaiFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.comment_list;
    }

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The creator must supply arguments containing a "list" entry. The raw ArrayList type lets
        // it go to the adapter without a cast.
        ArrayList lunyanList = getArguments().getParcelableArrayList("list");
        ZhengzaiAdapter adapter = new ZhengzaiAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(lunyanList);
    }
}
