// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which is not available
// on the host. It renders nothing; it only keeps what the app and its plug-ins hand to the engine.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view the engine puts in the window. Plug-ins find it by its class name and reach the game
 * through {@link #UnitySendMessage}.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    /** The activity the game is shown in; set by UnityPlayerActivity. */
    public static Activity currentActivity;

    /**
     * Every message sent to the game, in order, as {gameObject, method, message}. The real engine
     * would deliver them to C# scripts; here they are only recorded (and logged).
     */
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final String commandLine;

    public UnityPlayer(Activity activity, String commandLine) {
        super(activity);
        this.commandLine = commandLine;
    }

    /** The command line the activity handed to the engine (null when the intent had none). */
    public String getCommandLine() {
        return commandLine;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        sentMessages.add(new String[] {gameObject, method, message});
    }
}
