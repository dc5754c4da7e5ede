/*
 * Keeps the context from onAttach and inflates getLayoutId() in onCreateView. It then calls
 * initView() from onViewCreated, so the inflated view already exists when initView() looks up its
 * children through findViewById.
 */
package com.pro.youyanshe.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId() and calls initView() once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Searches the view kept from onCreateView; before onCreateView has run, view is still null
     * and this throws a NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
