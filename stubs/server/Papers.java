package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the endpoints of the answer card: papers, time, answers, hand-in,
 * practice logs, mock results, favourites and notes (error reports go to Profile's notice/feedback).
 * <p>
 * Tables (times are UTC "yyyy-MM-dd'T'HH:mm:ss", as the app reads them; section is "hospital" for
 * the exam_practice paths and the exams, "personal" for the exam paths and the _person calls):
 * <ul>
 * <li>"questions" (seed): the keys of the app's ExamQuestionBean (ID = TestID, TestType, Title,
 * MainTitle, Explain, Answer, SelectedItem, PaperID, PaperTestID, StyleID, Score, BTestItem[],
 * A3TestItem[], ...), each on one paper (PaperID): the paper of each exam and practice of Learn's seed
 * (every type on papers 1 and 4). {@link #testList} groups rows as the app reads them.</li>
 * <li>"examSittings": an exam begun and not handed in {userID, ExamID, PaperID, ExamResultID,
 * TestBeginTime, answers [{PaperTestID, Answer}]}.</li>
 * <li>"examResults": a handed-in exam {userID, ExamID, PaperID, ExamResultID, Score, TotalScore,
 * passscore, IsPass, BeginTime, SpendTime (minutes), answers [{PaperTestID, Answer, IsRight "0"/"1"}]}.</li>
 * <li>"practiceAnswers": the practice log {userID, ExamID, PaperID, PaperTestID, ChildTestID, Answer, IsRight}.</li>
 * <li>"testHistory": personal answers {userID, TestID, ChildID, TestType, Answer, IsRight, AppID, ChapterID,
 * StyleID, appEName, CreateTime}.</li>
 * <li>"simulates": one mock exam {userID, expressCount, falsenessCount}.</li>
 * <li>"wrongAnswers", "favourites", "notes": one row per user, section, question and child {userID, section,
 * ID, TestID, ChildID ("-1" for a whole question), PaperTestID, ExamID, StyleID, ChapterID, AppID, appEName,
 * CreateTime}; wrong answers add Answer, favourites IsFav "1", notes Context.</li>
 * </ul>
 */
public class Papers {
    static final String HOSPITAL = "hospital", PERSONAL = "personal";
    private static final String[][] STYLES = {{"ATEST", "单选题"}, {"PDTEST", "判断题"}, {"XTEST", "多选题"},
            {"BTEST", "B型题"}, {"A3TEST", "A3型题"}, {"JDTEST", "简答题"}, {"TKTEST", "填空题"}};

    static void register(StandInServer s) {
        s.routeUser("getquestions/paper", (u, r) -> paper(s, u, r));
        s.routeUser("getquestions/getpaperTime", (u, r) -> paperTime(s, u, r));
        s.routeUser("getquestions/paperResult", (u, r) -> paperResult(s, u, r));
        s.routeUser("exam/submit", (u, r) -> submit(s, u, r));
        s.routeUser("exam/submitResult", (u, r) -> submitResult(s, u, r));
        s.routeUser("exam_practice/record_practice_log", (u, r) -> practiceLog(s, u, r));
        s.routeUser("exam_practice/practice_Answer_LIst", (u, r) -> answerList(s, u, r));
        s.routeUser("exam/TestHistoryApi", (u, r) -> testHistory(s, u, r));
        s.routeUser("exam/saveSimulate", (u, r) -> saveSimulate(s, u, r));
        s.routeUser("exam/collectApi", (u, r) -> collect(s, u, r));
        s.routeUser("exam/saveNote", (u, r) -> saveNote(s, u, r));
        s.routeUser("exam_practice/geterrNoteCollect", (u, r) -> noteCollect(s, u, r, HOSPITAL));
        s.routeUser("exam/geterrNoteCollect", (u, r) -> noteCollect(s, u, r, PERSONAL));
    }

    /**
     * Questions grouped by type, in the app's ExamQuestionTypeBean keys (Type, StyleName, TestCount
     * (answerable parts, as in {@link #examInfo}), testList).
     */
    public static List<Map<String, Object>> testList(List<Map<String, Object>> questions) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String[] style : STYLES) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : questions) if (style[0].equals(q.get("TestType"))) list.add(q);
            if (!list.isEmpty()) groups.add(StandInServer.object("Type", style[0], "StyleName", style[1],
                    "TestCount", Integer.parseInt(examInfo(list, null).get("TestCount").toString()), "testList", list));
        }
        return groups;
    }

    /** The question rows of a paper. */
    public static List<Map<String, Object>> questions(StandInServer s, Object paperID) {
        return s.rows("questions", "PaperID", paperID);
    }

    /** The answerable parts of a question: its B/A3 sub-questions, or the question itself. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> parts(Map<String, Object> q) {
        Object children = q.get("BTEST".equals(q.get("TestType")) ? "BTestItem" : "A3TestItem");
        if (children instanceof List && !((List<?>) children).isEmpty()) return (List<Map<String, Object>>) children;
        List<Map<String, Object>> self = new ArrayList<>();
        self.add(q);
        return self;
    }

    /** Whether an answer is right: the same text, the blanks of a fill-in list, or the letters of a list. */
    @SuppressWarnings("unchecked")
    static boolean right(String testType, Object key, String answer) {
        if (answer == null || answer.isEmpty()) return false;
        if (!(key instanceof List)) return answer.equals(key);
        if (!"TKTEST".equals(testType)) return String.join("", (List<String>) key).equals(answer);
        try {
            return key.equals(StandInServer.GSON.fromJson(answer, List.class));
        } catch (RuntimeException notAList) {
            return false;
        }
    }

    /** The user's row for this question and child in a section's table (wrong answers, favourites, notes), made if absent. */
    private static Map<String, Object> mark(StandInServer s, String table, Map<String, Object> user, String section,
                                            String testID, String childID) {
        Map<String, Object> row = s.userRow(table, user, "section", section, "TestID", testID, "ChildID", childID);
        if (row == null) {
            Map<String, Object> q = s.find("questions", "TestID", testID);
            row = StandInServer.object("userID", user.get("userID"), "section", section, "ID", q == null ? testID : q.get("ID"),
                    "TestID", testID, "ChildID", childID);
            s.table(table).add(row);
        }
        row.put("CreateTime", StandInServer.now());
        return row;
    }

    /**
     * The one scoring of questions, as the app scores them: the total (each answerable part, a B/A3
     * sub-question or a question itself, scores its question's Score), the pass score (the exam's,
     * else 60%) and the count of parts.
     */
    static Map<String, Object> examInfo(List<Map<String, Object>> questions, Object passScore) {
        int total = 0, count = 0;
        for (Map<String, Object> q : questions) {
            int parts = parts(q).size();
            total += parts * Integer.parseInt(StandInServer.text(q.get("Score")));
            count += parts;
        }
        return StandInServer.object("TotalScore", String.valueOf(total),
                "passscore", passScore != null ? StandInServer.text(passScore) : String.valueOf(total * 60 / 100), "TestCount", String.valueOf(count));
    }

    /** The user's open sitting of an exam of the exams table, begun now if there is none; null for other papers. */
    private static Map<String, Object> sitting(StandInServer s, Map<String, Object> user, String examID) {
        Map<String, Object> sitting = s.userRow("examSittings", user, "ExamID", examID);
        Map<String, Object> exam = s.find("exams", "ExamID", examID);
        if (sitting == null && exam != null) {
            sitting = StandInServer.object("userID", user.get("userID"), "ExamID", exam.get("ExamID"), "PaperID", exam.get("PaperID"),
                    "ExamResultID", 1000 + s.table("examSittings").size() + s.table("examResults").size(),
                    "TestBeginTime", StandInServer.now(), "answers", new ArrayList<Map<String, Object>>());
            s.table("examSittings").add(sitting);
        }
        return sitting;
    }

    /** A paper to answer; an exam's paper begins the user's sitting, whose id is examResultID. */
    static Object paper(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        List<Map<String, Object>> questions = questions(s, r.str("paperID"));
        Map<String, Object> sitting = sitting(s, user, r.str("examID"));
        Map<String, Object> exam = s.find("exams", "ExamID", r.str("examID"));
        return StandInServer.reply("200", StandInServer.object("ExamInfo", examInfo(questions, exam == null ? null : exam.get("PassScore")),
                "examResultID", sitting == null ? 0 : sitting.get("ExamResultID"),
                "SpendTime", exam == null ? 0 : Integer.parseInt(exam.get("SpendTime").toString()), "testList", testList(questions)));
    }

    /** [{NowTime, TestBeginTime}] of the user's sitting; empty for a paper that is no exam. */
    static Object paperTime(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> sitting = sitting(s, user, r.str("examID"));
        if (sitting != null) data.add(StandInServer.object("NowTime", StandInServer.now(), "TestBeginTime", sitting.get("TestBeginTime")));
        return StandInServer.reply("200", data);
    }

    /** One answer of an open sitting, kept until the hand-in (B/A3 answers come without their sub-question). */
    @SuppressWarnings("unchecked")
    static Object submit(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> sitting = s.userRow("examSittings", user, "ExamResultID", r.str("examResultID"));
        if (sitting == null) return StandInServer.reply("201", "考试已结束");
        List<Map<String, Object>> answers = (List<Map<String, Object>>) sitting.get("answers");
        answers.removeIf(a -> a.get("PaperTestID").equals(r.str("paperTestID")));
        answers.add(StandInServer.object("PaperTestID", r.str("paperTestID"), "Answer", r.str("answer")));
        return StandInServer.reply("200", "提交成功");
    }

    /**
     * The hand-in: userAnswer is a JSON list of {paperTestID, answer}, in paper order. The answers of a
     * B/A3 question go to its sub-questions in turn; each right part scores the question's Score.
     * The sitting becomes a result; wrong answers go to the hospital section's wrong answers.
     */
    @SuppressWarnings("unchecked")
    static Object submitResult(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> sitting = s.userRow("examSittings", user, "ExamResultID", r.str("examResultID"));
        if (sitting == null) return StandInServer.reply("201", "考试已结束");
        Map<String, List<String>> given = new LinkedHashMap<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) StandInServer.GSON.fromJson(r.str("userAnswer"), List.class)) {
            given.computeIfAbsent(String.valueOf(a.get("paperTestID")), k -> new ArrayList<>()).add(String.valueOf(a.get("answer")));
        }
        List<Map<String, Object>> questions = questions(s, sitting.get("PaperID"));
        List<Map<String, Object>> answers = new ArrayList<>();
        int score = 0;
        for (Map<String, Object> q : questions) {
            List<String> mine = given.getOrDefault(StandInServer.text(q.get("PaperTestID")), new ArrayList<>());
            List<Map<String, Object>> parts = parts(q);
            boolean allRight = true;
            for (int i = 0; i < parts.size(); i++) {
                String answer = parts.size() == 1 ? (mine.isEmpty() ? null : mine.get(mine.size() - 1)) : (i < mine.size() ? mine.get(i) : null);
                if (right(String.valueOf(q.get("TestType")), parts.get(i).get("Answer"), answer)) {
                    score += Integer.parseInt(StandInServer.text(q.get("Score")));
                    continue;
                }
                allRight = false;
                if (answer == null) continue;
                mark(s, "wrongAnswers", user, HOSPITAL, StandInServer.text(q.get("TestID")), parts.size() == 1 ? "-1" : StandInServer.text(parts.get(i).get("ID")))
                        .putAll(StandInServer.object("PaperTestID", q.get("PaperTestID"), "ExamID", sitting.get("ExamID"), "Answer", answer));
            }
            answers.add(StandInServer.object("PaperTestID", q.get("PaperTestID"), "Answer", String.join("", mine), "IsRight", allRight ? "0" : "1"));
        }
        Map<String, Object> exam = s.find("exams", "ExamID", StandInServer.text(sitting.get("ExamID")));
        Map<String, Object> info = examInfo(questions, exam == null ? null : exam.get("PassScore"));
        s.table("examSittings").remove(sitting);
        s.table("examResults").add(StandInServer.object("userID", user.get("userID"), "ExamID", sitting.get("ExamID"),
                "PaperID", sitting.get("PaperID"), "ExamResultID", sitting.get("ExamResultID"), "Score", String.valueOf(score),
                "TotalScore", info.get("TotalScore"), "passscore", info.get("passscore"),
                "IsPass", score >= Integer.parseInt(info.get("passscore").toString()) ? "1" : "0", "BeginTime", sitting.get("TestBeginTime"),
                "SpendTime", (int) ((new Date().getTime() - StandInServer.utc(sitting.get("TestBeginTime")).getTime()) / 60000), "answers", answers));
        return StandInServer.reply("200", "交卷成功");
    }

    /** The user's result of an exam: its paper with each question's UserAnswer and IsRight ("0" right). */
    @SuppressWarnings("unchecked")
    static Object paperResult(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> result = s.userRow("examResults", user, "ExamID", r.str("examID"));
        if (result == null) return StandInServer.reply("201", "暂无成绩");
        List<Map<String, Object>> questions = new ArrayList<>();
        int answered = 0;
        for (Map<String, Object> q : questions(s, result.get("PaperID"))) {
            Map<String, Object> copy = new LinkedHashMap<>(q);
            copy.put("IsRight", "1");
            for (Map<String, Object> a : (List<Map<String, Object>>) result.get("answers")) {
                if (StandInServer.text(a.get("PaperTestID")).equals(StandInServer.text(q.get("PaperTestID")))) {
                    copy.put("UserAnswer", a.get("Answer"));
                    copy.put("IsRight", a.get("IsRight"));
                    if (!String.valueOf(a.get("Answer")).isEmpty()) answered++;
                }
            }
            questions.add(copy);
        }
        Map<String, Object> info = examInfo(questions, result.get("passscore"));
        info.put("Score", result.get("Score"));
        info.put("IsPass", result.get("IsPass"));
        info.put("BeginTime", result.get("BeginTime"));
        return StandInServer.reply("200", StandInServer.object("ExamInfo", info, "examResultID", result.get("ExamResultID"),
                "SpendTime", result.get("SpendTime"), "AnserCount", answered, "testList", testList(questions)));
    }

    /** One practice answer (hospital section): kept per question and child, wrong ones to the wrong answers. */
    static Object practiceLog(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        String child = r.str(r.params.containsKey("childTestID") ? "childTestID" : "ChildTestID");
        Map<String, Object> row = s.userRow("practiceAnswers", user, "ExamID", r.str("examID"),
                "PaperTestID", r.str("paperTestID"), "ChildTestID", child);
        if (row == null) {
            row = StandInServer.object("userID", user.get("userID"), "ExamID", r.str("examID"), "PaperID", r.str("paperID"),
                    "PaperTestID", r.str("paperTestID"), "ChildTestID", child);
            s.table("practiceAnswers").add(row);
        }
        row.put("Answer", r.str("answer"));
        row.put("IsRight", r.str("isRight"));
        Map<String, Object> q = s.find("questions", "PaperTestID", r.str("paperTestID"));
        if ("false".equals(r.str("isRight")) && q != null) {
            mark(s, "wrongAnswers", user, HOSPITAL, StandInServer.text(q.get("TestID")), child)
                    .putAll(StandInServer.object("PaperTestID", r.str("paperTestID"), "ExamID", r.str("examID"), "Answer", r.str("answer")));
        }
        return StandInServer.reply("200", "记录成功");
    }

    /** The answers to restore for an exam: the open sitting's, or else the practice log's. */
    @SuppressWarnings("unchecked")
    static Object answerList(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> sitting = s.userRow("examSittings", user, "ExamID", r.str("examID"));
        if (sitting != null) return StandInServer.reply("200", sitting.get("answers"));
        List<Map<String, Object>> answers = s.rows("practiceAnswers", "ExamID", r.str("examID"));
        answers.removeIf(row -> !StandInServer.same(row.get("userID"), user.get("userID")));
        return StandInServer.reply("200", answers);
    }

    /** One answer of the personal section (chapter practice, mock exam, redo): kept, wrong ones to the wrong answers. */
    static Object testHistory(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        String answer = r.str("Answer");
        if (answer == null || answer.isEmpty()) return StandInServer.reply("200", "未作答");
        Map<String, Object> row = s.userRow("testHistory", user, "TestID", r.str("TestID"), "ChildID", r.str("ChildID"));
        if (row == null) {
            row = StandInServer.object("userID", user.get("userID"));
            s.table("testHistory").add(row);
        }
        for (String key : new String[]{"TestID", "ChildID", "TestType", "Answer", "IsRight", "AppID", "ChapterID", "StyleID", "appEName"}) {
            row.put(key, r.str(key));
        }
        row.put("CreateTime", StandInServer.now());
        if ("false".equals(r.str("IsRight"))) {
            Map<String, Object> wrong = mark(s, "wrongAnswers", user, PERSONAL, r.str("TestID"), r.str("ChildID"));
            wrong.put("Answer", answer);
            for (String key : new String[]{"AppID", "ChapterID", "StyleID", "appEName"}) {
                if (r.params.containsKey(key)) wrong.put(key, r.str(key));
            }
        }
        return StandInServer.reply("200", "记录成功");
    }

    /** A mock exam handed in: its right and wrong counts (Learn's exam/getSimulate sums them). */
    static Object saveSimulate(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        s.table("simulates").add(StandInServer.object("userID", user.get("userID"),
                "expressCount", r.integer("expressCount", 0), "falsenessCount", r.integer("falsenessCount", 0)));
        return StandInServer.reply("200", "保存成功");
    }

    /** The section of a favourite or note: the app sends appEName only from the personal section. */
    private static String section(StandInServer.Request r) {
        return r.params.containsKey("appEName") ? PERSONAL : HOSPITAL;
    }

    private static Map<String, Object> marked(StandInServer s, String table, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> row = mark(s, table, user, section(r), r.str("TestID"), r.str("ChildTestID"));
        for (String key : new String[]{"PaperTestID", "StyleID", "ChapterID", "AppID", "appEName"}) row.put(key, r.str(key));
        return row;
    }

    /** IsFav 1 adds the question (or B/A3 sub-question) to the user's favourites, 0 removes it. */
    static Object collect(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> row = marked(s, "favourites", user, r);
        row.put("IsFav", r.str("IsFav"));
        if (r.integer("IsFav", 0) == 1) return StandInServer.reply("200", "收藏成功");
        s.table("favourites").remove(row);
        return StandInServer.reply("200", "取消收藏成功");
    }

    /** Saves the user's note on a question; an empty note deletes it. */
    static Object saveNote(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> row = marked(s, "notes", user, r);
        String text = r.str("Context");
        if (text != null && !text.isEmpty()) {
            row.put("Context", text);
            return StandInServer.reply("200", "保存成功");
        }
        s.table("notes").remove(row);
        return StandInServer.reply("200", "删除成功");
    }

    /** {IsFav, Context} of a question (or sub-question, ChildID) for the user in a section. */
    static Object noteCollect(StandInServer s, Map<String, Object> user, StandInServer.Request r, String section) {
        Map<String, Object> note = s.userRow("notes", user, "section", section, "TestID", r.str("TestID"), "ChildID", r.str("ChildID"));
        return StandInServer.reply("200", StandInServer.object(
                "IsFav", s.userRow("favourites", user, "section", section, "TestID", r.str("TestID"), "ChildID", r.str("ChildID")) == null ? 0 : 1,
                "Context", note == null ? "" : note.get("Context")));
    }
}
