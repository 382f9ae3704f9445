/*
 * Runs an in-app browser screen around one WebView that starts at the URL passed in the launching
 * intent's "key" extra. Visited URLs and favorites are kept in static lists that every instance of
 * this activity shares. They are written to shared preferences as List.toString() text and read
 * back by splitting it apart. The WebViewClient callbacks record each finished page in history and
 * track the current URL. The back and forward buttons look up that URL in history and load the
 * entry next to it. Favorites come back from SearchDialog as "url;label" strings, which the list
 * dialog shows and opens.
 */
package cz.obteren.library_studio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class WebViewMy  extends Activity  {
	/**
	 * Written but never read in this file; goBack and goForward find their position by searching
	 * history for currentUrl instead.
	 */
	private static int  historyIndex=0;
	/**
	 * Set by onPageFinished to the last finished URL; goBack, goForward, startSearch and the list
	 * dialog's preselection all depend on it.
	 */
	private static String  currentUrl="";
	private final String logTag = "_lib.WebViewMy";
	/**
	 * Set just before a back or forward load so that onPageFinished leaves the history order
	 * alone; it is cleared after every finished page.
	 */
	private static Boolean skipHistoryRecord=false;
	/**
	 * Kept free of duplicates: onPageFinished removes a URL before appending it, and parseUrlList
	 * skips entries it already holds, so each URL appears at most once.
	 */
	private static List<String > historyUrls =new ArrayList<String>();
	/**
	 * Entries are either plain URLs or "url;label" strings added by onActivityResult.
	 */
	private static List<String > favoriteUrls =new ArrayList<String>();
	private WebView webView;
	/**
	 * pageReady and redirectPending let a link tapped during a load keep the title from being
	 * updated until the later load finishes.
	 */
	boolean pageReady = true;
	boolean redirectPending=false;
	private EditText searchEditText;
	private ProgressBar progressBar;

	private void  showDeleteDialog(final List<String > delete){
		try{
		final String[] labels = delete.toArray(new String[delete.size()]);
		// Every option starts unchecked, so pressing OK with no ticks keeps all favorites.
		boolean[] checkedItems = new boolean[delete.size()];
		for (int i = 0; i < checkedItems.length; i++) {
		    checkedItems[i] = false;
		}
		// Holds positions, not strings, so removal works by index and relies on the dialog rows
		// being in the same order as favoriteUrls.
		List<Integer> elementsToRemove = new ArrayList<Integer>();
		AlertDialog del = new  AlertDialog.Builder( this )
		  .setTitle( "Delete Selected Items" )
		  .setMultiChoiceItems( labels, checkedItems, new DialogInterface.OnMultiChoiceClickListener(){
		    public void onClick( DialogInterface dialogInterface, int i, boolean b ) {
		      // The contains checks keep each index at most once and allow unticking after a tick.
		      if( !elementsToRemove.contains( i ) && b  )
		        elementsToRemove.add( i  );
		      else if( elementsToRemove.contains( i ) && !b  )
		        elementsToRemove.remove( Integer.valueOf( i ) );
		    }
		  })
		.setPositiveButton( R.string.alert_dialog_ok, new DialogInterface.OnClickListener(){
		    // Builds a new list of the unselected favorites rather than removing while iterating.
		    // For example, with three favorites and index 1 ticked, only entries 0 and 2 remain.
		    public void onClick( DialogInterface dialogInterface, int j ) {
		        List<String > possibleRemaining = new ArrayList<String >();
		        int i = 0;
		        for( String s : favoriteUrls ){
		          if( !elementsToRemove.contains( i ) )
		            possibleRemaining.add( s );
		          i++;
		        }
		        // Replaces the shared static list, so the result reaches every instance and the
		        // next save.
		        favoriteUrls = possibleRemaining;
		    }
		  })
		.setNegativeButton( R.string.alert_dialog_cancel,  new DialogInterface.OnClickListener(){
		    public void onClick( DialogInterface dialogInterface, int id ) {
		    }
		  } )
		.create();
		del.show();
		}catch(Exception e){
			Log.e(logTag+"dlgDelSel", e.toString(), e);
		}
	}

	private void goForward() {
		try{
				// Because history holds each URL once, at most one index matches currentUrl. The
				// next entry toward the end is the page visited after it.
				for(int i=historyUrls.size()-1;i>-1;i--)
				{
					if(currentUrl.equals(historyUrls.get(i))){
						if(i<historyUrls.size()-1){
							historyIndex=i+1;
							// Stops the revisited page from being moved to the end of history when
							// it finishes loading, which would break the order that back and
							// forward step through.
							skipHistoryRecord=true;
							Toast.makeText(getApplicationContext(), historyUrls.get(historyIndex), Toast.LENGTH_LONG).show();
							webView.loadUrl(historyUrls.get(historyIndex));
						}else{Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();return;}
					}
				}
		}catch(Exception e){e.printStackTrace();}
	}
	private void goBack() {
		try{
				for(int i=historyUrls.size()-1;i>-1;i--)
				{
					if(currentUrl.equals(historyUrls.get(i))){
						// Index 0 is the oldest entry, so going back from it only shows a toast.
						if(i>0){
							historyIndex=i-1;
							skipHistoryRecord=true;
							Toast.makeText(getApplicationContext(), historyUrls.get(historyIndex), Toast.LENGTH_LONG).show();
							webView.loadUrl(historyUrls.get(historyIndex));
						}else{Toast.makeText(getApplicationContext(), "Is Not History URL Item", Toast.LENGTH_LONG).show();return;}
					}
				}
			
		}catch(Exception e){e.printStackTrace();}
	}
	private void startSearch(){
		Intent i = new Intent(this, SearchDialog.class);
	    Bundle bundle = new Bundle();
	    // Passes the current URL to SearchDialog, whose result arrives in onActivityResult with
	    // request code 0.
	    bundle.putString("key", currentUrl );
	    i.putExtras(bundle); 
		startActivityForResult(i, 0);
	}
	
	// Returns up to 9 characters following the marker, or "" when the marker is absent
	public String extractAfter(String text,String marker){
		
		if(text.indexOf(marker)!=-1) return text.substring(text.indexOf(marker)+marker.length(),Math.min(text.indexOf(marker)+marker.length()+9,text.length()));
		else return "";
	}
	public void openDictionary(){
		// Appends the search box text straight to the path without URL-encoding it.
		webView.loadUrl("http://en.m.wiktionary.org/wiki/"+searchEditText.getText().toString());
	}
	public void showUrlListDialog(String title, List<String > urls){
		try{
		
		// Keeps the raw entries, including any ";label" part, so the click handler can recover the
		// URL that the shortened display text no longer contains.
		final CharSequence[] items = urls.toArray(new CharSequence[urls.size()]);
		final CharSequence[] itemsList = new CharSequence[urls.size()];
		int checkedItem = 0;
		int i=0;
		for(String s:urls){
			// A label from "url;label" takes precedence; otherwise the first 9 characters after
			// the first matching scheme or host prefix become a prefix ending in "...".
			String[] parts=s.split(";");
			String labelPrefix="";
			if(parts.length>1){
				labelPrefix=parts[1];
			}
			String url=parts[0];
			if(labelPrefix.length()==0)labelPrefix=extractAfter(url,"//www.");
			if(labelPrefix.length()==0)labelPrefix=extractAfter(url,"http://en.m.");
			if(labelPrefix.length()==0)labelPrefix=extractAfter(url,"http://mobile.");
			if(labelPrefix.length()==0)labelPrefix=extractAfter(url,"http://");
			if(labelPrefix.length()==0)labelPrefix=extractAfter(url,"https://");
			
			if(labelPrefix.length()>0)labelPrefix=labelPrefix+"...";

			
			// Chooses the display text in order: the asset path for bundled files, then whatever
			// follows "title=", then the query from "?" onward, then the last path segment. If
			// that segment is empty, the full URL is shown.
			if(url.startsWith("file:///android_asset/"))itemsList[i]=url.substring(url.indexOf("file:///android_asset/")+"file:///android_asset/".length());
			else{
			if(url.contains("title="))itemsList[i]=labelPrefix+url.substring(url.indexOf("title=")+"title=".length());else
			if(url.contains("?"))itemsList[i]=labelPrefix+url.substring(url.indexOf("?"));else
			if( url.startsWith("//www.")
				|| url.startsWith("http://en.m.")
				|| url.startsWith("http://")
				|| url.startsWith("https://"))
			{
				if(url.substring(url.lastIndexOf("/")+1).length()>0)itemsList[i]=labelPrefix+url.substring(url.lastIndexOf("/")+1);else itemsList[i]=url;
				}else itemsList[i]=url;
			}
			// Preselects the row for the page now on screen; if none matches, row 0 stays
			// selected.
			if(url.equals(currentUrl))checkedItem=i;
			i++;
		}	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setSingleChoiceItems(itemsList, checkedItem,
		        new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	// Splits off any ";label" part so only the URL is loaded.
		    	String url=items[item].toString().split(";")[0];
		    	setTitle("Loading Data..");
				webView.loadUrl(url);
				Toast.makeText(WebViewMy.this, url, Toast.LENGTH_SHORT).show();
		        dialog.dismiss();
		        
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
		}catch(Exception e){e.printStackTrace();}
		
		
	}
	public void loadPreferences(){
		try{
		  SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		  // Falls back to the list's own text when nothing is saved; the contains check in
		  // parseUrlList then keeps existing entries from being added twice.
		  String  s =settings.getString("_listFavorite", favoriteUrls.toString());
		  parseUrlList(s, favoriteUrls);
		  s =settings.getString("_listHistoryUrl", historyUrls.toString());
		  parseUrlList(s, historyUrls);
		}catch(Exception e){e.printStackTrace();Log.e(logTag+" loadPref", e.toString(), e);}
	}
	
	/**
	 * Reverses List.toString(): it strips every bracket and splits on ", ". Pieces of 2 characters
	 * or fewer, such as the empty text left by "[]", are skipped. Once the list exceeds 50
	 * entries, a single element at index 1 is removed so that the first entry stays.
	 */
	public void parseUrlList(String s, List<String > list){
		s=s.replace("[", "").replace("]", "");
		for(String z: s.split(", ")){
			String u=z.trim();
			if(u.length()>2 && ! list.contains(u))list.add(u);
		}
		if(list.size()>50)list.remove(1);
	}
	public void savePreferences(){
		try{
	      SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
	      SharedPreferences.Editor editor = settings.edit();
	      
	      // Stored as List.toString() text so that parseUrlList can split it again.
	      editor.putString("_listHistoryUrl",   historyUrls.toString());
	      editor.putString("_listFavorite",favoriteUrls.toString());
	      editor.commit();
	      }catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Any exception, including one raised while querying the network info, makes the result false.
	 */
	public boolean isNetworkAvailable(){
		boolean res=false;
		try {
		ConnectivityManager cm =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getActiveNetworkInfo().isConnectedOrConnecting();
		Log.d(logTag,"Net avail:"+cm.getActiveNetworkInfo().isConnectedOrConnecting());
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    boolean isConnected = activeNetwork != null &&
	            				activeNetwork.isConnectedOrConnecting();
	    if(isConnected) {
			 Log.d(logTag,"Network available");
			 res=true;
		 }
	    else {
			Log.d(logTag,"Network not available");
			res=false;
        }
		}catch (Exception e) {
			res=false;
		}
		return res;
	    }
	
	  /**
	   * Runs savePreferences after every handled or unhandled view id, so history and favorites
	   * are written on each button press.
	   */
	  public void myClickHandler(View target){
		  switch(target.getId()){

		  case R.id.imgBtnBrowserBack:{
			  goBack();
			  break;
		  }
		  case R.id.imgBtnBrowserForward:{
			  goForward();
			  break;
		  }
		  case R.id.imgBtnBrowserHistory:{
			  showUrlListDialog("Url History Clear By Menu",historyUrls);
			  break;
		  }
		  case R.id.imgBtonAddToFavorite:{
			  startSearch();
			  break;
		  }
		  case R.id.imgBtnBrowserOpenFavorite:{
			  showUrlListDialog("Open Favorite",favoriteUrls);
			  break;
		  }

		case R.id.imgBtnBrowserPageUp:{
			  DisplayMetrics displaymetrics = new DisplayMetrics();
			  getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			  int height = displaymetrics.heightPixels;
				Rect rectangle= new Rect();
				LinearLayout main= findViewById(R.id.linearLayoutMainWebViewMyLibrary);
				LinearLayout tools= findViewById(R.id.linearLayoutWebViewMyToolsLibrary);
				Window window= getWindow();
				main.getWindowVisibleDisplayFrame(rectangle);
				int statusBarHeight= rectangle.top;
				int contentViewTop= 
				    window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
				int toolsHeight=tools.getHeight();
				// The status bar terms cancel, so this equals contentViewTop plus the toolbar
				// height. The page step is the screen height minus it.
				int titleBarHeight= contentViewTop - statusBarHeight+statusBarHeight+toolsHeight; 
				
			  int x=webView.getScrollX();
			  int y=webView.getScrollY();
			  	// Example: with a height of 1920, contentViewTop 72 and a toolbar of 150, the step
			  	// is 1698. A scroll of 3000 moves to 1302, and a scroll of 1000 goes to the top
			  	// instead of a negative offset.
			  	if(y>height-titleBarHeight){
			  		webView.scrollTo(x, y-(height-titleBarHeight));
			  	}else{
			  		webView.scrollTo(x, 0);
			  	}
		  
					break;
		  	}
		  case R.id.imgBtnBrowserPageDown:{
			  	DisplayMetrics displaymetrics = new DisplayMetrics();
			  	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			  	int height = displaymetrics.heightPixels;
				Rect rectangle= new Rect();
				LinearLayout main= findViewById(R.id.linearLayoutMainWebViewMyLibrary);
				LinearLayout tools= findViewById(R.id.linearLayoutWebViewMyToolsLibrary);
				Window window= getWindow();
				main.getWindowVisibleDisplayFrame(rectangle);
				int statusBarHeight= rectangle.top;
				int contentViewTop= 
				    window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
				int toolsHeight=tools.getHeight();
				int titleBarHeight= contentViewTop - statusBarHeight+statusBarHeight+toolsHeight; 
				
					int x=webView.getScrollX();
				  int y=webView.getScrollY();
				  
				  // Scrolls down by the same step as page up, without an upper bound check.
				  webView.scrollTo(x, (height-titleBarHeight)+y);
					break;
		  		}
		  case R.id.imgBtnBrowserPageScrollOnTop:{
				  webView.scrollTo(0, 0);
					break;
			  }
		  case R.id.imgBtnFindNextBrowserLibrary:{
				  webView.findNext(true);
					break;
			  }
		  case R.id.imgBtnFindBrowserLibrary:{
			  String query=searchEditText.getText().toString();
			  // An empty query moves backward through the current matches; otherwise a new search
			  // highlights every occurrence.
			  if(query.length()==0)webView.findNext(false);else webView.findAll(query);
					break;
			  }
		  }	   savePreferences();
	  }
	  
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    switch(requestCode) {
	      case(0) : {
	        if (resultCode == Activity.RESULT_OK) {
	          Log.d("ANDRO_DIALOG", "Coming back from the search dialog..");
	          String link = intent.getStringExtra("LINK");
	          String query = intent.getStringExtra("SEARCH_DIALOG");
	          
	          // Stored as "link;query" so that showUrlListDialog can use the query as the label
	          // and load the link.
	          favoriteUrls.add(link+";"+query);
	          Log.d("ANDRO_DIALOG", "Search query result: " + query);
	        }
	        break;
	      }
	    }
	  }

	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.browser);
	    progressBar = findViewById(R.id.progressBarWebViewMyLibrary);
	    try{
	    // Without the WebView the rest of setup cannot run, so a failure here returns before any
	    // client is attached.
	    webView = findViewById(R.id.webViewMyBrowserLibrary);
	    }catch(Exception e){e.printStackTrace();return;}
	    try{
	    	setTitle("Loading data.....");
	    	searchEditText=findViewById(R.id.editTextFindTextBrowserLibrary);
	    	webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			//noinspection deprecation
			webView.getSettings().setSupportZoom(true);
	     // Requires the launching intent to carry a "key" extra; if it is missing, the exception
	     // is shown in a toast and nothing loads.
	     String url= getIntent().getExtras().getString("key");
	     webView.loadUrl(url);
	     }catch(Exception e){e.printStackTrace();Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();}
	  
		if(!	isNetworkAvailable()){
			Toast.makeText(getApplicationContext(), "Internet Problem Check Connection", Toast.LENGTH_LONG).show();
		}
	    webView.setWebViewClient(new WebViewClient() {
	    	

	        // Cancels the requested navigation and loads the tapped URI in this WebView. A click that
	        // arrives while a page is still loading sets redirectPending.
	        private boolean handleUrl(final Uri uri) {
	            Log.i(logTag, "Uri =" + uri);

	    			// A tap that arrives before the previous page has finished marks a redirect.
	    			// The next onPageFinished then neither sets pageReady nor updates the title.
	    			if (!pageReady)redirectPending=true;
	    			pageReady=false;
	    			webView.loadUrl(uri.toString());
	    			// Returning true cancels the WebView's own navigation because the URL has
	    			// already been loaded here.
	    			return true;
	        }

	        @Override
	        @TargetApi(Build.VERSION_CODES.N)
	        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	            return handleUrl(request.getUrl());
	        }

	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        	pageReady=false; 
	    		setTitle("Loading Page Started...");
	    		
	        }
	        
		 	@Override
	        public void onPageFinished(WebView view, String url) {
		 		if(! skipHistoryRecord )
		 		{
		 			// Removing before adding moves a revisited URL to the end while keeping
		 			// history free of duplicates.
		 			if(historyUrls.contains(url)){
		 				historyUrls.remove(url);
		 			}
		 			historyUrls.add(url);
		 		}
		 		currentUrl=url;
		 		skipHistoryRecord=false;
		 		if(!redirectPending)
		 		{ 			
		 		pageReady=true;
		 		// Only http and https pages show their URL as the title; asset and other schemes
		 		// show a fixed text.
		 		if(url.startsWith("htt"))setTitle(url);else setTitle("Page Loaded"); 
		 		
		 		}
		 		progressBar.setProgress(0);
		 		// Clears a pending redirect, so the finish after it can mark the page ready again.
		 		if(!pageReady || redirectPending){
		 			redirectPending=false;
		 		}
	        }

	    });
	    webView.setWebChromeClient(new WebChromeClient(){
	        @Override
	        public void onProgressChanged(WebView view, int newProgress){
	        	try{
	        	// Resets the bar and adds the new value so it shows the absolute progress; at 100
	        	// it is emptied again.
	        	progressBar.setProgress(0);
	            progressBar.incrementProgressBy(newProgress);
	            if(newProgress==100) progressBar.setProgress(0);
	        	}catch(Exception e){e.printStackTrace();Log.e("Err:",e.getMessage()==null?"Err":e.getMessage());};
	        	    }
	    	});

	  }
	  
	  
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// These item ids 1 to 6 are the cases handled in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, Menu.NONE, "Dictionary").setShortcut('1', 'd');
		menu.add(Menu.NONE, 2, Menu.NONE, "History").setShortcut('2', 'h');
		menu.add(Menu.NONE, 3, Menu.NONE, "Clear Hist").setShortcut('3', 's');
		menu.add(Menu.NONE, 4, Menu.NONE, "Clear Favor").setShortcut('4', 'f');
		menu.add(Menu.NONE, 5, Menu.NONE, "+ zoom").setShortcut('5', 'z');
		menu.add(Menu.NONE, 6, Menu.NONE, "- zoom").setShortcut('6', 'm');
		return true;
	}
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			openDictionary();
			break;
		case 2:
			showUrlListDialog("Url History Clear By Menu",historyUrls);
			break;
		case 3:
			// Clears only the in-memory list; the change is written at the next save, such as on
			// pause.
			historyUrls.clear();
			break;
		case 4:
			showDeleteDialog(favoriteUrls);
			break;
		case 5:
			webView.zoomIn();
			break;
		case 6:
			webView.zoomOut();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	  
	  @Override
	  public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}
	
	  
	 
	@Override
	  protected void onStart() {
	    // Loads before super.onStart so the shared lists are filled again each time the screen
	    // becomes visible.
	    loadPreferences();
		super.onStart();
		}
	
	@Override
	protected void onPause() {
	    // Saved on pause as well as on stop, so list changes are written as soon as the screen
	    // loses focus.
	    savePreferences();
		super.onPause();
		}
	@Override
	protected void onStop() {
	    savePreferences();
		super.onStop();
		}
	}
