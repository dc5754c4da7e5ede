/*
 * Runs a local login. It checks the agreement tick, phone and password, then looks up a User by
 * phone through DBUtils and compares the stored password. On a match, the user becomes the current
 * User, its id is saved as the "login_id" preference, and the screen closes and opens
 * MainActivity. Other links open registration, password reset, and two bundled HTML agreement
 * pages in WebViewActivity.
 */
package com.pro.youyanshe.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.MainActivity;
import com.pro.youyanshe.ui.WebViewActivity;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.SettingConfig;

import org.xutils.ex.DbException;

public class LoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private EditText phone_edit;
    private EditText password_edit;
    /**
     * Whether the agreement box is ticked. It starts true, so the agreement counts as accepted
     * until the box is tapped.
     */
    private boolean gou = true;
    /**
     * Check mark image that follows gou.
     */
    private ImageView view;

    @Override
    public void initView() {
        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        view = findViewById(R.id.view);
        findViewById(R.id.register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
        findViewById(R.id.reset_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ResetPassword.class);
            }
        });
        findViewById(R.id.xieyi_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the flag, then redraw. Resource 0 clears the image, which shows the box as
                // unticked.
                gou = !gou;
                if (gou) {
                    view.setImageResource(R.mipmap.gou);
                } else {
                    view.setImageResource(0);
                }
            }
        });
        findViewById(R.id.yonghu_xieyi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/yonghuxieyi.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.yinsi_zhengce_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/yinsi.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: agreement, phone, password. The first failure shows a
                // toast and returns before any database access.
                if (!gou) {
                    Toast.makeText(context, "请勾选同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = phone_edit.getText().toString();
                String password = password_edit.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // findFirst gives null when no row has this phone. That case lands in the same
                    // error toast as a wrong password.
                    User search = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                    if (search != null && search.getPassword().equals(password)) {
                        User.setUser(search);
                        // Besides the in-memory User.setUser, the id is persisted under "login_id"
                        // in SettingConfig.
                        SettingConfig.getInstance(context).setIntPreference("login_id", search.getId());
                        // finish only marks the activity to close, so context is still usable for
                        // the toast and the start call that follow.
                        finish();
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        startActivity(MainActivity.class);
                    } else {
                        Toast.makeText(context, "账号或密码错误", Toast.LENGTH_SHORT).show();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
