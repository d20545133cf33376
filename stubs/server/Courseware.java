package server;

/**
 * Stand-in for the app's server: the endpoints of hospital and platform videos and courseware.
 */
class Courseware {

    static void register(StandInServer s) {
    }
}
