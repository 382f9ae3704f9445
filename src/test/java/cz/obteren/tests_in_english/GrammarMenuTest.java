/*
 * Checks the grammar menu reached the way the app is launched: through the manifest's launcher
 * activity and the intent it starts. startMenu is shared with StartApp, which reuses this path
 * without asserting anything.
 */
package cz.obteren.tests_in_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cz.obteren.library_studio.WebViewMy;

@RunWith(RobolectricTestRunner.class)
public class GrammarMenuTest {

	/** Starts the manifest's launcher activity and follows it into the grammar menu, as Android would. */
	static GrammarMenu startMenu() throws Exception {
		// Reading the launcher from the manifest keeps the test right if a different class becomes
		// the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("cz.obteren.tests_in_english");
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// The menu is built from the exact intent the launcher sent.
		return Robolectric.buildActivity(GrammarMenu.class, next).setup().get();
	}

	@Test
	public void startShowsThirteenRowsWithIcons() throws Exception {
		GrammarMenu menu = startMenu();
		ListView list = menu.findViewById(R.id.listViewADstartModule);
		ListAdapter adapter = list.getAdapter();
		assertEquals(13, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			assertEquals(adapter.getItem(i), ((TextView) row.findViewById(R.id.labelRowLayoutMainStartMenu)).getText().toString());
			// The row's label is the assertion message, so a missing icon names its row.
			assertNotNull(adapter.getItem(i).toString(), ((ImageView) row.findViewById(R.id.iconRowMainStartMenu)).getDrawable());
		}
	}

	@Test
	public void tappedRowsOpenTheirPagesOrTheDonationSite() throws Exception {
		GrammarMenu menu = startMenu();
		ListView list = menu.findViewById(R.id.listViewADstartModule);
		// Index i is the page for row i; row 0 has no page, because it opens the donation site in
		// a browser.
		String[] pages = { null, "alphabet.html", "adjective.html", "adverb.html", "article.html", "conjunction.html",
				"irregular_verbs.html", "noun.html", "numerals.html", "preposition.html", "personal_pronouns.html",
				"verbs.html", "grammar_wiki.html" };
		for (int i = 0; i < pages.length; i++) {
			list.performItemClick(null, i, i);
			// Every tap toasts the row's label before starting anything.
			assertEquals(list.getAdapter().getItem(i), ShadowToast.getTextOfLatestToast());
			Intent started = shadowOf(menu).getNextStartedActivity();
			if (pages[i] == null) {
				assertEquals(Intent.ACTION_VIEW, started.getAction());
				assertEquals("wikimediafoundation.org", started.getData().getHost());
				continue;
			}
			assertEquals(WebViewMy.class.getName(), started.getComponent().getClassName());
			assertEquals("file:///android_asset/" + pages[i], started.getStringExtra("key"));
			// Opening and closing the asset proves the file exists; a missing one throws
			// IOException and fails the test.
			menu.getAssets().open(pages[i]).close();
		}
	}
}
