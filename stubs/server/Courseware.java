package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server: the endpoints of hospital and platform videos and courseware.
 * Tables: "hospitalVideos" and "hospitalCoursewares" (each row's "file" is where the video or the
 * courseware's viewer page lives), "videoClasses" (the platform's video category tree).
 */
class Courseware {

    static void register(StandInServer s) {
        s.routeUser("courseware/videoList", (u, r) -> list(s, r, "hospitalVideos"));
        s.routeUser("courseware/coursewareList", (u, r) -> list(s, r, "hospitalCoursewares"));
        s.routeUser("courseware/videoOne", (u, r) -> videoOne(s));
        s.routeUser("courseware/seeVideo", (u, r) -> seeVideo(s, r));
        s.routeUser("courseware/downloadCourseware", (u, r) -> downloadCourseware(s, r));
    }

    /** The table's rows, of the requested Format when one is given, paged: {data: [...]}. */
    static Object list(StandInServer s, StandInServer.Request r, String table) {
        String format = r.str("Format");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            if (format == null || format.isEmpty() || format.equals(row.get("Format"))) rows.add(row);
        }
        return StandInServer.reply("200", Collections.singletonMap("data", StandInServer.page(r, rows)));
    }

    /** The first level of the video category tree, in its Sorting order. */
    static Object videoOne(StandInServer s) {
        List<Map<String, Object>> rows = s.rows("videoClasses", "Level", 1);
        rows.sort(Comparator.comparingDouble(row -> ((Number) row.get("Sorting")).doubleValue()));
        return StandInServer.reply("200", rows);
    }

    /** name is "tibosi/<HospitalID>/<VideoName>.<Format>": that video's name and play address. */
    static Object seeVideo(StandInServer s, StandInServer.Request r) {
        for (Map<String, Object> video : s.table("hospitalVideos")) {
            String name = "tibosi/" + StandInServer.text(video.get("HospitalID")) + "/" + video.get("VideoName")
                    + "." + video.get("Format");
            if (name.equals(r.str("name"))) {
                return StandInServer.reply("200", StandInServer.object("name", video.get("VideoName"), "url", video.get("file")));
            }
        }
        return StandInServer.reply("201", "视频不存在");
    }

    /** The courseware's viewer path as seeUrl. */
    static Object downloadCourseware(StandInServer s, StandInServer.Request r) {
        Map<String, Object> courseware = s.find("hospitalCoursewares", "CoursewareID", r.str("CoursewareID"));
        if (courseware == null) return StandInServer.reply("201", "课件不存在");
        return StandInServer.reply("200", Collections.singletonMap("seeUrl", courseware.get("file")));
    }
}
