/*
 * Shows one question in three parts: a body of Content items parsed from a JSON asset named by the
 * question's doc id, a header with the asker, time, title and gold reward from the Wenda passed
 * under "obj", and a footer listing stored comments for that doc id. Sending an answer counts a
 * reply on the User singleton, saves a DbComment and puts it at the top of the footer list.
 */
package com.pro.youyanshe.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.CommentAdapter;
import com.pro.youyanshe.adapter.DetailsAdapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.Content;
import com.pro.youyanshe.model.DbComment;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.model.Wenda;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.ex.DbException;

public class DetailsWendaActivity extends BaseActivity {
    /**
     * Footer total text; it is set in initView before setCommentNum is first called.
     */
    private TextView sum_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_wenda;
    }

    @Override
    public void initView() {
        final EditText edit = findViewById(R.id.edit);
        final Wenda wenda = getIntent().getParcelableExtra("obj");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        DetailsAdapter adapter = new DetailsAdapter();
        rv.setAdapter(adapter);
        // The doc id doubles as the asset file name, so doc id 12 reads 'wenda_content/12.json'.
        adapter.setNewData(getContent(wenda.getDoc_id()));
        //添加头布局
        View head = LayoutInflater.from(context).inflate(R.layout.item_details_wenda_head, null, false);
        adapter.addHeaderView(head);
        TextView title_tv = head.findViewById(R.id.title_tv);
        ImageView photo_iv = head.findViewById(R.id.iv_photo);
        TextView username_tv = head.findViewById(R.id.username_tv);
        TextView time_tv = head.findViewById(R.id.time_tv);
        TextView gold_tv = head.findViewById(R.id.gold_tv);
        time_tv.setText(wenda.getTime());
        title_tv.setText(wenda.getTitle());
        username_tv.setText(wenda.getUsername());
        // Shown as '悬赏：' plus the gold amount and 'G', so 50 becomes '悬赏：50G'.
        gold_tv.setText("悬赏：" + wenda.getGold() + "G");
        Glide.with(context).load(wenda.getAvatar()).into(photo_iv);
        // 添加footer
        View footer = LayoutInflater.from(context).inflate(R.layout.item_details_wenda_footer, null, false);
        adapter.addFooterView(footer);
        sum_tv = footer.findViewById(R.id.sum_tv);
        RecyclerView comment_rv = footer.findViewById(R.id.rv);
        comment_rv.setLayoutManager(new LinearLayoutManager(context));
        final CommentAdapter commentAdapter = new CommentAdapter();
        // Unlike the article screen, comment times here are shown as stored.
        final List<DbComment> comments = getComments(wenda.getDoc_id());
        commentAdapter.setNewData(comments);
        comment_rv.setAdapter(commentAdapter);
        setCommentNum(comments.size());

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString();
                // Only a zero-length string is refused; text made only of spaces passes and is
                // saved.
                if (content.isEmpty()) {
                    Toast.makeText(context, "回答内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The reply count grows only after the input passes the check, once per sent
                // answer, and is persisted at once.
                User.getInstance().setHuifu(User.getInstance().getHuifu() + 1);
                DBUtils.getInstance().update(User.getInstance());
                edit.setText("");
                DbComment comment = new DbComment();
                comment.setUsername(User.getInstance().getUsername());
                comment.setDoc_id(wenda.getDoc_id());
                comment.setContent(content);
                comment.setAvatar(User.getInstance().getAvatar());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                comment.setTime(format.format(new Date()));
                DBUtils.getInstance().save(comment);
                // Newest comment goes first; the count is taken from the adapter afterwards, so it
                // includes this one.
                commentAdapter.addData(0, comment);
                setCommentNum(commentAdapter.getData().size());
            }
        });
    }

    /**
     * Updates only the footer total, in the form '共N条'.
     */
    private void setCommentNum(int size) {
        sum_tv.setText("共" + size + "条");
    }

    /**
     * Returns the comments stored for the doc id, or an empty list whenever the query fails or
     * yields null, so callers may call size() directly.
     */
    private List<DbComment> getComments(String doc_id) {
        DBUtils instance = DBUtils.getInstance();
        List<DbComment> comments = null;
        try {
            comments =
                    instance.getDbManager().selector(DbComment.class).where("doc_ic", "=", doc_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    /**
     * Parses the asset as a JSON array of Content; the anonymous TypeToken subclass carries the
     * generic List<Content> type that Gson needs at runtime.
     */
    public List<Content> getContent(String fileId) {
        String json = FileUtil.getAssetsText(context, "wenda_content/" + fileId + ".json");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<Content>>() {
        }.getType());
    }
}
