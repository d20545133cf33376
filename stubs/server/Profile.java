package server;

/**
 * Stand-in for the app's server: the endpoints of the My tab: profile, hospital binding, phone change, messages, feedback, password, logout.
 */
class Profile {

    static void register(StandInServer s) {
    }
}
