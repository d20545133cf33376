package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the endpoints of the wrong-answer book, favourites and notes lists.
 * They read the tables the answer card fills (see {@link Papers}): "wrongAnswers", "favourites" and
 * "notes", one row per user, section, question and child. The exam_practice paths answer from the
 * hospital section, the exam paths (the app's _person calls) from the personal section.
 */
class Subjects {

    static void register(StandInServer s) {
        String[][] lists = {{"errTestList", "wrongAnswers"}, {"testCollect", "favourites"}, {"noteList", "notes"}};
        for (String[] list : lists) {
            s.routeUser("exam_practice/" + list[0], (u, r) -> list(s, u, r, list[1], Papers.HOSPITAL));
            s.routeUser("exam/" + list[0], (u, r) -> list(s, u, r, list[1], Papers.PERSONAL));
        }
        s.routeUser("exam_practice/removeerrtest", (u, r) -> remove(s, u, r, Papers.HOSPITAL));
        s.routeUser("exam/removeerrtest", (u, r) -> remove(s, u, r, Papers.PERSONAL));
    }

    private static boolean mine(Map<String, Object> row, Map<String, Object> user, String section) {
        return StandInServer.same(row.get("userID"), user.get("userID")) && section.equals(row.get("section"));
    }

    /**
     * The user's rows of the section made between startTime and endTime (either empty: no bound), each
     * as its question (a B/A3 row keeps only its sub-question) with ExamID, ExamName, appEName and the
     * row's CreateTime; paged, then grouped by type: {dataCount, pageCount, list}.
     */
    static Object list(StandInServer s, Map<String, Object> user, StandInServer.Request r, String table, String section) {
        Date from = Learn.filterTime(r.str("startTime")), to = Learn.filterTime(r.str("endTime"));
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            Map<String, Object> q = s.find("questions", "TestID", row.get("TestID"));
            Date made = StandInServer.utc(row.get("CreateTime"));
            if (!mine(row, user, section) || q == null || from != null && made.before(from) || to != null && made.after(to)) continue;
            questions.add(question(s, q, row, section));
        }
        int size = Math.max(1, r.integer("pageShow", questions.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataCount", questions.size());
        data.put("pageCount", (questions.size() + size - 1) / size);
        data.put("list", Papers.testList(StandInServer.page(r, questions)));
        return StandInServer.reply("200", data);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> question(StandInServer s, Map<String, Object> q, Map<String, Object> row, String section) {
        Map<String, Object> copy = new LinkedHashMap<>(q);
        String child = StandInServer.text(row.get("ChildID"));
        for (String items : new String[]{"BTestItem", "A3TestItem"}) {
            if (!(q.get(items) instanceof List) || "-1".equals(child)) continue;
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> item : (List<Map<String, Object>>) q.get(items)) {
                if (StandInServer.text(item.get("ID")).equals(child)) kept.add(item);
            }
            copy.put(items, kept);
        }
        copy.put("CreateTime", row.get("CreateTime"));
        copy.put("appEName", row.get("appEName"));
        // A hospital question comes from an exam or practice: the row's, else the one on its paper.
        for (String exams : Papers.HOSPITAL.equals(section) ? new String[]{"exams", "practices"} : new String[0]) {
            Map<String, Object> exam = row.get("ExamID") != null ? s.find(exams, "ExamID", StandInServer.text(row.get("ExamID")))
                    : s.find(exams, "PaperID", StandInServer.text(q.get("PaperID")));
            if (exam == null) continue;
            copy.put("ExamID", StandInServer.text(exam.get("ExamID")));
            copy.put("ExamName", exam.get("ExamName"));
            break;
        }
        return copy;
    }

    /** Takes the question (ID, with all its sub-questions) out of the user's wrong answers in the section. */
    static Object remove(StandInServer s, Map<String, Object> user, StandInServer.Request r, String section) {
        boolean removed = s.table("wrongAnswers").removeIf(row -> mine(row, user, section) && StandInServer.same(row.get("ID"), r.str("ID")));
        return removed ? StandInServer.reply("200", "移除成功") : StandInServer.reply("201", "错题不存在");
    }
}
