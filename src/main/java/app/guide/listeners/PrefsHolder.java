/*
 * Static holder for a preferences object and its editor. Both are null until
 * DialogContinueListener assigns them.
 */
package app.guide.listeners;

import android.content.SharedPreferences;

public class PrefsHolder {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

}
