/*
 * Shows a full-screen table of the five best names and scores for each of four levels, read from
 * the app's private shared preferences, over a background built from one level's maze. onCreate
 * binds the views and sizes everything from the screen's pixel size. It fills the four score
 * tables and tiles a 32 by 22 grid of image views, then calls labirints to paint the maze from the
 * shared Foni.laukumi array. Last it raises the texts and images above the tiles. The menu key is
 * consumed.
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ákas rekordi katram lîmenim
 */
public class Rekordi extends ActionBarActivity {
	/**	skaòas parametri	 */
	SharedPreferences sPref;
	public int sound = 0;
	public int muz = 0;
	public float volumes,volumem,konsty;
	public static final String SOUND= "SOUND";
	public static final String MUZ= "MUZ";
	public static final String VAD= "VAD";
	/**	 rekordu masîvi visiem 4 lîmeòiem	 */
	public static final String[] HIGHSCORE = new String[]{"HIGHSCORE1","HIGHSCORE2","HIGHSCORE3","HIGHSCORE4","HIGHSCORE5"};
	/**
	 * Keys are paired by index: slot i of a level's score is stored under its HIGHSCORE key and
	 * the matching name under the NAME key at the same index; level 1 uses these two arrays and
	 * levels 2 to 4 use the numbered ones below.
	 */
	public static final String[] NAME = new String[]{"NAME1","NAME2","NAME3","NAME4","NAME5"};
	
	public static final String[] HIGHSCORE2 = new String[]{"HIGHSCORE21","HIGHSCORE22","HIGHSCORE23","HIGHSCORE24","HIGHSCORE25"};
	public static final String[] NAME2 = new String[]{"NAME21","NAME22","NAME23","NAME24","NAME25"};
	
	public static final String[] HIGHSCORE3 = new String[]{"HIGHSCORE31","HIGHSCORE32","HIGHSCORE33","HIGHSCORE34","HIGHSCORE35"};
	public static final String[] NAME3 = new String[]{"NAME31","NAME32","NAME33","NAME34","NAME35"};
	
	public static final String[] HIGHSCORE4 = new String[]{"HIGHSCORE41","HIGHSCORE42","HIGHSCORE43","HIGHSCORE44","HIGHSCORE45"};
	public static final String[] NAME4 = new String[]{"NAME41","NAME42","NAME43","NAME44","NAME45"};
	/**	lîmeòi	 */
	int lvl = 2;
	/**
	 * Indexed as [level][row][column], as labirints reads it; lvl 2 selects the third maze for the
	 * background.
	 */
	public int [][][] laukumi = Foni.laukumi;
	/**	laukuma izmçri	 */
	public int  X = 32; 
	/**
	 * X and Y are the grid's column and row counts; W and H1 are overwritten in onCreate with the
	 * pixel size of one cell, so their initial values matter only before that.
	 */
	public int Y = 22;
	public int W = 20, L = 25, H1 = 25,A=5,augstums,WD;
	
	/**
	 * Sized from X and Y when the object is built and indexed [column][row], the opposite order to
	 * laukumi.
	 */
	ImageView lauk[][] = new ImageView [X][Y];
	ImageView klad1; 
	ImageView klad2; 
	ImageView klad3; 
	ImageView klad4; 
	ImageView twHi;
	/** rekordi	 */
	public int[] highscore= new int[5];
	public int[] nummur= new int[5];
	public int[] Nr= new int[5];
	/**
	 * highscore and name are scratch buffers reused by all four table loops, so after onCreate
	 * they hold level 4's entries.
	 */
	public String[] name = new String[5];
	/**	 TextView priekð rekordiem	 */
	TextView H[] = new TextView[5];
	/**
	 * H to H4 each hold the five rows of one level, levels 1 to 4 in order.
	 */
	TextView H2[] = new TextView[5];
	TextView H3[] = new TextView[5];
	TextView H4[] = new TextView[5];
	
	RelativeLayout laukums4;
	RelativeLayout.LayoutParams params;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.activity_rekordi);
        H[0]=(TextView) findViewById(R.id.H1);
        H[1]=(TextView) findViewById(R.id.H2);
        H[2]=(TextView) findViewById(R.id.H3);
        H[3]=(TextView) findViewById(R.id.H4);
        H[4]=(TextView) findViewById(R.id.H5);
        
        H2[0]=(TextView) findViewById(R.id.H21);
        H2[1]=(TextView) findViewById(R.id.H22);
        H2[2]=(TextView) findViewById(R.id.H23);
        H2[3]=(TextView) findViewById(R.id.H24);
        H2[4]=(TextView) findViewById(R.id.H25);
        
        H3[0]=(TextView) findViewById(R.id.H31);
        H3[1]=(TextView) findViewById(R.id.H32);
        H3[2]=(TextView) findViewById(R.id.H33);
        H3[3]=(TextView) findViewById(R.id.H34);
        H3[4]=(TextView) findViewById(R.id.H35);
        
        H4[0]=(TextView) findViewById(R.id.H41);
        H4[1]=(TextView) findViewById(R.id.H42);
        H4[2]=(TextView) findViewById(R.id.H43);
        H4[3]=(TextView) findViewById(R.id.H44);
        H4[4]=(TextView) findViewById(R.id.H45);
        twHi=(ImageView) findViewById(R.id.twHi);
        klad1=(ImageView) findViewById(R.id.klad1);
        klad2=(ImageView) findViewById(R.id.klad2);
        klad3=(ImageView) findViewById(R.id.klad3);
        klad4=(ImageView) findViewById(R.id.klad4);
        RelativeLayout laukums4=(RelativeLayout) findViewById(R.id.laukums4);
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        // Only level 1's score keys are checked: if one holds a non-int value, getInt throws
        // ClassCastException and the key is overwritten with 1, so the later read in the table
        // loop succeeds.
        for (int i = 0; i < 5; i++) {
        	try{
		      sPref.getInt(HIGHSCORE[i], 0);
        	}catch(ClassCastException c){
        		SharedPreferences.Editor ed = sPref.edit();
      		    ed.putInt(HIGHSCORE[i], 1);
      		    ed.commit();
      	        sPref.getInt(HIGHSCORE[i], 0);
        	}
	    }
       //noteikti maksimâlos parametrus visâm sistçmâm
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);
        augstums=metricsB.heightPixels;
        // Height relative to 480 pixels, e.g. a 960-pixel-tall screen gives 2.0.
        konsty=augstums/480f;

		display.getMetrics(metricsB);
		// Integer division drops the remainder, e.g. a 1300 by 720 screen gives H1 = 720/22 = 32
		// and W = 1300/32 = 40; the leftover pixels become the centring margins of the grid.
		H1=metricsB.heightPixels/Y;
		W=metricsB.widthPixels/X;
	    
  
        for (int i = 0; i < 5; i++) {
		     highscore[i] = sPref.getInt(HIGHSCORE[i], 0);
		     // A missing entry shows as "-----" with score 0.
		     name[i] = sPref.getString(NAME[i], "-----");
		     H[i].setText(name[i] + "  "+highscore[i]);
		     // Text height is two cell heights in pixels, e.g. 64 when H1 is 32.
		     H[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, H1*2);
	    }
        for (int i = 0; i < 5; i++) {
		     highscore[i] = sPref.getInt(HIGHSCORE2[i], 0);
		     name[i] = sPref.getString(NAME2[i], "-----");
		     H2[i].setText(name[i] + "  "+highscore[i]);
		     H2[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, H1*2);
	    }
        for (int i = 0; i < 5; i++) {
		     highscore[i] = sPref.getInt(HIGHSCORE3[i], 0);
		     name[i] = sPref.getString(NAME3[i], "-----");
		     H3[i].setText(name[i] + "  "+highscore[i]);
		     H3[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, H1*2);
	    }
        for (int i = 0; i < 5; i++) {
		     highscore[i] = sPref.getInt(HIGHSCORE4[i], 0);
		     name[i] = sPref.getString(NAME4[i], "-----");
		     H4[i].setText(name[i] + "  "+highscore[i]);
		     H4[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, H1*2);
	    }
// The header image is picked by the first character of the val string resource: 2 and 3 select
// their own images and any other digit the third; a non-digit makes parseInt throw
// NumberFormatException.
if(Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1))==2)
        twHi.setImageResource(R.drawable.rekordilv);
        else if(Integer.parseInt(getBaseContext().getString(R.string.val).substring(0, 1))==3)
        	   twHi.setImageResource(R.drawable.rekordiru);
        else
        twHi.setImageResource(R.drawable.rekordien);
        
        // The header sits two cells from the top and is 30 cells wide and 3 tall.
        params = (RelativeLayout.LayoutParams) twHi.getLayoutParams();
        
        params.topMargin=H1*2;
        params.width=W*30;
        params.height=H1*3;
        
        twHi.setLayoutParams(params);
        
        klad1.setScaleType(ImageView.ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) klad1.getLayoutParams();
        // The four images sit at column offsets 3, 10, 18 and 25 cells, each 4 cells wide and 2
        // tall; with W = 40 their left margins are 120, 400, 720 and 1000 pixels.
        params.leftMargin=W*3;
        params.width=W*4;
        params.height=H1*2;
        klad1.setLayoutParams(params);
        
        klad2.setScaleType(ImageView.ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) klad2.getLayoutParams();
        params.leftMargin=W*10;
        params.width=W*4;
        params.height=H1*2;
        klad2.setLayoutParams(params);
        
        klad3.setScaleType(ImageView.ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) klad3.getLayoutParams();
        params.leftMargin=W*18;
        params.width=W*4;
        params.height=H1*2;
        klad3.setLayoutParams(params);
        
        klad4.setScaleType(ImageView.ScaleType.FIT_XY);
        params = (RelativeLayout.LayoutParams) klad4.getLayoutParams();
        params.leftMargin=W*25;
        params.width=W*4;
        params.height=H1*2;
        klad4.setLayoutParams(params);
        for(int x=0;x<X;x++){
        	for(int y=0;y<Y;y++){
        		lauk[x][y]=new ImageView(this);
        		// The 20 by 20 size is a placeholder; after addView the same params object is
        		// fetched and resized to one cell.
        		lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
        		
        		laukums4.addView(lauk[x][y]);
                lauk[x][y].setScaleType(ImageView.ScaleType.FIT_XY);

                params = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
                params.width=W;
                params.height=H1;
                // Centres the grid by splitting the leftover space evenly, e.g. width 1300 with W
                // = 40 leaves 20 pixels, so column 3 starts at 120 + 10 = 130.
                params.leftMargin=W*x+(metricsB.widthPixels-W*X)/2;
                params.topMargin=H1*y+(metricsB.heightPixels-H1*Y)/2;
                lauk[x][y].setLayoutParams(params);

                lauk[x][y].setImageResource(R.drawable.lauks);
        	}
        }
       
        // Must run after the tile loop, because labirints writes only into the views that loop
        // created.
        labirints();
        
        // Tiles added last draw over earlier children of the same layout, so each header, score
        // row and image is moved to the top of its parent's drawing order.
        twHi.bringToFront();
        H[0].bringToFront();
        H[1].bringToFront();
        H[2].bringToFront();
        H[3].bringToFront();
        H[4].bringToFront();
        
        H2[0].bringToFront();
        H2[1].bringToFront();
        H2[2].bringToFront();
        H2[3].bringToFront();
        H2[4].bringToFront();
        
        H3[0].bringToFront();
        H3[1].bringToFront();
        H3[2].bringToFront();
        H3[3].bringToFront();
        H3[4].bringToFront();
        
        H4[0].bringToFront();
        H4[1].bringToFront();
        H4[2].bringToFront();
        H4[3].bringToFront();
        H4[4].bringToFront();
        
        klad1.bringToFront();
        klad2.bringToFront();
        klad3.bringToFront();
        klad4.bringToFront();
    }
    //noteikt labirintu(lîmeni)
    public void labirints(){
   
      // Maps each cell code of the chosen maze to a drawable: 1 and 2 give stone, 3 grida, 4
      // trepe, 5 and 6 the two water images, 7 to 9 lade, 10 and 11 door, and any other code, 0
      // included, the empty lauks tile. Each row of the chosen maze must have at least X entries
      // and the maze at least Y rows, or the lookup throws ArrayIndexOutOfBoundsException.
      for(int x=0;x<X;x++){
      	for(int y=0;y<Y;y++){
      	if (laukumi[lvl][y][x] == 1) 
              lauk[x][y].setImageResource(R.drawable.stone);
          else if (laukumi[lvl][y][x] == 2) 
              lauk[x][y].setImageResource(R.drawable.stone);
          else if (laukumi[lvl][y][x] == 3) 
              lauk[x][y].setImageResource(R.drawable.grida);
          else if (laukumi[lvl][y][x] == 4) 
              lauk[x][y].setImageResource(R.drawable.trepe);
          else if (laukumi[lvl][y][x] == 5) 
              lauk[x][y].setImageResource(R.drawable.udens1);
          else if (laukumi[lvl][y][x] == 6) 
              lauk[x][y].setImageResource(R.drawable.udens2);
          else if (laukumi[lvl][y][x] == 7) 
              lauk[x][y].setImageResource(R.drawable.lade);
          else if (laukumi[lvl][y][x] == 8) 
              lauk[x][y].setImageResource(R.drawable.lade);
          else if (laukumi[lvl][y][x] == 9) 
              lauk[x][y].setImageResource(R.drawable.lade);
          else if (laukumi[lvl][y][x] == 10) 
              lauk[x][y].setImageResource(R.drawable.door);
          else if (laukumi[lvl][y][x] == 11) 
              lauk[x][y].setImageResource(R.drawable.door);
          else                
              lauk[x][y].setImageResource(R.drawable.lauks);

      	}
      }

    	
    }
    
    
    @Override
    @SuppressLint("NewApi")
	protected void onResume() {
    	// Adds nothing to the default resume handling.
    	super.onResume();
    	
    }

	@Override
	public void onDestroy() {
		  super.onDestroy();
		}

	@Override
	public void onBackPressed() {
		// Leaves back handling to the default, which closes this screen.
		super.onBackPressed();
			}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Returning true for the menu key consumes it, so its default handling never runs;
		   // every other key goes to the superclass.
		   switch (keyCode) {
		   case KeyEvent.KEYCODE_MENU:
		    
		    return true;
		   }
		   return super.onKeyDown(keyCode, event);
		}
}
