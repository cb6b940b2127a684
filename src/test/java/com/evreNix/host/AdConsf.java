package com.evreNix.host;

/**
 * The ad units AdHost's ads load, read by name as the game's own AdConsf is.
 */
public class AdConsf {
	/**
	 * Interstitials report this unit as rit_id in their revenue event.
	 */
	public static final String INTERSTITIALAD = "test-interstitial";
	public static final String BANNERAD = "test-banner";
	public static final String REWARDVIDEOAD = "test-rewarded";

	/**
	 * The Amazon ids are read by name just like the units above.
	 */
	public static final String AMAZONAPPID = "test-amazon-app";
	public static final String AMAZONBANNERID = "test-amazon-banner";
	public static final String AMAZONINTERID = "test-amazon-interstitial";
}
