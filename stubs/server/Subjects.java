package server;

/**
 * Stand-in for the app's server: the endpoints of the wrong-answer book, favourites and notes lists.
 */
class Subjects {

    static void register(StandInServer s) {
    }
}
