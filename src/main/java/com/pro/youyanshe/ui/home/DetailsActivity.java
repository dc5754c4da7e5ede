/*
 * Shows one article in three parts: a header built from the Article passed in the launching intent
 * under "obj", a body parsed from a JSON asset named by that article's file id, and a footer
 * listing stored comments for its doc id. The user's like and favourite state for that doc is read
 * once into the shared Zan record, which both toggle handlers change and persist with
 * saveOrUpdate. Opening the comment box counts a reply on the User singleton. Sending saves a
 * DbComment, inserts it at the top of the list and refreshes both counters. All views must be
 * looked up before setCommentNum first runs.
 */
package com.pro.youyanshe.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.CommentAdapter;
import com.pro.youyanshe.adapter.DetailsAdapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.model.DbComment;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.model.Zan;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.RandomUtils;
import com.pro.youyanshe.utils.SoftKeyBoardListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 文章详情
 */
public class DetailsActivity extends BaseActivity {
    private ImageView shoucang_iv;
    private TextView shoucang_tv;
    private LinearLayout comment_layout;
    private EditText edit;
    private TextView comment_sum_tv;
    private TextView sum_tv;
    private ImageView shoucang_wei_iv;
    private ImageView zan_iv, zan_wei_iv;
    private TextView zan_tv;
    /**
     * Mirrors the favourite flag on zan; it is flipped first on each tap, then the icons, text and
     * record follow it.
     */
    private boolean isShoucang;
    /**
     * Per-user, per-doc record holding both the like and favourite flags; loaded or created in
     * initView and reused by both click handlers, so one row carries both states.
     */
    private Zan zan;
    /**
     * Mirrors the like flag on zan; it is flipped before the icons, count text and record are
     * updated.
     */
    private boolean isZan;


    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        // Supplies only the header fields, doc id, time and file id; the body rows come from the
        // asset file instead.
        final Article article = getIntent().getParcelableExtra("obj");
        shoucang_iv = findViewById(R.id.shoucang_iv);
        shoucang_wei_iv = findViewById(R.id.shoucang_wei_iv);
        zan_iv = findViewById(R.id.zan_iv);
        zan_wei_iv = findViewById(R.id.zan_wei_iv);
        shoucang_tv = findViewById(R.id.shoucang_tv);
        comment_sum_tv = findViewById(R.id.comment_sum_tv);
        zan_tv = findViewById(R.id.zan_tv);
        comment_layout = findViewById(R.id.comment_layout);
        edit = findViewById(R.id.edit);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        final DetailsAdapter adapter = new DetailsAdapter();
        rv.setAdapter(adapter);
        //添加头布局
        View head = LayoutInflater.from(context).inflate(R.layout.item_details_head, null, false);
        TextView title_tv = head.findViewById(R.id.title_tv);
        ImageView photo_iv = head.findViewById(R.id.iv_photo);
        TextView username_tv = head.findViewById(R.id.username_tv);
        TextView time_tv = head.findViewById(R.id.time_tv);
        time_tv.setText(article.getTime());
        title_tv.setText(article.getTitle());
        username_tv.setText(article.getUsername());
        Glide.with(context).load(article.getAvatar()).into(photo_iv);
        adapter.addHeaderView(head);
        // Loads a second Article from the asset 'content/<fileId>'; its getData list fills the
        // adapter rows between header and footer.
        Article article1 = getArticle(article.getFileId());
        adapter.setNewData(article1.getData());
        //评论
        View footer = LayoutInflater.from(context).inflate(R.layout.item_details_footer, null, false);
        adapter.addFooterView(footer);
        // Must be assigned before setCommentNum runs below, because that method writes to it.
        sum_tv = footer.findViewById(R.id.sum_tv);
        final String doc_id = article.getDoc_id();
        RecyclerView comment_rv = footer.findViewById(R.id.rv);
        comment_rv.setLayoutManager(new LinearLayoutManager(context));
        final CommentAdapter commentAdapter = new CommentAdapter();
        // Comment times are rewritten in memory relative to the article's date; see getComments.
        List<DbComment> comments = getComments(doc_id, article.getTime());
        commentAdapter.setNewData(comments);
        comment_rv.setAdapter(commentAdapter);
        setCommentNum(comments.size());

        // 初始化按钮
        zan = getZan(doc_id);
        // When no record exists, both flags stay false and the icons keep whatever visibility the
        // layout declares.
        if (zan != null) {
            if ("1".equals(zan.getShoucang())) {
                isShoucang = true;
                shoucang_iv.setVisibility(View.VISIBLE);
                shoucang_wei_iv.setVisibility(View.GONE);
                shoucang_tv.setText("已收藏");
                shoucang_tv.setTextColor(Color.parseColor("#ffbc01"));
            } else {
                isShoucang = false;
                shoucang_iv.setVisibility(View.GONE);
                shoucang_wei_iv.setVisibility(View.VISIBLE);
                shoucang_tv.setText("收藏");
                shoucang_tv.setTextColor(Color.parseColor("#515151"));
            }
            if ("1".equals(zan.getZan())) {
                isZan = true;
                zan_wei_iv.setVisibility(View.GONE);
                zan_iv.setVisibility(View.VISIBLE);
                zan_tv.setText("1");
            } else {
                isZan = false;
                zan_wei_iv.setVisibility(View.VISIBLE);
                zan_iv.setVisibility(View.GONE);
                zan_tv.setText("0");
            }
        }

        // A new record takes the current millisecond time as its id and is only written on the
        // first tap, so just viewing the article adds no row.
        if (zan == null) {
            zan = new Zan();
            zan.setDoc_id(doc_id);
            zan.setId(System.currentTimeMillis());
            zan.setUserId(User.getInstance().getId());
        }

        findViewById(R.id.zan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DBUtils instance = DBUtils.getInstance();
                // Flip first; the branches below then set the icon, the count text '1' or '0' and
                // the record to the new state.
                isZan = !isZan;
                if (isZan) {
                    zan_wei_iv.setVisibility(View.GONE);
                    zan_iv.setVisibility(View.VISIBLE);
                    zan_tv.setText("1");
                    zan.setZan("1");
                } else {
                    zan_wei_iv.setVisibility(View.VISIBLE);
                    zan_iv.setVisibility(View.GONE);
                    zan_tv.setText("0");
                    zan.setZan("0");
                }
                try {
                    // The user's total like count follows the toggles: +1 on like, -1 on unlike
                    // but never below zero, so an unlike at 0 leaves it at 0.
                    if (!isZan) {
                        if (User.getInstance().getZannum() > 0) {
                            User.getInstance().setZannum(User.getInstance().getZannum() - 1);
                            instance.update(User.getInstance());
                        }
                    } else {
                        User.getInstance().setZannum(User.getInstance().getZannum() + 1);
                        instance.update(User.getInstance());
                    }
                    // Writes the like change; the favourite handler saves the same record, so one
                    // row keeps both flags.
                    instance.getDbManager().saveOrUpdate(zan);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.shoucang_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShoucang = !isShoucang;
                if (isShoucang) {
                    zan.setShoucang("1");
                    shoucang_iv.setVisibility(View.VISIBLE);
                    shoucang_wei_iv.setVisibility(View.GONE);
                    shoucang_tv.setText("已收藏");
                    shoucang_tv.setTextColor(Color.parseColor("#ffbc01"));
                } else {
                    zan.setShoucang("0");
                    shoucang_iv.setVisibility(View.GONE);
                    shoucang_wei_iv.setVisibility(View.VISIBLE);
                    shoucang_tv.setText("收藏");
                    shoucang_tv.setTextColor(Color.parseColor("#515151"));
                }
                try {
                    // Persists the favourite change; the like flag already on the record is
                    // written along with it.
                    DBUtils.getInstance().getDbManager().saveOrUpdate(zan);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        //键盘状态监听
        SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard, including the hide done after sending, collapses the
                // comment input bar.
                comment_layout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_layout.setVisibility(View.VISIBLE);
                edit.setText("");
                //回复次数加1
                User.getInstance().setHuifu(User.getInstance().getHuifu() + 1);
                // Counts a reply each time the input bar is opened, whether or not a comment is
                // sent afterwards, and persists it right away.
                DBUtils.getInstance().update(User.getInstance());

                // Focus is requested after 500 ms, so the bar has become visible before the cursor
                // appears.
                edit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edit.requestFocus();   //获取焦点，光标出现
                    }
                }, 500);
            }
        });
        // 发送评论
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString();
                // Whitespace-only input is rejected like empty input, and the text field is left
                // unchanged in that case.
                if (content.trim().isEmpty()) {
                    Toast.makeText(context, "回答内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                edit.setText("");
                DbComment comment = new DbComment();
                comment.setUsername(User.getInstance().getUsername());
                comment.setDoc_id(article.getDoc_id());
                comment.setContent(content);
                comment.setAvatar(User.getInstance().getAvatar());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                comment.setTime(format.format(new Date()));
                // The saved comment carries only the current user's name and avatar, the doc id,
                // the content and a minute-precision time.
                DBUtils.getInstance().save(comment);
                // Inserted at position 0 so the newest comment shows first; the count is read back
                // from the adapter so it includes this one.
                commentAdapter.addData(0, comment);
                setCommentNum(commentAdapter.getData().size());

                //切换键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Asking the keyboard to show and then hiding it by the window token closes it
                // after sending.
                manager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                manager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
        });

    }

    /**
     * Writes the same total to the footer as '共N条' and to the bottom bar counter.
     */
    private void setCommentNum(int size) {
        sum_tv.setText("共" + size + "条");
        comment_sum_tv.setText(String.valueOf(size));
    }

    /**
     * Returns the first Zan row matching the current user id and the doc id, or null when none
     * exists or the query throws.
     */
    private Zan getZan(String docId) {
        DBUtils instance = DBUtils.getInstance();
        Zan zan = null;
        try {
            zan =
                    instance.getDbManager().selector(Zan.class).where("userId","=", User.getInstance().getId())
                            .and("doc_id", "=", docId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return zan;
    }

    /**
     * Loads the comments for the doc and gives each a display time after the article's date. The
     * base is the article time parsed as yyyy-MM-dd, or midnight today if it does not parse. Each
     * comment then adds a random minute offset from RandomUtils.getRandomInt(120) to the time
     * before it. With offsets 30 then 45, the first comment shows 00:30 and the second 01:15 on
     * the article's day.
     */
    private List<DbComment> getComments(String doc_id, String time) {
        DBUtils instance = DBUtils.getInstance();
        List<DbComment> comments = null;
        try {
            //找到评论
            comments =
                    instance.getDbManager().selector(DbComment.class).where("doc_ic", "=", doc_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed query leaves comments null; the empty list lets callers call size() directly.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                // Fallback base: formatting and then parsing today drops the hour and minute,
                // which gives midnight today.
                date = format.parse(format.format(new Date()));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        if (date == null) {
            return comments;
        }
        //初始化评论时间
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < comments.size(); i++) {
            DbComment comment = comments.get(i);
            // Each pass starts from the running date, so every comment's time builds on the one
            // before it.
            calendar.setTime(date);
            int min = RandomUtils.getRandomInt(120);
            calendar.add(Calendar.MINUTE, min);
            date = calendar.getTime();
            // Only the returned objects change; nothing here writes the new times back to the
            // database.
            comment.setTime(format2.format(date));
        }
        return comments;
    }

    /**
     * Reads the asset at 'content/<fileId>' with no extension added and parses it with Gson into
     * an Article.
     */
    public Article getArticle(String fileId) {
        String json = FileUtil.getAssetsText(context, "content/" + fileId);
        Gson gson = new Gson();
        return gson.fromJson(json, Article.class);
    }
}
