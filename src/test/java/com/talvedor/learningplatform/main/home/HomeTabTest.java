/*
 * Exercises the Home tab end to end through HomeTab. It covers every section filled from the
 * server, the banner and the exam row, the news tabs and 查看更多, and the free-zone and medical
 * tiles. It also covers paging of the medical tiles, the e-book chips, detail and list, and the
 * scan flow. Each test opens MainActivity with a saved user and waits for texts. It then taps by
 * visible text and reads the started intent with started(), which also checks the target class.
 * The 2000dp height lets every section be laid out at once, so text lookups can reach them.
 */
package com.talvedor.learningplatform.main.home;

import static com.talvedor.learningplatform.main.home.HomeTab.await;
import static com.talvedor.learningplatform.main.home.HomeTab.next;
import static com.talvedor.learningplatform.main.home.HomeTab.started;
import static com.talvedor.learningplatform.main.home.HomeTab.tap;
import static com.talvedor.learningplatform.main.home.HomeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.talvedor.learningplatform.R;
import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.main.MainActivity;
import com.talvedor.learningplatform.main.home.bean.ReadTextBean;
import com.talvedor.learningplatform.main.home.readbook.ReadBookActivity;
import com.talvedor.learningplatform.main.home.readbook.detail.ReadBookDetailActivity;
import com.talvedor.learningplatform.main.home.recommend.RecommendActivity;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;
import com.talvedor.learningplatform.main.learn.exam.examdetail.ExamDetailActivity;
import com.talvedor.learningplatform.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the Home tab does, from MainActivity's bottom navigation against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTabTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void homeShowsEverySectionFromTheServer() {
        MainActivity main = HomeTab.open(rule);

        // The banner's ViewPager adapter reports three slides.
        assertEquals(3, banner(main).getAdapter().getCount());
        // the exam in progress with its begin time in Beijing time; the ended 2025 exam is not one to take
        for (String shown : new String[]{"参加考试", "2026-01-05", "09", "00", "推荐", "行业资讯", "考试动态", "学术交流",
                "执业护士考试备考经验汇总", "2026年继续医学教育学分新规解读", "常用抗菌药物合理使用要点", "查看更多",
                "护理55项", "医学慕课", "用药助手", "西学中视频", "医务工作站", "检验报告", "影像查询", "排班查询", "药品目录",
                "电子书", "临床医学", "急诊医疗", "解剖医学", "科普知识", "肿瘤心脏病学", "眼科临床药物手册", "￥限时免费"}) {
            // The text is passed as the assertion message, so a failure names the missing entry.
            assertNotNull(shown, text(main, shown));
        }
        // The exam that has already ended must not be offered.
        assertNull(text(main, "2025年急救技能理论考试"));
        assertNull(text(main, "250道历年考试题精选练习")); // three news rows at most
    }

    private static ViewPager banner(MainActivity main) {
        // x_banner's first child is the ViewPager holding the slides.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.x_banner)).getChildAt(0);
    }

    @Test
    public void bannerAndExamRowOpenTheirPages() {
        MainActivity main = HomeTab.open(rule);
        // each slide shows the banner picture: Glide sets it once a frame has drawn the slide
        ServerRule.await(() -> {
            // Each poll advances the main looper by one 16 ms frame so a draw can take place
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return ((ImageView) banner(main).getChildAt(0)).getDrawable() != null
                    && ((ImageView) banner(main).getChildAt(1)).getDrawable() != null;
        });

        banner(main).getChildAt(0).performClick();
        assertNull(next(main)); // only the second banner opens a page
        banner(main).getChildAt(1).performClick();
        Intent web = started(main, WebActivity.class);
        assertEquals("院感防控专题学习", web.getStringExtra("title"));
        // The slide passes its title and link to WebActivity unchanged.
        assertEquals("https://news.example/banner/infection-control.html", web.getStringExtra("url"));

        tap(main, "2026年护理基础知识考核");
        // The scan test reuses assertExamDetail, so a tapped exam row and a scanned exam code must
        // open the same detail: exam 1 with card type 5.
        assertExamDetail(started(main, ExamDetailActivity.class));
    }

    static void assertExamDetail(Intent detail) {
        assertEquals(1, ((ExamBean) detail.getSerializableExtra("examBean")).getExamID());
        assertEquals("5", detail.getStringExtra("card_type"));
    }

    @Test
    public void newsTabReloadsRowsAndRowsAndMoreOpenPages() {
        MainActivity main = HomeTab.open(rule);

        // Switching to the industry tab replaces the rows, so the recommended article disappears
        // once an industry one shows.
        tap(main, "行业资讯");
        await(main, "多地推进智慧医院建设");
        assertNull(text(main, "执业护士考试备考经验汇总"));
        tap(main, "护理人员配置标准征求意见");
        Intent web = started(main, WebActivity.class);
        assertEquals("护理人员配置标准征求意见", web.getStringExtra("title"));
        assertEquals("https://news.example/industry/2.html", web.getStringExtra("url"));

        tap(main, "查看更多");
        // The intent from 查看更多 is replayed into a built RecommendActivity, which must load its own
        // title and tabs.
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, started(main, RecommendActivity.class)).setup().get();
        await(recommend, "更多推荐", "学术交流");
    }

    @Test
    public void freeZoneAndMedicalTilesOpenWebPages() {
        MainActivity main = HomeTab.open(rule);

        tap(main, "医学慕课");
        Intent free = started(main, WebActivity.class);
        // Only the prefix of the free-zone URL is compared: the local address with the user's
        // phone as usr. Whatever follows is not checked.
        assertTrue(free.getBooleanExtra("title_hide", false));
        assertTrue(free.getStringExtra("url"), free.getStringExtra("url").startsWith("http://127.0.0.1:7052/mfzjJump.html?usr=13800000001&"));

        tap(main, "排班查询");
        Intent medical = started(main, WebActivity.class);
        assertEquals("排班查询", medical.getStringExtra("title"));
        assertTrue(medical.getBooleanExtra("title_hide", false));
        // A medical tile uses its name as the title and its tz_url as the link.
        assertEquals("https://hospital.example/station/schedule.html", medical.getStringExtra("url"));
    }

    @Test
    public void lastMedicalPageShowsOnlyItsOwnTiles() {
        for (int i = 6; i <= 18; i++) { // with the seed's five: pages of 4, 4, 4, 4 and 2 tiles
            Map<String, Object> tile = new LinkedHashMap<>();
            tile.put("type", "medical");
            tile.put("name", "站点" + i);
            tile.put("tz_url", "https://hospital.example/station/" + i + ".html");
            // The new tiles are appended after the seeded five, so 站点17 and 站点18 land on the fifth
            // page.
            rule.server.table("banners").add(tile);
        }
        MainActivity main = HomeTab.open(rule);
        View pager = text(main, "检验报告");
        while (!(pager instanceof ViewPager2)) pager = (View) pager.getParent();
        // Pages 1 to 4 are visited one at a time without animation, with a wait after each so the
        // pager binds it.
        for (int page = 1; page < 5; page++) {
            ((ViewPager2) pager).setCurrentItem(page, false);
            ServerRule.await(() -> true);
        }
        // On the last page none of the sixteen tiles from earlier pages may still be visible.
        await(main, "站点17", "站点18");
        for (String earlier : new String[]{"检验报告", "影像查询", "排班查询", "药品目录", "院内通讯录", "站点6", "站点7",
                "站点8", "站点9", "站点10", "站点11", "站点12", "站点13", "站点14", "站点15", "站点16"}) {
            assertNull(earlier, text(main, earlier));
        }
    }

    @Test
    public void ebookChipReloadsRowsAndRowOpensTheDetail() {
        MainActivity main = HomeTab.open(rule);

        tap(main, "急诊医疗");
        await(main, "急诊医学(第二版)");
        // The chip reloads the list: the default book is gone once the emergency book shows.
        assertNull(text(main, "肿瘤心脏病学"));
        tap(main, "急诊医学(第二版)");
        Intent intent = started(main, ReadBookDetailActivity.class);
        // The row passes its whole ReadTextBean to the detail screen, and the title identifies
        // which book it is.
        assertEquals("急诊医学(第二版)", ((ReadTextBean) intent.getSerializableExtra("readtextbean")).getTitle());

        ReadBookDetailActivity detail = Robolectric.buildActivity(ReadBookDetailActivity.class, intent).setup().get();
        // The detail screen fills its header, prices, buyer count, tabs and catalogue from the
        // server.
        await(detail, "电子书详情", "急诊医学(第二版)", "急危重症的快速识别与处理", "￥29.9", "￥299", "35,210人已购买",
                "介绍", "目录", "一、肿瘤心脏学概论", "01 肿瘤心脏学概论");
    }

    @Test
    public void ebookMoreOpensTheEbookScreen() {
        MainActivity main = HomeTab.open(rule);

        // Tapping 更多 works even though 查看更多 is also on screen, because text() matches the whole
        // text exactly.
        tap(main, "更多");
        ReadBookActivity books = Robolectric.buildActivity(ReadBookActivity.class, started(main, ReadBookActivity.class)).setup().get();
        await(books, "电子书", "科室", "综合排序", "临床医学:肿瘤--心脏病学");
        tap(books, "综合排序");
        // The chosen sort option takes the color_189 highlight.
        assertEquals(books.getResources().getColor(R.color.color_189), text(books, "综合排序").getCurrentTextColor());
        tap(books, "急诊医疗");
        // Picking a department chip reloads the list with that department's books.
        await(books, "急诊医疗:肿瘤--心脏病学");
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScannedExam() {
        MainActivity main = HomeTab.open(rule);

        // Without the permission, the first tap only requests CAMERA. HomeTab.scan then grants it
        // and taps again.
        main.findViewById(R.id.iv_two).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The scanned JSON names exam 1 and paper 1, and it must open the same detail as tapping
        // the exam row.
        HomeTab.scan(main, "{\"value\":\"exam\",\"examid\":\"1\",\"paperid\":\"1\"}");
        assertExamDetail(started(main, ExamDetailActivity.class));
    }
}
