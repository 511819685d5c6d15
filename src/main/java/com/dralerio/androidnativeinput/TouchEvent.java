/*
 * Plain record of one queued touch; Gson writes its public fields by name into the JSON that
 * read() returns, and toString formats the same fields as text.
 */
package com.dralerio.androidnativeinput;

class TouchEvent {
	public int eventId;
	public int action;
	public int id;
	public float x;
	public float y;
	public int pointerCount;
	public long eventTime;
	public long downTime;

	@Override
	public String toString() {
		return String.format("TouchEvent { eventId=%d, action=%d, id=%d, x=%f, y=%f, pointerCount=%d, eventTime=%d, downTime=%d }", eventId, action, id, x, y, pointerCount, eventTime, downTime);
	}
}
