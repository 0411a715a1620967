/*
 * Prints a walk through the app's first screens for two launches in one test. Each launch follows
 * the activities that the launcher starts, printing each screen through show. A guide screen is
 * advanced by pressing the start button on its last page. The walk stops at MainActivity or at the
 * first screen without a guide pager.
 */
package com.elnetro.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;

import org.junit.Test;

/**
 * The start command (see README): launches the app from its launcher activity against the
 * replacement server, twice (first start, then a later start), and prints every screen it reaches
 * with the texts it shows. On the guide it presses the start button of the last page.
 */
public class AppStarter extends AppTestBase {

	@Test
	public void run() {
		for (int start = 1; start <= 2; start++) {
			System.out.println("=== start " + start + " ===");
			Activity screen = launch();
			// next returns null when a screen starts nothing, which also ends the walk.
			while (screen != null) {
				show(screen);
				if (screen instanceof MainActivity) {
					break;
				}
				View startButton = guideStartButton(screen);
				if (startButton == null) {
					break;
				}
				System.out.println("--- press " + screen.getResources().getResourceEntryName(startButton.getId()));
				startButton.performClick();
				screen = next(screen);
			}
		}
	}

	private static void show(Activity screen) {
		System.out.println("[activity] " + screen.getClass().getName());
		if (screen instanceof FragmentActivity) {
			FragmentActivity host = (FragmentActivity) screen;
			// Only the content and side-menu frames are printed; other fragments are not listed.
			for (int id : new int[] { R.id.content, R.id.left_menu }) {
				Fragment fragment = host.getSupportFragmentManager().findFragmentById(id);
				if (fragment != null) {
					System.out.println("[fragment] " + fragment.getClass().getName() + " "
							+ (fragment.getView() != null && fragment.getView().isShown() ? "(shown)" : "(hidden)"));
					System.out.println("  texts: " + texts(fragment.getView()));
				}
			}
		} else {
			System.out.println("  texts: " + texts(screen.getWindow().getDecorView()));
		}
	}
}
