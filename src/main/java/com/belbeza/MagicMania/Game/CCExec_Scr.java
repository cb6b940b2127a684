/*
 * Keeps the board's cell map for one level and handles its cover layers and attributes. Init loads
 * the stage table into the static ScrMap grid, reads the level rules from the table's last row,
 * sets up obstacles and builds ScrFlag, the border pieces around occupied cells. Each ScrMap word
 * holds a layer count in its low 16 bits and attribute flags (ice, lock, stone, wall, mucus, bomb
 * and others) in its high 16 bits. The static clear methods lower these one level per hit and send
 * an effect message for each change. Run draws cells and borders each frame, shifted sideways by
 * m_Pull_X, and reports when the slide-in has ended.
 */
package com.belbeza.MagicMania.Game;

import com.belbeza.MagicMania.CCGameRenderer;
import com.belbeza.MagicMania.Data.CCData;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Function.CCPUB;
import com.belbeza.MagicMania.PlayAct.CCActEff;
import com.dalretec.gbd.Gbd;

public class CCExec_Scr {
	/**
	 * Board size in cells: ScrMap and ScrFlag are always allocated as MAP_ER rows by MAP_EC
	 * columns, and InitContour walks this full 9x7 area whatever the level size.
	 */
	public static final int MAP_EC				= 7;
	public static final int MAP_ER				= 9;

	public final int S_O_LUA				= 0x0002;
	public final int S_O_RUA				= 0x0004;
	public final int S_O_LDA				= 0x0008;
	public final int S_O_RDA				= 0x0010;
	public final int S_I_LUA				= 0x0020;
	public final int S_I_RUA				= 0x0040;
	public final int S_I_LDA				= 0x0080;
	public final int S_I_RDA				= 0x0100;
	public final int S_O_U_1				= 0x0200;
	public final int S_O_U_2				= 0x0400;
	public final int S_O_D_1				= 0x0800;
	public final int S_O_D_2				= 0x1000;
	public final int S_O_L_1				= 0x2000;
	public final int S_O_L_2				= 0x4000;
	public final int S_O_R_1				= 0x8000;
	public final int S_O_R_2				= 0x010000;
	
	/**
	 * Sprite ids drawn by ShowContour, one for each contour flag of the same name.
	 */
	public final int S_O_LUA_ACT			= 0x0DF;
	public final int S_O_RUA_ACT			= 0x0E0;
	public final int S_O_LDA_ACT			= 0x0E1;
	public final int S_O_RDA_ACT			= 0x0E2;
	public final int S_I_LUA_ACT			= 0x0E3;
	public final int S_I_RUA_ACT			= 0x0E4;
	public final int S_I_LDA_ACT			= 0x0E5;
	public final int S_I_RDA_ACT			= 0x0E6;
	public final int S_O_U_1_ACT			= 0x0E7;
	public final int S_O_U_2_ACT			= 0x0E8;
	public final int S_O_D_1_ACT			= 0x0E9;
	public final int S_O_D_2_ACT			= 0x0EA;
	public final int S_O_L_1_ACT			= 0x0EB;
	public final int S_O_L_2_ACT			= 0x0EC;
	public final int S_O_R_1_ACT			= 0x0ED;
	public final int S_O_R_2_ACT			= 0x0EE;
	public final int S_I_U_1_ACT			= 0x0EF;
	public final int S_I_U_2_ACT			= 0x0F0;
	public final int S_I_D_1_ACT			= 0x0F1;
	public final int S_I_D_2_ACT			= 0x0F2;
	public final int S_I_L_1_ACT			= 0x0F3;
	public final int S_I_L_2_ACT			= 0x0F4;
	public final int S_I_R_1_ACT			= 0x0F5;
	public final int S_I_R_2_ACT			= 0x0F6;
	/**
	 * Passed to CCPUB.getDeltaTime_H each frame in RunCtrl, and the returned value is added to
	 * m_Pull_X.
	 */
	public final int PULLSPEED			= 20;
	
	/**
	 * Modes for IsMoved: MOVEIN is done when m_Pull_X reaches 0, MOVEOUT when it reaches 480, and
	 * MOVEING always reports true.
	 */
	public static final int MOVEIN				= 1;
	public static final int MOVEOUT				= 2;
	public static final int MOVEING				= 3;
	/**
	 * Slide direction used by RunCtrl: true clamps m_Pull_X at 0, false clamps it at 480.
	 */
	public boolean	m_isMoveIn;
	/**
	 * Horizontal pixel offset added to every cell and contour sprite. It is static and so shared
	 * by all instances; setMoveIn(true) sets it to -480.
	 */
	public static int	m_Pull_X;
	
	
	/**
	 * Attribute bits in the high half of a ScrMap word. Each kind has three levels held as
	 * separate bits, and the clear methods step from level 3 to 2 to 1 to none. In every kind the
	 * level-1 bit is the highest of the three.
	 */
	public static final int M_ICE1				= 0x0080000;
	public static final int M_ICE2				= 0x0040000;
	public static final int M_ICE3				= 0x0020000;
	public static final int M_ICE				= M_ICE1 | M_ICE2 | M_ICE3;
	public static final int M_LOCK1				= 0x0400000;
	public static final int M_LOCK2				= 0x0200000;
	public static final int M_LOCK3				= 0x0100000;
	public static final int M_LOCK				= M_LOCK1 | M_LOCK2 | M_LOCK3;
	public static final int M_STONE1			= 0x2000000;
	public static final int M_STONE2			= 0x1000000;
	public static final int M_STONE3			= 0x0800000;
	public static final int M_STONE				= M_STONE1 | M_STONE2 | M_STONE3;
	public static final int M_WALL				= 0x4000000;
	public static final int M_MUCUS				= 0x8000000;
	public static final int M_IRON				= 0x10000000;
	public static final int M_BOMB				= 0x20000000;
	
	public static final int M_GHOST				= 0x40000000;
	
	/**
	 * Masks built from the bits above: M_USEONE covers M_GHOST, M_BOMB, M_IRON and M_UNINIT;
	 * M_INVALID covers mucus, wall and all stone levels; M_NOCTRL is M_INVALID plus all ice
	 * levels.
	 */
	public static final int M_USEONE			= 0x70010000;
	public static final int M_INVALID			= 0xF800000;
	public static final int M_NOCTRL			= 0xF8E0000;
	public static final int M_UNINIT			= 0x10000;
	
	
	
	public static final int M_NULL						= 0;
	/**
	 * A ScrMap word splits into a layer count (TYPE_BIT, low 16 bits) and attributes (ATTR_BIT,
	 * high 16 bits).
	 */
	public static final int TYPE_BIT			= 0x0FFFF;
	public static final int ATTR_BIT			= 0xFFFF0000;
	
	/**
	 * Layer counts in the low half. Layer 1 is the bare cell drawn with the checkerboard sprite,
	 * and layers 2 to 4 are covers that SubScrMap removes one per call.
	 */
	public static final int M_LAYER1					= 0x001;
	public static final int M_LAYER2					= 0x002;
	public static final int M_LAYER3					= 0x003;
	public static final int M_LAYER4					= 0x004;
		 
	public static final float ALPHAAREA				= 0.6F;
	/**
	 * Static and shared by all the static helpers below. The arrays are allocated in the
	 * constructor, so an instance must exist before any helper runs.
	 */
	public static int[][] ScrFlag;
	public static int[][] ScrMap;
	
	
	public CCMaze cMaze;

	/**
	 * Each new instance allocates fresh static grids, replacing those of any earlier instance.
	 */
	public CCExec_Scr(CCMaze zMaze) {
		cMaze	= zMaze;
		ScrMap	= new int[ MAP_ER ][ MAP_EC ];
		ScrFlag	= new int[ MAP_ER ][ MAP_EC ];
		
	}
	
	public void Init( ) {
		// Must come first, because it sets LevelDataTBL, Sum_R and the maze's m_Sum_R and m_Sum_C
		// that the copy loop uses.
		getLevelTBL( );
		// Only the level's m_Sum_R by m_Sum_C cells are copied. The table rows above Sum_R hold
		// the map, and row Sum_R holds the settings read next.
		for( R = 0; R < CCMaze.m_Sum_R; R++ ) {
			for( C = 0; C < CCMaze.m_Sum_C; C++ ) {
				ScrMap[ R ][ C ] = LevelDataTBL[ R ][ C ];
			}
		}
		// The settings row gives play mode, win condition, jewel count, three score thresholds and
		// three task entries. The first threshold becomes the starting target score.
		CCMaze.m_PlayMode				= LevelDataTBL[ Sum_R ][ CCData.T_PLAYMODE ];
		CCMaze.m_PlayCondition			= LevelDataTBL[ Sum_R ][ CCData.T_CONDITION ];
		CCMaze.m_JewelsMax				= LevelDataTBL[ Sum_R ][ CCData.T_JEWELSNUM ];
		CCMaze.m_ScoreNode [ 0 ]		= LevelDataTBL[ Sum_R ][ CCData.T_SCORENODE ];
		CCMaze.m_ScoreNode [ 1 ]		= LevelDataTBL[ Sum_R ][ CCData.T_SCORENODE + 1 ];
		CCMaze.m_ScoreNode [ 2 ]		= LevelDataTBL[ Sum_R ][ CCData.T_SCORENODE + 2 ];
		CCMaze.m_TaskInfo[ 0 ]			= LevelDataTBL[ Sum_R ][ CCData.T_TASKINFO ];
		CCMaze.m_TaskInfo[ 1 ]			= LevelDataTBL[ Sum_R ][ CCData.T_TASKINFO + 1 ];
		CCMaze.m_TaskInfo[ 2 ]			= LevelDataTBL[ Sum_R ][ CCData.T_TASKINFO + 2 ];
		CCMaze.m_TarScore				= CCMaze.m_ScoreNode[ 0 ];
	
		
		if ( CCMaze.m_PlayCondition == CCData.CONDI_MOVE )  { 
			CCCondition_Move.setMove( LevelDataTBL[ Sum_R ][ CCData.T_GAMEMOVE ] );
		}
		// The time word packs four bytes: the top two go to setDelay, and the low two hold minutes
		// and seconds. Example: 0x00000130 gives a minute byte of 0x01 and a second byte of 0x30,
		// which become 1 minute 30 seconds.
		if ( CCMaze.m_PlayCondition == CCData.CONDI_TIME ) {
			int time = LevelDataTBL[ Sum_R ][ CCData.T_GAMETIME ];
			
			int min		= (time >> 8) & 0x0FF;
			int sec		= (time >> 0) & 0x0FF;
			
			
			CCCondition_Time.setDelay( ( time >> 24 ) & 0x0FF, 
										( time >> 16 ) & 0x0FF );
			
			// minutes and seconds are stored as two BCD digits each
			min = ( (min >> 4 ) & 0x0F) * 10 + (min & 0x0F);
			sec = ( (sec >> 4 ) & 0x0F) * 10 + (sec & 0x0F);
			
			CCCondition_Time.setTime( min * CCCondition_Time.MM + sec * CCCondition_Time.SS );
		}
		
		// Obstacle state is reset before the three obstacle entries are applied.
		cMaze.cObstacle.Init( );
		
		// The three obstacle entries sit in pairs starting at T_OBSTACLE: a type word, then a data
		// word split into its high and low byte. Example: the second entry reads T_OBSTACLE+2 and
		// T_OBSTACLE+3, and data 0x0205 passes 2 and 5.
		for( int i = 0; i < 3; i++ ) {
			int sublevel = 2;
			int offset = CCData.T_OBSTACLE;
			int obtype = LevelDataTBL[ Sum_R ][ offset+i*sublevel+0 ];
			int obdata = LevelDataTBL[ Sum_R ][ offset+i*sublevel+1 ];
			cMaze.cObstacle.setObstacle( 
					obtype, 
					( obdata & 0x0FF00 ) >> 8, 
					( obdata & 0x00FF ) );
		}
		
		// Counts the non-zero task entries wherever they sit, so entries 5, 0, 3 give a count of
		// 2.
		CCMaze.m_TaskInfoNum = 0;
		if ( CCMaze.m_TaskInfo[ 0 ] != 0 ) CCMaze.m_TaskInfoNum++;
		if ( CCMaze.m_TaskInfo[ 1 ] != 0 ) CCMaze.m_TaskInfoNum++;
		if ( CCMaze.m_TaskInfo[ 2 ] != 0 ) CCMaze.m_TaskInfoNum++;
		
		// Starts the board off-screen at -480 so that Run slides it in.
		setMoveIn( true );
		
		// Runs last because the contour is derived from the ScrMap that was just filled.
		InitContour( );
		
	}
	
	/**
	 * Within the play area, each cell that holds a jewel and whose map word has M_BOMB is
	 * registered with cBomb. Cells without a jewel are skipped even if they carry the bit.
	 */
	public void InitObstacle() {
		for( R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ) 
		for( C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ) {
			CCJewels jewel = CCMaze.cJewels[R][C];
			if ( jewel == null )
				continue;
			if ( (ScrMap[R][C] & M_BOMB) == M_BOMB )
				cMaze.cBomb.setBomb_O( R, C );
		}
	}
	public boolean IsMoved( int mode ) {
		if ( mode == MOVEIN && m_Pull_X == 0 )
			return true;
		else if ( mode == MOVEOUT && m_Pull_X == 480 ) 
			return true;
		else
			return mode == MOVEING;
	}
	
	/**
	 * True for layer 0 or 1, meaning no extra cover. Attribute bits are ignored.
	 */
	public boolean IsOpened( int row, int col ) {
		return GetScrLayer( row, col ) <= M_LAYER1;
	}
	
	/**
	 * Removes one cover layer, but only from a cell with no attribute at all; a covered attribute
	 * must be cleared first. The effect is sent before the decrement, so it shows the sprite of
	 * the layer being removed: layer 3 sends 158 and leaves layer 2. Because the high half is zero
	 * here, decrementing the word lowers only the layer. Layer 1 is never removed.
	 */
	public static void SubScrMap( int row, int col ) {
		if ( ( GetScrAttr( row, col ) != M_NULL ) )
			return;
		
		if( GetScrLayer( row, col ) > M_LAYER1 ) {
			
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRCLR, 
					getScrLayerAct( row, col ), 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			
			ScrMap[ row ][ col ]--;
		}
	}

	/**
	 * When jewel is true, the four neighbours are hit only if the jewel at row, col has F_CLR_4
	 * set. Mucus is cleared there before ice and stone; lock is left alone.
	 */
	public static void ClrScrAttr_4( int row, int col, boolean jewel ) {
		
		// Reads cJewels[row][col], so when jewel is true that cell must hold a jewel.
		if ( jewel && (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CLR_4) != CCJewels.F_CLR_4 )
			return;
		
		ClrScrAttr_4Sub( row + 1, col );
		ClrScrAttr_4Sub( row - 1, col );
		ClrScrAttr_4Sub( row, col + 1 );
		ClrScrAttr_4Sub( row, col - 1 );
		
	}
	/**
	 * Neighbours outside the board are ignored. The bounds are 0 up to m_Map_R and m_Map_C, not
	 * the begin row and column.
	 */
	public static void ClrScrAttr_4Sub( int row, int col ) {
		if ( row < 0 || row >= CCMaze.m_Map_R 
				|| col < 0 || col >= CCMaze.m_Map_C )
			return ;
		// Every clear replaces the whole attribute half, so once one of these calls changes the
		// cell, the later checks find nothing. Each call therefore lowers at most one level.
		ClrAttr_Mucus( row, col );
		ClrAttr_Ice( row, col );
		ClrAttr_Stone( row, col );
		return ;
	}
	
	/**
	 * Visits the 3x3 block centred on the cell, including the centre.
	 */
	public static void ExecBomb_O( int row, int col ) {
		
		int upper = row - 1;
		int low	= row + 1;
		int rowc = row + 0;
		int left = col - 1;
		int right = col + 1;
		int colc = col + 0;

		ExecBomb_OSub( upper, left );
		ExecBomb_OSub( upper, colc );
		ExecBomb_OSub( upper, right );
		ExecBomb_OSub( rowc, left );
		ExecBomb_OSub( rowc, colc );
		ExecBomb_OSub( rowc, right );
		ExecBomb_OSub( low, left );
		ExecBomb_OSub( low, colc );
		ExecBomb_OSub( low, right );
		
	}
	/**
	 * Only cells that exist and have no attribute, or just the last ice level, get T_MAKEICE;
	 * other covered cells in the 3x3 area are skipped.
	 */
	public static void ExecBomb_OSub( int row, int col ) {
		if ( row < 0 || row >= CCMaze.m_Map_R 
				|| col < 0 || col >= CCMaze.m_Map_C )
			return ;
		if ( IsScrNull( row, col ) )
			return ;
		int scrAttr = GetScrAttr( row, col );
		// ScrMap is not changed here. Only a T_MAKEICE effect is sent at the cell's getCell_CX and
		// getCell_CY position.
		if ( scrAttr == M_NULL || scrAttr == M_ICE1) {
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_MAKEICE, 0, 0, 0, 
				CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
		}
	}
	
	
	
	
	/**
	 * Lowers one level of the first attribute found, checked in the order lock, ice, stone, and
	 * returns true. Mucus, wall and other bits are not handled here and give false.
	 */
	public static boolean ClrScrAttr ( int row, int col ) {
		if ( ClrAttr_Lock( row, col ) )
			return true;
		if ( ClrAttr_Ice( row, col ) )
			return true;
		if ( ClrAttr_Stone( row, col ) )
			return true;
		
		return false;
	}
	
	public static void ClrAttr_Mucus( int row, int col ) {
		if ( !IsScrMucus( row, col ) )
			return;
		// The mucus helper's flag is reset before it is asked whether this cell may be cleared. If
		// it answers false, the mucus stays.
		CCExec_OMucus.clrFlag( );
		if ( !CCExec_OMucus.IsExecClr( row, col ) )
			return ;
		SetScrAttr( row, col, M_NULL );
		CCGameRenderer.cMSG.SendMessage( CCActEff.T_MUCUS, 0, 0, 0, 
				CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
	}
	
	/**
	 * Returns true whenever any ice bit is set, even when the masked value matches no case and
	 * nothing changes.
	 */
	public static boolean ClrAttr_Ice( int row, int col ) {
		if ( !IsScrIce( row, col ) )
			return false;
		// Each case replaces the whole attribute half with the next lower level. Ice3 therefore
		// takes two hits to become ice1 and a third hit to clear.
		switch ( GetScrAttr( row, col ) & M_ICE  ) {
		case M_ICE3:
			SetScrAttr( row, col, M_ICE2 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRICEA, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_ICE2:
			SetScrAttr( row, col, M_ICE1 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRICEA, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_ICE1:
			SetScrAttr( row, col, M_NULL );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRICEA, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		}
		return true;
	}
	
	public static boolean ClrAttr_Lock( int row, int col ) {
		
		if ( !IsScrLock( row, col ) )
			return false;
		
		// The first effect argument is the lock level left after the hit: 2, then 1, then 0.
		switch ( GetScrAttr( row, col ) & M_LOCK  ) {
		case M_LOCK3:
			SetScrAttr( row, col, M_LOCK2 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRLOCK, 2, 2, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_LOCK2:
			SetScrAttr( row, col, M_LOCK1 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRLOCK, 1, 2, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_LOCK1:
			SetScrAttr( row, col, M_NULL );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRLOCK, 0, 2, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		}
		
		return true;
	}
	
	public static boolean ClrAttr_Stone( int row, int col ) {
		
		if ( !IsScrStone( row, col ) )
			return false;
		
		// Only the final hit sends T_SCRSTONE; the earlier hits send T_SCRSTONEA.
		switch ( GetScrAttr( row, col ) & M_STONE  ) {
		case M_STONE3:
			SetScrAttr( row, col, M_STONE2 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRSTONEA, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_STONE2:
			SetScrAttr( row, col, M_STONE1 );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRSTONEA, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		case M_STONE1:
			SetScrAttr( row, col, M_NULL );
			CCGameRenderer.cMSG.SendMessage( CCActEff.T_SCRSTONE, 0, 0, 0, 
					CCMaze.getCell_CX( col ), CCMaze.getCell_CY( row ) );
			break;
		}
		
		return true;
	}
	
	/**
	 * Keeps the layer count and replaces every attribute bit, so any other flag on the cell, such
	 * as M_BOMB, is dropped as well.
	 */
	public static void SetScrAttr( int row, int col, int attr ) {
		ScrMap[ row ][ col ] &= TYPE_BIT;
		ScrMap[ row ][ col ] |= attr;
	}
	
	/**
	 * Draws one sprite for each contour flag set in ScrFlag. The position is shifted by the scene
	 * offset, the maze offset and m_Pull_X, so the borders slide together with the cells.
	 */
	private void ShowContour() {
		for ( R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++ )
		for ( C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++ ) {
			int ScrCX = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + m_Pull_X;
			int ScrCY = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
			if ( (ScrFlag[R][C] & S_O_LUA) == S_O_LUA )
				Gbd.canvas.writeSprite(S_O_LUA_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_RUA) == S_O_RUA )
				Gbd.canvas.writeSprite(S_O_RUA_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_LDA) == S_O_LDA )
				Gbd.canvas.writeSprite(S_O_LDA_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_RDA) == S_O_RDA )
				Gbd.canvas.writeSprite(S_O_RDA_ACT, ScrCX, ScrCY, 0);
			if( (ScrFlag[R][C] & S_I_LUA) == S_I_LUA )
				Gbd.canvas.writeSprite(S_I_LUA_ACT, ScrCX, ScrCY, 0);
			
			if( (ScrFlag[R][C] & S_I_RUA) == S_I_RUA )
				Gbd.canvas.writeSprite(S_I_RUA_ACT, ScrCX, ScrCY, 0);
			
			if( (ScrFlag[R][C] & S_I_LDA) == S_I_LDA )
				Gbd.canvas.writeSprite(S_I_LDA_ACT, ScrCX, ScrCY, 0);
			
			if( (ScrFlag[R][C] & S_I_RDA) == S_I_RDA )
				Gbd.canvas.writeSprite(S_I_RDA_ACT, ScrCX, ScrCY, 0);
			if ( (ScrFlag[R][C] & S_O_U_1) == S_O_U_1 )
				Gbd.canvas.writeSprite(S_O_U_1_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_U_2) == S_O_U_2 )
				Gbd.canvas.writeSprite(S_O_U_2_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_D_1) == S_O_D_1 )
				Gbd.canvas.writeSprite(S_O_D_1_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_D_2) == S_O_D_2 )
				Gbd.canvas.writeSprite(S_O_D_2_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_L_1) == S_O_L_1 )
				Gbd.canvas.writeSprite(S_O_L_1_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_L_2) == S_O_L_2 )
				Gbd.canvas.writeSprite(S_O_L_2_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_R_1) == S_O_R_1 )
				Gbd.canvas.writeSprite(S_O_R_1_ACT, ScrCX, ScrCY, 0);
			
			if ( (ScrFlag[R][C] & S_O_R_2) == S_O_R_2 )
				Gbd.canvas.writeSprite(S_O_R_2_ACT, ScrCX, ScrCY, 0);
		}
	}
	
	
	private void ShowScr( ) {
		for ( R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++ )
		for ( C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++ ) {
			
			// Cells with layer 0 are empty and draw nothing, not even an attribute.
			if ( GetScrLayer( R, C ) < M_LAYER1 ) 
				continue;

			int ScrCX = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + m_Pull_X;
			int ScrCY = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
			
			// The floor or cover sprite is drawn first so that the attribute sprite lands on top
			// of it.
			Gbd.canvas.writeSprite( getScrLayerAct( R, C ) , ScrCX, ScrCY, 0 );
			if ( GetScrAttr( R, C ) != M_NULL ) {
				int TransType	= GetScrAttrSPD( R, C );
				
				// Mucus is drawn through cMucus; every other attribute uses the single sprite from
				// getScrAttrAct.
				if ( IsScrMucus( R, C ) ) {
					cMaze.cMucus.ShowMucus( R, C, TransType );
				}
				else{
					Gbd.canvas.writeSprite( getScrAttrAct( R, C ), ScrCX, ScrCY, TransType );
				}			
			}
			
		}
		
	}
	/**
	 * Advances the slide by the frame step, then clamps it: to at most 0 during move-in, and to at
	 * most 480 during move-out.
	 */
	private void RunCtrl( ) {
		m_Pull_X += CCPUB.getDeltaTime_H( PULLSPEED );
		if ( m_isMoveIn ) {
			if ( m_Pull_X >= 0 ) m_Pull_X = 0;
		} else {
			if ( m_Pull_X >= 480 ) m_Pull_X = 480;
		}
		
	}
	
	/**
	 * Rebuilds ScrFlag for the full 9x7 grid from which ScrMap cells are non-empty. CC is the cell
	 * itself, UU, DD, LL and RR are its straight neighbours, and LU, RU, LD and RD are its
	 * diagonals. Example: a lone occupied cell with all eight neighbours empty gets all four outer
	 * corners and no edge pieces.
	 */
	private void InitContour( ) {
		for ( int r = 0; r < MAP_ER; r++ )
		for ( int c = 0; c < MAP_EC; c++ ) {
			ScrFlag[ r ][ c ] = M_NULL;
			
			boolean CC	= InitContourSub( r, c );
			
			boolean UU	= InitContourSub( r - 1, c );
			boolean DD	= InitContourSub( r + 1, c );
			boolean LL	= InitContourSub( r, c - 1 );
			boolean RR	= InitContourSub( r, c + 1 );
			
			boolean LU	= InitContourSub( r - 1, c - 1 );
			boolean RU	= InitContourSub( r - 1, c + 1 );
			boolean LD	= InitContourSub( r + 1, c - 1 );
			boolean RD	= InitContourSub( r + 1, c + 1 );
			
			// Outer corner: the cell is present, and its straight neighbours and the diagonal on
			// that corner are all absent.
			if ( CC && !LU && !LL && !UU )
				ScrFlag[ r ][ c ] |= S_O_LUA;
			
			if ( CC && !RU && !RR && !UU )
				ScrFlag[ r ][ c ] |= S_O_RUA;
			
			if ( CC && !LD && !LL && !DD )
				ScrFlag[ r ][ c ] |= S_O_LDA;
			
			if ( CC && !RD && !RR && !DD )
				ScrFlag[ r ][ c ] |= S_O_RDA;
			// Inner corner: the cell is empty and both straight neighbours on that corner are
			// present. Diagonals are not checked.
			if ( !CC && LL && UU )
				ScrFlag[ r ][ c ] |= S_I_LUA;
			
			if ( !CC && RR && UU )
				ScrFlag[ r ][ c ] |= S_I_RUA;
			
			if ( !CC && LL && DD )
				ScrFlag[ r ][ c ] |= S_I_LDA;
			
			if ( !CC && RR && DD )
				ScrFlag[ r ][ c ] |= S_I_RDA;
			// Edge pieces: the cell is present and one straight neighbour is present, while the
			// other straight neighbour and the diagonal between them are absent. For instance,
			// S_O_U_1 needs the left neighbour present and the up and upper-left cells absent.
			if ( CC && !LU && LL && !UU )
				ScrFlag[ r ][ c ] |= S_O_U_1;
			
			if ( CC && !RU && RR && !UU )
				ScrFlag[ r ][ c ] |= S_O_U_2;
			
			if ( CC && !LD && LL && !DD )
				ScrFlag[ r ][ c ] |= S_O_D_1;
			
			if ( CC && !RD && RR && !DD )
				ScrFlag[ r ][ c ] |= S_O_D_2;
			
			if ( CC && !LU && !LL && UU )
				ScrFlag[ r ][ c ] |= S_O_L_1;
			
			if ( CC && !LD && !LL && DD )
				ScrFlag[ r ][ c ] |= S_O_L_2;
			
			if ( CC && !RU && !RR && UU )
				ScrFlag[ r ][ c ] |= S_O_R_1;
			
			if ( CC && !RD && !RR && DD )
				ScrFlag[ r ][ c ] |= S_O_R_2;
		}
		
	}
	/**
	 * Cells outside the 9x7 grid count as absent, as does any cell whose whole word is zero.
	 */
	private boolean InitContourSub( int r, int c ) {
		if ( r < 0 )
			return false;
		if ( r >= MAP_ER )
			return false;
		if ( c < 0 )
			return false;
		if ( c >= MAP_EC )
			return false;
		if ( ScrMap[r][c] == M_NULL )
			return false;
		return true;
	}
	
	
	
	
	/**
	 * True only for a non-empty cell with no mucus, wall or stone bit.
	 */
	public static boolean IsScrValid( int row, int col ) {
		if ( ScrMap[ row ][ col ] == M_NULL )
			return false;
		if ((ScrMap[ row ][ col ] & M_INVALID) != M_NULL)
			return false;	
		return true;
	}
	
	/**
	 * True only for a non-empty cell with no mucus, wall, stone or ice bit. Locks, bombs and other
	 * flags do not affect the result.
	 */
	public static boolean IsScrNoCtrl( int row, int col ) {
		if ( ScrMap[ row ][ col ] == M_NULL )
			return false;
		if ((ScrMap[ row ][ col ] & M_NOCTRL) != M_NULL)
			return false;
		return true;
	}
	public static boolean IsScrNull( int row, int col ) {
		return ( ScrMap[ row ][ col ] == M_NULL );
	}
	public static boolean IsScrWall( int Row, int Col ) {
		return ( ( GetScrAttr( Row, Col ) & M_WALL ) != M_NULL); 
	}
	
	public static boolean IsScrStone( int Row, int Col ) {
		return ( ( GetScrAttr( Row, Col ) & M_STONE ) != M_NULL); 
	}
	
	public static boolean IsScrLock( int Row, int Col ) {
		return ( ( GetScrAttr( Row, Col ) & M_LOCK ) != M_NULL); 
	}
	
	public static boolean IsScrIce( int Row, int Col ) {
		return ( ( GetScrAttr( Row, Col ) & M_ICE ) != M_NULL); 
	}
	
	public static boolean IsScrMucus( int Row, int Col ) {
		return ( ( GetScrAttr( Row, Col ) & M_MUCUS ) != M_NULL); 
	}
	
	public static boolean IsUnInit( int Row, int Col ) {
		return ( ( ScrMap[ Row ][ Col ] & M_UNINIT ) != M_NULL); 
	}
	
	/**
	 * Splits a word into its halves: for 0x00080002 the attribute is 0x00080000 (M_ICE1) and the
	 * layer is 2.
	 */
	public static int GetScrAttr( int row, int col ) {
		return ( ScrMap[ row ][ col ] & ATTR_BIT );
	}
	public static int GetScrLayer( int row, int col ) {
		return ( ScrMap[ row ][ col ] & TYPE_BIT );
	}
	/**
	 * Supplies the last writeSprite argument: 0 for an exact stone level or mucus, and 2 for
	 * anything else, including stone combined with another bit.
	 */
	private int GetScrAttrSPD( int row, int col ) {
		int curAttr = GetScrAttr( row, col );
		if (	   curAttr == M_STONE3
				|| curAttr == M_STONE2
				|| curAttr == M_STONE1 
				|| curAttr == M_MUCUS	)
			return 0;
		else
			return 2;
	} 

	
	public static int[][] LevelDataTBL;
	public static int Sum_R;
	public static int Sum_C;
	public final int SPD = 0;
	public final int SPE = 1;
	/**
	 * R and C are shared loop counters used by Init, InitObstacle, ShowScr, ShowContour and
	 * clrUseOneAttr, so none of those loops may run inside another.
	 */
	public int R, C;
	/**
	 * The table's last row is the settings row, so Sum_R is one less than the row count. Sum_C is
	 * taken from row SPE (index 1), so the table needs at least two rows.
	 */
	private void getLevelTBL( ) {
		LevelDataTBL = CCData.getLevelData( CCGame.g_GameStage );
		Sum_R = LevelDataTBL.length - 1 ;
		Sum_C = LevelDataTBL[SPE].length;
		CCMaze.m_Sum_R = Sum_R;
		CCMaze.m_Sum_C = Sum_C;
	}
	
	/**
	 * T_MOVENUM and T_GAMETIME share index 3.
	 */
	public static final int T_PLAYMODE		=	0;
	public static final int T_CONDITION	=	1;
	public static final int T_JEWELSNUM	=	2;
	public static final int T_MOVENUM		=	3;
	public static final int T_GAMETIME		=	3;
	public static final int T_SCORENODE1	=	4;
	public static final int T_SCORENODE2	=	5;
	public static final int T_SCORENODE3	=	6;
	
	/**
	 * Maps the layer count to a sprite id. Layer 1 alternates in a checkerboard, so row 0, col 1
	 * gives 161 and row 1, col 1 gives 160, unless help mode forces 161. Layers outside 1 to 4,
	 * including 0, give -1.
	 */
	public static int getScrLayerAct( int row, int col ) {
		switch ( GetScrLayer( row, col ) ) {
		case M_LAYER1:
			boolean orderly = ( row + col ) % 2 == 1;
			int res = orderly ? 161 : 160;
			if ( CCExec_Help.isHelp( ) )
				res = 161;
			return res;
		case M_LAYER2:
			return 159;
		case M_LAYER3:
			return 158;
		case M_LAYER4:
			return 157;
		}
		
		return -1;
	}
	
	/**
	 * Matches the whole attribute half exactly, so only a single ice, lock or stone level gets a
	 * sprite, and lock levels 3 and 2 share one. Anything else, such as wall, bomb or combined
	 * bits, gives -1.
	 */
	private int getScrAttrAct( int Row, int Col ) {
		int res = -1;
		switch ( GetScrAttr( Row, Col ) ) {
		case M_STONE3: 
			res = 0x021D;
			break;
		case M_STONE2: 
			res = 0x021E;
			break;
		case M_STONE1: 
			res = 0x021F;
			break;
		case M_LOCK3:
			res = 0x01FE;
			break;
		case M_LOCK2:
			res = 0x01FE;
			break;
		case M_LOCK1:
			res = 0x01FD;
			break;
		case M_ICE3:
			res = 0x0205;
			break;	
		case M_ICE2:
			res = 0x0204;
			break;
		case M_ICE1:
			res = 0x0203;
			break;
		}
		return res;
	}

	/**
	 * Only move-in resets the offset. Move-out keeps the current m_Pull_X and lets RunCtrl carry
	 * it up to 480.
	 */
	public void setMoveIn( boolean b ) {
		if ( b )
			m_Pull_X = -480;
		m_isMoveIn = b;
	}
	
	/**
	 * Draws the cells, then the contours, then advances the slide, so each frame shows the
	 * position from before that step. Returns true once the slide-in has reached 0.
	 */
	public boolean Run() {
		ShowScr( );
		ShowContour( );
		RunCtrl( );
		return IsMoved( MOVEIN );
	}

	/**
	 * Clears the M_USEONE bits (ghost, bomb, iron and M_UNINIT) from every play-area cell. Other
	 * attributes and the layer are left as they are.
	 */
	public void clrUseOneAttr( ) {
		for( R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ) 
			for( C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ) {
				ScrMap[ R ][ C ] &= ~M_USEONE;
			}
	}

	/**
	 * Returns the first non-empty row from the top of the column, or m_Beg_R if the column is
	 * empty.
	 */
	public int getCellValid_U( int col ) {
		int row = CCMaze.m_Beg_R;
		for( int r = row; r < CCMaze.m_Map_R; r++ ) {
			if ( !CCExec_Scr.IsScrNull( r, col ) ) {
				row = r;
				break;
			}
		}
		return row;
	}
	/**
	 * A column with no cell at all returns m_Map_R - 1.
	 */
	public int getCellValid_D( int col ) {
		int row = CCMaze.m_Map_R - 1;
		for( int r = row; r >= CCMaze.m_Beg_R; r-- ) {
			if ( !CCExec_Scr.IsScrNull( r, col ) ) {
				row = r;
				break;
			}
		}
		return row;
	}
	/**
	 * Scans from column 0, not m_Beg_C, and returns 0 if the row is empty.
	 */
	public int getCellValid_L( int row ) {
		int col = 0;
		for( int c = col; c < CCMaze.m_Map_C; c++ ) {
			if ( !CCExec_Scr.IsScrNull( row, c ) ) {
				col = c;
				break;
			}
		}
		return col;
	}
	/**
	 * Scans from the right edge leftwards while c counts up, so c = 0 checks column m_Map_C - 1.
	 * Returns m_Map_C - 1 if the row is empty.
	 */
	public int getCellValid_R( int row ) {
		int col = CCMaze.m_Map_C - 1;
		for( int c = 0; c < CCMaze.m_Map_C; c++ ) {
			if ( !CCExec_Scr.IsScrNull( row, CCMaze.m_Map_C - c - 1 ) ) {
				col = CCMaze.m_Map_C - c - 1;
				break;
			}
		}
		return col;
	}
	

	/**
	 * Full single-hit clear. SubScrMap runs first and acts only when the cell has no attribute, so
	 * a cell with an attribute keeps its layer on this hit. The attribute clears then run in the
	 * order mucus, lock, ice, stone. Because each of them replaces the whole attribute half, at
	 * most one level changes per call.
	 */
	public static void ClrScrAttr_1( int row, int col ) {
		SubScrMap( row, col );
		ClrAttr_Mucus( row, col );
		ClrAttr_Lock( row, col );
		ClrAttr_Ice( row, col );
		ClrAttr_Stone( row, col );
	}
}
