/*
 * Shows the URL passed in the launching intent's "key" extra next to a label field and closes on
 * either button. onCreate must run first, because it stores both the link and the field that
 * myClickHandler later reads. On the search button the result intent carries the URL unchanged.
 */
package cz.obteren.library_studio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Save-as-favorite dialog opened by WebViewMy.startSearch. It shows the URL passed as "key" and
 * returns it as "LINK" with the typed label as "SEARCH_DIALOG".
 */
public class SearchDialog extends Activity {
	private String link;
	private EditText queryEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_dialog_library);
		link = getIntent().getStringExtra("key");
		((TextView)findViewById(R.id.textViewUrl_library)).setText(link);
		queryEditText = findViewById(R.id.search_query);
	}

	/**
	 * Both buttons end in finish(). A view id that matches neither case sets no result, so the
	 * caller gets the Activity default, RESULT_CANCELED.
	 */
	public void myClickHandler(View target){
		switch(target.getId()){
		case R.id.search:{
			Intent intent = new Intent();
			intent.putExtra("LINK", link);
			// The label is sent even when empty; the caller decides what an empty label means.
			intent.putExtra("SEARCH_DIALOG", queryEditText.getText().toString());
			setResult(RESULT_OK, intent);
			break;
		}
		case R.id.cancel:{
			setResult(RESULT_CANCELED);
			break;
		}
		}
		finish();
	}
}
