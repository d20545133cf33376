package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server: the endpoints of the Learn tab: exam statistics, exam list,
 * practice list, classification tree, counts, chapter practice, mock papers, exam detail.
 * <p>
 * Tables: "exams" and "practices" (ExamBean keys), "examResults" (the answer card's hand-ins),
 * "examNotices" {Content}, "appClasses" {AppClassID, AppClassName, ParentID} (levels 1 and 2),
 * "apps" {AppID, AppName, AppEName, AppClassID} (level 3), "chapters" {ExamCptID, ChapterName,
 * ParentID, AppID}, "questions" (ExamQuestionBean keys; the chapter bank carries ExamCptID),
 * "mockStyles" {Type, Score, TestCount (the most a mock paper takes), Explain},
 * "simulates" {userID, expressCount, falsenessCount} (one row per mock paper handed in),
 * "testHistory" (the exam/TestHistoryApi request: userID, TestID, ChildID, Answer, IsRight),
 * "favourites" {userID, TestID, IsFav}, "notes" {userID, TestID, Context}, "appVips" {userID,
 * AppEName, endTime} (no seed: nobody has a subscription).
 */
class Learn {

    static void register(StandInServer s) {
        s.routeUser("exam/list", (u, r) -> examList(s, u, r));
        s.routeUser("exam/onlineTest", (u, r) -> onlineTest(s, u, r));
        s.routeUser("exam/examinationStatistics", (u, r) -> statistics(s, u));
        s.routeUser("exam/examInfo", (u, r) -> examInfo(s, u, r));
        s.routeUser("appManage/appOne", (u, r) -> StandInServer.reply("200", s.rows("appClasses", "ParentID", "0")));
        s.routeUser("appManage/appTwo", (u, r) -> StandInServer.reply("200", s.rows("appClasses", "ParentID", r.str("ParentID"))));
        s.routeUser("appManage/appThree", (u, r) -> StandInServer.reply("200", s.rows("apps", "AppClassID", r.str("AppClassID"))));
        s.routeUser("exam/appCount", (u, r) -> appCount(s, u, r));
        s.routeUser("exam/checkAppVip", (u, r) -> checkAppVip(s, u, r));
        s.routeUser("appManage/chapterApi", (u, r) -> {
            Map<String, Object> app = s.find("apps", "AppEName", r.str("AppEName"));
            return StandInServer.reply("200", app == null ? Collections.emptyList()
                    : chapters(s, app.get("AppID"), "0", answers(s, u)));
        });
        s.routeUser("exam/examList", (u, r) -> chapterQuestions(s, u, r));
        s.routeUser("exam/getSimulate", (u, r) -> simulate(s, u));
        s.routeUser("analogExam/analoglist", (u, r) -> mockPaper(s, false));
        s.routeUser("analogExam/analogCreatePaper", (u, r) -> mockPaper(s, true));
    }

    static double number(Object value) {
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(StandInServer.text(value));
    }

    /** A filter time as the app sends it ("2026-12-1 00:00:00", Beijing time as the app shows times), or null when empty. */
    static Date filterTime(String time) {
        if (time == null || time.isEmpty()) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return format.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + time, e);
        }
    }

    /** 1 未开始, 2 进行中, 3 已结束, 4 查看成绩 (the user has a result), for this user now. */
    static int status(StandInServer s, Map<String, Object> exam, Map<String, Object> user) {
        if (s.userRow("examResults", user, "ExamID", exam.get("ExamID")) != null) return 4;
        Date now = new Date();
        if (now.before(StandInServer.utc(exam.get("BeginTime")))) return 1;
        return now.after(StandInServer.utc(exam.get("EndTime"))) ? 3 : 2;
    }

    /** The table's exams with this user's Status, kept by status, name and begin-time filters. */
    static List<Map<String, Object>> listed(StandInServer s, StandInServer.Request r, String table, Map<String, Object> user, IntPredicate wanted) {
        String name = r.str("examName");
        Date from = filterTime(r.str("examBeginTime"));
        Date to = filterTime(r.str("examEndTime"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> exam : s.table(table)) {
            int status = status(s, exam, user);
            Date begin = StandInServer.utc(exam.get("BeginTime"));
            if (!wanted.test(status)) continue;
            if (name != null && !name.isEmpty() && !exam.get("ExamName").toString().contains(name)) continue;
            if (from != null && begin.before(from) || to != null && begin.after(to)) continue;
            Map<String, Object> row = new LinkedHashMap<>(exam);
            row.put("Status", status);
            rows.add(row);
        }
        return rows;
    }

    /** type: 1/2/3/4 that status, 5 all, 6 the taken ones (3 and 4). */
    static Object examList(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        int type = r.integer("type", 5);
        List<Map<String, Object>> rows = listed(s, r, "exams", user,
                status -> type == 5 || type == 6 && status >= 3 || status == type);
        return StandInServer.reply("200", Collections.singletonMap("data", StandInServer.page(r, rows)));
    }

    /** statuCode: 0 all, 1/2/3 that status. */
    static Object onlineTest(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        int code = r.integer("statuCode", 0);
        List<Map<String, Object>> rows = listed(s, r, "practices", user, status -> code == 0 || status == code);
        return StandInServer.reply("200", StandInServer.counted(r, rows));
    }

    /** {score, full marks, questions, results} of each user's hand-ins; full marks and questions as Papers.examInfo counts a paper. */
    static Map<String, double[]> handIns(StandInServer s) {
        Map<String, double[]> byUser = new HashMap<>();
        for (Map<String, Object> result : s.table("examResults")) {
            double[] sum = byUser.computeIfAbsent(StandInServer.text(result.get("userID")), k -> new double[4]);
            Map<String, Object> paper = Papers.examInfo(Papers.questions(s, result.get("PaperID")), null);
            sum[0] += number(result.get("Score"));
            sum[1] += number(paper.get("TotalScore"));
            sum[2] += number(paper.get("TestCount"));
            sum[3]++;
        }
        return byUser;
    }

    static double rate(double[] sum) {
        return sum[1] == 0 ? 0 : 100 * sum[0] / sum[1];
    }

    /** Exams to take and in progress (the nearest begin time), taken, practices, and the score rate beaten. */
    static Object statistics(StandInServer s, Map<String, Object> user) {
        Object id = user.get("userID");
        int[] exams = new int[5];
        int published = 0;
        String recent = "";
        for (Map<String, Object> exam : s.table("exams")) {
            int status = status(s, exam, user);
            exams[status]++;
            if (status == 4 && StandInServer.same(exam.get("IsPublish"), "1")) published++;
            if (status < 3 && (recent.isEmpty() || StandInServer.utc(exam.get("BeginTime")).before(StandInServer.utc(recent)))) recent = exam.get("BeginTime").toString();
        }
        int[] practices = new int[5];
        for (Map<String, Object> practice : s.table("practices")) practices[status(s, practice, user)]++;
        Map<String, double[]> byUser = handIns(s);
        double[] mine = byUser.getOrDefault(StandInServer.text(id), new double[4]);
        int others = 0;
        int lower = 0;
        for (Map.Entry<String, double[]> other : byUser.entrySet()) {
            if (StandInServer.same(other.getKey(), id)) continue;
            others++;
            if (rate(other.getValue()) < rate(mine)) lower++;
        }
        return StandInServer.reply("200", StandInServer.object(
                "joinTest", StandInServer.object("wait", exams[1], "start", exams[2], "recentTime", recent),
                "tested", StandInServer.object("total", exams[4], "push", published),
                "joinPractice", StandInServer.object("wait", practices[1], "start", practices[2], "end", practices[3]),
                "cumulative", StandInServer.object("count", (int) mine[3], "beat", String.valueOf(others == 0 ? 0 : 100 * lower / others),
                        "questionsCount", (int) mine[2], "correct", String.valueOf(Math.round(rate(mine))))));
    }

    /** [[candidate and paper (count, total and pass score as the paper's hand-in has them)], [notices]] */
    static Object examInfo(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> exam = s.find("exams", "ExamID", r.str("examID"));
        if (exam == null) return StandInServer.reply("201", "没有该考试");
        Map<String, Object> paper = Papers.examInfo(Papers.questions(s, r.str("paperID")), exam.get("PassScore"));
        Map<String, Object> info = StandInServer.object("UserName", user.get("userName"), "RealName", user.get("realName"),
                "DeptName", user.get("departmentName"), "ExamName", exam.get("ExamName"), "TestCount", paper.get("TestCount"),
                "TotalScore", paper.get("TotalScore"), "PassScore", paper.get("passscore"));
        return StandInServer.reply("200", Arrays.asList(Collections.singletonList(info), s.table("examNotices")));
    }

    /** The user's latest answer to each card (TestID and ChildID) from exam/TestHistoryApi. */
    static Map<String, Map<String, Object>> answers(StandInServer s, Map<String, Object> user) {
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> row : s.rows("testHistory", "userID", user.get("userID"))) {
            latest.put(StandInServer.text(row.get("TestID")) + "/" + StandInServer.text(row.get("ChildID")), row);
        }
        return latest;
    }

    /** {cards, answered, right} of these questions. */
    static int[] tally(List<Map<String, Object>> questions, Map<String, Map<String, Object>> answers) {
        int[] tally = new int[3];
        for (Map<String, Object> question : questions) tally[0] += Papers.parts(question).size();
        for (Map<String, Object> answer : answers.values()) {
            if (questions.stream().noneMatch(q -> StandInServer.same(q.get("TestID"), answer.get("TestID")))) continue;
            tally[1]++;
            if (StandInServer.same(answer.get("IsRight"), "true")) tally[2]++;
        }
        return tally;
    }

    /** Rows of the user's table that mark one of these questions. */
    static int marked(StandInServer s, String table, Map<String, Object> user, List<Map<String, Object>> questions,
                      Predicate<Map<String, Object>> mark) {
        int count = 0;
        for (Map<String, Object> row : s.rows(table, "userID", user.get("userID"))) {
            if (mark.test(row) && questions.stream().anyMatch(q -> StandInServer.same(q.get("TestID"), row.get("TestID")))) count++;
        }
        return count;
    }

    static Object appCount(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> app = s.find("apps", "AppEName", r.str("AppEName"));
        List<Map<String, Object>> questions = app == null ? Collections.emptyList() : s.rows("questions", "AppID", app.get("AppID"));
        int[] tally = tally(questions, answers(s, user));
        return StandInServer.reply("200", StandInServer.object("answerCount", tally[1], "trueCount", tally[2], "errCount", tally[1] - tally[2],
                "collectCount", marked(s, "favourites", user, questions, row -> StandInServer.same(row.get("IsFav"), "1")),
                "noteCount", marked(s, "notes", user, questions, row -> row.get("Context") != null && !row.get("Context").toString().isEmpty()),
                "appCount", tally[0]));
    }

    /** The end of the user's subscription to the app, or no endTime when there is none. */
    static Object checkAppVip(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        Map<String, Object> vip = s.userRow("appVips", user, "AppEName", r.str("AppEName"));
        return StandInServer.reply("200", vip == null ? Collections.emptyMap() : StandInServer.object("endTime", vip.get("endTime")));
    }

    /** The app's chapters under parent, each with its questions' counts and its own chapters in "child". */
    static List<Map<String, Object>> chapters(StandInServer s, Object appID, String parent, Map<String, Map<String, Object>> answers) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> chapter : s.rows("chapters", "ParentID", parent)) {
            if (!StandInServer.same(chapter.get("AppID"), appID)) continue;
            String id = StandInServer.text(chapter.get("ExamCptID"));
            int[] tally = tally(s.rows("questions", "ExamCptID", id), answers);
            list.add(StandInServer.object("chapterName", chapter.get("ChapterName"), "examCptID", id, "appID", (int) number(appID),
                    "testCount", tally[0], "answerCount", tally[1], "trueCount", tally[2], "child", chapters(s, appID, id, answers)));
        }
        return list;
    }

    /** One chapter's questions by type, with the user's answers to them. */
    static Object chapterQuestions(StandInServer s, Map<String, Object> user, StandInServer.Request r) {
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> question : s.rows("questions", "ExamCptID", r.str("ExamCptID"))) {
            if (StandInServer.same(question.get("AppID"), r.str("AppID"))) questions.add(question);
        }
        questions = StandInServer.page(r, questions);
        List<Map<String, Object>> answerList = new ArrayList<>();
        for (Map<String, Object> answer : answers(s, user).values()) {
            for (Map<String, Object> question : questions) {
                if (StandInServer.same(question.get("TestID"), answer.get("TestID"))) answerList.add(StandInServer.object("PaperTestID", question.get("PaperTestID"),
                        "ChildTestID", answer.get("ChildID"), "IsRight", answer.get("IsRight"), "Answer", answer.get("Answer")));
            }
        }
        return StandInServer.reply("200", StandInServer.object("testList", Papers.testList(questions), "answerList", answerList));
    }

    /** The user's mock papers handed in, summed in one row. */
    static Object simulate(StandInServer s, Map<String, Object> user) {
        List<Map<String, Object>> papers = s.rows("simulates", "userID", user.get("userID"));
        int right = 0;
        int wrong = 0;
        for (Map<String, Object> paper : papers) {
            right += (int) number(paper.get("expressCount"));
            wrong += (int) number(paper.get("falsenessCount"));
        }
        return StandInServer.reply("200", Collections.singletonList(StandInServer.object("count", papers.size(),
                "expressCount", String.valueOf(right), "falsenessCount", String.valueOf(wrong), "totalCount", String.valueOf(right + wrong),
                "accuracy", String.valueOf(right + wrong == 0 ? 0 : Math.round(100.0 * right / (right + wrong))))));
    }

    /**
     * The mock paper from the chapter bank: of each type at most the TestCount of its "mockStyles" row,
     * at random, with the type's Explain and Score (a question's) and the group's Total; the totals are
     * Papers.examInfo's, as the hand-in scores them. The questions come only when the paper is made.
     */
    @SuppressWarnings("unchecked")
    static Object mockPaper(StandInServer s, boolean make) {
        List<Map<String, Object>> bank = new ArrayList<>();
        for (Map<String, Object> question : s.table("questions")) {
            if (question.containsKey("ExamCptID")) bank.add(question);
        }
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> group : Papers.testList(bank)) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("testList");
            Collections.shuffle(list);
            picked.addAll(list.subList(0, Math.min(list.size(), (int) number(s.find("mockStyles", "Type", group.get("Type")).get("TestCount")))));
        }
        List<Map<String, Object>> test = Papers.testList(picked);
        for (Map<String, Object> group : test) {
            Map<String, Object> style = s.find("mockStyles", "Type", group.get("Type"));
            group.put("Explain", style.get("Explain"));
            group.put("Score", style.get("Score"));
            group.put("Total", Papers.examInfo((List<Map<String, Object>>) group.get("testList"), null).get("TotalScore"));
            if (!make) group.remove("testList");
        }
        Map<String, Object> info = Papers.examInfo(picked, null);
        // one minute a question
        return StandInServer.reply("200", StandInServer.object("info", StandInServer.object("TotalScore", info.get("TotalScore"),
                "TotalExam", info.get("TestCount"), "SpendTime", info.get("TestCount")), "test", test));
    }
}
