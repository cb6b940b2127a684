package com.belbeza.MagicMania;

/**
 * One message for the effect loop: its type, three parameters and the screen point it happens at.
 */
public class C_MSG {
	/**
	 * Immutable: every field is set once in the constructor, so a message read in MsgLoop is
	 * exactly the one that was sent.
	 */
	private final int m_Message, m_wParam1, m_wParam2;
	private final float m_wParam3;
	private final int m_CursorX, m_CursorY;

	public C_MSG(int message, int wParam1, int wParam2, float wParam3, int cursorX, int cursorY) {
		m_Message = message;
		m_wParam1 = wParam1;
		m_wParam2 = wParam2;
		m_wParam3 = wParam3;
		m_CursorX = cursorX;
		m_CursorY = cursorY;
	}

	public int GetMsgMessage() {
		return m_Message;
	}

	public int GetwParam1() {
		return m_wParam1;
	}

	public int GetwParam2() {
		return m_wParam2;
	}

	/**
	 * wParam3 is the only float parameter; the short SendMessage form leaves it 0.
	 */
	public float GetwParam3() {
		return m_wParam3;
	}

	public int GetCursorX() {
		return m_CursorX;
	}

	public int GetCursorY() {
		return m_CursorY;
	}
}
