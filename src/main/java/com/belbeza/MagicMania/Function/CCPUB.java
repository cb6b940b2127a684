/*
 * Static helpers shared by the game loop: frame timing, touch dragging with fling inertia, angle
 * math, digit sprite drawing, screen shake, and audio and store-page actions. getDeltaTime_H
 * scales by m_DeltaTime, which RunTime refreshes and clamps, so RunTime should run each frame
 * before the others; it also advances CCGame.g_RunTime in whole 60 Hz ticks. For dragging,
 * CHKTouchMove_X or CHKTouchMove_Y updates the touch state each frame, then getMoveArea returns
 * and records the drag delta, or after release a decaying fling speed averaged from the recorded
 * deltas. All state lives in public static fields, so every caller shares one touch, shake and
 * scale state.
 */
package com.belbeza.MagicMania.Function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belbeza.MagicMania.Data.CCDEF;
import com.belbeza.MagicMania.Data.CCGame;
import com.belbeza.MagicMania.Data.CCNumActTBL;
import com.belbeza.MagicMania.Data.CCSave;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.utils.CCTimer;

public class CCPUB
{
	/**
	 * Capacity of the sliding window of drag deltas that RecordMoveData keeps for the fling
	 * average.
	 */
	public static final int		MoveDataMAX		= 10;
	/**
	 * Upper clamp in seconds for the frame delta in RunTime; times 60 it is just under 2 ticks.
	 */
	public static final float	DLY_DS			= 0.0333f;
	/**
	 * Lower clamp; times 60 it is just over 1 tick.
	 */
	public static final float	DLY_HS			= 0.0167f;
	/**
	 * Shake direction per step, indexed by g_SceneDash_Idx % 4 and doubled in SceneDashCtrl, so
	 * offsets cycle through the four diagonal corners at ±2.
	 */
	public static int[]			SceneDashTBLX	=
												{ -1, 1, 1, -1 };
	public static int[]			SceneDashTBLY	=
												{ -1, -1, 1, 1 };
	/**
	 * Phase accumulator for ScaleRun, shared by every caller.
	 */
	public static float			m_Count			= 0;
	/**
	 * Last ScaleRun result, read through getScale.
	 */
	public static float			m_scale			= 0;

	/**
	 * Drag delta of the current frame as old minus new coordinate, so it is positive when the
	 * finger moves toward smaller x or y.
	 */
	public static int			m_MoveArea		= 0;
	public static boolean		m_IsTouch		= false;
	/**
	 * Stays true from touch down until the net drag exceeds 12, letting the release count as a
	 * tap.
	 */
	public static boolean		m_IsClick		= false;
	/**
	 * Net sum of drag deltas since touch down; moves in opposite directions cancel out.
	 */
	public static int			m_ClickArea		= 0;
	public static int			m_New_Y			= 0;
	public static int			m_Old_Y			= 0;
	public static int			m_New_X			= 0;
	public static int			m_Old_X			= 0;
	/**
	 * Ticks since the fling speed last decayed in getMoveArea.
	 */
	public static int			m_MoveDly		= 0;
	public static float			m_DeltaTime		= 0;																	// 這次更新與上次更新的時間距
	/**
	 * Fractional 60 Hz ticks carried between frames by RunTime.
	 */
	public static float			m_DeltaTime_L	= 0;
	/**
	 * Whole ticks produced this frame, added to g_RunTime.
	 */
	public static float			m_DeltaTime_H	= 0;
	/**
	 * MoveDataIdx counts filled slots of MoveDataBuf; MoveInc is the fling speed getMoveArea
	 * returns after release.
	 */
	public static int			MoveDataIdx		= 0, MoveInc = 0;
	public static int[]			MoveDataBuf		= new int[MoveDataMAX];

	// 增加關卡
	public static boolean AddGameStage(int num)
	{
		int temp;
		boolean ret = true;

		// Carries overflow into later worlds: with a level max of 20, stage 18 plus 5 becomes
		// stage 3 of the next world and false is returned. The world index stops at 3, so further
		// overflow keeps subtracting world 3's max until the stage fits.
		CCGame.g_GameStage += num;
		while (true)
		{
			temp = CCSave.getWorldLevelMax(CCGame.g_SelWord);
			if (CCGame.g_GameStage < temp) break;

			ret = false;
			CCGame.g_GameStage -= temp;
			if (++CCGame.g_SelWord >= 4) CCGame.g_SelWord = 3;
		}

		return ret;
	}

	// Check Touch
	public static boolean CHKTouchDown(int id1, int x1, int y1)
	{
		int x2, y2;

		if (CCTouch.chkTouchDown())
		{
			x2 = CCTouch.getTouchDown_X();
			y2 = CCTouch.getTouchDown_Y();

			if (Gbd.canvas.collideRectonSprite(x2, y2, 2, 2, 2, 2, id1, x1, y1))
			{
				return true;
			}
		}

		return false;
	}

	// Check Touch
	public static boolean CHKTouchMove_X()
	{
		// Cleared each call so frames without movement report zero drag.
		m_MoveArea = 0;
		if (CCTouch.chkTouchDown())
		{
			m_New_X = CCTouch.getTouchDown_X();
			m_IsTouch = true;

			// Syncing the old position on touch down makes the first move measure from the press
			// point.
			m_Old_X = m_New_X;

			// A new press discards the previous fling and its recorded deltas.
			MoveDataIdx = 0;
			MoveInc = 0;

			m_ClickArea = 0;
			m_IsClick = true;
		}

		if (CCTouch.chkTouchMove())
		{
			m_New_X = CCTouch.getTouchMove_X();
			m_IsTouch = true;
			// Old minus new: a move from x 200 to 190 gives 10.
			m_MoveArea = m_Old_X - m_New_X;

			m_ClickArea += m_MoveArea;
			// A net drag beyond 12 turns the gesture from a tap into a drag.
			if (Math.abs(m_ClickArea) > 4 * 3)
				m_IsClick = false;
		}

		if (CCTouch.chkTouchUp())
		{
			// A tap leaves no fling; a drag takes the average of the recorded deltas as fling
			// speed.
			if (m_IsClick)
				MoveInc = 0;
			else
				GetMoveInc();

			m_IsTouch = false;
		}

		// Storing the position every call makes the next m_MoveArea incremental rather than total.
		m_Old_X = m_New_X;
		return m_IsTouch;
	}

	/**
	 * Same steps as CHKTouchMove_X on the y axis, sharing its click, delta buffer and fling
	 * fields.
	 */
	public static boolean CHKTouchMove_Y()
	{
		m_MoveArea = 0;
		if (CCTouch.chkTouchDown())
		{
			m_New_Y = CCTouch.getTouchDown_Y();
			m_IsTouch = true;

			m_Old_Y = m_New_Y;

			MoveDataIdx = 0;
			MoveInc = 0;

			m_ClickArea = 0;
			m_IsClick = true;
		}

		if (CCTouch.chkTouchMove())
		{
			m_New_Y = CCTouch.getTouchMove_Y();
			m_IsTouch = true;
			m_MoveArea = m_Old_Y - m_New_Y;

			m_ClickArea += m_MoveArea;
			if (Math.abs(m_ClickArea) > 4 * 3)
				m_IsClick = false;
		}

		if (CCTouch.chkTouchUp())
		{
			if (m_IsClick)
				MoveInc = 0;
			else
				GetMoveInc();

			m_IsTouch = false;
		}

		m_Old_Y = m_New_Y;
		return m_IsTouch;
	}

	public static boolean CHKTouchUp(int id1, int x1, int y1)
	{
		int x2, y2;

		if (CCTouch.chkTouchUp())
		{
			x2 = CCTouch.getTouchUp_X();
			y2 = CCTouch.getTouchUp_Y();

			if (Gbd.canvas.collideRectonSprite(x2, y2, 2, 2, 2, 2, id1, x1, y1))
				return true;
		}

		return false;
	}

	public static int GameSunStage()
	{
		int temp, ret;

		temp = CCGame.g_SelWord;
		ret = CCGame.g_GameStage;
		// Adds the level counts of every earlier world: world 2, stage 5, with 20 levels per world
		// gives 45.
		while (--temp >= 0)
			ret += CCSave.getWorldLevelMax(temp);

		return ret;
	}

	public static double GetBetweenAngle(double Angle1, double Angle2)
	{
		double a1, a2, Angle;

		// Java's % keeps the sign, so -10 % 360 is -10; adding 360 moves it into [0, 360).
		a1 = Angle1 % 360.0;
		a2 = Angle2 % 360.0;

		if (a1 < 0) a1 += 360.0;
		if (a2 < 0) a2 += 360.0;

		Angle = Math.abs(a1 - a2);
		// Takes the shorter arc: 350 and 10 differ by 340, so 20 is returned; the result lies in
		// [0, 180].
		if (Angle < 180.0) return Angle;

		return (360.0 - Angle);
	}

	public static void GetMoveInc()
	{
		int value = 0;

		for (int i = 0; i < MoveDataIdx; i++)
			value += MoveDataBuf[i];

		if (MoveDataIdx == 0 || value == 0)
			MoveInc = 0;
		else
			MoveInc = value / MoveDataIdx;
	}

	public static boolean GetOneOfNum(int Num)
	{
		// True on ticks where g_RunTime is a multiple of Num; Num must be nonzero or the modulo
		// throws.
		return ((CCGame.g_RunTime % Num) == 0);
	}

	public static void InitTouchMove()
	{
		m_New_Y = 0;
		m_Old_Y = 0;
		m_New_X = 0;
		m_Old_X = 0;
		m_MoveArea = 0;
		m_IsTouch = false;
		MoveDataIdx = 0;
		MoveInc = 0;
		m_IsClick = false;
	}

	public static boolean IsClick()
	{
		// True only in the frame of release, and only if move tracking kept m_IsClick set.
		return (CCTouch.chkTouchUp() && m_IsClick);
	}

	public static void MusicBTN(int x1, int y1, int z1, boolean isAccor)
	{
		// Refreshes the saved status from the audio setting, then picks one of two sprite ids for
		// the button by it.
		CCSave.g_MusicStatus = Gbd.audio.getMusicEnable();
		if (CCSave.g_MusicStatus)
			CCBTN.BTNFun(CCDEF.BTN_MUSIC, 565, 569, x1, y1, z1, isAccor);
		else
			CCBTN.BTNFun(CCDEF.BTN_MUSIC, 568, 569, x1, y1, z1, isAccor);
	}

	public static int Random(int num)
	{
		if (num <= 0) return 0;
		else
			return CCGame.m_random.nextInt(num * 2) % num;
	}

	public static void Rate()
	{
		Activity ac = (Activity) Gbd.app;
		// Builds a market URI from this app's own package name and opens it in a new task.
		Uri uri = Uri.parse("market://details?id=" + ac.getApplication().getPackageName());
		Intent mi = new Intent(Intent.ACTION_VIEW, uri);
		mi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ac.startActivity(mi);
	}

	public static void Rate_Jewelstar()
	{
		// Opens the store page of a fixed other package rather than this app's.
		String url = "com.game.JewelsStar";
		Uri uri = Uri.parse("market://details?id=" + url);
		Intent mi = new Intent(Intent.ACTION_VIEW, uri);
		mi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Activity ac = (Activity) Gbd.app;
		ac.startActivity(mi);
	}

	public static void Rate_JewelsLegend()
	{
		String url = "com.game.JewelsLegend";
		Uri uri = Uri.parse("market://details?id=" + url);
		Intent mi = new Intent(Intent.ACTION_VIEW, uri);
		mi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Activity ac = (Activity) Gbd.app;
		ac.startActivity(mi);
	}

	public static void RecordMoveData(int value)
	{
		// When all 10 slots are full the oldest delta is shifted out, so the buffer holds the
		// latest 10 in arrival order.
		if (MoveDataIdx >= MoveDataMAX)
		{
			for (int i = 0; i < (MoveDataMAX - 1); i++)
				MoveDataBuf[i] = MoveDataBuf[i + 1];
			MoveDataIdx = MoveDataMAX - 1;
		}
		MoveDataBuf[MoveDataIdx++] = value;
	}

	// 执行时间
	public static void RunTime()
	{
		// With the debug flag the delta is forced to the lower clamp, giving one tick per frame.
		if (CCDEF.T_DELTATIME_DEBUG) CCTimer.setDeltaTime(DLY_HS);
		m_DeltaTime = CCTimer.getDeltaTime();	// 傳回兩次呼叫間的秒數

		// Clamps the delta to [DLY_HS, DLY_DS] and rereads it, so a long stall advances time by
		// about 2 ticks at most.
		if (m_DeltaTime > DLY_DS) CCTimer.setDeltaTime(DLY_DS);
		if (m_DeltaTime < DLY_HS) CCTimer.setDeltaTime(DLY_HS);

		m_DeltaTime = CCTimer.getDeltaTime();		// 傳回兩次呼叫間的秒數

		// Converts seconds to 60 Hz ticks and carries the fraction: at 0.025 s a frame yields 1.5,
		// so g_RunTime gains 1 and then 2 over two frames.
		m_DeltaTime_L += (m_DeltaTime * 60.0f);		// 這次更新與上次更新的時間距
		m_DeltaTime_H = (int) m_DeltaTime_L;
		m_DeltaTime_L -= m_DeltaTime_H;
		CCGame.g_RunTime += m_DeltaTime_H;			// 執行時間
	}

	// Scale Anim
	public static void ScaleRun(float range, float _value)
	{
		// m_scale is a triangle wave between 1 - range/2 and 1 with period range: for range 0.2,
		// m_Count % 0.2 of 0 gives 1 and of 0.1 gives 0.9.
		float _range = range / 2;

		m_Count += getDeltaTime_H(_value);
		m_scale = Math.abs((m_Count % range) - _range) - _range + 1;
	}

	// 時間補差
	public static int getDeltaTime_H(int value)
	{
		// Scales a per-tick amount by frame time and truncates: once RunTime has clamped the
		// delta, value 1 always gives 1 and value 2 gives 2 or 3.
		return (int) (m_DeltaTime * 60.0f * value);
	}

	// 時間補差
	public static float getDeltaTime_H(float value)
	{
		return m_DeltaTime * 60.0f * value;
	}

	// Scene Dash Ctrl
	public static void SceneDashCtrl()
	{
		// Offsets are reset every call, so the shake shows only on frames where a step fires.
		CCGame.g_SceneDash_X = 0;
		CCGame.g_SceneDash_Y = 0;

		if (CCGame.g_SceneDash_Idx > 0)
		{
			CCGame.g_SceneDash_DLY += CCPUB.getDeltaTime_H(1);
			// With one tick per frame DLY reaches 4 on every fourth call; only then does the index
			// step down and an offset get set.
			if (CCGame.g_SceneDash_DLY > 3)
			{
				CCGame.g_SceneDash_DLY = 0;
				// The step that reaches 0 still sets the offset from table entry 0, after which
				// shaking stops.
				CCGame.g_SceneDash_Idx -= CCPUB.getDeltaTime_H(1);
				if (CCGame.g_SceneDash_Idx < 0)
					CCGame.g_SceneDash_Idx = 0;

				CCGame.g_SceneDash_X = SceneDashTBLX[CCGame.g_SceneDash_Idx % 4] * 2;
				CCGame.g_SceneDash_Y = SceneDashTBLY[CCGame.g_SceneDash_Idx % 4] * 2;
			}
		}
	}

	// 01(原PID顯示一半)
	public static void ShowActCut_R(int SpriteID, int x, int y, int Depth, float process)
	{
		CCSprite pi = Gbd.canvas.getSprite(SpriteID);
		// Draws only the left process fraction of the width: a 100-wide sprite at process 0.25
		// draws 25, truncated to int.
		float value_01 = pi.getWidth() * (1 - process);

		Gbd.canvas.writeSprite(SpriteID, x, y, Depth, pi.getOriginX(), pi.getOriginY(), pi.getSrcX(), pi.getSrcY(), (int) (pi.getWidth() - value_01), (int) pi.getHeight(),
			1.0f, 1.0f, 1, 1, 1, 1, 0, false, false);
	}

	public static int ShowNum(int _value, int x1, int y1, int range, int Digit_MIN, int type, int[] numTBL, int depth)
	{
		final int Digit_MAX = 8;
		int count, temp, temp_x, temp_y;
		int value = _value;

		// The sign is dropped and at most 8 digits are drawn, lowest first.
		value = Math.abs(value);
		count = getScoreLength(value);
		// Pads with zeros up to Digit_MIN; count becomes the index of the highest digit.
		count = (count < Digit_MIN) ? Digit_MIN : count;
		count--;

		switch (type)
		{
			case 1: // 向後顯示
				// x1 marks the highest digit and lower digits sit to its right: 42 with Digit_MIN
				// 3, range 10 and x1 100 draws 2 at 120, 4 at 110, 0 at 100 and returns 120.
				temp_x = x1 + (count * range);
				for (int i = 0; i < Digit_MAX; i++)
				{
					// Draws while digits remain or padding is needed, so 0 with Digit_MIN 0 draws
					// nothing.
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * range), temp_y, depth);
					}
				}
				return temp_x;

			case 2: // 向前顯示 / 從左到右
				// Here x1 is the ones digit and higher digits extend to its left.
				temp_x = x1;
				for (int i = 0; i < Digit_MAX; i++)
				{
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * range), temp_y, depth);
					}
				}
				return temp_x;

			case 5: // 置中
				// The ones digit sits half the number's width right of x1, centring the digits on
				// x1.
				temp_x = x1 + ((count * range) / 2);
				for (int i = 0; i < Digit_MAX; i++)
				{
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * range), temp_y, depth);
					}
				}
				return temp_x;
		}

		// Any other type draws nothing and returns 0.
		return 0;
	}

	public static void ShowNumTBL(int x1, int y1, int range, int[] numTBL)
	{
		for (int i = 0; i < numTBL.length; i++)
		{
			Gbd.canvas.writeSprite(numTBL[i], x1 + (i * range), y1, 7);
		}
	}

	/*
	 * 顯示數字(from Data)
	 * 0000 0000
	 */
	public static void ShowNum_Dec(long value, int x1, int y1)
	{
		// Digits run leftward from x1 at 12 apart; beyond 8 digits only the lowest 8 are drawn.
		long ss_x = 12;
		long value_01 = Math.abs(value);
		int ss;

		for (ss = 0; ss < 8; ss++)
		{
			// Always draws at least one digit, so 0 shows "0". A minus sign goes one slot left of
			// the highest digit, in slot ss.
			if (value_01 == 0 && ss != 0) break;

			ss_x = value_01 % 10;
			value_01 /= 10;
			Gbd.canvas.writeSprite(CCNumActTBL.TESTNUMTBL[(int) ss_x], x1 - (ss * 12), y1, 7);
		}

		if (value < 0)
			Gbd.canvas.writeSprite(CCNumActTBL.TESTNUMTBL[16], x1 - (ss * 12), y1, 7);
	}

	// 顯示數字(Hex)
	public static void ShowNum_Hex(long value, int x1, int y1, int range)
	{
		long value_01 = value;

		for (int ss = 0; ss < 8; ss++)
		{
			// Always draws 8 hex digits with leading zeros, lowest at x1: 0x1A shows A at x1, 1
			// one range left, then six zeros; only the low 32 bits appear.
			Gbd.canvas.writeSprite(CCNumActTBL.TESTNUMTBL[(int) (value_01 & 0xF)], x1 - (ss * range), y1, 7);
			value_01 = value_01 >> 4;
		}
	}

	public static void SoundBTN(int x1, int y1, int z1, boolean isAccor)
	{
		// Same pattern as MusicBTN for the sound setting.
		CCSave.g_SoundStatus = Gbd.audio.getSoundEnable();
		if (CCSave.g_SoundStatus)
			CCBTN.BTNFun(CCDEF.BTN_SOUND, 564, 569, x1, y1, z1, isAccor);
		else
			CCBTN.BTNFun(CCDEF.BTN_SOUND, 567, 569, x1, y1, z1, isAccor);
	}

	public static double TurnAngle(double Angle1, double Angle2, double Speed)
	{
		double a1 = Angle1;
		double a2 = Angle2;
		double Angle;

		a1 %= 360.0;
		if (a1 < 0) a1 += 360.0;

		a2 %= 360.0;
		if (a2 < 0) a2 += 360.0;

		// Returns a signed step along the shorter arc, capped so it never passes the target: from
		// 10 to 30 with speed 50 it returns +20.
		Angle = Math.abs(a1 - a2);
		if (Angle < 180.0)
		{
			if (Speed > Angle)
				Speed = Angle;

			if (a1 > a2) return -Speed;
			else
				return Speed;
		}

		// Here the arc wraps through 0: from 350 to 10 the gap is 20 and the step is positive,
		// heading past 360; a gap of exactly 180 lands here too.
		Angle = 360.0 - Angle;
		if (Speed > Angle)
			Speed = Angle;

		if (a1 < a2) return -Speed;
		else
			return Speed;
	}

	public static int chkDataArea(int num1, int num2)
	{
		// Clamps num1 into [-|num2|, |num2|]: -7 with num2 5 gives -5.
		num2 = Math.abs(num2);
		if (num1 > 0)
		{
			if (num1 > num2) return num2;
		}
		else if (num1 < -num2) return -num2;

		return num1;
	}

	public static void closeText(int id)
	{
		Gbd.canvas.setTextVisible(id, false);
	}

	public static int getCountSpeed(int _cur, int _tar)
	{
		int value, speed;

		value = (_tar - _cur);
		// Tiered step for counting a value up to a target: a gap of 1 to 10 gives 1, 11 to 100
		// gives 2, 101 to 1000 gives 12, and 0 or less gives 0, before frame-time scaling.
		speed = (value < 1) ? 0 : 1;
		speed = value > 10 ? speed + 1 : speed;
		speed = value > 100 ? speed + 10 : speed;
		speed = value > 1000 ? speed + 100 : speed;
		speed = value > 10000 ? speed + 1000 : speed;
		speed = value > 100000 ? speed + 10000 : speed;

		return getDeltaTime_H(speed);
	}

	// 回傳MoveArea
	public static int getMoveArea()
	{
		if (m_IsTouch)
		{
			// Every touching frame records its delta for the fling average, including frames that
			// still count as a tap.
			RecordMoveData(m_MoveArea);

			if (m_IsClick)
				return 0;
			return m_MoveArea;
		}
		else
		{
			// After release the fling speed moves 1 toward 0 every 8 ticks: 5 stays 5 for 8 ticks,
			// then 4, down to 0.
			m_MoveDly += getDeltaTime_H(1);
			if (m_MoveDly >= 8)
			{
				m_MoveDly = 0;
				// The compound assignment narrows the double from getOffset back to int.
				MoveInc += getOffset(MoveInc, 0, 1);
			}
			return MoveInc;
		}
	}

	// scale
	public static float getScale()
	{
		return m_scale;
	}

	// 得到int型別值的長度(exp:1234 -> 4)
	public static int getScoreLength(int value)
	{
		value = Math.abs(value);

		int length = 0;
		// The do-while counts at least one digit, so 0 has length 1.
		do
		{
			length++;
			value /= 10;
		} while (value != 0);

		return length;
	}

	public static long getInt_H(int value)
	{
		return value * 65536;
	}

	public static double getOffset(double var, double aim, double step)
	{
		// Returns a signed move toward aim that never overshoots: var 3, aim 0, step 5 gives -3.
		if (var > aim)
		{
			if (var - aim < step)
				return -(var - aim);
			return -step;
		}
		else
		{
			if (aim - var < step)
				return aim - var;
			return step;
		}
	}

	public static boolean loadText(String fileName, int id, int depth)
	{
		CCPicture image;
		// Reads from the bg folder of internal files, copies it into texture slot id and disposes
		// the picture after the update.
		image = new CCPicture(Gbd.files.internal("bg//" + fileName));
		Gbd.canvas.updateTexture(id, image, 0, 0);

		Gbd.canvas.setTextVisible(id, true);
		Gbd.canvas.setTextDepth(id, depth);
		image.dispose();

		Gbd.canvas.setTextVisible(id, true); // 開啟Texture
		return true;
	}

	public static boolean m_IsTouch()
	{
		return m_IsTouch;
	}

	// TO Mode
	public static void setGameMode(int g_NexMode)
	{
		// Restarts the tick counter so the new mode times from zero.
		CCGame.g_RunTime = 0;
		CCGame.g_NexMode = g_NexMode;
	}

	public static void setGameState(int g_NexState)
	{
		// Repeating the current state returns early, so calls made every frame do not keep
		// resetting g_RunTime.
		if (CCGame.g_NexState == g_NexState) return;

		CCGame.g_NexState = g_NexState;
		CCGame.g_RunTime = 0;
	}

	public static void setMusicStatus()
	{
		CCSave.g_MusicStatus = Gbd.audio.getMusicEnable();

		// Toggles music: enabling restarts game music, disabling stops it first.
		if (!CCSave.g_MusicStatus)
		{
			Gbd.audio.setMusicEnable(true);
			CCMedia.PlayGameMusic(true);
		}
		else
		{
			Gbd.audio.stopMusic(0);
			Gbd.audio.setMusicEnable(false);
		}
	}

	public static void setPauseSCR()
	{
		CCGame.g_IsPauseScr = true;
	}

	// Scene Dash
	public static void setSceneDash()
	{
		if (CCGame.g_SceneDash_Idx < 10)
			CCGame.g_SceneDash_Idx = 15;
	}

	// Scene Dash
	public static void setSceneDash(int value)
	{
		CCGame.g_SceneDash_Idx = value;
	}

	public static void setSoundStatus()
	{
		CCSave.g_SoundStatus = Gbd.audio.getSoundEnable();

		// Toggles sound and plays sound 0 when turning it on.
		if (!CCSave.g_SoundStatus)
		{
			Gbd.audio.setSoundEnable(true);
			CCMedia.PlaySound(0);
		}
		else
			Gbd.audio.setSoundEnable(false);
	}

	// 顯示遮罩
	public static void showPauseSCR()
	{
		if (!CCGame.g_IsPauseScr) return;

		// Draws 27 rows of sprite 22 spaced 32 apart, then clears the flag, so the overlay appears
		// only in frames where it was raised again.
		for (int ss = 0; ss < 27; ss++)
		{
			Gbd.canvas.writeSprite(22, 240, ss * 32, 5);
		}
		CCGame.g_IsPauseScr = false;
	}

	// 弧度轉換成角度
	public static double RadianToAngle(double Radian)
	{
		return ((Radian * 180) / Math.PI);
	}

	// 角度轉換成弧度
	public static double AngleToRadian(double Angle)
	{
		return ((Angle * Math.PI) / 180);
	}

	// 檢查旗標是否開啟
	public static boolean chkBit(int value, int _value)
	{
		// True only when every bit of _value is set in value; a _value of 0 always gives true.
		return ((value & _value) == _value);
	}

	public static void ShowActCut_R(int id, int x, int y, int depth, float process, float alpha, float scale, float rotation)
	{
		CCSprite pi = Gbd.canvas.getSprite(id);
		// Same left-part crop as the shorter overload, with alpha, uniform scale and rotation
		// applied.
		float value_01 = pi.getWidth() * (1 - process);

		Gbd.canvas.writeSprite(id, x, y, depth, pi.getOriginX(), pi.getOriginY(), pi.getSrcX(), pi.getSrcY(), (int) (pi.getWidth() - value_01), (int) pi.getHeight(), 1.0f,
			1.0f, 1, alpha, scale, scale, rotation, false, false);
	}

	// 顯示數字(Num - static)
	public static void ShowNum(int _value, float x1, float y1, int range, int Digit_MIN, int type, int[] numTBL, int depth, float alpha, float scale, float rgb)
	{
		int count, temp;
		float temp_x, temp_y;
		int value = _value;
		final int Digit_MAX = 8;

		value = Math.abs(value);
		count = getScoreLength(value);
		count = (count < Digit_MIN) ? Digit_MIN : count;
		count--;
		// Spacing scales with the sprites, so range 20 at scale 0.5 spaces digits 10 apart; rgb
		// tints all three channels equally, and each type lays out as in the int version.
		float step = range * scale;

		switch (type)
		{
			case 1: // 向後顯示
				temp_x = x1 + (count * step);
				for (int i = 0; i < Digit_MAX; i++)
				{
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * step), temp_y, depth, rgb, rgb, rgb, alpha, scale, scale, 0, false, false);
					}
				}
				break;

			case 2: // 向前顯示 / 從左到右
				temp_x = x1;
				for (int i = 0; i < Digit_MAX; i++)
				{
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * step), temp_y, depth, rgb, rgb, rgb, alpha, scale, scale, 0, false, false);
					}
				}
				break;

			case 5: // 置中
				temp_x = x1 + ((count * step) / 2);
				for (int i = 0; i < Digit_MAX; i++)
				{
					if (value != 0 || i < Digit_MIN)
					{
						temp_y = y1;
						temp = numTBL[value % 10];
						value /= 10;

						Gbd.canvas.writeSprite(temp, temp_x - (i * step), temp_y, depth, rgb, rgb, rgb, alpha, scale, scale, 0, false, false);
					}
				}
				break;

		}

	}
}
