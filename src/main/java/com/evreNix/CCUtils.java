package com.evreNix;

/**
 * Calls the game makes into the ad layer apart from FyEvreNix.
 */
public class CCUtils {

    /**
     * The menu's "more games": the ad layer's more-games page, which FyEvreNix keeps.
     */
    public static void moreGames() {
        // Forwards straight to FyEvreNix, which keeps the page.
        FyEvreNix.moregames();
    }
}
