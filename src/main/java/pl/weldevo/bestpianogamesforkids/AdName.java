package pl.weldevo.bestpianogamesforkids;

/**
 * The two kinds of ads LoaderTask shows: the full-screen one and the banner.
 */
public enum AdName {
    FULL, BANNER
}
