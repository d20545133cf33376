package server;

/**
 * Stand-in for the app's server: the endpoints of the Home tab: banner, news, e-books and medical-station tiles.
 */
class Home {

    static void register(StandInServer s) {
        s.route("banner/find", r -> find(s, r));
    }

    /**
     * The rows of table "banners" whose type is the request's type: bn the banners, news the news categories,
     * book the e-book categories, medical the medical-station tiles; a news or e-book category's name is the
     * type of its news or books. The reply is the BaseBean envelope {code, data}.
     */
    static Object find(StandInServer s, StandInServer.Request r) {
        return StandInServer.object("code", "200", "data", s.rows("banners", "type", r.str("type")));
    }
}
