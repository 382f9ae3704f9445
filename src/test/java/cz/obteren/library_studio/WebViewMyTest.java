/*
 * Drives WebViewMy under Robolectric through the clients it installs on its web view, its buttons,
 * its option menu items and its dialogs. Robolectric loads no pages, so each test reports a
 * finished load itself by calling the client's onPageFinished, and that call is what builds
 * history. The find and zoom calls are captured by RecordingWebView. WebViewMy keeps its lists in
 * statics, which are reset by reflection before each test. start() must run before any helper,
 * because every helper reads the activity or web view it stores.
 */
package cz.obteren.library_studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewMyTest.RecordingWebView.class)
public class WebViewMyTest {

	/** Records the find and zoom calls, which no engine carries out under Robolectric. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * One list per shadowed web view, in call order; findAll reports zero matches.
		 */
		final List<String> calls = new ArrayList<String>();
		@Implementation protected int findAll(String find) { calls.add("findAll " + find); return 0; }
		@Implementation protected void findNext(boolean forward) { calls.add("findNext " + forward); }
		@Implementation protected boolean zoomIn() { calls.add("zoomIn"); return true; }
		@Implementation protected boolean zoomOut() { calls.add("zoomOut"); return true; }
	}

	/**
	 * The asset pages show as bare file names in the lists, while WIKI shows the host-and-path
	 * label checked below.
	 */
	private static final String ALPHABET = "file:///android_asset/alphabet.html";
	private static final String NOUN = "file:///android_asset/noun.html";
	private static final String VERBS = "file:///android_asset/verbs.html";
	private static final String WIKI = "https://en.wikipedia.org/wiki/English_grammar";

	/**
	 * Kept so a test can take the activity through pause, stop and destroy.
	 */
	private ActivityController<WebViewMy> controller;
	private WebViewMy activity;
	private WebView webView;

	/** The lists are static and a Robolectric sandbox outlives a test: each test starts as a new process would. */
	@Before
	public void newProcess() throws Exception {
		setStatic("historyUrls", new ArrayList<String>());
		setStatic("favoriteUrls", new ArrayList<String>());
		setStatic("currentUrl", "");
		setStatic("skipHistoryRecord", false);
	}

	private static void setStatic(String name, Object value) throws Exception {
		// The names must match WebViewMy's private static fields; after a rename this throws
		// NoSuchFieldException and every test fails in setup.
		Field field = WebViewMy.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private void start(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewMy.class);
		// A null url leaves out the extra entirely, which is the case the missing-extra test
		// needs.
		if (url != null) intent.putExtra("key", url);
		controller = Robolectric.buildActivity(WebViewMy.class, intent).setup();
		activity = controller.get();
		webView = activity.findViewById(R.id.webViewMyBrowserLibrary);
	}

	/**
	 * The client WebViewMy set, so its callbacks run the activity's own code.
	 */
	private WebViewClient client() { return shadowOf(webView).getWebViewClient(); }
	/** What the engine reports when a page has loaded. */
	private void finished(String url) { client().onPageFinished(webView, url); }
	private void click(int id) { activity.findViewById(id).performClick(); }
	private String loaded() { return shadowOf(webView).getLastLoadedUrl(); }
	private String toast() { return ShadowToast.getTextOfLatestToast(); }
	private ShadowAlertDialog dialog() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()); }
	private List<String> items() {
		List<String> items = new ArrayList<String>();
		for (CharSequence item : dialog().getItems()) items.add(item.toString());
		return items;
	}
	/**
	 * Toggles a row of a multi-choice list; the position is also passed as the row id.
	 */
	private void check(int item) { ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item); }
	private void favorite(String link, String label) {
		// Skips SearchDialog and hands onActivityResult the same extras that dialog returns, with
		// request code 0.
		Intent data = new Intent().putExtra("LINK", link).putExtra("SEARCH_DIALOG", label);
		activity.onActivityResult(0, Activity.RESULT_OK, data);
	}

	@Test
	public void loadsThePassedPageWithTitleAndProgress() {
		start(ALPHABET);
		assertEquals(ALPHABET, loaded());
		client().onPageStarted(webView, ALPHABET, null);
		assertEquals("Loading Page Started...", activity.getTitle());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
		ProgressBar progress = activity.findViewById(R.id.progressBarWebViewMyLibrary);
		assertEquals(40, progress.getProgress());
		finished(ALPHABET);
		assertEquals("Page Loaded", activity.getTitle());
		assertEquals(0, progress.getProgress());
		// Finishing the page that was loaded titles it "Page Loaded", while a finish reported for
		// another URL puts that URL in the title.
		finished(WIKI);
		assertEquals(WIKI, activity.getTitle());
	}

	@Test
	public void missingExtraAndMissingNetworkAreToasted() {
		// Without "key" the activity's use of the null URL throws, and the exception text is
		// toasted instead of crashing the start.
		start(null);
		assertTrue(toast(), toast().contains("NullPointerException"));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network, the next start toasts a connection message.
		shadowOf(cm).setActiveNetworkInfo(null);
		start(ALPHABET);
		assertEquals("Internet Problem Check Connection", toast());
	}

	@Test
	public void historyKeepsEachPageOnceAndBackForwardStepThroughIt() {
		start(ALPHABET);
		finished(ALPHABET);
		finished(NOUN);
		finished(VERBS);
		finished(NOUN); // revisited: moves to the end, so the order is ALPHABET, VERBS, NOUN
		click(R.id.imgBtnBrowserBack);
		assertEquals(VERBS, loaded());
		finished(VERBS); // a page loaded by Back is not recorded again
		click(R.id.imgBtnBrowserBack);
		assertEquals(ALPHABET, loaded());
		finished(ALPHABET);
		click(R.id.imgBtnBrowserBack);
		// Back from the first entry loads nothing and toasts instead.
		assertEquals("Is Not History URL Item", toast());
		// Forward from ALPHABET goes to VERBS, the next entry in ALPHABET, VERBS, NOUN.
		click(R.id.imgBtnBrowserForward);
		finished(VERBS);
		click(R.id.imgBtnBrowserForward);
		assertEquals(NOUN, loaded());
		finished(NOUN);
		click(R.id.imgBtnBrowserForward);
		assertEquals("Is Not History URL Item", toast());
		finished(WIKI); // a page opened after the end toast is still recorded
		click(R.id.imgBtnBrowserBack);
		// The list is now ALPHABET, VERBS, NOUN, WIKI, so Back from WIKI goes to NOUN, and the
		// toast carries the URL it goes to.
		assertEquals(NOUN, toast());
	}

	@Test
	public void historyListIsLabelledAndLoadsThePickedEntry() {
		start(ALPHABET);
		finished(ALPHABET);
		finished(WIKI);
		click(R.id.imgBtnBrowserHistory);
		// The expected WIKI label keeps the first nine characters of the host "en.wikipedia.org",
		// then "...", then the last path segment.
		assertEquals(Arrays.asList("alphabet.html", "en.wikipe...English_grammar"), items());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// The current page, the last entry, is preselected.
		assertEquals(1, shown.getListView().getCheckedItemPosition());
		dialog().clickOnItem(1);
		assertEquals(WIKI, loaded());
	}

	@Test
	public void favoriteIsSavedThroughTheDialogAndOpensItsLink() {
		start(WIKI);
		finished(WIKI);
		// Cancel runs first and must leave no favorite; search then adds exactly one.
		for (int button : new int[] { R.id.cancel, R.id.search }) {
			click(R.id.imgBtonAddToFavorite);
			ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(0, request.requestCode);
			SearchDialog save = Robolectric.buildActivity(SearchDialog.class, request.intent).setup().get();
			assertEquals(WIKI, ((TextView) save.findViewById(R.id.textViewUrl_library)).getText().toString());
			((EditText) save.findViewById(R.id.search_query)).setText("Grammar");
			save.findViewById(button).performClick();
			assertTrue(save.isFinishing());
			// Relays the dialog's result code and data back to the waiting activity, as Android
			// would after the dialog finishes.
			shadowOf(activity).receiveResult(request.intent, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
			click(R.id.imgBtnBrowserOpenFavorite);
			assertEquals(button == R.id.cancel ? 0 : 1, items().size());
		}
		// A favorite's label is the typed text, "..." and the last path segment of its link.
		assertEquals("Grammar...English_grammar", items().get(0));
		// Loading another page first shows that picking the favorite really loads WIKI again.
		webView.loadUrl(ALPHABET);
		dialog().clickOnItem(0);
		assertEquals(WIKI, loaded());
	}

	@Test
	public void deleteDialogRemovesTheCheckedFavoritesOnOkOnly() {
		start(ALPHABET);
		favorite(ALPHABET, "a");
		favorite(NOUN, "n");
		favorite(VERBS, "v");
		// Menu item 4 opens the delete dialog; the negative button must discard the check made
		// here.
		shadowOf(activity).clickMenuItem(4);
		check(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work queued on the main looper by the button, so the lists are updated before
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity).clickMenuItem(4);
		assertEquals(3, items().size());
		check(0);
		// The checks 0, 1, 0 leave only row 1 (NOUN) checked, so OK deletes just that favorite.
		check(1);
		check(0); // unchecked again: stays
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.imgBtnBrowserOpenFavorite);
		assertEquals(Arrays.asList("alphabet.html", "verbs.html"), items());
	}

	@Test
	public void clearHistoryEmptiesTheHistoryList() {
		start(ALPHABET);
		finished(ALPHABET);
		finished(NOUN);
		// Menu item 3 clears history, and item 2 then opens the history list.
		shadowOf(activity).clickMenuItem(3);
		shadowOf(activity).clickMenuItem(2);
		assertEquals(0, items().size());
	}

	@Test
	public void historyAndFavoritesSurviveARestart() throws Exception {
		start(ALPHABET);
		finished(ALPHABET);
		finished(NOUN);
		favorite(WIKI, "Grammar");
		controller.pause().stop().destroy();
		// After the statics are emptied, the lists seen on restart can only come from what the
		// activity saved before it was destroyed. VERBS is started but never finished, so it is
		// not in history.
		newProcess();
		start(VERBS);
		click(R.id.imgBtnBrowserHistory);
		assertEquals(Arrays.asList("alphabet.html", "noun.html"), items());
		click(R.id.imgBtnBrowserOpenFavorite);
		assertEquals(Arrays.asList("Grammar...English_grammar"), items());
	}

	@Test
	public void parseUrlListSkipsShortAndDuplicateEntriesAndTrimsOverFifty() {
		start(ALPHABET);
		List<String> list = new ArrayList<String>(Arrays.asList("u0"));
		StringBuilder saved = new StringBuilder("[ab, u00");
		// The list gets u0, u00 and url1 to url49, which is 51 entries; the trailing url1 is a
		// duplicate and adds nothing, so one trim leaves 50.
		for (int i = 1; i < 50; i++) saved.append(", url").append(i);
		activity.parseUrlList(saved + ", url1]", list);
		assertEquals(50, list.size());
		assertEquals(Arrays.asList("u0", "url1"), list.subList(0, 2)); // "ab" skipped, u00 trimmed at index 1
	}

	@Test
	public void findFindNextAndZoomReachTheWebView() {
		start(ALPHABET);
		RecordingWebView recorded = Shadow.extract(webView);
		((EditText) activity.findViewById(R.id.editTextFindTextBrowserLibrary)).setText("verb");
		// A find with text calls findAll, find-next calls findNext(true), and the find button with
		// empty text calls findNext(false). Menu items 5 and 6 zoom in and out.
		click(R.id.imgBtnFindBrowserLibrary);
		click(R.id.imgBtnFindNextBrowserLibrary);
		((EditText) activity.findViewById(R.id.editTextFindTextBrowserLibrary)).setText("");
		click(R.id.imgBtnFindBrowserLibrary);
		shadowOf(activity).clickMenuItem(5);
		shadowOf(activity).clickMenuItem(6);
		assertEquals(Arrays.asList("findAll verb", "findNext true", "findNext false", "zoomIn", "zoomOut"), recorded.calls);
	}

	@Test
	public void pageDownUpAndTopScrollTheWebView() {
		start(ALPHABET);
		// Each page down scrolls by the same positive step, so two steps give twice the first
		// offset.
		click(R.id.imgBtnBrowserPageDown);
		int page = webView.getScrollY();
		assertTrue(page > 0);
		click(R.id.imgBtnBrowserPageDown);
		assertEquals(2 * page, webView.getScrollY());
		click(R.id.imgBtnBrowserPageUp);
		assertEquals(page, webView.getScrollY());
		click(R.id.imgBtnBrowserPageUp);
		click(R.id.imgBtnBrowserPageUp); // stops at the top
		assertEquals(0, webView.getScrollY());
		click(R.id.imgBtnBrowserPageDown);
		// The top button returns to 0 from any offset.
		click(R.id.imgBtnBrowserPageScrollOnTop);
		assertEquals(0, webView.getScrollY());
	}

	@Test
	public void dictionaryLooksUpTheTypedWord() {
		start(ALPHABET);
		((EditText) activity.findViewById(R.id.editTextFindTextBrowserLibrary)).setText("house");
		// Menu item 1 loads the wiktionary address with the typed word appended.
		shadowOf(activity).clickMenuItem(1);
		assertEquals("http://en.m.wiktionary.org/wiki/house", loaded());
	}

	@Test
	public void tappedLinkLoadsItsUrl() {
		start(ALPHABET);
		final Uri link = Uri.parse(WIKI);
		// Every method of this proxy returns the link, which is enough because the client only
		// needs the request's URL.
		WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { WebResourceRequest.class }, (proxy, method, args) -> link);
		// True means the activity loads the link in its own web view rather than handing it to the
		// system.
		assertTrue(client().shouldOverrideUrlLoading(webView, request));
		assertEquals(WIKI, loaded());
	}
}
