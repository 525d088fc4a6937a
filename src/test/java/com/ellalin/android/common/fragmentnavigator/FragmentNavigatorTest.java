/*
 * Drives FragmentNavigator inside a minimal FragmentActivity whose onCreate builds it over a
 * three-page adapter and a single FrameLayout container. The test switches pages and checks that
 * only the selected fragment is visible. It also checks that a page's fragment is reused, not
 * rebuilt, when that page is shown again. It then recreates the activity and checks that the new
 * navigator, built again in onCreate from the saved state, comes back on the last shown page
 * without adding a second fragment for it.
 */
package com.ellalin.android.common.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentNavigatorTest {
    /**
     * The same id names the content view and is handed to the navigator, so the two must stay
     * equal.
     */
    private static final int CONTAINER = 0x7f0a0001;

    /**
     * Empty on purpose: the test only checks identity and hidden state.
     */
    public static class Page extends Fragment {
    }

    /** Builds its navigator in onCreate, as HomeActivity does. */
    public static class Host extends FragmentActivity {
        /**
         * Recreate builds a new Host, so after it this field must be read again from
         * controller.get().
         */
        FragmentNavigator navigator;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            // getCount is 3, so valid positions are 0 to 2; onCreateFragment makes a new Page on
            // each call, which is why assertSame below shows it was not called again.
            navigator = new FragmentNavigator(getSupportFragmentManager(), new FragmentNavigatorAdapter() {
                @Override
                public int getCount() {
                    return 3;
                }

                @Override
                public Fragment onCreateFragment(int index) {
                    return new Page();
                }

                @Override
                public String getTag(int index) {
                    return "page" + index;
                }
            }, CONTAINER);
            navigator.setDefaultPosition(0);
            // Runs after setDefaultPosition; the state is null on first launch and carries the
            // previous navigator's state after recreate, which is how position 1 comes back.
            navigator.onCreate(savedInstanceState);
        }
    }

    @Test
    public void showsOneFragmentAndKeepsItThroughARestart() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        FragmentNavigator navigator = controller.get().navigator;
        // The default position is current right after setup, before any showFragment call.
        assertEquals(0, navigator.getCurrentPosition());

        navigator.showFragment(0, false, true);
        Fragment first = navigator.getFragment(0);
        navigator.showFragment(1, false, true);
        assertEquals(1, navigator.getCurrentPosition());
        assertTrue(first.isHidden());
        assertFalse(navigator.getFragment(1).isHidden());
        navigator.showFragment(0, false, true);
        assertSame(first, navigator.getFragment(0));
        assertTrue(navigator.getFragment(1).isHidden());
        // Page 2 was never shown, so it has no fragment yet.
        assertEquals(null, navigator.getFragment(2));

        navigator.showFragment(1, false, true);
        // Destroys and rebuilds the activity with saved state, which also runs Host.onCreate
        // again.
        controller.recreate();
        FragmentNavigator restored = controller.get().navigator;
        assertEquals(1, restored.getCurrentPosition());
        Fragment page1 = restored.getFragment(1);
        restored.showFragment(1, false, true);
        assertSame(page1, restored.getFragment(1));
        // Only pages 0 and 1 were ever shown; a third fragment would mean the restored page was
        // added again instead of reused.
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
