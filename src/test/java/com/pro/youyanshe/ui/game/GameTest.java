/*
 * Drives the game tab of the logged-in main screen through Robolectric and checks what its lists
 * and pages show. Before each test a fresh account is registered and logged in, the game tab is
 * clicked, and its outer RecyclerView is kept in games. The hot-card strip lives inside that
 * list's first row, and collections fill the later rows. Tests that open a collection first queue
 * the numbers RandomUtils will hand out, so which entries appear, and in what order, is fixed.
 * Each page is reached by clicking a row, as a user would.
 */
package com.pro.youyanshe.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.youyanshe.AppTestCase;
import com.pro.youyanshe.R;
import com.pro.youyanshe.utils.RandomUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Random;

public class GameTest extends AppTestCase {
    private Activity main;
    private RecyclerView games;

    @Before
    public void openGameTab() {
        main = registerAndLogin("13800000020", "pw");
        click(main, R.id.game_tv);
        // The game tab is the second fragment in the main activity's manager, after the home tab.
        // The two assertions confirm the click showed it rather than leaving it hidden.
        Fragment game = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1);
        assertTrue(game instanceof GameFragment);
        assertFalse(game.isHidden());
        games = game.getView().findViewById(R.id.rv);
    }

    private RecyclerView hotCards() {
        // The hot cards sit in a RecyclerView nested in the first row of the game list. Both lists
        // use the id rv, so the lookup is scoped to that row.
        return item(games, 0).findViewById(R.id.rv);
    }

    @Test
    public void gameTabShowsHotCardsWithTheLastMarginAndTheGames() {
        // Four rows: the hot-card row first, then collections, the first of which is row 1.
        assertEquals(4, games.getAdapter().getItemCount());
        assertEquals("动作游戏合集", text(item(games, 1), R.id.title_tv));
        RecyclerView hot = hotCards();
        assertEquals(3, hot.getAdapter().getItemCount());
        View last = item(hot, 2).findViewById(R.id.layout);
        View first = item(hot, 0).findViewById(R.id.layout);
        // Only the last of the three hot cards carries a right margin; the first has none.
        assertTrue(((LinearLayout.LayoutParams) last.getLayoutParams()).rightMargin > 0);
        assertEquals(0, ((LinearLayout.LayoutParams) first.getLayoutParams()).rightMargin);
    }

    @Test
    public void hotReviewPageShowsTheReview() {
        click(item(hotCards(), 0));
        Activity page = next();
        assertTrue(page instanceof WenHotActivity);
        assertEquals("画面和音乐都很用心", text(page, R.id.title_tv));
        assertEquals("星之旅人", text(page, R.id.title2_tv));
        assertEquals("小游", text(page, R.id.username_tv));
        assertEquals("2020-06-01", text(page, R.id.time_tv));
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertTrue(text(page, R.id.content_tv).startsWith("这是一款关于旅行的游戏"));
    }

    /**
     * Rolls the given numbers in turn.
     */
    private static void roll(Integer... numbers) {
        final Deque<Integer> rolls = new ArrayDeque<>(Arrays.asList(numbers));
        // nextInt ignores its bound and pops the next queued number, so a test must queue exactly
        // the draws the page makes, in order. One draw too many empties the deque and pop throws
        // NoSuchElementException, while leftover numbers are never read. Only nextInt(int) is
        // overridden; other Random methods still use this object's own unseeded generator.
        RandomUtils.r = new Random() {
            @Override
            public int nextInt(int bound) {
                return rolls.pop();
            }
        };
    }

    private Activity openCollection() {
        // Row 1 of the game list is the collection titled 动作游戏合集, so this always opens the same
        // collection.
        click(item(games, 1));
        return next();
    }

    @Test
    public void collectionPicksDistinctEntriesLimitsTagsAndColoursScores() {
        // A count roll of 3 picks four entries; the repeated 3 is rolled again.
        roll(3, 3, 3, 0, 4, 1);
        Activity page = openCollection();
        assertTrue(page instanceof GameDetailsActivity);
        assertEquals("动作游戏合集", text(page, R.id.title_tv));
        RecyclerView rv = page.findViewById(R.id.rv);
        // The five rows are the collection's description row at index 0 plus the four picked
        // entries, which is why entry rows are read from index i + 1.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("手感爽快的动作游戏都在这里", text(item(rv, 0), R.id.desc_tv));

        View tenTags = item(rv, 1);
        assertEquals("小岛日记", text(tenTags, R.id.title_tv));
        // The first entry's tag row holds five views, while the second entry's holds three.
        assertEquals(5, ((LinearLayout) tenTags.findViewById(R.id.tab_layout)).getChildCount());
        assertEquals("2020-07-04", text(tenTags, R.id.time_tv));
        assertEquals("一款值得关注的模拟游戏", text(tenTags, R.id.desc_tv));
        String[] titles = {"小岛日记", "星之旅人", "深海探险", "迷宫工坊"};
        // Expected score colours per entry: pink for three of them and grey for the third, so both
        // colour cases are covered on one page.
        int[] colours = {Color.parseColor("#FA8DB2"), Color.parseColor("#FA8DB2"),
                Color.parseColor("#cccccc"), Color.parseColor("#FA8DB2")};
        for (int i = 0; i < titles.length; i++) {
            View row = item(rv, i + 1);
            assertEquals(titles[i], text(row, R.id.title_tv));
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.score_tv)).getCurrentTextColor());
        }
        assertEquals(3, ((LinearLayout) item(rv, 2).findViewById(R.id.tab_layout)).getChildCount());

        // This is a fresh queue for a second opening. By the same count rule, a roll of 0 gives
        // one entry, and the 2 is the pick.
        roll(0, 2);
        Activity single = openCollection();
        RecyclerView one = single.findViewById(R.id.rv);
        // Two rows: the description plus the single entry, whose score is shown in grey.
        assertEquals(2, one.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#cccccc"), ((TextView) item(one, 1).findViewById(R.id.score_tv)).getCurrentTextColor());
    }

    @Test
    public void gamePageShowsItsDetailsTagsRadarAndBlurredHeader() throws Exception {
        // Count roll 0 gives one entry, and 3 picks the same game, 小岛日记, that a first pick of 3
        // gave in the collection test.
        roll(0, 3);
        Activity collection = openCollection();
        // Row 1 is that single entry; row 0 is the description.
        click(item((RecyclerView) collection.findViewById(R.id.rv), 1));
        Activity page = next();
        assertTrue(page instanceof GameDetails2Activity);
        assertEquals("模拟", text(page, R.id.tab_tv));
        assertEquals("小岛日记", text(page, R.id.title_tv));
        assertEquals("木木", text(page, R.id.nickname_tv));
        assertEquals("2020-07-04", text(page, R.id.time_tv));
        assertEquals("模拟", text(page, R.id.type_tv));
        assertEquals("10", text(page, R.id.score_tv));
        assertEquals("423人评分", text(page, R.id.num_tv));
        RecyclerView tags = page.findViewById(R.id.tab_rv);
        // Seven tags, laid out two per row by a GridLayoutManager.
        assertEquals(7, tags.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tags.getLayoutManager()).getSpanCount());

        View radar = page.findViewById(R.id.talent_view);
        // The radar view is measured at exactly 600 by 600 and drawn into a bitmap of that size.
        // Nothing is asserted about the pixels, so this only requires that drawing completes
        // without throwing.
        radar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        radar.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));

        final ImageView background = page.findViewById(R.id.bg_iv);
        // The header background is waited for rather than asserted at once, so it may be set some
        // time after the page opens. The head image, by contrast, is expected immediately.
        waitFor(() -> background.getDrawable() != null);
        assertNotNull(((ImageView) page.findViewById(R.id.head_img_iv)).getDrawable());
    }
}
