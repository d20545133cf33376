/*
 * Covers the Home tab's refusals and edge cases through HomeTab's helpers. It tests scanned codes
 * for an exam the user lacks or one not yet begun, an exam row that only toasts, and a news row
 * whose URL is not a URL. It also checks that the medical title is hidden when no medical tiles
 * exist, and the e-book catalogue's highlight after scrolling. Each case edits the server's tables
 * through ServerRule before the screen opens. next() returning null shows that nothing was started
 * beyond what scan() already consumed.
 */
package com.talvedor.learningplatform.main.home;

import static com.talvedor.learningplatform.main.home.HomeTab.next;
import static com.talvedor.learningplatform.main.home.HomeTab.tap;
import static com.talvedor.learningplatform.main.home.HomeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;
import com.talvedor.learningplatform.main.home.readbook.detail.ReadBookDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The rules and branches the Home tab rests on: scan outcomes, exam and news rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeRulesTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void scanOfAnExamNotHeldOrNotStartedSaysSo() {
        MainActivity main = HomeTab.open(rule);
        // The logged-in user has no exam 99, so the scan ends in a dialog instead of the exam
        // detail.
        HomeTab.scan(main, "{\"examid\":\"99\"}");
        assertEquals("登录的考生没有此场考试!", dialogTitle());
        // Exam 2 exists but has not begun, so the scan only raises a dialog.
        HomeTab.scan(main, "{\"examid\":\"2\"}");
        assertEquals("考试尚未开始！", dialogTitle());
        assertNull(next(main));
    }

    private static String dialogTitle() {
        // Reads the title of the most recent dialog, so it must be called right after the scan
        // that raised it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void examNotStartedOnlyToasts() {
        // With exam 1 removed, the default texts no longer describe the tab, so open waits for
        // this exam's name instead.
        rule.server.table("exams").remove(rule.server.find("exams", "ExamID", 1));
        MainActivity main = HomeTab.open(rule, "院感防控专项考试");
        tap(main, "院感防控专项考试");
        assertEquals("考试未开始", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void newsWithAnInvalidUrlOnlyToasts() {
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("type", "推荐");
        news.put("name", "公告");
        news.put("title", "链接待补充的资讯");
        news.put("tz_url", "暂无链接");
        // Inserted at index 0 so that it ranks first among the news rows, which the tab caps at
        // three.
        rule.server.table("banners").add(0, news);
        MainActivity main = HomeTab.open(rule);
        tap(main, "链接待补充的资讯");
        assertEquals("url数据不合法：暂无链接", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void noMedicalTilesHidesTheMedicalTitle() {
        // Removing every medical-typed row leaves the medical section with nothing, so open waits
        // only for an e-book and a news row.
        rule.server.table("banners").removeIf(row -> "medical".equals(row.get("type")));
        MainActivity main = HomeTab.open(rule, "肿瘤心脏病学", "执业护士考试备考经验汇总");
        // await polls until no visible view shows 医务工作站.
        ServerRule.await(() -> text(main, "医务工作站") == null);
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void catalogueItemHighlightsAfterScrollingBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookDetailActivity.class)
                .putExtra("readtextbean", new ReadTextBean());
        ReadBookDetailActivity detail = Robolectric.buildActivity(ReadBookDetailActivity.class, intent).setup().get();
        RecyclerView catalogue = detail.findViewById(R.id.rv_home);
        // Scrolling far to the end and back makes the catalogue rebind its top rows before the
        // tap.
        catalogue.scrollBy(0, 10000);
        ServerRule.await(() -> true);
        catalogue.scrollBy(0, -10000);
        ServerRule.await(() -> true);
        tap(detail, "02 肿瘤心脏学概论");
        // color_189 is the highlight colour the tapped row must carry after the rebinding.
        assertEquals(detail.getResources().getColor(R.color.color_189), text(detail, "02 肿瘤心脏学概论").getCurrentTextColor());
    }
}
