/*
 * Collects touch events from Unity's view and hands them to the game in JSON batches. The
 * constructor looks under the window's decor view for the view whose class is exactly UnityPlayer.
 * It attaches a listener that queues down, move and up events, then sends "OnReady" with VERSION
 * to the named game object. The listener fills the queue on the UI thread and read() drains it,
 * and both lock on this instance.
 */
package com.dralerio.androidnativeinput;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.LinkedList;
import java.util.Queue;

public class AndroidNativeTouch {
	public final String VERSION = "0.0.1";
	/**
	 * Numbers queued events from 0 in arrival order, and it is never reset, so ids keep rising
	 * across read() calls.
	 */
	private int eventId = 0;
	private View unityView;
	private String gameObjectName;
	private Queue<TouchEvent> eventQueue = new LinkedList<>();
	private Activity currentActivity;
	private View mainView;
	private AndroidNativeTouch touch;
	public boolean isDebug = false;
	private Gson gson;
	
	private AndroidNativeTouch(Activity currentActivity, String gameObjectName, boolean isDebug) {
		this.gameObjectName = gameObjectName;
		this.currentActivity = currentActivity;
		this.isDebug = isDebug;
		
		mainView = this.currentActivity.getWindow().getDecorView();
		gson = new Gson();

	    unityView = findViewInHierarchyByType(mainView, "com.unity3d.player.UnityPlayer");

		unityView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getAction() is not masked, so down and up events of secondary pointers, whose
				// value carries a pointer index, are not queued, and neither is ACTION_CANCEL.
				if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
					TouchEvent touchEvent = new TouchEvent();
					touchEvent.eventId = eventId++;
					touchEvent.action = event.getAction();
					// Only the first pointer's id and position are kept, and pointerCount tells
					// how many pointers were down.
					touchEvent.id = event.getPointerId(0);
					touchEvent.x = event.getX();
					touchEvent.y = event.getY();
					touchEvent.pointerCount = event.getPointerCount();
					touchEvent.eventTime = event.getEventTime();
					touchEvent.downTime = event.getDownTime();
					synchronized (AndroidNativeTouch.this) {
						eventQueue.add(touchEvent);
					}
				}
				// Returning false lets the Unity view still handle the touch itself.
				return false;
			}
		});

		UnityPlayer.UnitySendMessage(gameObjectName, "OnReady", VERSION);
	}

	public static AndroidNativeTouch createInstance(String gameObjectName, boolean isDebug) {
		Activity currentActivity = UnityPlayer.currentActivity;
		return new AndroidNativeTouch(currentActivity, gameObjectName, isDebug);
	}

	private void printViewHierarchy(View view, int depth) {
		String indentation = "";
		for (int i = 0; i < depth; i++) {
			indentation += "  ";
		}

		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View childView = viewGroup.getChildAt(i);
				printViewHierarchy(childView, depth + 1);
			}
		}
	}

	/**
	 * Depth-first preorder search on the exact class name, so subclasses don't match; the loop
	 * stops at the first hit, and null means none was found.
	 */
	private View findViewInHierarchyByType(View parent, String type) {
		View result = null;
		if( parent.getClass().getName().equals(type) )
			return parent;
		else if( parent instanceof ViewGroup )
		{
			ViewGroup viewgroup = (ViewGroup)parent;
			for( int i = 0; i < viewgroup.getChildCount() && result == null; i++ )
				result = findViewInHierarchyByType(viewgroup.getChildAt(i), type);
		}
		return result;
	}

	/**
	 * Drains the queue: each event is returned once. An empty queue gives "[]", the same shape as
	 * a filled JSON array. Called on the game thread while touches arrive on the UI thread, so it
	 * holds the lock the touch listener adds under.
	 */
	public synchronized String read() {
		if (eventQueue.size() == 0) {
			return "[]";
		}
		String json = gson.toJson(eventQueue.toArray());
		eventQueue.clear();
		return json;
	}
}
