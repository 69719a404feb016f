package z.hol.loadingstate;

/**
 * Stand-in for the loading-state library: told each state a loading-state view enters.
 */
public interface OnStateChangedListener {

    void onStateChanged(int state);
}
