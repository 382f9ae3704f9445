package cz.obteren.library_studio;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.text.DecimalFormat;

public class HtmlPercentUtils {

	public HtmlPercentUtils() {
		
	}
	/**
	 * Returns the whole of which part is the given percent. Example: percentage(25, 10) = 40.0. When
	 * percent is 0 the result is Infinity, not an exception.
	 */
	public static double percentage(int percent, int part) {
		return part / (percent / 100.0);
		}
	
	public static Spanned toSpanned(String s) {
		Spanned text;
		// FROM_HTML_MODE_LEGACY exists from API 24. Older versions use the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		    text = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
		} else {
		    text = Html.fromHtml(s);
		}
		return text;
		}
	public static String formatPercentage(int percent,int part, String pattern){
	double result=0.0;
	String resultS = "0.0";
	
	try 
	{
		result = percentage(percent,part);
		// An invalid pattern throws. The catch logs it, and "0.0" is returned.
		resultS=new DecimalFormat(pattern).format(result);
	} catch (Exception e) 
	{
		Log.e("pocitejProcUspesnosti2", e.toString(), e);	
    }
	return resultS;
	}
	}
