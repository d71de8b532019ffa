/*
 * Runs the screen between maze runs. It starts Labirints for a result, and each time a run returns
 * it reads LEVEL, FINALS and PAGLVL back from the default preferences file. From these it chooses
 * to redraw the picture for the reached level with the lives and chest counters, play the victory
 * animation, show the level list or close. Preferences are the only channel to the maze: Cl writes
 * PAGLVL before a start, and onCreate sets it to 100, which onActivityResult reads as no pick. The
 * drawing methods depend on parametri having reloaded the fields first. Clnew resets progress and
 * passes the old total to beigas, which may ask for a name through jaunsrek before restarting the
 * maze.
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One activity shows two screens in turn: the picture grid with counters from R.layout.limenis,
 * and the level list that Izvele swaps in with setContentView. Fields for both stay alive, but
 * only the current layout's views are on screen.
 */
public class Limenis extends ActionBarActivity {
	
	// Game 1: keys without a suffix, 5 lives.
	public static final String LADES = "LADES";
	/**
	 * Key names shared through the default preferences file: LEVEL sets how many list entries are
	 * open, LADES is the chest total, DZIVIBAS the lives, and FINALS the end stage, on which the
	 * code branches as 0, 1 or 2.
	 */
	public static final String DZIVIBAS = "DZIVIBAS";
	public static final String FINALS = "FINALS";
	public static final String LEVEL = "LEVEL";
	public static final String VAD = "VAD";
	/**
	 * A five-place table with index 0 the best; beigas inserts a score by shifting the lower
	 * places down, and jaunsrek fills the matching NAME entry.
	 */
	public static final String[] HIGHSCORE = {"HIGHSCORE1" , "HIGHSCORE2" , "HIGHSCORE3" , "HIGHSCORE4" , "HIGHSCORE5"}; 
	public static final String[] NAME = {"NAME1" , "NAME2" , "NAME3" , "NAME4" , "NAME5"};
	/**
	 * Per-level chest counts, shown in the list as Count / LIM[x]; Clnew, and Clstart at FINALS 2,
	 * set all twenty to zero.
	 */
	public static final String[] LVLLADE = {"LVL1","LVL2","LVL3","LVL4","LVL5","LVL6","LVL7","LVL8","LVL9","LVL10","LVL11","LVL12","LVL13","LVL14","LVL15","LVL16","LVL17","LVL18","LVL19","LVL20"};
	// Chest cells (7, 8, 9) of each Kartes map.
	public static final int[] LIM = {10,13,15,18,21,23,26,28,31,34,36,39,42,44,47,49,52,55,57,60};
	SharedPreferences sPref;
	/**
	 * Copies of LEVEL, LADES, DZIVIBAS and FINALS; parametri reloads them from preferences, and
	 * druka and labirints draw from them.
	 */
	public int level,lades,dziviba,finals,WD;//klada
	/**
	 * List rows, filled only by Izvele; until it runs these arrays hold nulls, which
	 * onActivityResult tests through TV[0].
	 */
	RelativeLayout laukums5,iv[] = new RelativeLayout[20];
	RelativeLayout.LayoutParams params;
	Handler	handler;
	Runnable Cilveks;
	/**
	 * paglvl is PAGLVL as read back after a run, where 100 means no list pick; virziens is the
	 * Cilveks direction, 0 up and 1 down; Th is the list text size in pixels.
	 */
	int length,Th,paglvl,virziens=0;//gatavs
	public int highscore[] = new int [5];//saglabats
	public String name[] = new String[5];//saglabats
	public String vardi;//mainigais
	/**
	 * The place from 1 to 5 that beigas found for the last total, or 0 for none; jaunsrek writes
	 * the name at NAME[rek - 1].
	 */
	int rek=0;//mainigais
	public String lieliba;
	/**
	 * Picture index into laukumi that labirints draws; parametri copies level into it and
	 * labirints subtracts one.
	 */
	int lvl=0; //saglabats
	/**
	 * Current victory frame, which Cilveks keeps between MAX and MAX + 2.
	 */
	int ci = 19;//saglabats
	ImageView lauk [][], uzraksts,dzivibadesmiti, dzivibaiw, dzivibasimti,dzivibavieni,ladesiw, ladesvieni, ladesdesmiti, ladessimti,ibstart,ibnew,share,iblvl,tv[] = new ImageView[20]; 
	TextView TV[] = new TextView[20],TVB[] = new TextView[20];
	int nr=0,MAX;
	// [picture][row][column]: 0..18 after each level, 19..21 victory frames, 22 for FINALS 2.
	public int[][][] laukumi = Starpfoni.laukumi;
	/**
	 * X by Y cells in the picture grid; W and H are one cell's pixel size, set by onCreate from
	 * the screen and later overwritten by Izvele.
	 */
	public int X = 32;
	public int Y = 22;
	public int W = 20;
	public int L = 25;
	public int H = 25;
	public int A = 5;
	
//onCreate.................................................................................................................	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Levels at MAX and above go to the victory animation instead of a level picture.
		MAX = 19; //+1 saglabats
		// The grid views are indexed [x][y], while laukumi pictures are [picture][y][x]; every
		// drawing loop swaps the order.
		lauk = new ImageView[X][Y];
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // nø sparàda tikai spËles vadÓba
		// The layout supplies the container and five image views; the grid and the counters are
		// built in code below.
		setContentView(R.layout.limenis); //iekrauj limenis.xml
		handler= new Handler(); //Ptik izveidoju
		
		RelativeLayout laukums5 = (RelativeLayout) findViewById(R.id.laukums5); //atrod RelativeLayout limenis.xml
		uzraksts = (ImageView) findViewById(R.id.uzraksts); //atrod 2
		ibnew = (ImageView) findViewById(R.id.ibnew); //atrod 3
		ibstart = (ImageView) findViewById(R.id.ibstart); //atrod 4
		iblvl = (ImageView) findViewById(R.id.iblvl); //atrod 5
		share = (ImageView) findViewById(R.id.share); //atrod 5
		
		
		Display display = getWindowManager().getDefaultDisplay();//nosaka platumu un augstumu
		DisplayMetrics metricsB = new DisplayMetrics();//
		display.getMetrics(metricsB);
		// Integer cell size: a 1280 x 720 screen gives W = 40 and H = 32.
		H = metricsB.heightPixels / Y; //bilþu augstums
		W = metricsB.widthPixels / X; //bilþu platums
		
		for (int x=0;x<X;x++)
		{
			for (int y=0;y<Y;y++) 
			{
				lauk[x][y] = new ImageView(this); //Izveido objektu
				// Each cell starts at 20 x 20 and is resized to W x H straight after being added.
				lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));//linkoteja
		        laukums5.addView(lauk[x][y]); //Liek iv uz skatu
		        lauk[x][y].setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams(); //liek params array masîvâ
		        params.width = W;//pl.
		        params.height = H;//au.
			    // The pixels lost to integer division are split between both sides: with H 32, the
			    // 22 rows use 704 of 720 pixels, so every row moves down 8.
			    params.leftMargin = (W*x)+((metricsB.widthPixels-(W*(X)))/2); //nobîde no kreisâs malas
			    params.topMargin = H*y+((metricsB.heightPixels-(H*Y))/2);//nobîde no augðâ
			    lauk[x][y].setLayoutParams(params);//liek params iv
				lauk[x][y].setImageResource(R.drawable.lauks);	//maina krâsu	        
			}
		}
		
		uzraksts.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) uzraksts.getLayoutParams();
		// The title spans 30 cells across and 3 rows, at row 2 plus the grid's vertical offset.
		params.width = W*30;
		params.height = H*3;
		params.topMargin = H*2+((metricsB.heightPixels-(H*Y))/2);//nobîde no augðâ
	    uzraksts.setLayoutParams(params);
		
		ibnew.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ibnew.getLayoutParams();
		params.width = W*17;
		params.height = H*2;
		// The new-game button sits at row 18.5 and is two rows high, under the start button, which
		// covers rows 14 to 17.
		params.topMargin = H*18+((metricsB.heightPixels-(H*Y))/2)+H/2;//nobîde no augðâ
		ibnew.setLayoutParams(params);
		
		ibstart.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) ibstart.getLayoutParams();
		params.width = W*17;
		params.height = H*4;
		params.topMargin = H*14+((metricsB.heightPixels-(H*Y))/2);//nobîde no augðâ
		ibstart.setLayoutParams(params);
		
		iblvl.setScaleType(ImageView.ScaleType.FIT_XY);
		params = (RelativeLayout.LayoutParams) iblvl.getLayoutParams();
		// The level button is 4 x 4 cells; its position is left to the layout.
		params.width = W*4;
		params.height = H*4;
	    iblvl.setLayoutParams(params);
		
		// SharedPreferences nolasa vaµÁas informÁciju..................................................................................
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
		
		// Reading a key stored as another type throws ClassCastException; the catch replaces it
		// with an int so later plain getInt calls succeed. The same pattern repeats for each key
		// below.
		try{sPref.getInt(LEVEL , 0);}//nolasa informÁciju
		catch(ClassCastException e)
		{
			SharedPreferences.Editor editor = sPref.edit();//LËmums -1
	        editor.putInt(LEVEL, 0); //liek v‰rtÁbu Ja ir saglabata
	        editor.commit();
	        sPref.getInt(LEVEL, 0);
		}
		level = sPref.getInt(LEVEL, 0);
		SharedPreferences.Editor editor1 = sPref.edit();//LËmums
        // 100: no level picked from the list.
        editor1.putInt("PAGLVL", 100); //liek v‰rtÁbu norodot pödejo levela numuru
        editor1.commit();
		
		//------------..........................................
		sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
		
		try{sPref.getInt(LADES , 0);}//nolasa informÁciju
		catch(ClassCastException e)
		{
			SharedPreferences.Editor editor = sPref.edit();//LËmums -1
	        editor.putInt(LADES, 0); //liek v‰rtÁbu Ja ir saglabats
	        editor.commit();
	        sPref.getInt(LADES, 0);
		}
		lades = sPref.getInt(LADES, 0);
		//--------------------------------.........................................

				sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
				
				try{sPref.getInt(DZIVIBAS , 0);}//nolasa informÁciju
				catch(ClassCastException e)
				{
					SharedPreferences.Editor editor = sPref.edit();//LËmums -1
			        editor.putInt(DZIVIBAS, 5); //liek v‰rtÁbu Ja ir saglabats
			        editor.commit();
			        sPref.getInt(DZIVIBAS, 0);
				}
				// Lives default to 5 when the key is absent.
				dziviba = sPref.getInt(DZIVIBAS, 5);
				//--------------------------------.........................................

				//--------------------------------.........................................

				sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
				
				try{sPref.getInt(FINALS , 0);}//nolasa informÁciju
				catch(ClassCastException e)
				{
					SharedPreferences.Editor editor = sPref.edit();//LËmums -1
			        editor.putInt(FINALS, 0); //liek v‰rtÁbu Ja ir saglabats
			        editor.commit();
			        sPref.getInt(FINALS, 0);
				}
				
				finals = sPref.getInt(FINALS, 0);
				
				// At FINALS 2 the stored level and lives are reset on entry; FINALS itself stays
				// 2, so labirints goes on to draw picture 22 through labirints1.
				if(finals==2)
				{
					SharedPreferences.Editor editor = sPref.edit();//LËmums
			        editor.putInt(LEVEL, 0); //liek v‰rtÁbu norodot pödejo levela numuru
			        editor.commit();
					editor.putInt(DZIVIBAS, 5); //liek v‰rtÁbu Ja ir saglabats
			        editor.commit();
					level=0;
				}
		
		//......................................................................................................-----------
				dzivibaiw = new ImageView(this);
				dzivibaiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(dzivibaiw); //Liek iv uz skatu
		        dzivibaiw.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*4); //nobîde no kreisâs malas
			    params.topMargin = H*7+H/3;//nobîde no augðâ
			    dzivibaiw.setLayoutParams(params);//liek params iv
			    dzivibaiw.setImageResource(R.drawable.sirds);	        
			    
				dzivibavieni = new ImageView(this);
				dzivibavieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(dzivibavieni); //Liek iv uz skatu
		        dzivibavieni.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*7); //nobîde no kreisâs malas
			    params.topMargin = H*7+H/3;//nobîde no augðâ
			    dzivibavieni.setLayoutParams(params);//liek params iv
			    dzivibavieni.setImageResource(R.drawable.pieci);	 
			    
				dzivibadesmiti = new ImageView(this);
				dzivibadesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(dzivibadesmiti); //Liek iv uz skatu
		        dzivibadesmiti.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*8)+(W/2); //nobîde no kreisâs malas
			    params.topMargin = H*7+H/3;//nobîde no augðâ
			    dzivibadesmiti.setLayoutParams(params);//liek params iv
			    dzivibadesmiti.setImageResource(R.drawable.nulle);	 
			    
				dzivibasimti = new ImageView(this);
				dzivibasimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(dzivibasimti); //Liek iv uz skatu
		        dzivibasimti.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*9)+(W); //nobîde no kreisâs malas
			    params.topMargin = H*7+H/3;//nobîde no augðâ
			    dzivibasimti.setLayoutParams(params);//liek params iv
			    dzivibasimti.setImageResource(R.drawable.nulle);	  
			    
				ladesiw = new ImageView(this);
				ladesiw.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(ladesiw); //Liek iv uz skatu
		        ladesiw.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) ladesiw.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*4); //nobîde no kreisâs malas
			    params.topMargin = (H*8)+(H/2)+((H/3)*2);//nobîde no augðâ
			    ladesiw.setLayoutParams(params);//liek params iv
			    ladesiw.setImageResource(R.drawable.ladite);	
			    
				ladesvieni = new ImageView(this);
				ladesvieni.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(ladesvieni); //Liek iv uz skatu
		        ladesvieni.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) ladesvieni.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*7); //nobîde no kreisâs malas
			    params.topMargin = (H*8)+(H/2)+((H/3)*2);//nobîde no augðâ
			    ladesvieni.setLayoutParams(params);//liek params iv
			    ladesvieni.setImageResource(R.drawable.astoni);	
			    
				ladesdesmiti = new ImageView(this);
				ladesdesmiti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(ladesdesmiti); //Liek iv uz skatu
		        ladesdesmiti.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*8)+(W/2); //nobîde no kreisâs malas
			    params.topMargin = (H*8)+(H/2)+((H/3)*2);//nobîde no augðâ
			    ladesdesmiti.setLayoutParams(params);//liek params iv
			    ladesdesmiti.setImageResource(R.drawable.nulle);	 
			    
				ladessimti = new ImageView(this);
				ladessimti.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
		        laukums5.addView(ladessimti); //Liek iv uz skatu
		        ladessimti.setScaleType(ImageView.ScaleType.FIT_XY);//PielÓgo bildes au./pl. iv
		        params = (RelativeLayout.LayoutParams) ladessimti.getLayoutParams(); //liek params array masîvâ
				params.width = W+W/2;//pl.
		        params.height = H+H/2;//au.
			    params.leftMargin = (W*9)+(W); //nobîde no kreisâs malas
			    params.topMargin = (H*8)+(H/2)+((H/3)*2);//nobîde no augðâ
			    ladessimti.setLayoutParams(params);//liek params iv
			    ladessimti.setImageResource(R.drawable.nulle);	  
			    
			    // share sits on the first counter row at column 24 and is four cells square.
			    share.setScaleType(ImageView.ScaleType.FIT_XY);
				params = (RelativeLayout.LayoutParams) share.getLayoutParams();
				params.width = W*4;
				params.height = H*4;
				params.leftMargin = W*24;
				params.topMargin = H*7+H/3;
			    share.setLayoutParams(params);
			    
				// The first character of R.string.val must be a digit, or parseInt throws
				// NumberFormatException; any value other than 2 or 3 takes the last branch.
				int val = Integer.parseInt(getBaseContext().getString(R.string.val).substring(0,1)); //atfiltrâ nepiecieðamo	
				
				if(val==2){ //Latv
					uzraksts.setImageResource(R.drawable.nakosais);
					ibnew.setImageResource(R.drawable.jaunapoga);
					iblvl.setImageResource(R.drawable.selectlvllv);

					
				}else if(val==3){ //Crev
					uzraksts.setImageResource(R.drawable.sledujuscij);
					ibnew.setImageResource(R.drawable.novajapoga);
					iblvl.setImageResource(R.drawable.selectlvlru);

			
				}else{ //Ang 
					uzraksts.setImageResource(R.drawable.next);
					ibnew.setImageResource(R.drawable.newpoga);
					iblvl.setImageResource(R.drawable.selectlvlen);
				}

			
			// Victory animation tick: with virziens 0 it counts ci up to MAX + 2, then with 1 back
			// down to MAX, and each tick draws laukumi[ci] through finals. The direction flips and
			// the second test runs in the same tick, so the frames go 20, 21, 20, 19, 19, 20 and
			// so on, one per second.
			Cilveks = new Runnable() { 			
				@Override
				public void run() {
					
					if(virziens==0)
					{
						if(ci<MAX+2)//ParÁda paËíps
						{
							ci++;
						}
						else
						{
							virziens=1;
						}
					}
					
					if(virziens!=0)
					{
						if(ci>MAX)//ParÁda paËíps
						{
							ci--;
						}
						else
						{
							virziens=0;
						}
					}

					finals();
					// Removing before re-posting keeps at most one pending tick, even when uzvara
					// posts while a tick is already queued.
					if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
					handler.postDelayed(Cilveks, 1000);
				}
			};
			
			// The grid and counter views were added after the layout's own children and would
			// cover them, so these three are raised above the grid.
			uzraksts.bringToFront();
			ibstart.bringToFront();
			ibnew.bringToFront();
			// Loads the fields before either branch; labirints reads them again.
			parametri();
			
			if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
			// Nothing played yet: straight into the maze.
			if(level==0 && finals==0)//Ja ir 1.levels tad atver Labirints.class gaidot no tâ rezultÁtu
			{
				// Request code 1 is used for every maze start, and onActivityResult does not check
				// it.
				Intent intent = new Intent(this, Labirints.class);
		        startActivityForResult(intent,1);		
		        
			}else if(level!=0 || finals!=0){labirints();}
			
	        // Each of the four buttons, on gaining focus, takes the highlight colour and clears it
	        // on the other three, so at most one is highlighted.
	        ibstart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{	if(hasFocus){
					ibstart.setBackgroundColor(0xff00ff00);
					ibnew.setBackgroundColor(0x00000000);
					iblvl.setBackgroundColor(0x00000000);
					share.setBackgroundColor(0x00000000);
					}
				}
	        	
	        });
	        
	        ibnew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{	if(hasFocus){
					ibnew.setBackgroundColor(0xff00ff00);
					ibstart.setBackgroundColor(0x00000000);
					iblvl.setBackgroundColor(0x00000000);
					share.setBackgroundColor(0x00000000);
					}
				}
	        	
	        });
	        
	        iblvl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{	if(hasFocus){
					iblvl.setBackgroundColor(0xff00ff00);
					ibnew.setBackgroundColor(0x00000000);
					ibstart.setBackgroundColor(0x00000000);
					share.setBackgroundColor(0x00000000);
					}
				}
	        	
	        });
	        
	        share.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{	if(hasFocus){
					iblvl.setBackgroundColor(0x00000000);
					ibnew.setBackgroundColor(0x00000000);
					ibstart.setBackgroundColor(0x00000000);
					share.setBackgroundColor(0xff00ff00);
					}
				}
	        	
	        });

 	}//onCreate
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){

		// The keys are read again because the maze activity may have changed them while this
		// screen waited.
		if(resultCode == RESULT_OK)
		{

			level = sPref.getInt(LEVEL,0);
			paglvl = sPref.getInt("PAGLVL",0);
			finals = sPref.getInt(FINALS,0);
			


			// No list pick and a level reached: redraw the grid for that level.
			if (level!=0 && paglvl==100){parametri();labirints();
			}else if(level==0 && finals==0 && paglvl==100){
				finish();
			
			}else{

//----------------------------------------------------------------------------------------------------------

					if(finals==2){level=19;}
			        
					// Izvele builds the list first when it has not been opened.
					if(TV[0]==null){Izvele();}
					for(int x=0; x<20; x++){
			
			int Count = 0;//Uzliek 0, ja nezin kÁ novçrtçt
			sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
            // Count stays 0 when the key holds another type; the catch only rewrites the key.
            try{Count = sPref.getInt(LVLLADE[x], 0);}//nolasa informÁciju
            catch(ClassCastException e)
            {
            	SharedPreferences.Editor editor = sPref.edit();//LËmums
                editor.putInt(LVLLADE[x], 0); //liek v‰rtÁbu 0, ja nezin kÁ novçrtçt
                editor.commit();
            }
            
            // Rows are numbered from 1 for display.
            TV[x].setText("Level-"+(x+1));
        	TVB[x].setText("Score: "+Count+" / "+LIM[x]);
        	// Row sizes use W and H, which hold Izvele's half-screen values at this point, not the
        	// cell size.
        	iv[x].getLayoutParams().height = H;
        	iv[x].getLayoutParams().width = W;
	    	tv[x].setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) tv[x].getLayoutParams();
			params.width = W;//pl.
	        params.height = H;//au.
		    tv[x].setLayoutParams(params);
        	TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
        	TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
			
            // Entries up to level are enabled and get the background image; later entries are
            // disabled.
            if(level>=x)
	    	{
	    		tv[x].setImageResource(R.drawable.lauks); //ËparademÁs mainotâjs iv
	    		iv[x].setEnabled(true);
	    	}else{iv[x].setEnabled(false);}


			}
		
			}
			
			}
		// A cancelled run closes this screen as well.
		if (resultCode == RESULT_CANCELED) finish();
		}
//----------------------------------------------------------------------
 public void uzvara(){
	// Resets lvl and posts the first tick at once; ci keeps its last value, so a repeated victory
	// continues the animation where it stopped.
	lvl=0; 
	if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
	handler.post(Cilveks);
 }	
 
//----------------------------------------------------------------------	
public void labirints() {
	
	// Reload the fields and counters before choosing the picture.
	parametri();
	druka();
	
   	       // Below MAX and not FINALS 1: draw a level picture; otherwise start the victory
   	       // animation.
   	       if(level<MAX && finals!=1)//pârbauda limeÚa numuru
   			{  if(finals==2){labirints1();
   	       	} else {
   	       		// lvl came from level through parametri, so level 3 draws laukumi[2].
   	       		lvl--;        			
   			     
     			// The mapping from tile code to image is written out again in labirints1 and
     			// finals, so a new code must be added in all three.
     			for (int x=0;x<X;x++)//Aizpilda laukumu
    			{
    				for (int y=0;y<Y;y++) 
    				{
      			 	  	if(laukumi[lvl][y][x]==1)//ÍerËoðais
    					{lauk[x][y].setImageResource(R.drawable.brick); //maina krâsu
    					}else if(laukumi[lvl][y][x]==2)//akmens
    					{lauk[x][y].setImageResource(R.drawable.stone); //maina krâsu
    					}else if(laukumi[lvl][y][x]==3)//grîda
    					{lauk[x][y].setImageResource(R.drawable.grida); //maina krâsu
    					}else if(laukumi[lvl][y][x]==4)//trepe
    					{lauk[x][y].setImageResource(R.drawable.trepe); //maina krâsu
    					}else if(laukumi[lvl][y][x]==5)//ûdens
    					{lauk[x][y].setImageResource(R.drawable.udens1); //maina krâsu
    					}else if(laukumi[lvl][y][x]==6)//ûdens
    					{lauk[x][y].setImageResource(R.drawable.udens2); //maina krâsu
    					}else if(laukumi[lvl][y][x]==7)//lâde 1xp
    					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
    					}else if(laukumi[lvl][y][x]==8)//lâde 2xp
    					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
    					}else if(laukumi[lvl][y][x]==9)//lâde 3xp
    					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
    					}else if(laukumi[lvl][y][x]==10)//durvis augðâ
    					{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
    					}else if(laukumi[lvl][y][x]==11)//durvis apakðâ
    					{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
						}else{lauk[x][y].setImageResource(R.drawable.lauks);}//tukðais													
    					
    				}
    			}	
   	       	}
   		}
   		else
   		{uzvara();}//sâc uzvaráâ metodi
}
//----------------------------------------------------------------------
public void labirints1() {
	parametri();
	druka();
	// The final picture hides and disables share and the level button; nothing in this activity
	// shows them again.
	share.setVisibility(View.INVISIBLE);
	share.setEnabled(false);
	iblvl.setEnabled(false);
	iblvl.setVisibility(View.INVISIBLE);
		      
			lvl=22;        			
		     
		 			for (int x=0;x<X;x++)//Aizpilda laukumu
		 			{
		 				for (int y=0;y<Y;y++) 
		 				{
		 			 	  	if(laukumi[lvl][y][x]==1)//ÍerËoðais
		 					{lauk[x][y].setImageResource(R.drawable.brick); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==2)//akmens
		 					{lauk[x][y].setImageResource(R.drawable.stone); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==3)//grîda
		 					{lauk[x][y].setImageResource(R.drawable.grida); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==4)//trepe
		 					{lauk[x][y].setImageResource(R.drawable.trepe); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==5)//ûdens
		 					{lauk[x][y].setImageResource(R.drawable.udens1); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==6)//ûdens
		 					{lauk[x][y].setImageResource(R.drawable.udens2); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==7)//lâde 1xp
		 					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==8)//lâde 2xp
		 					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==9)//lâde 3xp
		 					{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==10)//durvis augðâ
		 					{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
		 					}else if(laukumi[lvl][y][x]==11)//durvis apakðâ
		 					{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
							}else{lauk[x][y].setImageResource(R.drawable.lauks);}//tukðais													
		 				}
		 			}
					
	

}
//----------------------------------------------------------------------


 
//--------------------------------------------------------------------------
public void Cl(View v) {
    // Maps the tapped row's id to its index 0 to 19; this local level shadows the field, and an
    // unknown id gives 0.
    int id = v.getId();
    int level = 0;
    
    if(id==R.id.iv1){level=0;
    }else if(id==R.id.iv2){level=1;
    }else if(id==R.id.iv3){level=2;
    }else if(id==R.id.iv4){level=3;
    }else if(id==R.id.iv5){level=4;
    }else if(id==R.id.iv6){level=5;
    }else if(id==R.id.iv7){level=6;
    }else if(id==R.id.iv8){level=7;
    }else if(id==R.id.iv9){level=8;
    }else if(id==R.id.iv10){level=9;
    }else if(id==R.id.iv11){level=10;
    }else if(id==R.id.iv12){level=11;
    }else if(id==R.id.iv13){level=12;
    }else if(id==R.id.iv14){level=13;
    }else if(id==R.id.iv15){level=14;
    }else if(id==R.id.iv16){level=15;
    }else if(id==R.id.iv17){level=16;
    }else if(id==R.id.iv18){level=17;
    }else if(id==R.id.iv19){level=18;
    }else if(id==R.id.iv20){level=19;
    }
    
    // PAGLVL tells the next run which level was picked; on return onActivityResult sees a value
    // other than 100 and rebuilds the list.
    SharedPreferences.Editor editor = sPref.edit();//LËmums
    editor.putInt("PAGLVL", level); //liek v‰rtÁbu norodot pödejo levela numuru
    editor.commit();

    // Starts the maze; the result comes back to onActivityResult like every other start.
    Intent intent = new Intent(this, Labirints.class);
    startActivityForResult(intent,1);

}

//--------------------------------------------------------------------------
public void Clstart(View v) {
	
	// FINALS 2 clears the run's chests, level, lives and per-level counts before showing the list;
	// FINALS 1 only restores 5 lives.
	if(finals==2)
	{
		SharedPreferences.Editor editor4 = sPref.edit();//LËmums
	    editor4.putInt(LADES, 0); //liek v‰rtÁbu Ja ir saglabats
		editor4.commit();
		
	    SharedPreferences.Editor editor = sPref.edit();//LËmums
	    editor.putInt(LEVEL, 0); //liek v‰rtÁbu norodot pödejo levela numuru
	    editor.commit();
	   
	    editor = sPref.edit();//LËmums
        editor.putInt(LADES, 0); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
		editor.putInt(DZIVIBAS, 5); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
        
	    for(int x=0; x<20; x++){
        	
	    	SharedPreferences.Editor editor5 = sPref.edit();//LËmums
	        editor5.putInt(LVLLADE[x],0); //saglabâ datus sPref failâ  
	        editor5.commit();
        	
        }
	    Izvele();
	}else if(finals==1){
	
		SharedPreferences.Editor editor = sPref.edit();//LËmums
		editor.putInt(DZIVIBAS, 5); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
        Izvele();
	}
	
	// FINALS 0 restarts the maze; any other stage ends on the level list.
	if(finals==0){//Metod restartç levelu
			if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
			Intent intent = new Intent(this, Labirints.class);
		    startActivityForResult(intent,1);
	}else{Izvele();}
    
}//CLstart

//--------------------------------------------------------------------------

public void Clnew(View v) {
	// Confirmation dialog; only the positive button changes any progress.
	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    alt_bld.setMessage(R.string.sure)
    .setCancelable(true)
    .setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int id) {
     
    	 
    	 // The chest total is read before the reset below, so beigas ranks the total of the run
    	 // being abandoned.
    	 try{lades = sPref.getInt(LADES , 0);}//nolasa informÁciju
    	 catch(ClassCastException e)
    	 {
    	 	SharedPreferences.Editor editor = sPref.edit();//LËmums -1
    	 	editor.putInt(LADES, 0); //liek v‰rtÁbu Ja ir saglabats
    	 	editor.commit();
    	 	lades = sPref.getInt(LADES, 0);
    	 }
    	 
    	finals = sPref.getInt(FINALS,0);
    	
    	 
    	// Resets the run: level 0, chests 0, lives 5 and end stage 0, then every per-level count.
    	SharedPreferences.Editor editor = sPref.edit();//LËmums
	    editor.putInt(LEVEL, 0); //liek v‰rtÁbu norodot pödejo levela numuru
	    editor.commit();
	    
	    editor = sPref.edit();//LËmums
        editor.putInt(LADES, 0); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
		editor.putInt(DZIVIBAS, 5); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
        editor.putInt(FINALS, 0); //liek v‰rtÁbu Ja ir saglabats
        editor.commit();
        
       for(int x=0; x<20; x++){
        	
	        SharedPreferences.Editor editor4 = sPref.edit();//LËmums
	        editor4.putInt(LVLLADE[x],0); //saglabâ datus sPref failâ  
	        editor4.commit();
        	
        }
        
	   	if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
	    

		// Ranks the old total, which may open the name dialog, and then restarts the maze.
		beigas();
	    
            }
    }).setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
    }
   });
   AlertDialog alert = alt_bld.create();
   alert.setTitle(R.string.jaunaspele); // Set a title
   alert.show();
   
}//CLnew

public void Cllvl(View v) {
	// Opens the level list without changing any stored value.
	Izvele();
}

public void ClShare(View v) {
	// The shared text shows level + 1, the one-based number, together with the chest total.
	String limenis = Integer.toString(level+1);
	String lades1 = Integer.toString(lades);
	String tuksums = " ";
	lieliba = getBaseContext().getString(R.string.sasniedzis)+tuksums+limenis+tuksums+getBaseContext().getString(R.string.savacis)+tuksums+lades1+tuksums+getBaseContext().getString(R.string.lade);
	
	// Any exception from building or starting the chooser is caught, and the screen stays as it
	// is.
	try {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Klad-1");
		String sAux = lieliba;
		// The chooser title comes from R.string.izvele; the subject line is fixed.
		String izv =getBaseContext().getString(R.string.izvele);
		sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.klad \n\n";  
		i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
		startActivity(Intent.createChooser(i,izv));
		
    } catch(Exception e) {
    }
};

	
	/**
	 * Switches this activity to the list layout and binds the twenty rows; after this the grid
	 * views are no longer on screen, though fields still refer to them.
	 */
	public void Izvele()//Sâk klât Selectlvl
	{
		// Stops the animation, whose ticks draw on the grid that this layout replaces.
		if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
		
        setContentView(R.layout.lvl1select);
        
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
    	
    	tv[0] = (ImageView)findViewById(R.id.tv1);
	    tv[1] = (ImageView)findViewById(R.id.tv2);
	    tv[2] = (ImageView)findViewById(R.id.tv3);
	    tv[3] = (ImageView)findViewById(R.id.tv4);
	    tv[4] = (ImageView)findViewById(R.id.tv5);
	    tv[5] = (ImageView)findViewById(R.id.tv6);
	    tv[6] = (ImageView)findViewById(R.id.tv7);
	    tv[7] = (ImageView)findViewById(R.id.tv8);
	    tv[8] = (ImageView)findViewById(R.id.tv9);
	    tv[9] = (ImageView)findViewById(R.id.tv10);
	    tv[10] = (ImageView)findViewById(R.id.tv11);
	    tv[11] = (ImageView)findViewById(R.id.tv12);
	    tv[12] = (ImageView)findViewById(R.id.tv13);
	    tv[13] = (ImageView)findViewById(R.id.tv14);
	    tv[14] = (ImageView)findViewById(R.id.tv15);
	    tv[15] = (ImageView)findViewById(R.id.tv16);
	    tv[16] = (ImageView)findViewById(R.id.tv17);
	    tv[17] = (ImageView)findViewById(R.id.tv18);
	    tv[18] = (ImageView)findViewById(R.id.tv19);
	    tv[19] = (ImageView)findViewById(R.id.tv20);
	    
	    TV[0] = (TextView)findViewById(R.id.TV1);
	    TV[1] = (TextView)findViewById(R.id.TV2);
	    TV[2] = (TextView)findViewById(R.id.TV3);
	    TV[3] = (TextView)findViewById(R.id.TV4);
	    TV[4] = (TextView)findViewById(R.id.TV5);
	    TV[5] = (TextView)findViewById(R.id.TV6);
	    TV[6] = (TextView)findViewById(R.id.TV7);
	    TV[7] = (TextView)findViewById(R.id.TV8);
	    TV[8] = (TextView)findViewById(R.id.TV9);
	    TV[9] = (TextView)findViewById(R.id.TV10);
	    TV[10] = (TextView)findViewById(R.id.TV11);
	    TV[11] = (TextView)findViewById(R.id.TV12);
	    TV[12] = (TextView)findViewById(R.id.TV13);
	    TV[13] = (TextView)findViewById(R.id.TV14);
	    TV[14] = (TextView)findViewById(R.id.TV15);
	    TV[15] = (TextView)findViewById(R.id.TV16);
	    TV[16] = (TextView)findViewById(R.id.TV17);
	    TV[17] = (TextView)findViewById(R.id.TV18);
	    TV[18] = (TextView)findViewById(R.id.TV19);
	    TV[19] = (TextView)findViewById(R.id.TV20);

	   
	    TVB[0] = (TextView)findViewById(R.id.TVB1);
	    TVB[1] = (TextView)findViewById(R.id.TVB2);
	    TVB[2] = (TextView)findViewById(R.id.TVB3);
	    TVB[3] = (TextView)findViewById(R.id.TVB4);
	    TVB[4] = (TextView)findViewById(R.id.TVB5);
	    TVB[5] = (TextView)findViewById(R.id.TVB6);
	    TVB[6] = (TextView)findViewById(R.id.TVB7);
	    TVB[7] = (TextView)findViewById(R.id.TVB8);
	    TVB[8] = (TextView)findViewById(R.id.TVB9);
	    TVB[9] = (TextView)findViewById(R.id.TVB10);
	    TVB[10] = (TextView)findViewById(R.id.TVB11);
	    TVB[11] = (TextView)findViewById(R.id.TVB12);
	    TVB[12] = (TextView)findViewById(R.id.TVB13);
	    TVB[13] = (TextView)findViewById(R.id.TVB14);
	    TVB[14] = (TextView)findViewById(R.id.TVB15);
	    TVB[15] = (TextView)findViewById(R.id.TVB16);
	    TVB[16] = (TextView)findViewById(R.id.TVB17);
	    TVB[17] = (TextView)findViewById(R.id.TVB18);
	    TVB[18] = (TextView)findViewById(R.id.TVB19);
	    TVB[19] = (TextView)findViewById(R.id.TVB20);

		Display display = getWindowManager().getDefaultDisplay();//nosaka platumu un augstumu
		DisplayMetrics metricsB = new DisplayMetrics();//
		display.getMetrics(metricsB);
		// W and H now become half the screen, the size of one list row, and no longer hold the
		// grid cell size.
		H = metricsB.heightPixels / 2; //bilþu augstums
		W = metricsB.widthPixels / 2; //bilþu platums
		
		// Text height is an eighth of a row: on a screen 720 pixels high, H = 360 and Th = 45
		// pixels.
		Th = H/8;//TextØieneis
	    
	    for(int x=0; x<20; x++){
	    	
	    	int Count = 0;//Uzliek 0, ja nezin kÁ novçrtçt
            // Re-fetches the preferences for each row; the count is read as in onActivityResult.
            sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
		    try{Count = sPref.getInt(LVLLADE[x], 0);}//nolasa informÁciju
		    catch(ClassCastException e)
		    {
		    	SharedPreferences.Editor editor = sPref.edit();//LËmums
		        editor.putInt(LVLLADE[x], 0); //liek v‰rtÁbu 0, ja nezin kÁ novçrtçt
		        editor.commit();
		    }
	    	
	    	
		    TV[x].setText("Level-"+(x+1));
	    	TVB[x].setText("Score: "+Count+" / "+LIM[x]);
	    	iv[x].getLayoutParams().height = H;
	    	iv[x].getLayoutParams().width = W;
	    	tv[x].setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) tv[x].getLayoutParams();
			params.width = W;//pl.
	        params.height = H;//au.
		    tv[x].setLayoutParams(params);
	    	TV[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
	    	TVB[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, Th);
	    	
	    	
	    	// Rows after level are disabled unless FINALS is 2, in which case they get the
	    	// background image like the rows up to level.
	    	if(level<x){
	    	if(finals!=2){iv[x].setEnabled(false);
	    	}else{tv[x].setImageResource(R.drawable.lauks); //ËparademÁs mainotâjs iv
	    	}
	    	}else{tv[x].setImageResource(R.drawable.lauks); //ËparademÁs mainotâjs iv
	    	}	    		
	    	
	    }
	}
//-----------------------------------------------------------------------------------	
public void parametri ()
{
	
	// Reloads the shared fields; lvl restarts at level on each call, so the decrement in labirints
	// never piles up.
	level = sPref.getInt(LEVEL, 0);
	finals = sPref.getInt(FINALS,0);
	lvl = level;
	
	lades = sPref.getInt(LADES, 0);
	sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
	dziviba = sPref.getInt(DZIVIBAS, 5);
	
	sPref = getSharedPreferences((String) null, MODE_PRIVATE);//atrod
	
}
//-----------------------------------------------------------------------------------
public void finals() //Finâls
{
	// Draws victory frame ci over the whole grid.
	for (int x=0;x<X;x++)//Aizpilda laukumu
	{
		for (int y=0;y<Y;y++) 
		{
	  	  	if(laukumi[ci][y][x]==1)//ÍerËoðais
			{lauk[x][y].setImageResource(R.drawable.brick); //maina krâsu
			}else if(laukumi[ci][y][x]==2)//akmens
			{lauk[x][y].setImageResource(R.drawable.stone); //maina krâsu
			}else if(laukumi[ci][y][x]==3)//grîda
			{lauk[x][y].setImageResource(R.drawable.grida); //maina krâsu
			}else if(laukumi[ci][y][x]==4)//trepe
			{lauk[x][y].setImageResource(R.drawable.trepe); //maina krâsu
			}else if(laukumi[ci][y][x]==5)//ûdens
			{lauk[x][y].setImageResource(R.drawable.udens1); //maina krâsu
			}else if(laukumi[ci][y][x]==6)//ûdens
			{lauk[x][y].setImageResource(R.drawable.udens2); //maina krâsu
			}else if(laukumi[ci][y][x]==7)//lâde 1xp
			{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
			}else if(laukumi[ci][y][x]==8)//lâde 2xp
			{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
			}else if(laukumi[ci][y][x]==9)//lâde 3xp
			{lauk[x][y].setImageResource(R.drawable.lade); //maina krâsu
			}else if(laukumi[ci][y][x]==10)//durvis augðâ
			{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
			}else if(laukumi[ci][y][x]==11)//durvis apakðâ
			{lauk[x][y].setImageResource(R.drawable.door); //maina krâsu
			}else{lauk[x][y].setImageResource(R.drawable.lauks);}//tukðais													
			
		}
	}
}//finals

/**
 * Draws lives and chests with digit images; the slot named vieni always holds the leftmost digit,
 * and unused slots get the blank image.
 */
public void druka(){
	int lvl1;//cipars
	// One digit: lives 4 sets dzivibavieni to the image chosen for 4 and blanks the other two
	// slots.
	if(dziviba<10){ //Ja vçl nav intervâls
	if (dziviba==1){
		dzivibavieni.setImageResource(R.drawable.viens);}//Maina iv uz 1
		else if(dziviba==0){
		dzivibavieni.setImageResource(R.drawable.nulle);}
		else if(dziviba==2){
		dzivibavieni.setImageResource(R.drawable.divi);}
		else if (dziviba==3){
			dzivibavieni.setImageResource(R.drawable.tris);}
			else if (dziviba==4){
				dzivibavieni.setImageResource(R.drawable.cetri);}
				else if (dziviba==5){
					dzivibavieni.setImageResource(R.drawable.pieci);}
				else if (dziviba==6){
							dzivibavieni.setImageResource(R.drawable.sesi);}
				else if (dziviba==7){
					dzivibavieni.setImageResource(R.drawable.septini);}
				else if (dziviba==8){
					dzivibavieni.setImageResource(R.drawable.astoni);}
				else if (dziviba==9){
					dzivibavieni.setImageResource(R.drawable.devini);}
				
				dzivibadesmiti.setImageResource(R.drawable.lauks);
				dzivibasimti.setImageResource(R.drawable.lauks);
	}
		// Two digits: lives 23 puts the tens image for 2 in dzivibavieni and the units image for 3
		// in dzivibadesmiti.
		if(dziviba>=10)
		{				
			if (dziviba/10 ==1){
				dzivibavieni.setImageResource(R.drawable.viens);}//Maina iv uz 1
				else if(dziviba/10 ==2){
				dzivibavieni.setImageResource(R.drawable.divi);}
				else if (dziviba/10 ==3){
					dzivibavieni.setImageResource(R.drawable.tris);}
				else if (dziviba/10 ==4){
						dzivibavieni.setImageResource(R.drawable.cetri);}
						else if (dziviba/10 ==5){
							dzivibavieni.setImageResource(R.drawable.pieci);}
						else if (dziviba/10 ==6){
									dzivibavieni.setImageResource(R.drawable.sesi);}
						else if (dziviba/10 ==7){
							dzivibavieni.setImageResource(R.drawable.septini);}
						else if (dziviba/10 ==8){
							dzivibavieni.setImageResource(R.drawable.astoni);}
						else if (dziviba/10 ==9){
							dzivibavieni.setImageResource(R.drawable.devini);}
					lvl1 = dziviba/10;
					// Units digit: 23 - 2 * 10 = 3.
					lvl1 = dziviba-(lvl1*10);
				
				
				if (lvl1 ==1){
					dzivibadesmiti.setImageResource(R.drawable.viens);}//Maina iv uz 1
					else if(lvl1 ==0){
					dzivibadesmiti.setImageResource(R.drawable.nulle);}
					else if(lvl1 ==2){
					dzivibadesmiti.setImageResource(R.drawable.divi);}
					else if (lvl1 ==3){
						dzivibadesmiti.setImageResource(R.drawable.tris);}
					else if (lvl1 ==4){
							dzivibadesmiti.setImageResource(R.drawable.cetri);}
							else if (lvl1 ==5){
								dzivibadesmiti.setImageResource(R.drawable.pieci);}
							else if (lvl1 ==6){
										dzivibadesmiti.setImageResource(R.drawable.sesi);}
							else if (lvl1 ==7){
								dzivibadesmiti.setImageResource(R.drawable.septini);}
							else if (lvl1 ==8){
								dzivibadesmiti.setImageResource(R.drawable.astoni);}
							else if (lvl1 ==9){
								dzivibadesmiti.setImageResource(R.drawable.devini);}
					dzivibasimti.setImageResource(R.drawable.lauks);
	}
	
	
	
	//------------------------------------------------------------------------
	if(lades<10){ //Ja vçl nav intervâls
		if (lades==1){
			ladesvieni.setImageResource(R.drawable.viens);} 
			else if(lades==0){
			ladesvieni.setImageResource(R.drawable.nulle);}
			else if(lades==2){
			ladesvieni.setImageResource(R.drawable.divi);}
			else if (lades==3){
				ladesvieni.setImageResource(R.drawable.tris);}
				else if (lades==4){
					ladesvieni.setImageResource(R.drawable.cetri);}
					else if (lades==5){
						ladesvieni.setImageResource(R.drawable.pieci);}
					else if (lades==6){
								ladesvieni.setImageResource(R.drawable.sesi);}
					else if (lades==7){
						ladesvieni.setImageResource(R.drawable.septini);}
					else if (lades==8){
						ladesvieni.setImageResource(R.drawable.astoni);}
					else if (lades==9){
						ladesvieni.setImageResource(R.drawable.devini);}
					
					ladesdesmiti.setImageResource(R.drawable.lauks);
					ladessimti.setImageResource(R.drawable.lauks);
		}
		// Also entered for 100 and more; the next block then overwrites all three slots.
		if(lades>=10 && lvl<100)
		{	//Maina iv uz 1
					if (lades/10 ==1){
						ladesvieni.setImageResource(R.drawable.viens);}
					else if (lades/10 ==2){
						ladesvieni.setImageResource(R.drawable.divi);}
					else if (lades/10 ==3){
						ladesvieni.setImageResource(R.drawable.tris);}
					else if (lades/10 ==4){
								ladesvieni.setImageResource(R.drawable.cetri);}
								else if (lades/10 ==5){
									ladesvieni.setImageResource(R.drawable.pieci);}
								else if (lades/10 ==6){
											ladesvieni.setImageResource(R.drawable.sesi);}
								else if (lades/10 ==7){
									ladesvieni.setImageResource(R.drawable.septini);}
								else if (lades/10 ==8){
									ladesvieni.setImageResource(R.drawable.astoni);}
								else if (lades/10 ==9){
									ladesvieni.setImageResource(R.drawable.devini);}
							lvl1 = lades/10;
							// Units digit: for 35, 35 - 3 * 10 = 5 goes in ladesdesmiti, and
							// ladessimti is blanked.
							lvl1 = lades-(lvl1*10);
					
					
					
					if (lvl1 ==1){
						ladesdesmiti.setImageResource(R.drawable.viens);}//Maina iv uz 1
						else if(lvl1 ==0){
						ladesdesmiti.setImageResource(R.drawable.nulle);}
						else if(lvl1 ==2){
						ladesdesmiti.setImageResource(R.drawable.divi);}
						else if (lvl1 ==3){
							ladesdesmiti.setImageResource(R.drawable.tris);}
						else if (lvl1 ==4){
								ladesdesmiti.setImageResource(R.drawable.cetri);}
								else if (lvl1 ==5){
									ladesdesmiti.setImageResource(R.drawable.pieci);}
								else if (lvl1 ==6){
											ladesdesmiti.setImageResource(R.drawable.sesi);}
								else if (lvl1 ==7){
									ladesdesmiti.setImageResource(R.drawable.septini);}
								else if (lvl1 ==8){
									ladesdesmiti.setImageResource(R.drawable.astoni);}
								else if (lvl1 ==9){
									ladesdesmiti.setImageResource(R.drawable.devini);}
						ladessimti.setImageResource(R.drawable.lauks);
		}
		
		// Three digits, traced for 147: hundreds 1 in ladesvieni, (147 - 100) / 10 = 4 in
		// ladesdesmiti, and 47 - 40 = 7 in ladessimti.
		if(lades>=100)
		{
		
			if (lades/100 ==1){
				ladesvieni.setImageResource(R.drawable.viens);
			}else if(lades/100==0){ladesvieni.setImageResource(R.drawable.nulle);}
				else if (lades/100 ==2){
					ladesvieni.setImageResource(R.drawable.divi);}
					else if (lades/100 ==3){
						ladesvieni.setImageResource(R.drawable.tris);}
					else if (lades/100 ==4){
								ladesvieni.setImageResource(R.drawable.cetri);}
								else if (lades/100 ==5){
									ladesvieni.setImageResource(R.drawable.pieci);}
								else if (lades/100 ==6){
											ladesvieni.setImageResource(R.drawable.sesi);}
								else if (lades/100 ==7){
									ladesvieni.setImageResource(R.drawable.septini);}
								else if (lades/100 ==8){
									ladesvieni.setImageResource(R.drawable.astoni);}
								else if (lades/100 ==9){
									ladesvieni.setImageResource(R.drawable.devini);}
								
									lvl1 = lades/100;
									lvl1 = (lades-(lvl1*100))/10;
							
									
									if (lvl1 ==1){
										ladesdesmiti.setImageResource(R.drawable.viens);
									}else if(lvl1==0){ladesdesmiti.setImageResource(R.drawable.nulle);}
										else if (lvl1 ==2){
											ladesdesmiti.setImageResource(R.drawable.divi);}
											else if (lvl1 ==3){
												ladesdesmiti.setImageResource(R.drawable.tris);}
											else if (lvl1 ==4){
														ladesdesmiti.setImageResource(R.drawable.cetri);}
														else if (lvl1 ==5){
															ladesdesmiti.setImageResource(R.drawable.pieci);}
														else if (lvl1 ==6){
																	ladesdesmiti.setImageResource(R.drawable.sesi);}
														else if (lvl1 ==7){
															ladesdesmiti.setImageResource(R.drawable.septini);}
														else if (lvl1 ==8){
															ladesdesmiti.setImageResource(R.drawable.astoni);}
														else if (lvl1 ==9){
															ladesdesmiti.setImageResource(R.drawable.devini);}
			
											lvl1 = lades/100;
											lvl1 = lades-(lvl1*100);
											lvl1 -= (lvl1/10)*10;
									
											if (lvl1 ==1){
												ladessimti.setImageResource(R.drawable.viens);
											}else if(lvl1==0){ladessimti.setImageResource(R.drawable.nulle);}
												else if (lvl1 ==2){
													ladessimti.setImageResource(R.drawable.divi);}
													else if (lvl1 ==3){
														ladessimti.setImageResource(R.drawable.tris);}
													else if (lvl1 ==4){
																ladessimti.setImageResource(R.drawable.cetri);}
																else if (lvl1 ==5){
																	ladessimti.setImageResource(R.drawable.pieci);}
																else if (lvl1 ==6){
																			ladessimti.setImageResource(R.drawable.sesi);}
																else if (lvl1 ==7){
																	ladessimti.setImageResource(R.drawable.septini);}
																else if (lvl1 ==8){
																	ladessimti.setImageResource(R.drawable.astoni);}
																else if (lvl1 ==9){
																	ladessimti.setImageResource(R.drawable.devini);}						
		}
	


}

@Override
@SuppressLint("NewApi")
protected void onResume() {
super.onResume();
}
 
@Override
public void onPause() {
super.onPause();  // Always call the superclass method first
}

@Override
protected void onDestroy() {
			// Stops the animation so that no tick runs after the screen is gone.
			if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
			super.onDestroy();
}


@Override
public void onBackPressed() {
			// Same cancel as onDestroy, then this screen closes without setting a result.
			if(Cilveks!= null){handler.removeCallbacks(Cilveks);}
			finish();
        	
	
}

//gatavs
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
  // The menu key is consumed; every other key gets the default handling.
  if ((keyCode == KeyEvent.KEYCODE_MENU)) {return true;}//Poga katrai saval bildçâz
  return super.onKeyDown(keyCode, event);//  Atkarîba no nospieduma klaviatÙras pogas 
}
//------------------------------------------------------------------------


public void jaunsrek(){  
    
    // Asks for a name for the new record at place rek; both buttons then restart the maze, and
    // only OK stores a name.
    final AlertDialog.Builder alert = new AlertDialog.Builder(this);
    String teksts1 = getBaseContext().getString(R.string.jauna);
    String teksts2 = getBaseContext().getString(R.string.vieta);
    String teksts3;
    // The place number goes as text between the two resource strings; any rek outside 1 to 4 shows
    // 5.
    if(rek==1){ teksts3 = " 1 ";
    }else if(rek==2){ teksts3 = " 2 ";
    }else if(rek==3){ teksts3 = " 3 ";
    }else if(rek==4){ teksts3 = " 4 ";
    }else {teksts3 = " 5 ";}
    
    String teksts =(teksts1+teksts3+teksts2);
    alert.setTitle(teksts);
    alert.setMessage(R.string.ieraksti_vardu);

    // Set an EditText view to get user input 
    final EditText input = new EditText(this);
    alert.setView(input);

    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    vardi = input.getText().toString();
    
    length = vardi.length();
    
    // Names are kept to at most 8 characters.
    if (length > 8) {
        vardi = vardi.substring( 0, 8);
    }
    
    SharedPreferences.Editor ed = sPref.edit();
    
    // For places 1 to 4, beigas has already copied the old name here one place down, so this slot
    // takes the new name.
    ed.putString(NAME[rek-1], vardi);
    ed.commit();

    Intent intent = new Intent(Limenis.this, Labirints.class); //ipakðâ tiek izmantots
    startActivityForResult(intent,1);

  }
});

alert.setNegativeButton("Cancel",
  new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {


    	
    	 Intent intent = new Intent(Limenis.this, Labirints.class);
    	 startActivityForResult(intent,1);
          // Canceled.
          
    }

});

alert.show();

}//Jaunsrek

/**
 * Ranks the chest total against the five stored scores. On a place it shifts the lower places
 * down, stores the score and asks for a name; otherwise it restarts the maze.
 */
public void beigas(){

	
	for (int loopIndex = 0; loopIndex < 5; loopIndex++) {
		try{highscore[loopIndex] = sPref.getInt(HIGHSCORE[loopIndex], 0);}//nolasa informÁciju
		catch(ClassCastException e)
		{
			SharedPreferences.Editor editor = sPref.edit();//LËmums
			editor.putInt(HIGHSCORE[loopIndex], 0); //liek v‰rtÁbu 0, ja nezin kÁ novçrtçt
		    editor.commit();
		    // Reads back the value just written, 0.
		    highscore[loopIndex] = sPref.getInt(HIGHSCORE[loopIndex], 0);
		}
	}
	
	int punkt = lades;
	rek = 0;
	// Strict comparison from the top: with scores 50, 40, 30, 20, 10, a total of 35 gets place 3,
	// and a total equal to 10 gets no place.
	if (punkt>highscore[0])
	{rek=1;}//stelliñâ nav rekorda tad uzliek veikalam rekorðu
	else if (punkt>highscore[1])
	{rek=2;}
	else if (punkt>highscore[2])
	{rek=3;}
	else if (punkt>highscore[3])
	{rek=4;}
	else if (punkt>highscore[4])
	{rek=5;}
	
	if(rek!=0)//---------------------------
	{//  vajag pârbaudît, kur veikals atrodas stelliñâ
	
	
	vardi = sPref.getString(NAME[rek-1], "-----"); //Jâpârbauda vai stringam ir ko saglabât ðajâ gadýumâ
	SharedPreferences.Editor ed = sPref.edit();
	// Place 5 only overwrites the last entry, with no shifting.
	if(rek!=5)
	{
		// Copies from the bottom up so nothing is overwritten before it moves: rek 3 copies index
		// 3 to 4, then 2 to 3, for both score and name.
		for (int loopIndex = rek-1; loopIndex < 4;loopIndex++) 
		{
		String vards = sPref.getString(NAME[rek+2-loopIndex], "-----");//-----
	    int rekords = sPref.getInt(HIGHSCORE[rek+2-loopIndex],0);
		
	    ed.putInt(HIGHSCORE[rek+3-loopIndex], rekords);
	    ed.commit();
	    ed.putString(NAME[rek+3-loopIndex], vards);
	    ed.commit();
		}
			
	}
    
	// The score goes into the freed place, and jaunsrek adds the name.
	ed.putInt(HIGHSCORE[rek-1], punkt);
	ed.commit();
	
	
	//stelliñas koriìçðana
	jaunsrek();  //1
	}else//---------------------------
	{
		// No place: restart the maze directly.
		Intent intent = new Intent(Limenis.this, Labirints.class);
	    startActivityForResult(intent,1);
	}
		
	}
}//End
