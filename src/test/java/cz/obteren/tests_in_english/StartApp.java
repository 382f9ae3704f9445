/*
 * Starts the app from its launcher, as GrammarMenuTest.startMenu does, and prints the menu's title
 * and one line per row, marking whether the row has an icon. Nothing is asserted, so the run fails
 * only if the start itself throws.
 */
package cz.obteren.tests_in_english;

import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the app from its launcher activity under
 * Robolectric and prints the grammar menu it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		GrammarMenu menu = GrammarMenuTest.startMenu();
		ListView list = menu.findViewById(R.id.listViewADstartModule);
		ListAdapter adapter = list.getAdapter();
		System.out.println("Screen: " + menu.getTitle());
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is inflated fresh by the adapter, because no view is passed in to reuse.
			android.view.View row = adapter.getView(i, null, list);
			boolean icon = ((ImageView) row.findViewById(R.id.iconRowMainStartMenu)).getDrawable() != null;
			System.out.println("  [" + (icon ? "icon" : "no icon") + "]"
					+ ((TextView) row.findViewById(R.id.labelRowLayoutMainStartMenu)).getText());
		}
	}
}
