/*
 * Checks the home tab of the main screen: its two sub-tabs, the article feed, likes, collects and
 * comments on an article, and the question list with its answers. Before each test, RandomUtils is
 * fixed to roll 1 and a fresh account logs in, so feed dates, hot numbers and comment times are
 * predictable. The home fragment is the first fragment of the main activity, and its own child
 * manager holds the feed at index 0 and the questions at index 1, which child and list read.
 * Likes, collects and comments are checked both on screen and in the xUtils database, and again
 * after reopening the same article.
 */
package com.pro.youyanshe.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.youyanshe.AppTestCase;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.model.Content;
import com.pro.youyanshe.model.DbComment;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.model.Zan;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.FileUtil;
import com.pro.youyanshe.utils.RandomUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.xutils.DbManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class HomeTest extends AppTestCase {
    private Activity main;
    private Fragment home;

    @Before
    public void logIn() {
        // Every roll is 1: each feed item steps one day back, hot numbers and comment offsets are 1.
        RandomUtils.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return 1;
            }
        };
        main = registerAndLogin("13800000010", "pw");
        home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
    }

    private Fragment child(int index) {
        // Reads the home fragment kept in the field, so after the activity is recreated that field
        // must be reassigned before this is called.
        return home.getChildFragmentManager().getFragments().get(index);
    }

    private RecyclerView list(int index, int id) {
        // Looks inside the child fragment's own view, so lists in different children that share an
        // id are not confused.
        return child(index).getView().findViewById(id);
    }

    @Test
    public void subTabsShowTheirChildAndBoldTheirLabel() {
        assertTrue(home instanceof HomeFragment);
        // Selecting the second sub-tab hides the feed child, shows the question child, bolds that
        // tab's label and shows its indicator view. Going back to the first tab undoes the bold.
        click(main, R.id.tab2_layout);
        assertTrue(child(0).isHidden());
        assertFalse(child(1).isHidden());
        assertEquals(Typeface.BOLD, ((TextView) main.findViewById(R.id.tab2_tv)).getTypeface().getStyle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab2_v).getVisibility());
        click(main, R.id.tab1_layout);
        assertFalse(child(0).isHidden());
        assertTrue(child(1).isHidden());
        assertEquals(Typeface.NORMAL, ((TextView) main.findViewById(R.id.tab2_tv)).getTypeface().getStyle());
    }

    @Test
    public void rotationKeepsOneOfEachTabAndTheSwitchStillControlsThem() {
        click(main, R.id.tab2_layout);
        // main is replaced by the recreated activity, and home is then read again from the new
        // manager before child is used.
        main = recreate(main);
        List<Fragment> tabs = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        // Exactly one home fragment and one first child after recreation checks that restoring
        // does not add a second copy beside the restored one. The second tab stays selected, and
        // clicking the first still switches the restored children.
        assertEquals(1, tabs.stream().filter(f -> f instanceof HomeFragment).count());
        home = tabs.get(0);
        assertEquals(1, home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeChild1Fragment).count());
        assertFalse(child(1).isHidden());
        assertEquals(Typeface.BOLD, ((TextView) main.findViewById(R.id.tab2_tv)).getTypeface().getStyle());
        click(main, R.id.tab1_layout);
        assertFalse(child(0).isHidden());
        assertTrue(child(1).isHidden());
    }

    @Test
    public void feedShowsItsSectionsDatedBackwardsAndOpensArticles() {
        RecyclerView hot = list(0, R.id.hot_rv);
        // Section sizes are 4, 6, 10 and 3, which add up to 23 items.
        assertEquals(4, hot.getAdapter().getItemCount());
        // With every roll 1, the first hot item's number reads 1.
        assertEquals("1", text(item(hot, 0), R.id.remen_tv));
        assertEquals(6, list(0, R.id.new_rv).getAdapter().getItemCount());
        assertEquals(10, list(0, R.id.liuxing_rv).getAdapter().getItemCount());
        RecyclerView now = list(0, R.id.zhengzai_rv);
        assertEquals(3, now.getAdapter().getItemCount());

        Calendar day = Calendar.getInstance();
        // 23 is 4 + 6 + 10 + 3, the feed's whole count, so the third and last item of the last
        // section is expected 23 days back, one day per item.
        day.add(Calendar.DATE, -23);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(item(now, 2), R.id.time_tv));

        click(item(now, 2));
        Activity details = next();
        assertTrue(details instanceof DetailsActivity);
        // The opened page's title must equal the title of the article at data index 2, so the
        // click reached the row that was tapped.
        assertEquals(((Article) ((BaseQuickAdapter) now.getAdapter()).getItem(2)).getTitle(), text(details, R.id.title_tv));
    }

    private Activity openArticle() {
        // Always opens the first hot article, so repeated calls land on the same article and its
        // saved like, collect and comment rows.
        click(item(list(0, R.id.hot_rv), 0));
        return next();
    }

    @Test
    public void articleShowsItsBodyAndLikeAndCollectShareOneRowThatComesBack() throws Exception {
        Activity details = openArticle();
        // The body is a list of three Content parts, with the middle one of type image.
        List<Content> body = adapter(details, R.id.rv).getData();
        assertEquals(3, body.size());
        assertEquals("image", body.get(1).getType());

        // Liking and then collecting swaps the empty like icon for the filled one, sets the count
        // to 1, changes the collect label and raises the user's like total to 1.
        click(details, R.id.zan_layout);
        click(details, R.id.shoucang_layout);
        assertEquals(View.VISIBLE, details.findViewById(R.id.zan_iv).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.zan_wei_iv).getVisibility());
        assertEquals("1", text(details, R.id.zan_tv));
        assertEquals("已收藏", text(details, R.id.shoucang_tv));
        assertEquals(1, User.getInstance().getZannum());

        // Reopening rebuilds the state from storage: the article is still liked and collected, and
        // unliking drops the count back to 0.
        Activity again = openArticle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.zan_iv).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.shoucang_iv).getVisibility());
        assertEquals("已收藏", text(again, R.id.shoucang_tv));
        click(again, R.id.zan_layout);
        assertEquals("0", text(again, R.id.zan_tv));
        assertEquals(View.VISIBLE, again.findViewById(R.id.zan_wei_iv).getVisibility());

        DbManager db = DBUtils.getInstance().getDbManager();
        // Like and collect flags share one Zan row, so after the unlike that single row holds like
        // "0" and collect "1", and the user's stored like total is back to 0.
        List<Zan> rows = db.findAll(Zan.class);
        assertEquals(1, rows.size());
        assertEquals("0", rows.get(0).getZan());
        assertEquals("1", rows.get(0).getShoucang());
        assertEquals(0, db.findById(User.class, User.getInstance().getId()).getZannum());
        // Unliking at zero leaves the count at zero.
        click(again, R.id.zan_layout);
        click(again, R.id.zan_layout);
        assertEquals(0, User.getInstance().getZannum());
    }

    @Test
    public void commentsAreSavedShownFirstCountedAndTimedFromTheArticleDate() throws Exception {
        Activity details = openArticle();
        click(details, R.id.msg_layout);
        assertEquals(View.VISIBLE, details.findViewById(R.id.comment_layout).getVisibility());
        // Just opening the comment box raises the user's stored reply count to 1, before any
        // comment is sent.
        assertEquals(1, DBUtils.getInstance().getDbManager().findById(User.class, User.getInstance().getId()).getHuifu());

        // Spaces alone count as empty input and are refused.
        type(details, R.id.edit, "   ");
        click(details, R.id.btn);
        assertEquals("回答内容不能为空", toast());
        for (String content : new String[]{"第一条", "第二条"}) {
            type(details, R.id.edit, content);
            click(details, R.id.btn);
        }
        View footer = footer(details);
        // The newest comment is shown first in the footer's list, and both the footer total and
        // the page's comment count read 2.
        assertEquals("第二条", ((DbComment) adapter(footer, R.id.rv).getData().get(0)).getContent());
        assertEquals("共2条", text(footer, R.id.sum_tv));
        assertEquals("2", text(details, R.id.comment_sum_tv));

        Activity again = openArticle();
        String date = text(again, R.id.time_tv);
        // On reopening, comment times are built from the article's shown date rather than the
        // clock. With each offset roll 1, the rows get 00:01 and 00:02, one minute apart.
        List<DbComment> shown = adapter(footer(again), R.id.rv).getData();
        assertEquals(date + " 00:01", shown.get(0).getTime());
        assertEquals(date + " 00:02", shown.get(1).getTime());
        assertEquals("2", text(again, R.id.comment_sum_tv));
    }

    @Test
    public void questionsShowStatusRewardAndAnswerCountThatGrowsAfterAnswering() throws Exception {
        click(main, R.id.tab2_layout);
        final RecyclerView questions = list(1, R.id.rv);
        // The question list may fill after the tab is shown, so its row count is waited for before
        // any row is read.
        waitFor(() -> questions.getAdapter().getItemCount() > 0);
        View open = item(questions, 0);
        assertEquals("待解决", text(open, R.id.type_tv));
        // Status colours come from the label's background: purple for the open question in row 0
        // and green for row 1.
        assertEquals(Color.parseColor("#7E71F5"), ((ColorDrawable) open.findViewById(R.id.type_tv).getBackground()).getColor());
        assertEquals(Color.parseColor("#7AE4A9"), ((ColorDrawable) item(questions, 1).findViewById(R.id.type_tv).getBackground()).getColor());
        assertEquals("悬赏：30G", text(open, R.id.gold_tv));
        assertEquals("0回答", text(open, R.id.huifu_tv));

        click(open);
        Activity page = next();
        assertEquals("悬赏：30G", text(page, R.id.gold_tv));
        // The question page starts with two answers already in its list.
        assertEquals(2, adapter(page, R.id.rv).getData().size());
        // Sending with no text typed is refused with the same message as blank input.
        click(page, R.id.btn);
        assertEquals("回答内容不能为空", toast());
        type(page, R.id.edit, "去地图左上角");
        click(page, R.id.btn);
        // One sent answer sets the footer total to 1, raises the user's reply count to 1 and
        // stores one DbComment whose doc_ic is w01.
        assertEquals("共1条", text(footer(page), R.id.sum_tv));
        assertEquals(1, User.getInstance().getHuifu());
        assertEquals(1, DBUtils.getInstance().getDbManager().selector(DbComment.class).where("doc_ic", "=", "w01").count());

        // After the main activity is resumed, the first row is polled until its answer count reads
        // 1回答, one more than before answering.
        resume(main);
        waitFor(() -> "1回答".equals(text(item(questions, 0), R.id.huifu_tv)));
    }

    @Test
    public void zhengZaiShowsTheArticlesHandedToIt() {
        // The articles are read from the app's asset JSON with Gson, and the first two are handed
        // to the fragment as its list argument, so the expected titles are known.
        ArrayList<Article> articles = new Gson().fromJson(FileUtil.getAssetsText(main, "data/new_home_list.json"),
                new TypeToken<ArrayList<Article>>() {
                }.getType());
        ZhengZaiFragment fragment = new ZhengZaiFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", new ArrayList<>(articles.subList(0, 2)));
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists on the next line. A plain
        // commit would leave getView null until the pending transaction runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        assertEquals(articles.get(1).getTitle(), text(item(rv, 1), R.id.title_tv));
    }

    private static View footer(Activity page) {
        // The footer is the adapter's last position. Its nested comment list also has the id rv,
        // which adapter(View, int) then finds inside the footer.
        RecyclerView rv = page.findViewById(R.id.rv);
        return item(rv, rv.getAdapter().getItemCount() - 1);
    }

    private static BaseQuickAdapter adapter(Activity activity, int id) {
        // Searches from the window's decor view, so one view-based lookup serves both activities
        // and footers.
        return adapter(activity.getWindow().getDecorView(), id);
    }

    private static BaseQuickAdapter adapter(View parent, int id) {
        return (BaseQuickAdapter) ((RecyclerView) parent.findViewById(id)).getAdapter();
    }
}
