package com.belbeza.MagicMania;

import java.util.ArrayList;

/**
 * The queue of messages sent during a frame; CCActMsg.MsgLoop reads them all, then empties it.
 * It has no bound, as one link may send many.
 */
public class C_MessageManager {
	private final ArrayList<C_MSG> m_Queue = new ArrayList<C_MSG>();

	public void SendMessage(int message, int wParam1, int wParam2) {
		// The short form sends wParam3 as 0 and the point as (0, 0).
		SendMessage(message, wParam1, wParam2, 0, 0, 0);
	}

	public void SendMessage(int message, int wParam1, int wParam2, float wParam3, int cursorX, int cursorY) {
		m_Queue.add(new C_MSG(message, wParam1, wParam2, wParam3, cursorX, cursorY));
	}

	public int GetMessageQueueLength() {
		return m_Queue.size();
	}

	/**
	 * Index 0 is the oldest message still queued; an index outside 0 to length - 1 throws.
	 */
	public C_MSG GetMessageQueue(int index) {
		return m_Queue.get(index);
	}

	public void RemoveAllMsgQueue() {
		m_Queue.clear();
	}
}
