/*
 * Unity launch activity that appends "-force-gles31" to Unity's command line on Samsung devices
 * whose model starts with "sm-a32", and leaves the arguments of other devices unchanged.
 */
package com.dralerio.beatyako;

import android.os.Build;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class UnityStartActivity extends UnityPlayerActivity {

    /**
     * Both build fields are lowercased first, so "SM-A32..." matches too.
     */
    private boolean preferES3() {
        String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        String model = android.os.Build.MODEL.toLowerCase();

        return manufacturer.equals("samsung") && model.startsWith("sm-a32");
    }

    /**
     * Joins with one space; a null or empty argument returns commandLine unchanged, and a null or
     * empty commandLine returns just the argument.
     */
    private String appendCommandLineArgument(String commandLine, String argument) {
        if ((argument == null) || (argument.isEmpty())) {
            return commandLine;
        } else if ((commandLine == null) || (commandLine.isEmpty())) {
            return argument;
        }
        return commandLine + " " + argument;
    }

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        if (preferES3()) {
            cmdLine = appendCommandLineArgument(cmdLine, "-force-gles31");
        }

        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
