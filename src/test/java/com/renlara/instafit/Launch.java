/*
 * A run that prints instead of asserting. It drives SettingActivity through its startup lifecycle
 * under Robolectric, then prints the application class name, the toolbar title and the texts of
 * three views labelled version, language and save path. A problem shows up only as an exception,
 * for example a failed cast or a null view.
 */
package com.renlara.instafit;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nocrop.photoeditor.squarepic.R;

/**
 * Starts the app as its host would (Robolectric creates MyApplication from the manifest), opens
 * Settings and prints what the screen shows. Run: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void openSettings() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.o6);
        // Printing the class shows whether the manifest's MyApplication, rather than a plain
        // Application, was created.
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen:      " + toolbar.getTitle());
        System.out.println("Version:     " + ((TextView) activity.findViewById(R.id.op)).getText());
        System.out.println("Language:    " + ((TextView) activity.findViewById(R.id.gm)).getText());
        System.out.println("Save path:   " + ((TextView) activity.findViewById(R.id.ii)).getText());
    }
}
