/*
 * Gives each screen one fixed setup order in onCreate: store the activity as context, set the
 * layout from getLayoutId(), then call initView(), so subclasses can look up their views inside
 * initView().
 */
package com.pro.youyanshe.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets the screen's layout, then lets the subclass find its views in initView().
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Starts cls with a bare intent that carries no extras, using the stored activity as the
     * context.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
