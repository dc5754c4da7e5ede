/*
 * Entry screen that chooses between login and the main tabs. initView reads the saved login_id
 * from settings and looks that user up in the database. If the user is found, it publishes them
 * through User.setUser and then builds the Home and Game fragments in one container; otherwise it
 * opens LoginActivity and finishes. Switching tabs shows one fragment and hides the other instead
 * of replacing them, so each keeps its state while hidden, and select keeps both tab labels'
 * selected state in step with the visible fragment.
 */
package com.pro.youyanshe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.game.GameFragment;
import com.pro.youyanshe.ui.home.HomeFragment;
import com.pro.youyanshe.ui.login.LoginActivity;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.SettingConfig;

import org.xutils.ex.DbException;

/**
 * The launcher: restores the user saved under "login_id", or opens the login screen; then shows
 * the Home and Game tabs.
 */
public class MainActivity extends BaseActivity {
    private TextView home_tv, game_tv;
    private HomeFragment homeFragment;
    private GameFragment gameFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Stays null on a DbException, so a database error is handled the same as having no saved
        // login.
        User user = null;
        try {
            // getIntPreference returns 0 when nobody has logged in, and generated ids start at 1,
            // so findById finds no row and user stays null.
            user = DBUtils.getInstance().getDbManager().findById(User.class,
                    SettingConfig.getInstance(context).getIntPreference("login_id"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (user == null) {
            startActivity(LoginActivity.class);
            finish();
            // Stops the rest of initView, which would otherwise set up tabs for a null user on a
            // finishing screen.
            return;
        }
        User.setUser(user);
        home_tv = findViewById(R.id.home_tv);
        game_tv = findViewById(R.id.game_tv);
        // After a rotation the manager has restored both tabs; adding new ones would stack copies.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        gameFragment = (GameFragment) getSupportFragmentManager().findFragmentByTag("game");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            gameFragment = new GameFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, homeFragment, "home")
                    .add(R.id.main_container, gameFragment, "game").hide(gameFragment)
                    .commit();
            // Only Home is visible after the first commit, so only its label is selected.
            home_tv.setSelected(true);
        } else {
            // Rebuilds the label highlight from the restored fragments: a hidden Home means Game
            // was showing, so index 1.
            select(homeFragment.isHidden() ? 1 : 0);
        }
        home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        game_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
    }

    /**
     * Index 0 shows Home; any other value shows Game, and the labels follow the same split.
     */
    private void select(int index) {
        home_tv.setSelected(index == 0);
        game_tv.setSelected(index == 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.show(homeFragment);
            transaction.hide(gameFragment);
        } else {
            transaction.show(gameFragment);
            transaction.hide(homeFragment);
        }
        transaction.commit();
    }
}
