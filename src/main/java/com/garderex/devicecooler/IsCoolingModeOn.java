/*
 * Stores the cooling-mode flag as the text "on" or "off" in the app's private file "cooling" and
 * reads it back; a missing or unreadable file counts as off.
 */
package com.garderex.devicecooler;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class IsCoolingModeOn {

    /**
     * The file is private and each write overwrites any earlier value.
     */
    public static void setCoolingMode(boolean flag, Context c) {

        String state = "off";

        if (flag) {
            state = "on";
        }

        if (!flag) {
            state = "off";
        }

        // Closing the writer flushes the text; a write error is ignored, so the caller is not told
        // whether the flag was stored.
        try (FileOutputStream fileOutputStream = c.openFileOutput("cooling", Context.MODE_PRIVATE);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
            outputStreamWriter.write(state);
        } catch (IOException e) {
        }

    }

    public static boolean isCoolingEnabled() {

        // This absolute path must match where openFileOutput put "cooling"; that file is the only
        // state shared with setCoolingMode.
        File coolingFile = new File("/data/data/com.garderex.devicecooler/files/cooling");
        String string;
        StringBuilder stringBuilder = new StringBuilder();

        // BufferedReader reads text from character-input stream,
        // buffering characters so as to provide for the efficient
        // reading of characters, arrays, and lines.
        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader(new FileReader(coolingFile));

            while((string = reader.readLine()) != null)
            {
                stringBuilder.append(string);
            }

            reader.close();
        }
        catch(IOException e)
        {

        }

        boolean valueToReturn = false;

        // Lines are joined without separators, so "on" followed by a newline still matches, but
        // any other text, including the empty result from a missing file, returns false.
        if (stringBuilder.toString().equals("on")) {
            valueToReturn = true;
        }

        if (stringBuilder.toString().equals("off")) {
            valueToReturn = false;
        }

        return valueToReturn;
    }

}
