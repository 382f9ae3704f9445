/*
 * Starts GrammarMenu and then finishes itself, so Back from the menu does not return to this blank
 * launcher screen.
 */
package cz.obteren.tests_in_english;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher activity: opens the grammar menu and steps aside.
 */
public class TestsEnglishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The intent names GrammarMenu explicitly and carries no extras.
		startActivity	(	new Intent	(this, GrammarMenu.class));
		
		finish();
	}
}
