package lib.base.plugin.ad;

/**
 * Stand-in for the ad plug-in's host marker: a screen that shows the plug-in's ads.
 */
public interface AdHost {
}
