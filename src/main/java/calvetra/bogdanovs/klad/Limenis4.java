/*
 * Runs one screen of a level-based maze game. It tiles the display with a 32 by 22 grid of image
 * cells, paints a stored layout from Starpfoni.laukumi into it, and shows the saved lives and
 * chest counts as digit images. Progress is kept in one preferences file under the LEVEL, FINALS,
 * LADES, DZIVIBAS, PAGLVL and per-level LVLLADE keys; parametri copies them into fields, and the
 * buttons rewrite them before Labirints is started for a result. onActivityResult then rereads the
 * keys and either redraws the grid, closes the screen, or swaps the content for the level list
 * built by Izvele. When the stored level reaches MAX or FINALS is 1, uzvara starts a Handler loop
 * that cycles layouts 19 to 21 once a second. A new game ranks the chest total in a five-place
 * table (beigas) and then asks for a name (jaunsrek).
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * All state sits in fields shared by the lifecycle, click, dialog and Handler callbacks, and all
 * of these run on the main thread, so the fields are never touched by two threads.
 */
public class Limenis4 extends ActionBarActivity {  
	
	/**
	 * Copies of the values stored under DZIVIBAS, FINALS, LADES and LEVEL, refreshed by parametri
	 * and partly by onActivityResult. The branches below test finals for 0, 1 and 2, and any other
	 * value falls into their else paths.
	 */
	public int WD, dziviba, finals, lades, level;	
	
	/**
	 * Five-place score table loaded by beigas. Index 0 is the top place because the rank test
	 * walks down from index 0.
	 */
	public int[] highscore = new int[5];
		
	public String[] name = new String[5];
	
	/**
	 * lieliba holds the text built by ClShare; vardi holds the name typed in jaunsrek after it is
	 * cut to eight characters.
	 */
	public String lieliba, vardi;
	
	/**
	 * Self-reposting animation tick created in onCreate. Each caller removes pending posts of it
	 * before posting again, so only one chain is queued at a time.
	 */
	Runnable Cilveks;	
	
	/**
	 * Views of the level list, bound by Izvele after it loads lvl4select; entry x belongs to the
	 * tile labelled Level-(x+1).
	 */
	RelativeLayout[] iv = new RelativeLayout[20];
	
	ImageView[] tv = new ImageView [20];
	TextView[] TV = new TextView [20];
	TextView[] TVB = new TextView [20];
	
	/**
	 * Scratch layout params reused for every view sized below. Each use first fetches that view's
	 * own params, so no values carry over from one view to the next.
	 */
	RelativeLayout.LayoutParams params;
	
	/**
	 * virziens is the swing direction of the animation (0 rising, anything else falling) and ci is
	 * the layout it draws. MAX is both the bottom of that swing and the level at which labirints
	 * switches from one layout to the animation. rek is the score rank 1..5 from beigas, or 0 for
	 * none.
	 */
	int virziens=0, nr=0, rek=0, lvl=0, paglvl, length, ci=19, MAX=19;
	
	/**
	 * Layouts shared with Starpfoni, indexed [layout][row][column]; each layout read here needs at
	 * least Y rows of X columns. labirints shows layout level-1, labirints1 shows layout 22, and
	 * the animation shows layouts 19 to 21.
	 */
	public int laukumi[][][]=Starpfoni.laukumi;		
	
	/**
	 * Grid size in cells: X columns by Y rows.
	 */
	public int X=32, Y=22;
	
	/**
	 * Cell size in pixels. onCreate replaces W and H with the screen size divided by X and Y, and
	 * Izvele later replaces them with half the screen for the list tiles.
	 */
	public int W=20, H=25, L=25, A=5;
	/**
	 * Label text size in pixels for the list, set by Izvele to H/8.
	 */
	int Th;
	
	/**
	 * Preference keys, all read and written through sPref.
	 */
	public static final String DZIVIBAS = "DZIVIBAS4";
	public static final String LEVEL = "LEVEL4";
	public static final String LADES = "LADES4";
	public static final String VAD = "VAD";
	public static final String FINALS = "FINALS4";
	/**
	 * HIGHSCORE[i] and NAME[i] together form place i+1 of the score table; beigas moves them down
	 * as a pair.
	 */
	public static final String[] HIGHSCORE =
		   {"HIGHSCORE41" ,"HIGHSCORE42" ,"HIGHSCORE43" ,"HIGHSCORE44" ,"HIGHSCORE45"};
	public static final String[] NAME =
		      {"NAME41", "NAME42", "NAME43", "NAME44", "NAME45"};
	/**
	 * One stored count per list tile. When the stored value is not an int it is read as 0 and
	 * rewritten as 0.
	 */
	public static final String[] LVLLADE =
		      {"LVL41", "LVL42", "LVL43", "LVL44", "LVL45",
		       "LVL46", "LVL47", "LVL48", "LVL49", "LVL410",
		       "LVL411", "LVL412", "LVL413", "LVL414", "LVL415",
		       "LVL416", "LVL417", "LVL418", "LVL419", "LVL420",};
	
		/**
		 * Right-hand number of each tile's Score text, in the same order as LVLLADE.
		 */
		public static final int[] LIM =	{12, 74, 98, 15, 52, 28, 23, 99, 20, 14, 38, 10, 20, 18, 14, 12, 34, 40, 11, 67};
	
	RelativeLayout laukums4;
	/**
	 * Grid cells indexed [column][row], the reverse order of laukumi, so every painter reads
	 * laukumi[..][y][x] into lauk[x][y].
	 */
	ImageView[][] lauk = new ImageView[X][Y];
	/**
	 * onCreate gives uzraksts, ibnew and iblvl language-specific images; labirints1 hides and
	 * disables share and iblvl.
	 */
	ImageView uzraksts, ibnew, ibstart, iblvl, share;
	/**
	 * Lives row: an icon followed by three digit slots, left to right dzivibavieni,
	 * dzivibadesmiti, dzivibasimti, all filled by druka.
	 */
	ImageView dzivibaiw, dzivibavieni, dzivibadesmiti, dzivibasimti;
	/**
	 * Chest row, laid out the same way one row lower; druka puts the highest digit in ladesvieni.
	 */
	ImageView ladesiw, ladesvieni, ladesdesmiti, ladessimti;	
	
	
	/**
	 * Preferences opened with a null name. Every method here reopens the same name, so all reads
	 * and writes go to one file.
	 */
	SharedPreferences sPref;	
	/**
	 * Created in onCreate on the main thread, so posted ticks run there and may change views.
	 */
	Handler handler;	

	/**
	 * Builds the grid and the counters, turns any stored value of the wrong type into an int, then
	 * either starts Labirints at once for a fresh game (level and finals both 0) or paints the
	 * stored state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,          
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.limenis);
		
		
		  handler = new Handler();
		 // The grid cells and the counter views are all added as children of this layout.
		 laukums4 = (RelativeLayout) findViewById(R.id.laukums5);
		 uzraksts = (ImageView) findViewById(R.id.uzraksts);
		 ibnew = (ImageView) findViewById(R.id.ibnew);
		 ibstart = (ImageView) findViewById(R.id.ibstart);
		 iblvl = (ImageView) findViewById(R.id.iblvl);
		 share = (ImageView) findViewById(R.id.share);				
		
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metricsB = new DisplayMetrics();
		display.getMetrics(metricsB);		
	   
		
   	 // Integer division leaves up to Y-1 spare pixels vertically and X-1 horizontally, and the
   	 // margins below split them evenly. For a 1280x720 screen W=40 and H=32, so the grid starts 8
   	 // px down and 0 px across.
   	 H = metricsB.heightPixels/Y;
   	W = metricsB.widthPixels/X;
	
   	// Adds X*Y views, one column at a time. Each shows the lauks image until a layout is painted
   	// over it.
   	for(int x=0; x<X; x++){
   		for(int y=0; y<Y; y++){
   	lauk[x][y] = new ImageView(this);
    // The 20x20 params only give the view a RelativeLayout.LayoutParams to cast and edit; its
    // width and height are replaced a few lines below.
    lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
    laukums4.addView(lauk[x][y]);
    lauk[x][y].setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
    params.width = W;
    params.height = H;
    params.leftMargin = W*x +(metricsB.widthPixels-W*X)/2;
    params.topMargin = H*y +(metricsB.heightPixels-H*Y)/2;
    lauk[x][y].setLayoutParams(params);
    lauk[x][y].setImageResource(R.drawable.lauks);
   		}
   	}
    
    // Banner 30 cells wide over rows 2 to 4. The buttons below use the same cell units, so they
    // scale with the grid.
    uzraksts.setScaleType(ScaleType.FIT_XY);
    params = (RelativeLayout.LayoutParams) uzraksts.getLayoutParams();
    params.width = W*30;
    params.height = H*3;    
    params.topMargin = 2*H +(metricsB.heightPixels-H*Y)/2;
    uzraksts.setLayoutParams(params);   
    
    ibnew.setScaleType(ScaleType.FIT_XY);
    params = (RelativeLayout.LayoutParams) ibnew.getLayoutParams();
    // ibnew is 17 cells by 2 rows starting half a row below row 18; ibstart is 17 by 4 at row 14;
    // iblvl is 4 by 4 with its position left to the layout.
    params.width = W*17;
    params.height = H*2;    
    params.topMargin = 18*H +(metricsB.heightPixels-H*Y)/2 + H/2;
    ibnew.setLayoutParams(params); 
    
    ibstart.setScaleType(ScaleType.FIT_XY);
    params = (RelativeLayout.LayoutParams) ibstart.getLayoutParams();
    params.width = W*17;
    params.height = H*4;    
    params.topMargin = 14*H +(metricsB.heightPixels-H*Y)/2;
    ibstart.setLayoutParams(params); 
    
    iblvl.setScaleType(ScaleType.FIT_XY);
    params = (RelativeLayout.LayoutParams) iblvl.getLayoutParams();
    params.width = W*4;
    params.height = H*4;
    iblvl.setLayoutParams(params);    

 	// The first read tests the type: getInt throws ClassCastException when the key holds another
 	// type, and the catch overwrites the key with an int. A missing key gives 0 without any
 	// exception, so only a type clash stores 1.
 	sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
    
    try{sPref.getInt(LEVEL, 0);
	}	catch(ClassCastException e){
		Editor ed = sPref.edit();
		ed.putInt(LEVEL, 1);
		ed.commit();
		sPref.getInt(LEVEL, 0);}
    level = sPref.getInt(LEVEL, 0);
    
    // PAGLVL=100 marks that no list tile has been picked. Cl writes 0..19 instead, and
    // onActivityResult branches on 100.
    Editor edit = sPref.edit();
    edit.putInt("PAGLVL", 100);
    edit.commit(); 

	sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	
	try{sPref.getInt(LADES, 0);
	}	catch(ClassCastException e){
		Editor ed = sPref.edit();
		ed.putInt(LADES, 1);
		ed.commit();
		sPref.getInt(LADES, 0);
	}
	lades = sPref.getInt(LADES, 0);
	
	sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	// A type clash stores 8, and a missing key also reads as 8 below, so a first run starts with 8
	// lives.
	try{sPref.getInt(DZIVIBAS, 0);
	}	catch(ClassCastException e){
		Editor ed = sPref.edit();
		ed.putInt(DZIVIBAS, 8);
		ed.commit();
		sPref.getInt(DZIVIBAS, 0);
	}
	dziviba = sPref.getInt(DZIVIBAS, 8);	
    
	sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	
	try{sPref.getInt(FINALS, 0);
	}	catch(ClassCastException e){
		Editor ed = sPref.edit();
		ed.putInt(FINALS, 0);
		ed.commit();
		sPref.getInt(FINALS, 0);
	}
	finals = sPref.getInt(FINALS, 0);
	
	// finals 2 resets the stored level to 0 with 8 lives but keeps FINALS. The else-if below then
	// calls labirints, which takes its finals==2 path and draws layout 22.
	if (finals==2){
		Editor ed = sPref.edit();
		ed.putInt(LEVEL, 0);
		ed.commit();
		ed.putInt(DZIVIBAS, 8);
		ed.commit();
		level=0;
		
	}
	

	// Lives counter: the heart icon at column 4, then digit slots at 7, 8.5 and 10 cells, each 1.5
	// cells square, on a row 7 1/3 cells from the top. These margins leave out the grid's
	// centering offset.
	dzivibaiw = new ImageView(this);
	dzivibaiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(dzivibaiw);
	
	dzivibaiw.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 4*W;
    params.topMargin = 7*H+H/3;
    dzivibaiw.setLayoutParams(params);    
    dzivibaiw.setImageResource(R.drawable.sirds);
    
    dzivibavieni = new ImageView(this);
    dzivibavieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(dzivibavieni);
	
	dzivibavieni.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 7*W;
    params.topMargin = 7*H+H/3;
    dzivibavieni.setLayoutParams(params);    
    // Placeholder digits, replaced when labirints or labirints1 calls druka.
    dzivibavieni.setImageResource(R.drawable.pieci);
    
    dzivibadesmiti = new ImageView(this);
    dzivibadesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(dzivibadesmiti);
	
	dzivibadesmiti.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 8*W+W/2;
    params.topMargin = 7*H+H/3;
    dzivibadesmiti.setLayoutParams(params);    
    dzivibadesmiti.setImageResource(R.drawable.nulle);
    
    dzivibasimti = new ImageView(this);
    dzivibasimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(dzivibasimti);
	
	dzivibasimti.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 9*W+W;
    params.topMargin = 7*H+H/3;
    dzivibasimti.setLayoutParams(params);    
    dzivibasimti.setImageResource(R.drawable.nulle);
    
    
    
    
    // Chest counter, in the same columns at 8.5 + 2/3 cells. H/3*2 rounds H/3 down before
    // doubling; for H=32 the top is 256+16+20=292 px.
    ladesiw = new ImageView(this);
    ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(ladesiw);
	
	ladesiw.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 4*W;
    params.topMargin = 8*H+H/2+H/3*2;
    ladesiw.setLayoutParams(params);    
    ladesiw.setImageResource(R.drawable.ladite);
    
    ladesvieni = new ImageView(this);
    ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(ladesvieni);
	
	ladesvieni.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 7*W;
    params.topMargin = 8*H+H/2+H/3*2;
    ladesvieni.setLayoutParams(params);    
    ladesvieni.setImageResource(R.drawable.astoni);
    
    ladesdesmiti = new ImageView(this);
    ladesdesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(ladesdesmiti);
	
	ladesdesmiti.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 8*W+W/2;
    params.topMargin = 8*H+H/2+H/3*2;
    ladesdesmiti.setLayoutParams(params);    
    ladesdesmiti.setImageResource(R.drawable.nulle);
    
    ladessimti = new ImageView(this);
    ladessimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
	laukums4.addView(ladessimti);
	
	ladessimti.setScaleType(ScaleType.FIT_XY);    
    params = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
    params.width = W+W/2;
    params.height = H+H/2;
    params.leftMargin = 9*W+W;
    params.topMargin = 8*H+H/2+H/3*2;
    ladessimti.setLayoutParams(params); 
	ladessimti.setImageResource(R.drawable.nulle);
    
    // Share button, 4 by 4 cells at column 24, level with the lives row.
    share.setScaleType(ScaleType.FIT_XY);
    params = (RelativeLayout.LayoutParams) share.getLayoutParams();
    params.width = W*4;
    params.height = H*4;    
    params.leftMargin =  24*W;
    params.topMargin = 7*H+H/3;
    share.setLayoutParams(params);  
  
	// first character of R.string.val selects the language of the images
	// R.string.val must start with a digit, otherwise parseInt throws and onCreate fails. 2 and 3
	// pick their image sets, and any other digit gives the English ones.
	int lv =Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1));
	if (lv == 2){
		uzraksts.setImageResource(R.drawable.nakosais);
		ibnew.setImageResource(R.drawable.jaunapoga);
		iblvl.setImageResource(R.drawable.selectlvllv);
	}	
	else if(lv == 3){
		uzraksts.setImageResource(R.drawable.sledujuscij);
		ibnew.setImageResource(R.drawable.novajapoga);
		iblvl.setImageResource(R.drawable.selectlvlru);
	}
	else{ 
    uzraksts.setImageResource(R.drawable.next);
    ibnew.setImageResource(R.drawable.newpoga);
    iblvl.setImageResource(R.drawable.selectlvlen);}
   
   
   // swings ci between the layouts 19 and 21 once a second
   Cilveks = new Runnable(){
	    
	    @Override public void run() {
	    		    
	    // Swings ci over layouts 19..21 in ticks of 1000 ms. Starting from ci=19, virziens=0, the drawn
	    // sequence is 20, 21, 20, 19, 19, then it repeats. The turn at 21 flips virziens and steps down
	    // in the same tick, while the turn at 19 costs one tick. laukumi must hold layouts 19, 20
	    // and 21.
	    if (virziens==0){
	    	if(ci<MAX+2)ci++;
	    	else virziens=1;    	
	   }
	   
	    if (virziens!=0){
	    	if(ci>MAX)ci--;
	    	else virziens=0;
	   }
	    // Paints layout ci into the grid on every tick, so the grid follows the swing traced
	    // above.
	    finals();
	   
	   // Removing before reposting keeps a single pending tick even when uzvara has already posted
	   // one. Only the removal sits under the if, so postDelayed runs on every tick.
	   if(Cilveks !=null)
	       handler.removeCallbacks(Cilveks);
	        handler.postDelayed(Cilveks, 1000); 
	       
	    }};
	    
	    
  // Raises the three buttons above the grid cells, which were added to the same parent after them.
  uzraksts.bringToFront();
  ibstart.bringToFront();
  ibnew.bringToFront();
    
  // Loads the stored values into the fields before the branch below tests level and finals.
  parametri();  
  if(Cilveks !=null)
      handler.removeCallbacks(Cilveks);
  // Fresh state: control goes straight to Labirints, and its result decides what this screen
  // shows.
  if (level==0 && finals==0){
	 
	  Intent intent = new Intent(this, Labirints.class);
		startActivityForResult(intent, 1);
  }
 
 
  else if (level!=0 || finals!=0){
	labirints();
  }
  
  // The four focus listeners turn the focused button's background green and clear the other three.
  // Losing focus changes nothing by itself; the next button to gain focus clears the highlight.
  ibstart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
	    	   ibstart.setBackgroundColor(Color.GREEN);
	    	   ibnew.setBackgroundColor(Color.TRANSPARENT);
	    	   iblvl.setBackgroundColor(Color.TRANSPARENT);
	    	   share.setBackgroundColor(Color.TRANSPARENT);
	       }
      }
  });
  
  ibnew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
	    	   ibnew.setBackgroundColor(Color.GREEN);
	    	   ibstart.setBackgroundColor(Color.TRANSPARENT);
	    	   iblvl.setBackgroundColor(Color.TRANSPARENT);
	    	   share.setBackgroundColor(Color.TRANSPARENT);
	       }
      }
  });
  
  iblvl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
	    	   iblvl.setBackgroundColor(Color.GREEN);
	    	   ibnew.setBackgroundColor(Color.TRANSPARENT);
	    	   ibstart.setBackgroundColor(Color.TRANSPARENT);
	    	   share.setBackgroundColor(Color.TRANSPARENT);
	       }
      }
  });
  
  share.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
	    	   iblvl.setBackgroundColor(Color.TRANSPARENT);
	    	   ibnew.setBackgroundColor(Color.TRANSPARENT);
	    	   ibstart.setBackgroundColor(Color.TRANSPARENT);
	    	   share.setBackgroundColor(Color.GREEN);
	       }
      }
  });		 
	}

	

	/**
	 * Every launch in this class uses request code 1, so requestCode is not checked. Only
	 * RESULT_OK and RESULT_CANCELED are handled, and any other code leaves the screen as it is.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
	    if(resultCode == RESULT_OK){ 
	    	
	    	// Rereads the keys, so the branches below see what is stored now, not the fields held
	    	// from before the launch.
	    	level = sPref.getInt(LEVEL, 0);
	    	paglvl = sPref.getInt("PAGLVL", 0);
	    	finals = sPref.getInt(FINALS, 0);
	    	// With a level set and no tile picked, the grid is redrawn. With level 0, finals 0 and
	    	// no tile picked, the screen closes. Anything else, such as a picked tile or a
	    	// non-zero finals with level 0, opens the level list. Example: Cl stored PAGLVL=3, so
	    	// paglvl is not 100 and the list path runs.
	    	if (level!=0 && paglvl==100){
	    		
	    		parametri();
	    	labirints();
	    	}
	    	 
	    	 else if (level==0 && finals==0 && paglvl==100){
	    		 finish();
	    	 	}
		    	
		    	else {
		    		
	    			if (finals==2){
	    				// Forcing 19 makes level>=x true for every x from 0 to 19 below, so every
	    				// tile is enabled.
	    				level = 19;
	    				}
	    	   
	    	        // This branch uses iv, tv, TV, TVB, H, W and Th, which are only set once
	    	        // Izvele has loaded lvl4select, so it runs first when the list is not open.
	    	        if(TV[0]==null)
	    	        	Izvele();
	    	        // Same fill as in Izvele, but a tile is enabled exactly when its index does
	    	        // not exceed level.
	    	        for(int x=0; x<20; x++){
	    	        	int Count=0;
	    	    		sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	    	    		
	    	        	// Count stays 0 when the stored value is not an int; the catch also
	    	        	// rewrites it as 0.
	    	        	try{
	    	    			Count=sPref.getInt(LVLLADE[x], 0);}
	    	        		catch(ClassCastException e){
	    	    			Editor ed3 = sPref.edit();
	    	    			ed3.putInt(LVLLADE[x], 0);
	    	    			ed3.commit();
	    	        		}
	    	        	
	    	        	TV[x].setText("Level-"+ (x+1));
	    	               
	    	    	        TVB[x].setText("Score: " + Count +" / "+ LIM[x]);
	    	    	       // The sizes reuse W, H and Th from Izvele, so each tile is half the
	    	    	       // screen in each direction.
	    	    	       iv[x].getLayoutParams().height=H;
	    	    	        iv[x].getLayoutParams().width=W;
			   	    	    tv[x].setScaleType(ScaleType.FIT_XY);
			   	    	    params = (RelativeLayout.LayoutParams) tv[x].getLayoutParams();
			                params.width = W;
			                params.height = H;
			                tv[x].setLayoutParams(params); 
			                TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
			                TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
	    	    	        if (level>=x){
	    	        			
	    	    	     		   tv[x].setImageResource(R.drawable.lauks);
	    	    	     		   iv[x].setEnabled(true);}
	    	    	           else{iv[x].setEnabled(false);}
	    	        }	
		    	}
	    	} 
	    	
	    // A cancelled Labirints closes this screen as well.
	    if(resultCode == RESULT_CANCELED){ 
	    finish(); 
	    } 
	    
	}
		
	/**
	 * Starts the layout animation from the current ci and direction, which persist between calls.
	 * The first tick is posted at once instead of after a second.
	 */
	public void uzvara(){
		lvl=0;
		if(Cilveks !=null)
		       handler.removeCallbacks(Cilveks);
		  
		 handler.post(Cilveks);
		
		 }
	
	/**
	 * Refreshes the fields and redraws the counters, then chooses what the grid shows. Below MAX,
	 * with finals other than 1, it paints one layout; otherwise it starts the animation. Level 5
	 * with finals 0 paints layout 4, while level 19 or finals 1 animates.
	 */
	public void labirints(){		
		   
		
		  parametri();		   
		  druka();
		   
		   if(level<MAX && finals!=1)
		   {
			// finals 2 overrides the level and shows layout 22.
			if (finals==2)labirints1();
			else{
		  		
		  		// Levels count from 1 and layouts from 0.
		  		lvl = level-1;			
		     	   	   
	    	for(int x=0; x<X; x++){
	    		for(int y=0; y<Y; y++){
	    			// Codes map to tile images: 7 to 9 share one image and 10 and 11 share
	    			// another. Any unlisted value, 0 included, shows the empty lauks tile.
	    			if (laukumi[lvl][y][x]==1){		
	    				lauk[x][y].setImageResource(R.drawable.brick);}
	    			else if (laukumi[lvl][y][x]==2){		
	    				lauk[x][y].setImageResource(R.drawable.stone);}
	    			else if (laukumi[lvl][y][x]==3){
	    				lauk[x][y].setImageResource(R.drawable.grida);}
	    			else if (laukumi[lvl][y][x]==4){
	    				lauk[x][y].setImageResource(R.drawable.trepe);}
	    			else if (laukumi[lvl][y][x]==5){		
	    				lauk[x][y].setImageResource(R.drawable.udens1);}
	    			else if (laukumi[lvl][y][x]==6){		
	    				lauk[x][y].setImageResource(R.drawable.udens2);}
	    			else if (laukumi[lvl][y][x]==7){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==8){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==9){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==10){
	    				lauk[x][y].setImageResource(R.drawable.door);}
	    			else if (laukumi[lvl][y][x]==11){
	    				lauk[x][y].setImageResource(R.drawable.door);}
	    			else{lauk[x][y].setImageResource(R.drawable.lauks);}		
	    		}}
		  	   }
	    	}		   
	    	else{
	    		uzvara();		   
	    	}
		
		}
	/**
	 * Refreshes the fields and counters like labirints, hides and disables the level-list and
	 * share buttons, and paints layout 22.
	 */
	public void labirints1(){		
		   
		
		  parametri();		   
		  druka();
		  share.setVisibility(View.INVISIBLE);
	   	  share.setEnabled(false);
	   	  iblvl.setEnabled(false);
	   	  iblvl.setVisibility(View.INVISIBLE);
		  // Fixed layout index for this view.
		  lvl = 22;			
		     	   	   
	    for(int x=0; x<X; x++){
	    		for(int y=0; y<Y; y++){
	    			if (laukumi[lvl][y][x]==1){		
	    				lauk[x][y].setImageResource(R.drawable.brick);}
	    			else if (laukumi[lvl][y][x]==2){		
	    				lauk[x][y].setImageResource(R.drawable.stone);}
	    			else if (laukumi[lvl][y][x]==3){
	    				lauk[x][y].setImageResource(R.drawable.grida);}
	    			else if (laukumi[lvl][y][x]==4){
	    				lauk[x][y].setImageResource(R.drawable.trepe);}
	    			else if (laukumi[lvl][y][x]==5){		
	    				lauk[x][y].setImageResource(R.drawable.udens1);}
	    			else if (laukumi[lvl][y][x]==6){		
	    				lauk[x][y].setImageResource(R.drawable.udens2);}
	    			else if (laukumi[lvl][y][x]==7){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==8){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==9){
	    				lauk[x][y].setImageResource(R.drawable.lade);}
	    			else if (laukumi[lvl][y][x]==10){
	    				lauk[x][y].setImageResource(R.drawable.door);}
	    			else if (laukumi[lvl][y][x]==11){
	    				lauk[x][y].setImageResource(R.drawable.door);}
	    			else{lauk[x][y].setImageResource(R.drawable.lauks);}		
	    		}
	    	}		   
	    } 
	
	
    /**
     * Turns the clicked tile's id into a zero-based index (iv1 gives 0, iv20 gives 19), stores it
     * as PAGLVL and starts Labirints. An id outside the list leaves the index at 0. The local
     * level hides the field, so neither the stored nor the held level changes here.
     */
    public void Cl(View v) { 
    	int level=0;
        int id=v.getId();// ievade    
        if (id == R.id.iv1)level=0;
        else if(id ==  R.id.iv2)level=1;       
      	else if(id ==  R.id.iv3)level=2;       
                else if(id ==  R.id.iv4)level=3;
                else if(id ==  R.id.iv5)level=4;
                else if(id ==  R.id.iv6)level=5;
                else if(id ==  R.id.iv7)level=6;
                else if(id ==  R.id.iv8)level=7;
                else if(id ==  R.id.iv9)level=8;
                else if(id ==  R.id.iv10)level=9;
                else if(id ==  R.id.iv11)level=10;
                else if(id ==  R.id.iv12)level=11;
                else if(id ==  R.id.iv13)level=12;
                else if(id ==  R.id.iv14)level=13;
                else if(id ==  R.id.iv15)level=14;
                else if(id ==  R.id.iv16)level=15;
                else if(id ==  R.id.iv17)level=16;
                else if(id ==  R.id.iv18)level=17;
                else if(id ==  R.id.iv19)level=18;
                else if(id ==  R.id.iv20)level=19;
                
                // A PAGLVL other than 100 sends onActivityResult down its list branch when
                // Labirints returns OK.
                Editor edit2 = sPref.edit();
        		edit2.putInt("PAGLVL", level);
        		edit2.commit();
        		Intent intent = new Intent(this, Labirints.class);
        		startActivityForResult(intent, 1);} 
                
    /**
     * Start button. finals 2 wipes the level, chests, lives and every per-level count, then opens
     * the list; finals 1 only refills lives to 8; finals 0 stops the animation and starts
     * Labirints. The fields level and finals are not reread after these writes, so Izvele works
     * from the values already held.
     */
    public void Clstart(View v) {
    	
    	if (finals==2){
    	Editor ed2 = sPref.edit();
		ed2.putInt(LADES, 0);
		ed2.commit();
		
		Editor ed = sPref.edit();
		ed.putInt(LEVEL, 0);
		ed.commit();
		
		 ed = sPref.edit();
			ed.putInt(LADES, 0);
			ed.commit();
			ed.putInt(DZIVIBAS, 8);
			ed.commit();
			
			for(int x=0; x<20; x++){
				Editor ed3 = sPref.edit();
				ed3.putInt(LVLLADE[x], 0);
				ed3.commit();}
				
				Izvele();
    	}
    	else if (finals==1){
		 Editor ed = sPref.edit();
		ed.putInt(DZIVIBAS, 8);
		ed.commit();
		Izvele();
			}
		
		// Any finals other than 0 ends in the level list.
		if(finals==0){
			if(Cilveks !=null)
			       handler.removeCallbacks(Cilveks);
        	Intent intent = new Intent(this, Labirints.class);
    		startActivityForResult(intent, 1);
		}
		else{
	
		Izvele();
	}
		
                }
    
    /**
     * Asks for confirmation first. On yes it resets every progress key, stops the animation and
     * hands the old chest total to beigas for ranking.
     */
    public void Clnew(View v) {
    	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.sure)
				.setCancelable(true)
				.setPositiveButton(R.string.newYes,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {

								// lades must hold the finished run's total before LADES is zeroed
								// below, because beigas ranks the field, not the stored key.
								try{lades = sPref.getInt(LADES, 0);
								}
								catch(ClassCastException e){
									Editor ed = sPref.edit();
									ed.putInt(LADES, 0);

									ed.commit();
									lades = sPref.getInt(LADES, 0);
								}
								
								// The field keeps the value read here even after FINALS is written
								// as 0 below.
								finals=sPref.getInt(FINALS, 0);
								Editor ed = sPref.edit();

								ed.putInt(LEVEL, 0);
								ed.commit();
								ed = sPref.edit();
								ed.putInt(LADES, 0);
								ed.commit();
								ed.putInt(DZIVIBAS, 8);
								ed.commit();
								ed.putInt(FINALS, 0);
								ed.commit();
								
								// Zeroes all twenty per-level counts, so every list tile shows a
								// score of 0.
								for(int x=0; x<20; x++){
									Editor ed3 = sPref.edit();
									ed3.putInt(LVLLADE[x], 0);
									ed3.commit();}
								
								if(Cilveks !=null)
								       handler.removeCallbacks(Cilveks);

							    beigas();}
							

						}).setNegativeButton(R.string.newNO,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								// No selects nothing and changes nothing.
								dialog.cancel();

							}
						});
		AlertDialog alert = alt_bld.create();

		// Title for AlertDialog
		alert.setTitle(R.string.jaunaspele);

		alert.show();

	}
    
/**
 * Opens the level list whatever the progress; Izvele decides which tiles are enabled.
 */
public void Cllvl(View v) {
		
    	Izvele();
	}
	
/**
 * Shares a plain-text summary through the system chooser, with R.string.izvele as its title. Any
 * exception while building the intent or starting the chooser is caught and dropped, and the
 * screen stays as it is.
 */
public void ClShare(View v) {
	String limenis = Integer.toString(level+1);	
	String lades1 = Integer.toString(lades);
	String tuksums = " ";
	// The level shown is level+1. With level 3 and lades 12 the text is the sasniedzis phrase, 4,
	// the savacis phrase, 12 and the lade phrase, joined by single spaces.
	lieliba = getBaseContext().getString(R.string.sasniedzis) + tuksums+ limenis +tuksums+  getBaseContext().getString(R.string.savacis)+tuksums+lades1+tuksums+getBaseContext().getString(R.string.lade);
	
	try {  
        Intent i = new Intent(Intent.ACTION_SEND);  
        i.setType("text/plain");  
              
        i.putExtra(Intent.EXTRA_SUBJECT, "Klad-4");            
        String sAux = lieliba;  
        String izv =getBaseContext().getString(R.string.izvele);
        sAux = sAux + "https://play.google.com/store/apps/details?id=calvetra.bogdanovs.klad \n\n";  
        i.putExtra(Intent.EXTRA_TEXT, sAux);  
              
        startActivity(Intent.createChooser(i, izv));  
    } catch(Exception e) {}  

}



	/**
	 * Replaces the whole content with the level list, so the grid, counters and buttons from
	 * onCreate leave the screen while their fields still refer to them. The animation is stopped
	 * first because its ticks paint those grid cells.
	 */
	public void Izvele(){	
		if(Cilveks !=null)
		       handler.removeCallbacks(Cilveks);
		     
		setContentView(R.layout.lvl4select); 
		
		// Binds the twenty tiles; array index x matches the id ending in x+1.
		iv[0] = (RelativeLayout) findViewById(R.id.iv1);
		iv[1] = (RelativeLayout) findViewById(R.id.iv2);
		iv[2] = (RelativeLayout) findViewById(R.id.iv3);
		iv[3] = (RelativeLayout) findViewById(R.id.iv4);
		iv[4] = (RelativeLayout) findViewById(R.id.iv5);
		iv[5] = (RelativeLayout) findViewById(R.id.iv6);
		iv[6] = (RelativeLayout) findViewById(R.id.iv7);
		iv[7] = (RelativeLayout) findViewById(R.id.iv8);
		iv[8] = (RelativeLayout) findViewById(R.id.iv9);
		iv[9] = (RelativeLayout) findViewById(R.id.iv10);
		iv[10] = (RelativeLayout) findViewById(R.id.iv11);
		iv[11] = (RelativeLayout) findViewById(R.id.iv12);
		iv[12] = (RelativeLayout) findViewById(R.id.iv13);
		iv[13] = (RelativeLayout) findViewById(R.id.iv14);
		iv[14] = (RelativeLayout) findViewById(R.id.iv15);
		iv[15] = (RelativeLayout) findViewById(R.id.iv16);
		iv[16] = (RelativeLayout) findViewById(R.id.iv17);
		iv[17] = (RelativeLayout) findViewById(R.id.iv18);
		iv[18] = (RelativeLayout) findViewById(R.id.iv19);
		iv[19] = (RelativeLayout) findViewById(R.id.iv20);
		
		tv[0] = (ImageView) findViewById(R.id.tv1);
		tv[1] = (ImageView) findViewById(R.id.tv2);
		tv[2] = (ImageView) findViewById(R.id.tv3);
		tv[3] = (ImageView) findViewById(R.id.tv4);
		tv[4] = (ImageView) findViewById(R.id.tv5);
		tv[5] = (ImageView) findViewById(R.id.tv6);
		tv[6] = (ImageView) findViewById(R.id.tv7);
		tv[7] = (ImageView) findViewById(R.id.tv8);
		tv[8] = (ImageView) findViewById(R.id.tv9);
		tv[9] = (ImageView) findViewById(R.id.tv10);
		tv[10] = (ImageView) findViewById(R.id.tv11);
		tv[11] = (ImageView) findViewById(R.id.tv12);
		tv[12] = (ImageView) findViewById(R.id.tv13);
		tv[13] = (ImageView) findViewById(R.id.tv14);
		tv[14] = (ImageView) findViewById(R.id.tv15);
		tv[15] = (ImageView) findViewById(R.id.tv16);
		tv[16] = (ImageView) findViewById(R.id.tv17);
		tv[17] = (ImageView) findViewById(R.id.tv18);
		tv[18] = (ImageView) findViewById(R.id.tv19);
		tv[19] = (ImageView) findViewById(R.id.tv20);
		
		TV[0] = (TextView) findViewById(R.id.TV1);
		TV[1] = (TextView) findViewById(R.id.TV2);
		TV[2] = (TextView) findViewById(R.id.TV3);
		TV[3] = (TextView) findViewById(R.id.TV4);
		TV[4] = (TextView) findViewById(R.id.TV5);
		TV[5] = (TextView) findViewById(R.id.TV6);
		TV[6] = (TextView) findViewById(R.id.TV7);
		TV[7] = (TextView) findViewById(R.id.TV8);
		TV[8] = (TextView) findViewById(R.id.TV9);
		TV[9] = (TextView) findViewById(R.id.TV10);
		TV[10] = (TextView) findViewById(R.id.TV11);
		TV[11] = (TextView) findViewById(R.id.TV12);
		TV[12] = (TextView) findViewById(R.id.TV13);
		TV[13] = (TextView) findViewById(R.id.TV14);
		TV[14] = (TextView) findViewById(R.id.TV15);
		TV[15] = (TextView) findViewById(R.id.TV16);
		TV[16] = (TextView) findViewById(R.id.TV17);
		TV[17] = (TextView) findViewById(R.id.TV18);
		TV[18] = (TextView) findViewById(R.id.TV19);
		TV[19] = (TextView) findViewById(R.id.TV20);
		
		TVB[0] = (TextView) findViewById(R.id.TVB1);
		TVB[1] = (TextView) findViewById(R.id.TVB2);
		TVB[2] = (TextView) findViewById(R.id.TVB3);
		TVB[3] = (TextView) findViewById(R.id.TVB4);
		TVB[4] = (TextView) findViewById(R.id.TVB5);
		TVB[5] = (TextView) findViewById(R.id.TVB6);
		TVB[6] = (TextView) findViewById(R.id.TVB7);
		TVB[7] = (TextView) findViewById(R.id.TVB8);
		TVB[8] = (TextView) findViewById(R.id.TVB9);
		TVB[9] = (TextView) findViewById(R.id.TVB10);
		TVB[10] = (TextView) findViewById(R.id.TVB11);
		TVB[11] = (TextView) findViewById(R.id.TVB12);
		TVB[12] = (TextView) findViewById(R.id.TVB13);
		TVB[13] = (TextView) findViewById(R.id.TVB14);
		TVB[14] = (TextView) findViewById(R.id.TVB15);
		TVB[15] = (TextView) findViewById(R.id.TVB16);
		TVB[16] = (TextView) findViewById(R.id.TVB17);
		TVB[17] = (TextView) findViewById(R.id.TVB18);
		TVB[18] = (TextView) findViewById(R.id.TVB19);
		TVB[19] = (TextView) findViewById(R.id.TVB20);
	   	        
	      Display display = getWindowManager().getDefaultDisplay();
	  	 DisplayMetrics metricsB = new DisplayMetrics();
	  	display.getMetrics(metricsB);
	  	
	  	// List tiles are half the screen in each dimension, and the label text is an eighth of a
	  	// tile's height. On a 1280x720 screen this gives W=640, H=360 and Th=45 px.
	  	H = metricsB.heightPixels/2;
	  	W = metricsB.widthPixels/2;
	  	Th = H/8;
  	
  	for(int x=0; x<20; x++){
	 	int Count=0;
    	
	sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	
 	// A count that is not an int is rewritten as 0 and shown as 0.
 	try{Count=sPref.getInt(LVLLADE[x], 0);}
 		catch(ClassCastException e){
		Editor ed3 = sPref.edit();
		ed3.putInt(LVLLADE[x], 0);
		ed3.commit();
 		}
 	
 	TV[x].setText("Level-"+ (x+1));
        
	        TVB[x].setText("Score: " + Count +" / "+ LIM[x]);
	        iv[x].getLayoutParams().height=H;
	        iv[x].getLayoutParams().width=W;
	        tv[x].setScaleType(ScaleType.FIT_XY);
	        params = (RelativeLayout.LayoutParams) tv[x].getLayoutParams();
            params.width = W;
            params.height = H;
            tv[x].setLayoutParams(params); 
            TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
            TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
	        // A tile beyond the stored level is disabled unless finals is 2; unlocked tiles get
	        // the lauks image. With level 3 and finals 0, tiles 0..3 (Level-1 to Level-4) stay
	        // enabled and tiles 4..19 are disabled.
	        if (level<x && finals!=2){
	     		iv[x].setEnabled(false);}
	        else {
	        	
	        	tv[x].setImageResource(R.drawable.lauks);}
 	    	}
	}
        
	/**
	 * Copies stored progress into the fields and sets lvl to the raw level. Lives default to 5
	 * here when the key is missing, whereas onCreate reads them with 8. There is no type guard, so
	 * this depends on onCreate having stored ints first.
	 */
	public void parametri(){
		
    	level = sPref.getInt(LEVEL, 0);
    	finals = sPref.getInt(FINALS, 0);
    	lvl = level;
    	lades = sPref.getInt(LADES, 0);
    	
		sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
		dziviba = sPref.getInt(DZIVIBAS, 5);
		
		sPref = getSharedPreferences((String) null, Context.MODE_PRIVATE);
	}
	
	/**
	 * Paints layout ci with the same code-to-image mapping as labirints; each animation tick calls
	 * it.
	 */
	public void finals(){
		
		for(int x=0; x<X; x++){
    		for(int y=0; y<Y; y++){
    			if (laukumi[ci][y][x]==1){		
    				lauk[x][y].setImageResource(R.drawable.brick);}
    			else if (laukumi[ci][y][x]==2){		
    				lauk[x][y].setImageResource(R.drawable.stone);}
    			else if (laukumi[ci][y][x]==3){
    				lauk[x][y].setImageResource(R.drawable.grida);}
    			else if (laukumi[ci][y][x]==4){
    				lauk[x][y].setImageResource(R.drawable.trepe);}
    			else if (laukumi[ci][y][x]==5){		
    				lauk[x][y].setImageResource(R.drawable.udens1);}
    			else if (laukumi[ci][y][x]==6){		
    				lauk[x][y].setImageResource(R.drawable.udens2);}
    			else if (laukumi[ci][y][x]==7){
    				lauk[x][y].setImageResource(R.drawable.lade);}
    			else if (laukumi[ci][y][x]==8){
    				lauk[x][y].setImageResource(R.drawable.lade);}
    			else if (laukumi[ci][y][x]==9){
    				lauk[x][y].setImageResource(R.drawable.lade);}
    			else if (laukumi[ci][y][x]==10){
    				lauk[x][y].setImageResource(R.drawable.door);}
    			else if (laukumi[ci][y][x]==11){
    				lauk[x][y].setImageResource(R.drawable.door);}
    			else{lauk[x][y].setImageResource(R.drawable.lauks);}
	    			
	    	}
	    }
	}
	
	// shows lives and collected chests as digit images
	public void druka(){
		
		// The local lvl hides the field. Negative lives match no digit and leave dzivibavieni
		// unchanged, while the other two slots are still blanked.
		int lvl = dziviba;
    	// One digit, with the other two slots set to the blank tile.
    	if(lvl<10){
    		if(lvl==1)dzivibavieni.setImageResource(R.drawable.viens);
    		else if(lvl==0)dzivibavieni.setImageResource(R.drawable.nulle);
    		else if(lvl==2)dzivibavieni.setImageResource(R.drawable.divi);
    		else if(lvl==3)dzivibavieni.setImageResource(R.drawable.tris);
    		else if(lvl==4)dzivibavieni.setImageResource(R.drawable.cetri);
    		else if(lvl==5)dzivibavieni.setImageResource(R.drawable.pieci);
    		else if(lvl==6)dzivibavieni.setImageResource(R.drawable.sesi);
    		else if(lvl==7)dzivibavieni.setImageResource(R.drawable.septini);
    		else if(lvl==8)dzivibavieni.setImageResource(R.drawable.astoni);
    		else if(lvl==9)dzivibavieni.setImageResource(R.drawable.devini);
    	dzivibadesmiti.setImageResource(R.drawable.lauks);
    	dzivibasimti.setImageResource(R.drawable.lauks);
    	}
    	
    	
		// Lives 10..99: tens in dzivibavieni, units in dzivibadesmiti. For 12 this shows 1 and 2.
		if(lvl>=10){    	
    		// Above 99 lives the tens test matches no image, so dzivibavieni keeps its previous
    		// picture while the units digit is still shown.
    		if(lvl/10==1)dzivibavieni.setImageResource(R.drawable.viens);
    		else if(lvl/10==2)dzivibavieni.setImageResource(R.drawable.divi);
    		else if(lvl/10==3)dzivibavieni.setImageResource(R.drawable.tris);
    		else if(lvl/10==4)dzivibavieni.setImageResource(R.drawable.cetri);
    		else if(lvl/10==5)dzivibavieni.setImageResource(R.drawable.pieci);
    		else if(lvl/10==6)dzivibavieni.setImageResource(R.drawable.sesi);
    		else if(lvl/10==7)dzivibavieni.setImageResource(R.drawable.septini);
    		else if(lvl/10==8)dzivibavieni.setImageResource(R.drawable.astoni);
    		else if(lvl/10==9)dzivibavieni.setImageResource(R.drawable.devini);
    	// The units digit is dziviba minus (dziviba/10)*10, the same as dziviba % 10.
    	lvl = dziviba/10;
    		    	lvl = dziviba -lvl*10;
    		    	if(lvl==1)dzivibadesmiti.setImageResource(R.drawable.viens);
    		    	else if(lvl==0)dzivibadesmiti.setImageResource(R.drawable.nulle);
    		    	else if(lvl==2)dzivibadesmiti.setImageResource(R.drawable.divi);
    		else if(lvl==3)dzivibadesmiti.setImageResource(R.drawable.tris);
    		else if(lvl==4)dzivibadesmiti.setImageResource(R.drawable.cetri);
    		else if(lvl==5)dzivibadesmiti.setImageResource(R.drawable.pieci);
    		else if(lvl==6)dzivibadesmiti.setImageResource(R.drawable.sesi);
    		else if(lvl==7)dzivibadesmiti.setImageResource(R.drawable.septini);
    		else if(lvl==8)dzivibadesmiti.setImageResource(R.drawable.astoni);
    		else if(lvl==9)dzivibadesmiti.setImageResource(R.drawable.devini);		    	
    	dzivibasimti.setImageResource(R.drawable.lauks);
    	}
		// Chests follow the same scheme with a third digit, and the leftmost slot always gets the
		// highest digit.
		lvl = lades;
    	if(lvl<10){
    		if(lvl==1)ladesvieni.setImageResource(R.drawable.viens);
    		else if(lvl==0)ladesvieni.setImageResource(R.drawable.nulle);
    		else if(lvl==2)ladesvieni.setImageResource(R.drawable.divi);
    		else if(lvl==3)ladesvieni.setImageResource(R.drawable.tris);
    		else if(lvl==4)ladesvieni.setImageResource(R.drawable.cetri);
    		else if(lvl==5)ladesvieni.setImageResource(R.drawable.pieci);
    		else if(lvl==6)ladesvieni.setImageResource(R.drawable.sesi);
    		else if(lvl==7)ladesvieni.setImageResource(R.drawable.septini);
    		else if(lvl==8)ladesvieni.setImageResource(R.drawable.astoni);
    		else if(lvl==9)ladesvieni.setImageResource(R.drawable.devini);
    	ladesdesmiti.setImageResource(R.drawable.lauks);
    	ladessimti.setImageResource(R.drawable.lauks);
    	}
    	
    	 
		// Two-digit counts: 47 shows 4 in ladesvieni, 7 in ladesdesmiti and a blank ladessimti.
		if(lvl>=10 && this.lvl<100){    	
    		if(lvl/10==1)ladesvieni.setImageResource(R.drawable.viens);
    		else if(lvl/10==2)ladesvieni.setImageResource(R.drawable.divi);
    		else if(lvl/10==3)ladesvieni.setImageResource(R.drawable.tris);
    		else if(lvl/10==4)ladesvieni.setImageResource(R.drawable.cetri);
    		else if(lvl/10==5)ladesvieni.setImageResource(R.drawable.pieci);
    		else if(lvl/10==6)ladesvieni.setImageResource(R.drawable.sesi);
    		else if(lvl/10==7)ladesvieni.setImageResource(R.drawable.septini);
    		else if(lvl/10==8)ladesvieni.setImageResource(R.drawable.astoni);
    		else if(lvl/10==9)ladesvieni.setImageResource(R.drawable.devini);
    	lvl = lades/10;
    		    	lvl = lades -lvl*10;
    		    	if(lvl==1)ladesdesmiti.setImageResource(R.drawable.viens);
    		    	else if(lvl==0)ladesdesmiti.setImageResource(R.drawable.nulle);
    		    	else if(lvl==2)ladesdesmiti.setImageResource(R.drawable.divi);
    		else if(lvl==3)ladesdesmiti.setImageResource(R.drawable.tris);
    		else if(lvl==4)ladesdesmiti.setImageResource(R.drawable.cetri);
    		else if(lvl==5)ladesdesmiti.setImageResource(R.drawable.pieci);
    		else if(lvl==6)ladesdesmiti.setImageResource(R.drawable.sesi);
    		else if(lvl==7)ladesdesmiti.setImageResource(R.drawable.septini);
    		else if(lvl==8)ladesdesmiti.setImageResource(R.drawable.astoni);
    		else if(lvl==9)ladesdesmiti.setImageResource(R.drawable.devini);		    	
    	ladessimti.setImageResource(R.drawable.lauks);
    	}
		// Counts of 100 or more rewrite all three slots after the branch above has run for them.
		// For 135: hundreds 1, tens (135-100)/10=3, units 35-3*10=5, shown as 1 3 5 from left to
		// right. Counts above 999 give a hundreds digit that matches no image.
		if(lades>=100){    	
    		lvl = lades/100;
    		if(lvl==1)ladesvieni.setImageResource(R.drawable.viens);
    		else if(lvl==0)ladesvieni.setImageResource(R.drawable.nulle);
    		else if(lvl==2)ladesvieni.setImageResource(R.drawable.divi);
    		else if(lvl==3)ladesvieni.setImageResource(R.drawable.tris);
    		else if(lvl==4)ladesvieni.setImageResource(R.drawable.cetri);
    		else if(lvl==5)ladesvieni.setImageResource(R.drawable.pieci);
    		else if(lvl==6)ladesvieni.setImageResource(R.drawable.sesi);
    		else if(lvl==7)ladesvieni.setImageResource(R.drawable.septini);
    		else if(lvl==8)ladesvieni.setImageResource(R.drawable.astoni);
    		else if(lvl==9)ladesvieni.setImageResource(R.drawable.devini);
    		lvl = lades/100;
    		lvl = (lades -lvl*100)/10;
    		    	
    		    	if(lvl==1)ladesdesmiti.setImageResource(R.drawable.viens);
    		    	else if(lvl==0)ladesdesmiti.setImageResource(R.drawable.nulle);
    		    	else if(lvl==2)ladesdesmiti.setImageResource(R.drawable.divi);
    		else if(lvl==3)ladesdesmiti.setImageResource(R.drawable.tris);
    		else if(lvl==4)ladesdesmiti.setImageResource(R.drawable.cetri);
    		else if(lvl==5)ladesdesmiti.setImageResource(R.drawable.pieci);
    		else if(lvl==6)ladesdesmiti.setImageResource(R.drawable.sesi);
    		else if(lvl==7)ladesdesmiti.setImageResource(R.drawable.septini);
    		else if(lvl==8)ladesdesmiti.setImageResource(R.drawable.astoni);
    		else if(lvl==9)ladesdesmiti.setImageResource(R.drawable.devini);
    		lvl = lades/100;
    		lvl = lades -lvl*100;
    		int lvl1 = lvl/10;
    		lvl = lvl -lvl1*10;
    		       	
    		    	if(lvl==1)ladessimti.setImageResource(R.drawable.viens);
    		    	else if(lvl==0)ladessimti.setImageResource(R.drawable.nulle);
    		    	else if(lvl==2)ladessimti.setImageResource(R.drawable.divi);
    		else if(lvl==3)ladessimti.setImageResource(R.drawable.tris);
    		else if(lvl==4)ladessimti.setImageResource(R.drawable.cetri);
    		else if(lvl==5)ladessimti.setImageResource(R.drawable.pieci);
    		else if(lvl==6)ladessimti.setImageResource(R.drawable.sesi);
    		else if(lvl==7)ladessimti.setImageResource(R.drawable.septini);
    		else if(lvl==8)ladessimti.setImageResource(R.drawable.astoni);
    		else if(lvl==9)ladessimti.setImageResource(R.drawable.devini);		    	
    	}
    }
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
    public void onPause() {
       super.onPause();
       
    }

	@Override
    protected void onDestroy() {
		// Stops the self-reposting animation so that no tick runs after the screen is gone.
		if(Cilveks !=null)
		       handler.removeCallbacks(Cilveks);
		super.onDestroy();
    }

	/**
	 * Back stops the animation and closes this screen outright, without going to the level list.
	 */
	@Override
    public void onBackPressed() {
		if(Cilveks !=null)
		       handler.removeCallbacks(Cilveks);
		
        finish();
    }
	
    /**
     * Consumes the menu key so it does nothing here; every other key gets the default handling.
     */
    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_MENU))
        {
                       
            return true;
        }
        return super.onKeyDown(keyCode, event);
    } 
    
/**
 * Asks for a name for the place rek that beigas chose. rek must be 1..5 because the name goes to
 * NAME[rek-1]. The score itself is already saved, so Cancel only skips the name.
 */
public void jaunsrek(){
        
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        String teksts1=getBaseContext().getString(R.string.jauna);
        String teksts2=getBaseContext().getString(R.string.vieta);
        String teksts3;
        // The title is jauna + place + vieta; any rek outside 1..4 shows 5.
        if(rek==1) teksts3=" 1 ";
        else if(rek==2) teksts3=" 2 ";
        else if(rek==3) teksts3=" 3 ";
        else if(rek==4) teksts3=" 4 ";
        else teksts3=" 5 ";
        String teksts=teksts1+teksts3+teksts2;
        alert.setTitle(teksts);
        alert.setMessage(R.string.ieraksti_vardu);
        // Set an EditText view to get user input 
        final EditText input = new EditText(this); 
        alert.setView(input);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
       {
           public void onClick(DialogInterface dialog, int whichButton) {
               vardi = input.getText().toString();
               
               // Names longer than 8 characters keep their first 8; shorter ones, empty included,
               // are stored as typed.
               length = vardi.length();   
               if (length>8) {
             	  
             	  vardi = vardi.substring(0, 8);
               }  
               
               Editor ed = sPref.edit();
		        ed.putString(NAME[rek-1], vardi);	      
				
		        ed.commit();
               
               // Both buttons start a new Labirints run with request code 1, so its result comes
               // back through onActivityResult.
               Intent intent = new Intent(Limenis4.this, Labirints.class);
       		startActivityForResult(intent, 1);
               
            }
        }
        );

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
       {
           public void onClick(DialogInterface dialog, int whichButton) {
          	Intent intent = new Intent(Limenis4.this, Labirints.class);
       		startActivityForResult(intent, 1);
               
           }
       });       
       alert.show();

}
/**
 * Ranks the chest total lades in the five-place table. The rank is the first place the total
 * strictly beats, so a tie with place 1 lands in place 2 or lower. With a rank it shifts the lower
 * places down, writes the score and asks for a name; without one it starts Labirints.
 */
public void beigas() {
	
	// A stored score that is not an int is replaced with 0 before ranking.
	for (int a=0; a<5; a++){
		try{
			highscore[a]=sPref.getInt(HIGHSCORE[a], 0);
		}
		catch(ClassCastException e){
			Editor edi = sPref.edit();
			edi.putInt(HIGHSCORE[a], 0);
			edi.commit();
			highscore[a]=sPref.getInt(HIGHSCORE[a], 0);
		}
	}
	
		int punkt = lades;
		rek =0;
		if(punkt > highscore[0])rek=1;
		else if(punkt > highscore[1])rek=2;
		else if(punkt > highscore[2])rek=3;
		else if(punkt > highscore[3])rek=4;
		else if(punkt > highscore[4])rek=5;
		
		if (rek!=0){
			vardi = sPref.getString(NAME[rek-1], "-----");
			Editor ed = sPref.edit();
			// move the lower entries one place down to free place rek
			if (rek!=5){
		 // Walks from the bottom up so each entry is read before it is overwritten. For rek=2: a=1
		 // copies index 3 to 4, a=2 copies 2 to 3, a=3 copies 1 to 2, and the old last place is
		 // dropped.
		 for (int a=rek-1; a<4; a++){
		 String vards =sPref.getString(NAME[rek+2-a], "-----");
		 int rekords =sPref.getInt(HIGHSCORE[rek+2-a], 0);
		 
		 
		 ed.putInt(HIGHSCORE[rek+3-a], rekords);
		 ed.commit();

		 ed.putString(NAME[rek+3-a], vards);
		 ed.commit();}
		}
		 // Only the score is written here; jaunsrek stores the name under NAME[rek-1].
		 ed.putInt(HIGHSCORE[rek-1], punkt);
		 ed.commit();
		 
		 jaunsrek();
		}
		else{
			// No place was beaten, so the table stays untouched and play goes on.
			Intent intent = new Intent(this, Labirints.class);
    		startActivityForResult(intent, 1);
		}
}
}
