package z.hol.loadingstate;

/**
 * Stand-in for the loading-state library: told when the user taps the empty or the error view.
 */
public interface ReloadingListener {

    void onEmptyReloading();

    void onErrorReloading();
}
