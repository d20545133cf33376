package server;

/**
 * Stand-in for the app's server: the endpoints of the answer card: papers, time, answers, hand-in, practice logs, mock results, favourites, notes and error reports.
 */
class Papers {

    static void register(StandInServer s) {
    }
}
