/*
 * Inflates each static int field of R.layout whose name lacks one of the library prefixes, into a
 * fresh FrameLayout of an AppCompat activity themed with AppTheme. Failures are collected one line
 * each instead of stopping at the first. describe joins the outer message to the innermost cause,
 * so each line says where and why. The test fails if no layout was tried or if any failed, and it
 * reports how many failed out of the total.
 */
package com.ellalin.buyer;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Inflates every layout of the app once, in an AppCompat activity themed with AppTheme, and
 * fails with the list of layouts that do not inflate and why. The support libraries' own layouts
 * (merged into the same R.layout) are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflateTest {

    /**
     * isLibraryLayout skips names starting with any of these; a library prefix missing here makes
     * that library's layouts count and be inflated too.
     */
    private static final String[] LIBRARY_PREFIXES = {"abc_", "notification_", "select_dialog_", "support_simple_"};

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is put on the activity before setup() runs its lifecycle, so theme attributes
        // used by the layouts resolve against AppTheme when the activity is created.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        LayoutInflater inflater = LayoutInflater.from(activity);

        int count = 0;
        List<String> failures = new ArrayList<>();
        // getFields returns public fields only; the filter below keeps static int ids, so any
        // other member is passed over.
        for (Field field : R.layout.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class || isLibraryLayout(field.getName())) {
                continue;
            }
            count++;
            // A new parent for each layout keeps one layout's children out of the next check, and
            // attaching to it lets the root's layout attributes be applied.
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(field.getInt(null), parent, true);
                // An assertion failure is an Error, which the Throwable catch also takes, so a
                // layout that adds no child is listed like one that throws.
                assertTrue(field.getName(), parent.getChildCount() > 0);
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + describe(e));
            }
        }
        // Guards against a filter that drops every field, which would otherwise pass with nothing
        // inflated.
        assertTrue("no layouts found", count > 0);
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + count + " layouts do not inflate:\n" + String.join("\n", failures));
        }
    }

    private static boolean isLibraryLayout(String name) {
        for (String prefix : LIBRARY_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The outermost message (which class failed where) and the innermost cause (why). */
    private static String describe(Throwable e) {
        Throwable root = e;
        // The walk also stops at a cause that points to itself, so a self-referencing chain cannot
        // loop forever.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String text = e.getMessage();
        // The innermost cause is appended only when it differs from the thrown exception, giving
        // "outer message <- CauseClass: cause message".
        if (root != e) {
            text += " <- " + root.getClass().getSimpleName() + ": " + root.getMessage();
        }
        // String.valueOf turns a null result into "null", and newlines are flattened so each
        // failure stays on one report line.
        return String.valueOf(text).replace('\n', ' ');
    }
}
