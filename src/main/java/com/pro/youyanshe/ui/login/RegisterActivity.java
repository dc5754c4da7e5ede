/*
 * Builds a new User from the registration form and saves it through DBUtils, after checking that
 * the phone is not already registered. An avatar is picked by ImgUtils.getImg once on open and
 * again on each tap of the change link. It is shown with Glide and stored as the user's avatar
 * string. New users start with a gold value of "50" and the current time as their creation time.
 */
package com.pro.youyanshe.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.ImgUtils;

import org.xutils.ex.DbException;

public class RegisterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    private ImageView iv_photo;
    private EditText phone_edit;
    private EditText password_edit;
    private EditText nickname_edit;
    private EditText jianjie_edit;
    ImgUtils imgUtils;
    /**
     * Holds the last value from imgUtils.getImg. It is set in initView before any click, so the
     * saved avatar is the one on screen.
     */
    String avatar;

    @Override
    public void initView() {
        iv_photo = findViewById(R.id.iv_photo);
        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        jianjie_edit = findViewById(R.id.jianjie_edit);
        nickname_edit = findViewById(R.id.nickname_edit);
        imgUtils = new ImgUtils(context);
        changeAvatar();
        findViewById(R.id.change_avatar_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAvatar();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_edit.getText().toString();
                String password = password_edit.getText().toString();
                String jianjie = jianjie_edit.getText().toString();
                String nickname = nickname_edit.getText().toString();
                // Phone, password and nickname are required. jianjie may stay empty and is then
                // saved as an empty string.
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }if (nickname.isEmpty()) {
                    Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // A phone that already exists is refused, because login looks users up by
                    // phone and takes only the first match.
                    User search = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                    if (search != null) {
                        Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                User user = new User();
                user.setAvatar(avatar);
                user.setGold("50");
                user.setDesc(jianjie);
                user.setPassword(password);
                user.setUsername(nickname);
                user.setPhone(phone);
                // Stored as milliseconds since the epoch.
                user.setCreateTime(System.currentTimeMillis());
                DBUtils.getInstance().save(user);
                finish();
                Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * avatar is assigned before the image loads, so the value saved at registration matches the
     * one displayed.
     */
    private void changeAvatar() {
        avatar = imgUtils.getImg();
        Glide.with(context).load(avatar).into(iv_photo);
    }
}
