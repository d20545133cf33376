package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the app's server: the endpoints of the Learn tab: exam statistics, exam list,
 * practice list, classification tree, counts, chapter practice, mock papers, exam detail.
 */
class Learn {

    static void register(StandInServer s) {
        s.route("exam/list", r -> examList(s, r));
    }

    /** Exam times are kept in UTC, as the app reads them (Utils.UTCTimeToBeijing). */
    static Date utc(Object time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(String.valueOf(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + time, e);
        }
    }

    /** A filter time as the app sends it ("2026-12-1 00:00:00"), or null when empty. */
    static Date filterTime(String time) {
        if (time == null || time.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + time, e);
        }
    }

    /** 1 未开始, 2 进行中, 3 已结束, 4 查看成绩 (the user has a result), for this user now. */
    static int status(StandInServer s, Map<String, Object> exam, Object userID) {
        for (Map<String, Object> result : s.table("examResults")) {
            if (StandInServer.text(result.get("ExamID")).equals(StandInServer.text(exam.get("ExamID")))
                    && String.valueOf(userID).equals(StandInServer.text(result.get("userID")))) return 4;
        }
        Date now = new Date();
        if (now.before(utc(exam.get("BeginTime")))) return 1;
        return now.after(utc(exam.get("EndTime"))) ? 3 : 2;
    }

    /** type: 1/2/3/4 that status, 5 all, 6 the taken ones (3 and 4); name and begin-time filters; paged. */
    static Object examList(StandInServer s, StandInServer.Request r) {
        Map<String, Object> user = s.session(r);
        if (user == null) return StandInServer.expired();
        int type = r.integer("type", 5);
        String name = r.str("examName");
        Date from = filterTime(r.str("examBeginTime"));
        Date to = filterTime(r.str("examEndTime"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> exam : s.table("exams")) {
            int status = status(s, exam, user.get("userID"));
            Date begin = utc(exam.get("BeginTime"));
            if (type < 5 && status != type || type == 6 && status < 3) continue;
            if (name != null && !name.isEmpty() && !exam.get("ExamName").toString().contains(name)) continue;
            if (from != null && begin.before(from) || to != null && begin.after(to)) continue;
            Map<String, Object> row = new LinkedHashMap<>(exam);
            row.put("Status", status);
            rows.add(row);
        }
        int size = r.integer("pageShow", rows.size());
        int start = Math.min(rows.size(), r.integer("pageIndex", 0) * size);
        return StandInServer.reply("200", Collections.singletonMap("data",
                rows.subList(start, Math.min(rows.size(), start + size))));
    }
}
