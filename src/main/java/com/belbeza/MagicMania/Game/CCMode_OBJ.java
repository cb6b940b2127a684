/*
 * Contract for a level goal mode: setup, per-update work, info bar drawing, finish and result
 * checks.
 */
package com.belbeza.MagicMania.Game;

public interface CCMode_OBJ
{
	public void InfoBar(int x, int y, int layer);
	public void Run();
	public boolean chkFinish();
	public boolean chkResult();
	public void init();
}
