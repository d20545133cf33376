package com.talvedor.learningplatform.answercard;

import com.talvedor.learningplatform.ServerRule;
import com.talvedor.learningplatform.login.bean.LoginBean;
import com.talvedor.learningplatform.main.learn.LearnFragment;
import com.talvedor.learningplatform.main.learn.exam.bean.ExamBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** A logged-in user in the hospital section, the stand-in server, and reads of what it holds for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Cards.TALL)
public abstract class CardTest {
    @Rule
    public ServerRule rule = new ServerRule();
    protected LoginBean user;

    @Before
    public void logIn() {
        user = rule.loggedInUser("13900000001", "123456");
        LearnFragment.index = 0;
    }

    /** A row of the Learn tab's lists ("exams", "practices") as the ExamBean their screens pass on. */
    protected ExamBean listed(String table, String examID) {
        return Cards.bean(rule.server.find(table, "ExamID", examID), ExamBean.class);
    }

    /** The seeded practice on paper 4, which holds a question of every type. */
    protected ExamBean practice() {
        return listed("practices", "101");
    }

    /** The user's first row of a server table, or null. */
    protected Map<String, Object> row(String table) {
        return rule.server.find(table, "userID", user.getUserID());
    }

    /** One field of each of the user's rows of a server table. */
    protected List<Object> column(String table, String key) {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> row : rule.server.table(table)) if (user.getUserID().equals(row.get("userID"))) values.add(row.get(key));
        return values;
    }

    protected void expect(String expected, Supplier<?> actual) {
        Cards.expect(rule.server, expected, actual);
    }
}
