package server;

/**
 * Stand-in for the app's server: the endpoints of the Home tab: banner, news, e-books and medical-station tiles.
 */
class Home {

    static void register(StandInServer s) {
    }
}
