package server;

/**
 * Stand-in for the app's server: the endpoints of the Learn tab: exam statistics, exam list, practice list, classification tree, counts, chapter practice, mock papers, exam detail.
 */
class Learn {

    static void register(StandInServer s) {
    }
}
