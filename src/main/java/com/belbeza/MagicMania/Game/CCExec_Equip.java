/*
 * Draws a bar of up to three item slots and lets the player drag an item onto the board to apply
 * it to a jewel cell. A touch-down on a slot creates the single static drag controller cCtrl, and
 * while it exists no slot reacts to touches. On release over a valid cell the item is applied at
 * once, or, for the single-cell clear, after a swing animation. Over any other spot the controller
 * flies down off the board and shrinks. Applying lowers the slot's count by one and sets a jewel
 * property or type.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.Function.CCMedia;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.Function.CCTouch;
import com.dalretec.gbd.Gbd;

public class CCExec_Equip {
	public final int 	E_NULL		= 0;
	public final int 	E_MAGIC		= 1;
	public final int 	E_BOMB		= 2;
	public final int 	E_CLR_H		= 3;
	public final int 	E_CLR_V		= 4;
	public final int 	E_CLR_1		= 5;
	public final int 	E_BOMB_O	= 6;
	
	/**
	 * Digit sprite ids for the slot count; index 10 is drawn just before the number in the
	 * single-cell clear slot.
	 */
	public static final int[] NumTBL = {
			853, 854, 855, 856, 857, 
			858, 859, 860, 861, 862, 863};
	
	public final int 		SPD 		= 4;
	public final int       SETOFF_X	= 0;
	public final int       SETOFF_Y	= 60;	
	/**
	 * Sprite per item type, indexed by the E_ constants; E_CLR_1 is drawn from its own sprites, so
	 * its entry is not used for drawing.
	 */
	public final int []	E_ACTTBL = {
			-1, 23, 23, 23, 23, 23, 707}; 
	
	
	public final int EQUIPMAX = 3;
	/**
	 * Static, so every instance and both inner classes share the slots and the controller; each
	 * constructor call replaces the slot array.
	 */
	public static CCEquip[] 		cEquip;
	
	
	public 	static 	CCCtrl			cCtrl;
	
	public		int m_BarX = 0;
	public		int m_BarY = 0;
	
	public final int C_MOVE = 1;
	public final int C_HITA = 2;
	public final int C_HITB = 3;
	public final int C_WAIT = 4;
	public final int C_BACK = 5;
	public final int C_PUTIN = 6;

	
	public class CCEquip {
		public int 		Type	= -1;
		public int      Num     = 0;
		public int		X		= 0;
		public int		Y		= 0;
	
		private void Run() {
			// A slot with a count of 0 is neither drawn nor touchable.
			if(this.Num <= 0) return;
			chkTouch();
			Show();	
		}
		private void chkTouch() {
			if(cCtrl != null) return;
			if(this.Num == 0) return;
			if(!CCTouch.chkTouchDown()) return;
			
			int x = CCTouch.getTouchDown_X();
			int y = CCTouch.getTouchDown_Y();
			
			// The hit test puts a 2 by 2 box at the touch point against sprite 23 at the slot
			// position, for every item type.
			boolean isHit = Gbd.canvas.collideRectonSprite(
					x, 
					y, 
					2,
					2,
					2,
					2,
					23,
					m_BarX + this.X,
					m_BarY + this.Y );
			if(!isHit) return;
			
			// The controller starts SETOFF_Y pixels above the finger, matching how chkTouch in
			// CCCtrl follows the drag.
			setCtrl(
					this.Type, 
					x + SETOFF_X,
					y - SETOFF_Y);
		}	
		private void Show() {
			if(this.Type != E_CLR_1) {
				int id = E_ACTTBL[this.Type];
				
				Gbd.canvas.writeSprite(id, 
						m_BarX + this.X, 
						m_BarY + this.Y,
						SPD, 
						1f, 1f, 1f, 1f, 
						0.8f, 0.8f, 
						0, 
						false, 
						false);
			} else {
				Gbd.canvas.writeSprite(864, 
						m_BarX + this.X + 32, 
						m_BarY + this.Y,
						SPD);
				Gbd.canvas.writeSprite(865, 
						m_BarX + this.X + 0, 
						m_BarY + this.Y,
						SPD);
				Gbd.canvas.writeSprite(NumTBL[10], 
						m_BarX + this.X + 35, 
						m_BarY + this.Y,
						SPD);
				CCPUB.ShowNum(
						this.Num,
						m_BarX + this.X + 55,
						m_BarY + this.Y,
						13,
						1,
						5,
						NumTBL,
						SPD);
			}
		}
	}
	
	public class CCCtrl {
		public 	int 		Type	= 0;
		public 	int			X		= 0;
		public 	int			Y		= 0;
		public 	int			R		= 0;
		public 	int			C		= 0;
	
		public	int			Ctrl	= C_MOVE;
		public 	int			Dly		= 0;
		
		public 	float 		Rotation 	= 0f;
		public 	float		Scale 		= 1;
		
		private void Run() {
			Ctrl();
			Show();
		}
		private void Ctrl()	 {
			switch(this.Ctrl) {
			case C_MOVE:
				chkTouch();
				break;
			case C_HITA:
				// C_HITA turns slowly to 20, then C_HITB swings to -40 at eight times the rate;
				// each step moves on only once the rotation equals its target exactly.
				this.Rotation += CCPUB.getOffset(
						this.Rotation, 
						20, 
						CCPUB.getDeltaTime_H(1f));
				if(this.Rotation == 20f) this.Ctrl = C_HITB;
				break;
			case C_HITB:
				this.Rotation += CCPUB.getOffset(
						this.Rotation, 
						-40f, 
						CCPUB.getDeltaTime_H(8f));
				// The item is applied at the bottom of the swing, then the controller waits before
				// it is released.
				if(this.Rotation == -40f) {
					ExecEquip(this.R, this.C);
					this.Ctrl = C_WAIT;
				}
				break;
			case C_WAIT:
				this.Dly += CCPUB.getDeltaTime_H(1);
				// The controller is dropped only after more than 20 delta units, and a new drag
				// cannot start before then.
				if(this.Dly > 20) cCtrl = null;
				break;
				
			case C_BACK:
				{
					int EX = 0;
					int EY = 320 + 420;
					// Each frame moves 20 pixels toward (0, 740), truncated to whole pixels; the
					// sprite shrinks toward 0.4 below y 500, and the controller is dropped past y
					// 730.
					double r  = Math.atan2(EY - this.Y, EX - this.X);
					this.X += (int)(Math.cos(r) * 20);
					this.Y += (int)(Math.sin(r) * 20);
					
					if(this.Y > 320 + 410) cCtrl = null;
					if(this.Y > 320 + 180) {
						this.Scale += CCPUB.getOffset(
								this.Scale,
								0.4f,
								CCPUB.getDeltaTime_H(0.02f));
					}
				
				}
				break;
			case C_PUTIN:
				{
					// Applies and releases in the same frame.
					ExecEquip(this.R, this.C);
					cCtrl = null;
				}

			}
		}
		private void chkTouch() {
			if(CCTouch.chkTouchMove()) {
				this.X = 0 + CCTouch.getTouchMove_X();
				this.Y = 0  + CCTouch.getTouchMove_Y() - SETOFF_Y;
			}
			if(CCTouch.chkTouchUp()) {
				// The cell is taken from the drag position at release.
				this.C = CCMaze.getCell_Col(cCtrl.X);
				this.R = CCMaze.getCell_Row(cCtrl.Y);
				if(chkAreaValid()) {
					if(cCtrl.Type == E_CLR_1)
						this.Ctrl = C_HITA;
					else
						this.Ctrl = C_PUTIN;
						
				} else {
					this.Ctrl = C_BACK;
				}
			}
		}
		private boolean chkAreaValid() {
			if(this.C == -1) return false;
			if(this.R == -1) return false;
			// A valid target lies on the board, has a non-null screen cell and holds a jewel.
			if(CCExec_Scr.IsScrNull(this.R, this.C)) return false;
			if(CCMaze.cJewels[this.R][this.C] == null) return false;
		
			return true;			
		}
		private void Show() {
			if(cCtrl == null) return;
			
			int x = this.X;
			int y = this.Y;
			if(this.Type != E_CLR_1) {
				int id = E_ACTTBL[this.Type];
				Gbd.canvas.writeSprite(id, 
						x, 
						y, 
						5, 
						1f, 1f, 1f, 1f, 
						this.Scale, this.Scale, 
						this.Rotation, 
						false, 
						false);
			} else {
				Gbd.canvas.writeSprite(866, 
						x + 90, 
						y + 0, 
						5,
						1f, 1f, 1f, 1f, 
						this.Scale, this.Scale, 
						this.Rotation,
						false, 
						false);
			}
			
			// While dragging, recomputes the cell under the item and highlights it with sprite
			// 449; a returning item shows no highlight.
			if(this.Ctrl == C_BACK) return;
			
			this.C = CCMaze.getCell_Col(this.X);
			this.R = CCMaze.getCell_Row(this.Y);
			int col = this.C;
			if(col == -1) return;
			int row = this.R;
			if(row == -1) return;
			if(CCExec_Scr.IsScrNull(row, col)) return;
			
			Gbd.canvas.writeSprite(449,	CCMaze.getCell_CX(this.C), 
					CCMaze.getCell_CY(this.R), 4);
		}
		
		private void ExecEquip(int r, int c) {
			// Lowers the count of the first slot of this type by one before the effect is applied.
			SubEquipBar(cCtrl.Type, 1);
			CCMedia.PlaySound(15);
			switch(cCtrl.Type) {
			case E_BOMB:
				CCMaze.cJewels[r][c].setJewelsProp(CCJewels.P_BOMB);
				break;
			case E_CLR_H:
				CCMaze.cJewels[r][c].setJewelsProp(CCJewels.P_CLR_H);
				break;
			case E_CLR_V:
				CCMaze.cJewels[r][c].setJewelsProp(CCJewels.P_CLR_V);
				break;
			case E_CLR_1:
				ExecEquip_CLR_1(r, c);
				break;
			case E_MAGIC:
				CCMaze.cJewels[r][c].setJewelsType(CCJewels.T_MAGIC);
				CCMaze.cJewels[r][c].setJewelsProp(CCJewels.P_MAGIC);
				break;
			default:
				break;
			}
		}
		private void ExecEquip_CLR_1(int r, int c) {
			// Removes one layer per use, in order: mucus, ice, stone, then the screen cell if no
			// jewel, then the jewel itself.
			if(CCExec_Scr.IsScrMucus(r, c)) {
				CCExec_Scr.ClrAttr_Mucus(r, c);
				return;
			}
			
			if(CCExec_Scr.IsScrIce(r, c)) {
				CCExec_Scr.ClrAttr_Ice(r, c);
				return;
			}
			
			if(CCExec_Scr.IsScrStone(r, c)) {
				CCExec_Scr.ClrAttr_Stone(r, c);
				return;
			}
			
			if(CCMaze.cJewels[r][c] == null) {
				CCExec_Scr.SubScrMap(r, c);
				return;
			}
			
			// A plain jewel is removed only when its ctrl state is C_WAIT.
			int type = CCMaze.getCellType(r, c, false, false);
			if(type == -1) return;
			
			int ctrl = CCMaze.getCellCtrl(r, c);
			// A jewel in any other ctrl state is left untouched.
			if(ctrl != CCJewels.C_WAIT) return;
			
			CCMaze.SetJewelsClr1(r, c, 0);
		}
	}
	
	public CCExec_Equip(CCMaze P) {
		cEquip = new CCEquip[EQUIPMAX];
		Init();
	}
	
	
	/**
	 * Fills the first empty slot. If all slots are full, the item is dropped silently.
	 * <p>
	 * Not called: the only stock the code keeps for the bar, CCSave.g_Equip1Num to g_Equip3Num,
	 * is never raised from 0 (nothing gives items), and no slot type or place is given anywhere;
	 * a slot filled from it would draw nothing, as CCEquip.Run skips a count of 0.
	 */
	private void AddEquipBar(
			int type,
			int num,
			int x, 
			int y) {
		for(int i=0; i<EQUIPMAX; i++) {
			if(cEquip[i] == null) {
				cEquip[i] = new CCEquip();
				cEquip[i].Type = type;
				cEquip[i].Num = num;
				cEquip[i].X = x; 
				cEquip[i].Y = y;	
				return;
			}
		}
	}
	
	private void SubEquipBar(int type, int num) {
		for(int i=0; i<EQUIPMAX; i++) {
			if(cEquip[i] == null) continue;
			if(cEquip[i].Type != type) continue;
			
			cEquip[i].Num--;
			// Only the first slot of the type is changed, and its count never goes below zero.
			if(cEquip[i].Num < 0) cEquip[i].Num = 0;
			return;
		}
	}
	
	private void setCtrl(int type, int x, int y) {
		// Type 0 (E_NULL) clears any controller instead of creating one.
		if(type == 0) {
			cCtrl = null;
			return;
		}
		
		if(cCtrl != null) return;
		cCtrl = new CCCtrl();
		cCtrl.Type = type;
		cCtrl.X = x; 
		cCtrl.Y = y;	
	}
	
	public void Init() {
		cEquip[0] = null;
		cEquip[1] = null;
		cEquip[2] = null;
		cCtrl = null;
	}
	
	public void Run()  {
		// Slots run first, so a controller created by a touch in this loop runs and draws in the
		// same frame.
		for(int i=0; i<EQUIPMAX; i++) {
			if(cEquip[i] == null) continue;
			cEquip[i].Run();
		}
		if(cCtrl == null) return;
		cCtrl.Run();
	}
	
	public void setPos(int x, int y) {
		m_BarX = x;
		m_BarY = y;
	}
}
