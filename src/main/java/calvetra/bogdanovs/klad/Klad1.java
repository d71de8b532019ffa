/*
 * Shows a level-select screen: a 32 by 22 grid of tile images sized to the display and drawn from
 * level 1 of Foni.laukumi, with four buttons on top. Each button saves its choice under "GAME" and
 * opens a level screen. onCreate reads the sound, music and background preferences, resetting any
 * stored with the wrong type, loads one sound effect and builds a looping music player. The player
 * is released in onPause and onBackPressed and rebuilt in onResume, where skalumi sets its volume
 * from MUZ. The SoundPool is kept until onDestroy.
 */
package calvetra.bogdanovs.klad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

public class Klad1 extends ActionBarActivity {
	
	/**
	 * konstante is the display width in 400-pixel units, cut down to a whole number and at least
	 * 1, so 1080 px gives 2. konstantey is 0.5 when the display is under 400 px tall, otherwise 1.
	 */
	public static float konstante;
	public static float konstantey;
	public static final String MUZ = "MUZ";
	public static final String SOUND = "SOUND";
	public static final String FONS = "FONS";
 
	Activity activity;
	AssetManager assets; 
    int lvl = 1;
 
	
    public int sound, muz;
    public float volumes;
    public float volumem;
    	SoundPool mSoundPool;
        MediaPlayer  mediaPlayer1;
 @SuppressWarnings("deprecation")
 
	public int[][][] laukumi = Foni.laukumi;
    /**
     * Grid columns and rows; lauk is sized from these values when its field is set up, so they
     * must be fixed before that.
     */
    public int X = 32;
   	public int Y = 22;
   	
   	/**
   	 * W and H are only starting values; onCreate replaces them with the pixel size of one tile.
   	 */
   	public int W = 20;
   	public int L = 25;
   	public int H = 25;
	RelativeLayout.LayoutParams params;
	
	public int A = 5;
	
	
	/**
	 * Indexed [column][row], while laukumi is indexed [level][row][column].
	 */
	ImageView lauk[][] = new ImageView[X][Y];
	ImageButton Klad;
	ImageButton Klad2;
	ImageButton Klad3;
	ImageButton Klad4;
	 public int fons;
    
    public int Dig;
    public int Shot;
    public int WD;

	

	RelativeLayout laukums2;
			Context mContext;
			
			SharedPreferences sPref;
			SharedPreferences.Editor ed;
			final int MAX_STREAMS=4;
			int atslegaSound;
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Up to MAX_STREAMS effects can play at once on the music stream.
				mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
				assets = getAssets();
				this.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setContentView(R.layout.klad1);
				
	    		activity = this;
	    		sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	    		// getInt throws ClassCastException when the stored value is not an int; the catch
	    		// overwrites it with 1 so the next read succeeds.
	    		try {
				int rez = sPref.getInt(SOUND, 0);
	    		} catch (ClassCastException ignored) {
	    		    Editor editor = sPref.edit();
	    		    editor.putInt(SOUND, 1);
	    		    editor.commit();
	    		int rez = sPref.getInt(SOUND, 0);
	    		}
				// The default of 1 applies only when SOUND was never stored.
				sound = sPref.getInt(SOUND, 1);
				
				
				sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	    		try {
				int rez = sPref.getInt(MUZ, 0);
	    		} catch (ClassCastException ignored) {
	    		    Editor editor = sPref.edit();
	    		    editor.putInt(MUZ, 1);
	    		    editor.commit();
	    		int rez = sPref.getInt(MUZ, 0);
	    		}
				
				sPref = getSharedPreferences((String) null, MODE_PRIVATE);
	    		try {
				int rez = sPref.getInt(FONS, 0);
	    		} catch (ClassCastException ignored) {
	    		    Editor editor = sPref.edit();
	    		    editor.putInt(FONS, 1);
	    		    editor.commit();
	    		int rez = sPref.getInt(FONS, 0);
	    		}
				// The light-green default applies only when FONS is absent; after a type reset the
				// value read is 1.
				fons = sPref.getInt(FONS, Color.parseColor("#d1ffd1"));
				
				// DIG and SHOT get the same type check, but are reset to 0 and assigned directly.
				try {
					Dig = sPref.getInt("DIG", 0);
		    		} catch (ClassCastException ignored) {
		    		    Editor editor = sPref.edit();
		    		    editor.putInt("DIG", 0);
		    		    editor.commit();
		    		    Dig = 0;;
		    		}
				
				try {
					Shot = sPref.getInt("SHOT", 0);
		    		} catch (ClassCastException ignored) {
		    		    Editor editor = sPref.edit();
		    		    editor.putInt("SHOT", 0);
		    		    editor.commit();
		    		    Shot = 0;;
		    		}
		    	
				// Holds -1 if the asset fails to open, and playSound skips ids that are not
				// positive.
				atslegaSound = loadSound("atslega.mp3");
				Klad = (ImageButton)findViewById(R.id.klad);
				Klad2 = (ImageButton)findViewById(R.id.klad2);
				Klad3 = (ImageButton)findViewById(R.id.klad3);
				Klad4 = (ImageButton)findViewById(R.id.klad4);
				RelativeLayout laukums2 = (RelativeLayout)findViewById(R.id.laukums2);
				
				
				Display display = getWindowManager().getDefaultDisplay();
			    DisplayMetrics metricsB = new DisplayMetrics();
			    display.getMetrics(metricsB);  
			    
			    
			    // The cast to int drops the fraction before the value is stored as a float.
			    konstante = (int)(metricsB.widthPixels / 400.f);
			    if(konstante < 1) konstante = 1;
			    if(metricsB.heightPixels < 400) { 
			    	konstantey = 1.0f/2.0f;
			    }
			    else {konstantey = 1.0f;}
			    
			    
			    // Integer division leaves spare pixels, which are split evenly as margins: on a
			    // 1280x720 display, W = 40 and H = 32, giving a left offset of 0 and a top offset
			    // of (720 - 704) / 2 = 8.
			    H = metricsB.heightPixels / Y;
		        W = metricsB.widthPixels / X;  
			    
			    for (int x = 0; x < X; x++)
					for (int y = 0; y < Y; y++) {
						lauk[x][y] = new ImageView(this);
						// The params are set before addView so that getLayoutParams returns
						// RelativeLayout params, which the cast below needs; the 20x20 size is
						// replaced right away.
						lauk[x][y].setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
						laukums2.addView(lauk[x][y]);
						lauk[x][y].setScaleType(ImageView.ScaleType.FIT_XY);
						params = (RelativeLayout.LayoutParams) lauk[x][y].getLayoutParams();
						params.width = W;
				        params.height = H;
				        params.leftMargin = W * x + (metricsB.widthPixels-W*X) / 2;
				        params.topMargin = H * y + (metricsB.heightPixels-H*Y) / 2;	
						lauk[x][y].setLayoutParams(params);
						lauk[x][y].setImageResource(R.drawable.lauks);
					}
			    // Runs after the loop, because labirints writes into every lauk cell.
			    labirints();
			    Klad.setScaleType(ImageView.ScaleType.FIT_XY);
				 params = (RelativeLayout.LayoutParams) Klad.getLayoutParams();
			        // Each button covers 10 by 7 tiles, starting 4 rows down; Klad4 keeps the top
			        // margin from its layout.
			        params.width = W * 10;
			        params.height = H * 7;
			        params.topMargin = H * 4;
			         Klad.setLayoutParams(params); 
			         // The tiles were added after the buttons, so each button is raised above
			         // them.
			         Klad.bringToFront();
			         
			         Klad2.setScaleType(ImageView.ScaleType.FIT_XY);
					 params = (RelativeLayout.LayoutParams) Klad2.getLayoutParams();
				        params.width = W * 10;
				        params.height = H * 7;
				        params.topMargin = H * 4;
				         Klad2.setLayoutParams(params); 
				         Klad2.bringToFront();
				         
				         Klad3.setScaleType(ImageView.ScaleType.FIT_XY);
						 params = (RelativeLayout.LayoutParams) Klad3.getLayoutParams();
					        params.width = W * 10;
					        params.height = H * 7;
					        params.topMargin = H * 4;
					         Klad3.setLayoutParams(params); 
					         Klad3.bringToFront();
					         
					         Klad4.setScaleType(ImageView.ScaleType.FIT_XY);
							 params = (RelativeLayout.LayoutParams) Klad4.getLayoutParams();
						        params.width = W * 10;
						        params.height = H * 7;
						         Klad4.setLayoutParams(params); 
						         Klad4.bringToFront();
						         // onResume follows onCreate and starts this player; because it is
						         // not null, onResume does not build another one.
						         mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune); 
						         mediaPlayer1.setLooping(true);

			} 
	
				public void labirints() {
					for (int x = 0; x < X; x++)
					for (int y = 0; y < Y; y++){
						// Tile codes 7 to 9 share one image and 10 to 11 share another; 0 and any
						// unknown code show the plain tile.
						if (laukumi[lvl][y][x] == 1)
							lauk[x][y].setImageResource(R.drawable.brick);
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
			
			/**
			 * Cl1 to Cl4 store their index (0 to 3) under GAME and wait for commit to finish
			 * before opening the matching level screen.
			 */
			public void Cl1 (View view) {
				Editor editor = sPref.edit();
	    		editor.putInt("GAME", 0);
	    		editor.commit();
				Intent kursijs1 = new Intent(this, Limenis.class);
				startActivity(kursijs1);	
			}
			
			public void Cl2 (View view) {
				Editor editor = sPref.edit();
	    		editor.putInt("GAME", 1);
	    		editor.commit();
				Intent kursijs2 = new Intent(this, Limenis2.class);
				startActivity(kursijs2);	
			}
			
			public void Cl3 (View view) {
				Editor editor = sPref.edit();
	    		editor.putInt("GAME", 2);
	    		editor.commit();
				Intent kursijs3 = new Intent(this, Limenis3.class);
				startActivity(kursijs3);	
			}
			
			public void Cl4 (View view) {
				Editor editor = sPref.edit();
	    		editor.putInt("GAME", 3);
	    		editor.commit();
				Intent kursijs4 = new Intent(this, Limenis4.class);
				startActivity(kursijs4);	
			}
			
		/**
		 * Opens the asset as a file descriptor, loads it into the SoundPool and returns the sound
		 * id, or -1 after showing a toast if the file can't be opened.
		 */
		private int loadSound(String fileName) {
		        AssetFileDescriptor afd;
		        try {
		            afd = this.assets.openFd(fileName);
		        } catch (IOException e) {
		            e.printStackTrace();
		            Toast.makeText(this, "Couldn't load file '" + fileName + "'", Toast.LENGTH_SHORT).show();
		        return -1;
		        }
		        int id = mSoundPool.load(afd, 1);
		        try {
		            // The descriptor is closed once load has been called on it; a failure here is
		            // only logged.
		            afd.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		        return id;
		    }
		
			@SuppressLint("UseValueOf")
			protected void playSound(int sound){
				// The same volumes value is used for both the left and right channels.
				if(sound > 0)
			    	mSoundPool.play(sound, volumes, volumes, 1, 0, 0.0f);
			}
			
			 @SuppressLint("UseValueOf")
			public void skalumi() {
					 // Maps MUZ to a music volume: 2 gives 0.2, 3 gives 0.05, 0 gives silence, and
					 // any other value, including the default 1, gives full volume.
					 muz = sPref.getInt(MUZ, 1);
					 if (muz == 2) {
						volumem = 0.2f;
						mediaPlayer1.setVolume(volumem, volumem);
					 }
					 else if (muz == 3){
						volumem = 0.05f;
						mediaPlayer1.setVolume(volumem, volumem);
					 }
					 else if (muz == 0)
					 {
						volumem = 0;
						mediaPlayer1.setVolume(volumem, volumem);
					 }
					 else {
						 volumem = 1;
						 mediaPlayer1.setVolume(volumem, volumem);
					 }
				 
			 }
			  public void onBackPressed(){
					// The player is released and nulled so onResume builds a new one. If onPause
					// follows, stop on the null player throws, and the catch absorbs it.
					try {
		   		    	    mediaPlayer1.stop();
		   		    	    mediaPlayer1.release();
		   		    	    mediaPlayer1= null;
		   		        	} catch (Exception e) {
		   		            e.printStackTrace(); }
					super.onBackPressed();
					
				}
	        /**
	         * After onBackPressed has already nulled the player, stop throws here and the catch
	         * absorbs it, so super.onPause still runs.
	         */
	        public void onPause(){
				try {
		 		    	    mediaPlayer1.stop();
		 		    	    mediaPlayer1.release();
		 		    	    mediaPlayer1= null;
		 		        	} catch (Exception e) {
		 		            e.printStackTrace(); 
				}
					super.onPause();
					
				}
	        /**
	         * The SoundPool is released only here, so playSound must not be called after this
	         * point.
	         */
	        protected void onDestroy(){
					mSoundPool.release();
					super.onDestroy();
				}
			 
	 	@SuppressLint("NewApi")
		protected void onResume(){  
	 		super.onResume(); 
	 		// A null player means onPause or onBackPressed released it, so a new looping one is
	 		// built.
	 		if (mediaPlayer1== null) {
	 	    	mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune); 
	 	    	  mediaPlayer1.setLooping(true);
	 	    	  
	    	  }
	 	  // skalumi runs after start, so the saved volume takes effect as soon as the music
	 	  // begins.
	 	  mediaPlayer1.start();
	 	 skalumi();
	      }
	      
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {

				// The menu key is consumed here so that no options menu opens.
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					return true;
				} 
				else return super.onKeyDown(keyCode, event);
			}
				
		}
