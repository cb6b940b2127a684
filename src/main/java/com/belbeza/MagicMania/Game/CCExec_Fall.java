package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;

/**
 * Runs the falling phase of the maze. Jewels drop straight down, or slide diagonally around
 * blockers, and land with a shake and a sound.
 */
public class CCExec_Fall {
	
	public final static int FALLPEED = 8;
	public final static int FALLPEED_LR = 6;
	
	public static final int MAP_EC = 6 + 1;
	public static final int MAP_ER = 8 + 1;

	public CCMaze cMaze;
	public CCJewels cJewels[][];
    /**
     * Per-pass marks for the cells a falling jewel has already claimed as its landing row, so two
     * jewels in one column don't both aim at the same row.
     */
    public boolean[][] Fall_F = new boolean[MAP_ER][MAP_EC];
    public int R;
    public int C;
    
	
	public CCExec_Fall(CCMaze cTempMaze) {
		cMaze = cTempMaze;
		cJewels = CCMaze.cJewels;
        
	}
	
	private void Init() {
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
				Fall_F[R][C] = false;
		CCMaze.m_Falling = false;
	}

	/**
	 * Tries to move the jewel at (tr, tc) one cell down-left. C_FALL_L drives the diagonal animation
	 * in Run, and the cell and its Fall_F mark swap together so the claim moves with the jewel.
	 */
	private boolean setToFall_L(int tr, int tc) {
		boolean result;
		tr += 1;
		tc -= 1;
		result = IsMayFall_LR(tr, tc);
		if (result) {
			cJewels[tr - 1][tc + 1].setJewelsCtrl(CCJewels.C_FALL_L);

			cMaze.SwapCell_A(tr - 1, tc + 1, tr, tc);
			SwapFall_F(tr - 1, tc + 1, tr, tc);
		}
		return result;
	}

	private boolean setToFall_R(int tr, int tc) {
		boolean result;
		tr += 1;
		tc += 1;
		result = IsMayFall_LR(tr, tc);
		if (result) {
			cJewels[tr - 1][tc - 1].setJewelsCtrl(CCJewels.C_FALL_R);

			cMaze.SwapCell_A(tr - 1, tc - 1, tr, tc);
			SwapFall_F(tr - 1, tc - 1, tr, tc);
		}
		return result;
	}

	/**
	 * Snaps the jewel to its cell's exact position and sets C_WAIT, so the next pass starts it
	 * from rest and lets it try a diagonal.
	 */
	private void setToWait(int tr, int tc) {
		cJewels[tr][tc].cPlayAct.mYVal = CCMaze.getCell_CY(tr);
		cJewels[tr][tc].cPlayAct.mXVal = CCMaze.getCell_CX(tc);
		cJewels[tr][tc].setJewelsCtrl(CCJewels.C_WAIT);
	}

	/**
	 * A cell can take a diagonal faller only if it is on the map, empty and valid, and nothing can
	 * drop into it straight from above. The upward walk returns true on the first stone, mucus,
	 * lock or wall. It returns false on a jewel, or on passing the top row, because a vertical
	 * fall will fill the cell instead.
	 */
	public boolean IsMayFall_LR(int tr, int tc) {
		int rs;
		if ((tr < 0) || (tr > CCMaze.m_Map_R - 1))
			return false;
		if ((tc < 0) || (tc > CCMaze.m_Map_C - 1))
			return false;

		boolean result = false;
		if (cJewels[tr][tc] != null)
			return false;
		if (!CCExec_Scr.IsScrValid(tr, tc))
			return false;

		do {
			rs = 0;
			tr -= 1;
			if (tr < 0)
				return false;
			if (CCExec_Scr.IsScrStone(tr, tc))
				rs = 1;
			if (CCExec_Scr.IsScrMucus(tr, tc))
				rs = 1;
			if (CCExec_Scr.IsScrLock(tr, tc))
				rs = 1;
			if (CCExec_Scr.IsScrWall(tr, tc))
				rs = 1;
			if (rs == 1)
				return true;
			result = cJewels[tr][tc] == null;
		} while (result);
		return result;
	}

	public void Run() {
		// While the delay is still positive the whole pass is skipped. The subtraction may
		// overshoot below zero, and that also counts as finished.
		if (CCMaze.m_FallDly > 0) {
			CCMaze.m_FallDly -= CCPUB.getDeltaTime_H(1);
			if (CCMaze.m_FallDly > 0)
				return;
			}

		CCMaze.m_Falling = false;
		if (CCMaze.m_IsFall) {
			Init();
			
			for(int cTR = CCMaze.m_Beg_R; cTR < CCMaze.m_Map_R; cTR++)
				for(int cTC = CCMaze.m_Beg_C; cTC < CCMaze.m_Map_C; cTC++){
					// Walks rows from the bottom up. For example, cTR = m_Beg_R gives R = m_Map_R
					// - 1. A jewel swapped down into R + 1 lands in a row already handled, so it
					// moves only once per pass.
					R = CCMaze.m_Map_R - 1 - cTR + CCMaze.m_Beg_R; 
					C = cTC;
					
					if (cJewels[R][C] != null) {
						boolean isLanded = false;
						int scrRow = getValidRow(R, C, R);
						Fall_F[scrRow][C] = true;
						int cellCtrl = CCMaze.getCellCtrl(R, C);
						switch (cellCtrl) {
							case CCJewels.C_FALL_L: 
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
								cJewels[R][C].cPlayAct.mXVal -= CCPUB.getDeltaTime_H(FALLPEED_LR);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {
									// The jewel may stop here if it is on the bottom row, resting
									// on a jewel, or already at the row getValidRow found.
									// Otherwise the diagonal check is skipped.
									isLanded = (R == CCMaze.m_Map_R - 1) || (cJewels[R + 1][C] != null) || ((cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(scrRow)));
									if ((! CCExec_Scr.IsScrLock(R, C)) && isLanded && setToFall_L(R, C)) {
										break;
										}
									setToWait(R, C);
									}
								break;
							case CCJewels.C_FALL_R: 
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
								cJewels[R][C].cPlayAct.mXVal += CCPUB.getDeltaTime_H(FALLPEED_LR);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {
									isLanded = (R == CCMaze.m_Map_R - 1) || (cJewels[R + 1][C] != null) || (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(scrRow));
									if ((!CCExec_Scr.IsScrLock(R, C)) && isLanded && setToFall_R(R, C)) {
										break;
										}
									setToWait(R, C);
									}
								break;
							case CCJewels.C_WAIT: 
							// C_FALL is an uninterrupted vertical fall, so only that case shakes
							// and plays the landing sound. C_WAIT is a jewel already waiting,
							// which just retries the diagonals, right first.
							case CCJewels.C_FALL: 
								cJewels[R][C].setJewelsCtrl(CCJewels.C_FALL);
								cJewels[R][C].cPlayAct.mYVal += CCPUB.getDeltaTime_H(FALLPEED);
								if (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(R)) {
									isLanded = (R == CCMaze.m_Map_R - 1) || (cJewels[R + 1][C] != null) || (cJewels[R][C].cPlayAct.mYVal >= CCMaze.getCell_CY(scrRow));
									if (isLanded) {
										setToWait(R, C);
										if (cellCtrl == CCJewels.C_FALL) {
											cJewels[R][C].setShake();
											
											CCMaze.m_Falling = true;
											CCMedia.PlaySound(4);
											}

										if (! CCExec_Scr.IsScrLock(R, C)) {
											if (! setToFall_R(R, C)) {
												setToFall_L(R, C);
												}
											}
										}
									else
										cMaze.SwapCell_A(R, C, R + 1, C);
									}

								break;
							}
						}
					}
			}
		CCMaze.m_IsFall = true;
		}
	
	public void SwapFall_F(int r1, int c1, int r2, int c2) {
		boolean temp = Fall_F[r1][c1];
		Fall_F[r1][c1] = Fall_F[r2][c2];
		Fall_F[r2][c2] = temp;
	}

	/**
	 * Scans down from row tr and returns the deepest reachable row. It stops above a claimed,
	 * stone, mucus or wall cell, returns a lock row itself, and skips null cells. If nothing is
	 * reachable it returns lastRow.
	 */
	public int getValidRow(int tr, int tc, int lastRow) {
		for (int i = tr; i < CCMaze.m_Map_R; i++)
			if (! CCExec_Scr.IsScrNull(i, tc)) {
				if (Fall_F[i][tc] || CCExec_Scr.IsScrStone(i, tc) || CCExec_Scr.IsScrMucus(i, tc) || CCExec_Scr.IsScrWall(i, tc))
					break;
				else if (CCExec_Scr.IsScrLock(i, tc))
					return i;
				else
					lastRow = i;
				}
		return lastRow;
	}

}
