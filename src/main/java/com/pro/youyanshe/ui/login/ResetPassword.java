/*
 * Sets a new password for the user registered under the entered phone, once the two password
 * fields match. The changed row is written back through DBUtils.update. An unknown phone only
 * shows a toast.
 */
package com.pro.youyanshe.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.utils.DBUtils;

import org.xutils.ex.DbException;

public class ResetPassword extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_passoword;
    }

    private EditText phone_edit;
    private EditText password_edit;
    private EditText repassword_edit;

    @Override
    public void initView() {
        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        repassword_edit = findViewById(R.id.repassword_edit);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_edit.getText().toString();
                String password = password_edit.getText().toString();
                String repassword = repassword_edit.getText().toString();
                // Checks run in this order: phone, password, then the match. The repeat field is
                // only compared, so leaving it empty fails the match when a password was typed.
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(repassword)) {
                    Toast.makeText(context, "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // This is the same phone lookup login uses, so the reset changes the row login
                    // would find.
                    User user = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                    if (user != null) {
                        user.setPassword(password);
                        // update rather than save, because the row already exists in the database.
                        DBUtils.getInstance().update(user);
                        Toast.makeText(context, "密码已重置", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, "此号码未注册", Toast.LENGTH_SHORT).show();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
