package com.dalretec.gbd.graphics.action;

/**
 * Action run on system timer or logic timer.
 */
public class CCActionTimerType {
	/**
	 * Actions synced to the system timer pause it for the length of the fade.
	 */
	public static final int SyncSystem = 0;
	public static final int SyncLogic = 1;
}
