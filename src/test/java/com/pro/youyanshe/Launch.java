package com.pro.youyanshe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start: does what the Android launcher does (starts the manifest's MAIN/LAUNCHER activity
 * under Robolectric) and prints the screen that shows and its texts.
 * Run it with: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTestCase {
    @Test
    public void start() {
        Activity activity = launch();
        System.out.println("Showing: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first and prints each shown TextView, buttons and edit fields included,
     * with any hint in brackets; hidden views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getText() + (text.getHint() == null ? "" : " [" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
