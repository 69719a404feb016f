// Stand-in for the ad SDK's screen ad types.
package com.android.nds.ldk.m;

public enum ScreenType {
    FULLSCREEN, INSERTSCREEN
}
