/*
 * Shows a list of grammar topics and opens the one tapped. onCreate fills the list from menuItems
 * through MenuRowAdapter and attaches itemClickListener. A tap looks up the caption by its
 * position, shows it in a toast and passes it to openSection. openSection matches the caption text
 * and either opens a bundled HTML page through openAssetPage or starts an external view intent.
 * The captions are the link between the list, openSection and the icon choice in MenuRowAdapter,
 * so their exact spelling, leading space included, decides which page a row opens.
 */
package cz.obteren.tests_in_english;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cz.obteren.library_studio.WebViewMy;

public class GrammarMenu extends Activity {
	
	/**
	 * Array order is the tap position; each caption must keep the leading space and wording that
	 * openSection and MenuRowAdapter test for, or a tap shows only the toast.
	 */
	private String	[]	menuItems = new String []	{	" Support The Wikipedia",
			" Alphabet", " Adjective" , " Adverb", " Article a an the", " Conjunction", " Irregular Verbs"
			, " Noun", " Numerals", " Prepositions", " Pronouns", " Verbs", " About English grammar"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_start);	
			
		ListView lv = findViewById(R.id.listViewADstartModule);
		
		lv.setAdapter	(new MenuRowAdapter(this, menuItems));
		
		lv.setOnItemClickListener(itemClickListener);
		
		
	}

	
	/**
	 * Position indexes menuItems directly, which works because the adapter was built from this
	 * same array; any exception from the toast or the navigation is printed and swallowed, so a
	 * failed tap leaves the menu open.
	 */
	private AdapterView.OnItemClickListener	itemClickListener	=	new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position,
													long id) {
												
												try{
													
													String caption = menuItems[position];
													
													Toast.makeText	(	getApplicationContext(),
													
																		caption,
																		
																		Toast.LENGTH_LONG).show();
			
													
													openSection (caption);
													
												}
												
												catch (Exception e){
													
													e.printStackTrace();												
													
												}
												
											}									
	};
	
	
	/**
	 * Picks the target by caption prefix, except the noun entry, which needs an exact match; a
	 * caption that matches none of the branches does nothing.
	 */
	private void openSection (String caption){
		
		if (caption.startsWith(" Prepositions")) { openAssetPage	("preposition.html"); }
		else if (caption.startsWith(" Support The Wikipedia")) { startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("http://wikimediafoundation.org/w/index.php?title=WMFJA085/en&utm_source=donate&utm_medium=sidebar&uselang=en"))); }
		else if (caption.startsWith(" Numerals")) { openAssetPage	("numerals.html"); }			
		else if (caption.startsWith(" Alphabet")) { openAssetPage	("alphabet.html"); }
		else if (caption.startsWith(" Adjective")) { openAssetPage	("adjective.html"); }
		else if (caption.startsWith(" Adverb")) { openAssetPage	("adverb.html"); }
		else if (caption.startsWith(" Conjunction")) { openAssetPage	("conjunction.html"); }
		else if (caption.startsWith(" Article a an the")) { openAssetPage	("article.html"); }
		else if (caption.equals (" Noun")) { openAssetPage	("noun.html"); }
		else if (caption.startsWith (" Pronouns")) { openAssetPage	("personal_pronouns.html"); }
		else if (caption.startsWith (" Irregular Verbs")) { openAssetPage	("irregular_verbs.html"); }
		else if (caption.startsWith (" Verbs")) { openAssetPage	("verbs.html"); }
		else if (caption.startsWith (" About English grammar")) { openAssetPage	("grammar_wiki.html"); }
		else if (caption.startsWith(" Back to Test")) {
			
            // A failure to start the test activity is logged rather than thrown back to the
            // caller.
            try {
                /**
                 * Open menu écran
                 */
			
				startActivity	(	new Intent	(this, TestsEnglishActivity.class));			
           
            }
            catch( Exception e ) {
           
                Log.e( "GrammarMenu openModule " ,   e.toString() );
            
            }

		}
		
	}

	
	public void openAssetPage(String fileName){
		
        /**
         * Spustí nový Web view act.
         */
               
        try {                	
        	
            Intent novy = new Intent( getBaseContext(), WebViewMy.class );
            
            Bundle b = new Bundle();
            
            b.putString( "key", "file:///android_asset/" + fileName );
            
            novy.putExtras(b);
            
            startActivity( novy );
            
            
        } catch (Exception e) {        	
        	
            Log.e( "startIntent "  , "GrammarMenu " + e.toString() + " " +  fileName);
            
        } 
        
		
		
	}
	
	
	
	



}
