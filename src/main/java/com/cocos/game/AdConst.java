/*
 * Groups string constants under nested SCENARIO_ID; SPLASH_AD_SCENARIO is its only entry.
 */
package com.cocos.game;

public class AdConst {
    public static class SCENARIO_ID {
        public static final String SPLASH_AD_SCENARIO = "splash_ad_show_1";
    }
}
