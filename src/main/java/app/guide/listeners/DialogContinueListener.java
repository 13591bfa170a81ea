/*
 * Handles the continue button of MainActivity's dialog. It records acceptance by storing "1" under
 * the key dialog in the private preferences file Pref, closes the dialog and opens
 * CategoryActivity. The preferences object and its editor are left in PrefsHolder's static fields.
 */
package app.guide.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evredex.guideformpl.CategoryActivity;
import com.evredex.guideformpl.MainActivity;

public class DialogContinueListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DialogContinueListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // remember that the dialog was accepted, then open the categories
        PrefsHolder.prefs = activity.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        PrefsHolder.prefsEditor = PrefsHolder.prefs.edit();
        PrefsHolder.prefsEditor.putString("dialog", "1");
        // apply writes to disk asynchronously, but the value is visible in memory at once to later
        // reads of the same preferences.
        PrefsHolder.prefsEditor.apply();

        dialog.dismiss();

        Intent mIntent = new Intent(activity, CategoryActivity.class);
        activity.startActivity(mIntent);
    }
}
