// Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerActivity), which is not
// available on the host. It shows the stand-in UnityPlayer view and hands it the intent's command line.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    /** Lets a subclass change the command line read from the intent's "unity" extra; unchanged here. */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * Unlike Unity's activity, this one passes no lifecycle or key events to the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        setContentView(new UnityPlayer(this, cmdLine));
    }
}
