package lib.base.plugin.ad;

/**
 * Stand-in for the ad plug-in's module: registered as "adtou", it fetches and serves nothing.
 */
public class AdModule {
}
