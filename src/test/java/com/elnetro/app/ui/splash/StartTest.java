/*
 * Checks the splash flow from start to finish. The first launch opens the guide. Its start button
 * clears the isFirstIn flag and finishes the guide, and the next activity is MainActivity, showing
 * the home page with the menu fragment in the left menu. A second launch then skips the guide.
 */
package com.elnetro.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.elnetro.app.AppTestBase;
import com.elnetro.app.ui.HomeActivity;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.MenuFragment;
import com.elnetro.android12580.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartShowsGuideThenMainAndLaterStartsGoStraightToMain() {
		Activity guide = launch();
		assertEquals(GuideActivity.class, guide.getClass());

		guideStartButton(guide).performClick();
		assertFalse(guide.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
		assertTrue(guide.isFinishing());
		MainActivity main = (MainActivity) next(guide);
		assertEquals(HomeActivity.class, page(main).getClass());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_menu) instanceof MenuFragment);

		// The second launch sees isFirstIn already stored as false, so it goes straight to
		// MainActivity.
		assertEquals(MainActivity.class, launch().getClass());
	}
}
