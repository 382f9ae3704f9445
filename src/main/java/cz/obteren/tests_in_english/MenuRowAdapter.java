/*
 * Supplies the rows of a menu list: each row is inflated from rowlayout, given its caption as text
 * and an icon chosen by the caption's prefix. The same string array backs both the ArrayAdapter
 * item count and the lookup in getView, so positions line up with the caller's array. The activity
 * supplies the inflater.
 */
package cz.obteren.tests_in_english;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuRowAdapter  extends ArrayAdapter<String> {
		
		private final Activity activity;
		
		private final String[] items;
	
		public MenuRowAdapter(Activity activity, String[] items) {

				// The superclass gets the array so its count matches items; the layout id passed
				// here goes unused, because getView is overridden and inflates its own row.
				super(activity, R.layout.rowlayout , items);
		
				this.activity = activity;
				
				this.items = items;
		}
	

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// A fresh row is inflated on every call and convertView is ignored; with a null parent the
		// third argument has no effect and the row is returned unattached.
		View rowView = inflater.inflate(R.layout.rowlayout, null, true);
	
		TextView txtTitle = rowView.findViewById(R.id.labelRowLayoutMainStartMenu);
	
		ImageView imageView = rowView.findViewById(R.id.iconRowMainStartMenu);		
		
		String pol = items[position];
		
		txtTitle.setText(pol);
		
		// A caption that matches no prefix keeps whatever image the row layout defines.
		if (pol.startsWith(" Dictionary")) { imageView.setImageResource(R.drawable.slovnik32x32);	}
		
		else if (pol.startsWith(" Support The Wikipedia")) { imageView.setImageResource(R.drawable.visa_card_32x32); }
		
		else if (pol.startsWith(" Back to main menu"))  {  imageView.setImageResource(R.drawable.back_arrow_blue_32x32);  }
		
		else if (pol.startsWith(" Alphabet")) { imageView.setImageResource(R.drawable.n_zelene_32x32);}
		
		else if (pol.startsWith(" Adjective")) { imageView.setImageResource(R.drawable.test_32x32);}
		
		else if (pol.startsWith(" Adverb")) { imageView.setImageResource(R.drawable.arrow_blue_dark);}
		
		else if (pol.startsWith(" Article a an the")) { imageView.setImageResource(R.drawable.the_32x32);}
		
		else if (pol.startsWith(" Conjunction")) { imageView.setImageResource(R.drawable.plus_32x32);}
		
		else if (pol.startsWith(" Irregular Verbs")) { imageView.setImageResource(R.drawable.kvet_32x32);}
		
		else if (pol.startsWith(" Verbs")) { imageView.setImageResource(R.drawable.tools_32x32);}
		
		else if (pol.startsWith(" About English grammar")) { imageView.setImageResource(R.drawable.kostky_32x32);}
		
		else if (pol.startsWith(" Prepositions")) { imageView.setImageResource(R.drawable.file_red_arrow_32x32);}
		
		else if (pol.startsWith(" Numerals")) { imageView.setImageResource(R.drawable.seven_32x32);}
		
		else if (pol.startsWith(" Noun")) { imageView.setImageResource(R.drawable.file_word_32x32);}
		
		else if (pol.startsWith(" Pronouns")) { imageView.setImageResource(R.drawable.people_32x32);}
		
		return rowView;
		
	} // END of Override getView

	    
} // END of class MenuRowAdapter
