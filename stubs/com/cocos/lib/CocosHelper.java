// Stand-in for the Cocos engine's CocosHelper (not served): runs the game-thread task at once on the calling thread.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
