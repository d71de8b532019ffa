/*
 * Runs a tile-based maze game as a single Android activity on a 32-by-22 grid of ImageViews.
 * onCreate reads settings and saved progress from one SharedPreferences store, lays out the grid,
 * the status digits and the controls for the chosen input mode, scales every bitmap to one cell,
 * builds the Runnables and calls labirints() to load a level. CilvKust[3] drives the game on the
 * main-thread Handler, and each tick moves the player, the projectile, the two chasers (every
 * second tick), regrowing bricks and animated cells. Touch and key handlers only set the direction
 * fields the tick reads. Save, Load, kill, next and beigas write progress under keys indexed by
 * Game, and the level-end paths finish the activity with a result Intent.
 */
package calvetra.bogdanovs.klad;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    /**
     * True only after labirints() has finished drawing a level and before next() starts leaving
     * it. Exit() redraws animated cells only while it is true, so no frames are drawn onto a level
     * being replaced.
     */
    public Boolean labirints=false;



    /**
     * Auto-steering mode set by intelekts() from a tapped cell: 1 tries horizontal moves first, 2
     * tries vertical moves first, 3 heads straight at the target. onTouch sets it back to 0 for
     * any other touch. CilvKust steers by it only while AI is also 1.
     */
    public int Ai = 0; // pret cilveknu TRUE FALSE
    /**
     * Reused as the view id given to each grid cell when AI is 1, computed as x*100+y.
     */
    public int ID = 1; //AUSGA VIENA KURA

    /**
     * Selects one of four games. It indexes every four-entry key array, labirinti, Dziv and the
     * music choice, so it must stay within 0..3.
     */
    public int Game = 1;//MODE

    /**
     * Flips between 0 and 1 on each tick, so BriesmKust runs on every second tick and the chasers
     * move at half the player's rate.
     */
    public int BK;//PLATIBA LS
    /**
     * Column unit for the top status row in modes 1, 3 and 4: screen width divided by X+8.
     */
    public int W1;//PLATUMS LS
    /**
     * Joystick height unit in modes 0 and 2. It is set to the vertical margin platums computed in
     * onCreate, and the joystick view is 2*HD tall.
     */
    public int HD;//AUGSQ LS
    /**
     * Width of the control area. The joystick and button code in onTouch divides touch coordinates
     * by it, and its value is set per control mode in onCreate.
     */
    public int WD;//PLATUMS LS
    /**
     * Nonzero makes the shoot inputs dig a cell diagonally below instead. The dig runs only when
     * the press lasts 500 ms, through RokK or RokL.
     */
    public int Dig;//CIIRTE LAUKUS LS



    /**
     * Nonzero lets the projectile remove a chaser it reaches. With 0 a shot passes chasers and
     * only affects bricks.
     */
    public int Shot;//SAUJA
    /**
     * When 1, every grid cell gets an id and this activity as its touch listener, so a tap on a
     * cell picks an auto-steering target.
     */
    public int AI;
    /**
     * Target cell column and row taken apart from AiID by intelekts().
     */
    public int AiX;
    public int AiY;
    /**
     * Id of the view that received the last touch. Cell ids are x*100+y, and the joystick in modes
     * 0 and 2 uses 100000.
     */
    public int AiID;
    /**
     * Shot request flags. Sauj starts a shot when virz5 is 10 (toward lower columns) or 11 (toward
     * higher columns), and virz4 holds the request the input currently has pressed.
     */
    public int virz4;
    public int virz5;
    /**
     * Shoot side remembered in dig mode until ACTION_DOWN copies it into virz4.
     */
    public int virz41;
    /**
     * Direction that was held when input was last released. CilvKust keeps it as a pending turn in
     * virz2.
     */
    public int virzA;

    /**
     * Chaser cells read back by Load. BrDzimst uses them instead of the level's spawn cells when
     * save1 is set.
     */
    public int [] BX=new int[2];
    public int [] BY=new int[2];
    /**
     * Starting lives per game. onCreate assigns it when lvl is 0, and beigas writes it back when
     * no high score was reached.
     */
    public int [] Dziv=new int[]{5,8,8,5};
    /**
     * Stream count passed to the SoundPool, so at most this many effects play at once.
     */
    final int MAX_STREAMS = 8;
    public int sound=0;
    public int muz=0;

    /**
     * The five stored scores for the current Game, best first. beigas compares lades against them
     * in order.
     */
    public int[] highscore = new int[5];
    public int[] nummur=new int[5];
    public int Rekl=1;
    public int[] Nr=new int[5];
    /**
     * Names matching highscore, with "-----" when none is stored.
     */
    public String [] name=new String[5];
    int nr=0;
    int rek=0;

    /**
     * Set to true by the Briesm runnables while the matching briesmIr2 is nonzero.
     */
    public Boolean[] Briesmonis=new Boolean[2];
    /**
     * Highest level index. next() stops advancing there and writes FINALS instead. The 20 LVLLADE
     * keys per game cover indexes 0..19.
     */
    public int Maxlvl=19;//Maxlvl 19
    public int lvl=0;

    /**
     * Running total from collected cells. druka shows it, and beigas uses it as the score.
     */
    public int lades=0;
    /**
     * Best count stored for the level being left, read in next().
     */
    public int LVLscore;

    /**
     * Nonzero once the last level has been passed (FINALS). kill then treats running out of lives
     * like level 0.
     */
    int finals;
    /**
     * Frame indexes for the animated cells, advanced once per tick.
     */
    int ugunsAnima;
    /**
     * Background colour of the playing area, read from FONS.
     */
    public int fons;

    /**
     * Each key array holds one preference name per Game 0..3, so the four games keep separate
     * progress and saves.
     */
    public static final String[] LEVELSAVE = {"LEVELSAVE", "LEVELSAVE2","LEVELSAVE3","LEVELSAVE4"};
    public static final String[] LEVEL={"LEVEL","LEVEL2","LEVEL3","LEVEL4"};
    public static final String[] LADES={"LADES","LADES2","LADES3","LADES4"};
    public static final String[] DZIVIBAS = {"DZIVIBAS", "DZIVIBAS2","DZIVIBAS3","DZIVIBAS4"};
    public static final String[] DZIVIBASTMP = {"DZIVIBASTMP", "DZIVIBASLVLTMP2","DZIVIBASTMP3","DZIVIBASTMP4"};
    public static final String[] LADESTMP = {"LADESTMP", "LADESTMP2","LADESTMP3","LADESTMP4"};
    public static final String[] DZIVIBASAVE = {"DZIVIBASAVE", "DZIVIBASAVE2","DZIVIBASAVE3","DZIVIBASSAVE4"};
    public static final String[] FINALS={"FINALS","FINALS2","FINALS3","FINALS4"};
    public static final String[] LADESSAVE = {"LADESSAVE", "LADESSAVE2","LADESSAVE3","LADESSAVE4"};
    public static final String[] LADESSAVEL = {"LADESSAVEL", "LADESSAVEL2","LADESSAVEL3","LADESSAVEL4"};
    public static final String[] CILVEKSX = {"CILVEKSX", "CILVEKSX2","CILVEKSX3","CILVEKSX4"};
    public static final String[] CILVEKSY = {"CILVEKSY", "CILVEKSY2","CILVEKSY3","CILVEKSY4"};
    public static final String[] BRIESM1X={"BRIESM1X","BRIESM1X2","BRIESM1X3","BRIESM1X4"};
    public static final String[] BRIESM2X={"BRIESM2X","BRIESM2X2","BRIESM2X3","BRIESM2X4"};
    public static final String[] BRIESM1Y={"BRIESM1Y","BRIESM1Y2","BRIESM1Y3","BRIESM1Y4"};
    public static final String[] BRIESM2Y={"BRIESM2Y","BRIESM2Y2","BRIESM2Y3","BRIESM2Y4"};
    public static final String[] FINALSSAVE = {"FINALSSAVE", "FINALSSAVE2","FINALSSAVE3","FINALSSAVE4"};
    public static final String[] ATSLEGAIR={"ATSLEGAIR","ATSLEGAIR2","ATSLEGAIR3","ATSLEGAIR4"};
    public static final String[] LADESLVL={"LADESLVL","LADESLVL2","LADESLVL3","LADESLVL4"};
    public static final String[] SAVE={"SAVE1","SAVE2","SAVE3","SAVE4"};
    public static final String MUZ = "MUZ";
    /**
     * Per-cell save keys [game][x][y]. onCreate fills only the current Game's slice, and Save
     * writes with it.
     */
    public static final String[][][] LAUKUMI = new String[4][33][23];
    /**
     * 1 once Save has run for this Game (SAVE key).
     */
    public int Saglab;
    int a;
    int b;

    /**
     * Music and effect volumes from 0 to 1, set by skalumi(). playSound uses volumes for both
     * channels.
     */
    public float volumem;
    public float volumes;
    /**
     * Set here and not read anywhere in this class.
     */
    int volume=50;

    public static final String FONS = "FONS";
    public static final String SOUND = "SOUND";
    public static final String VAD = "VAD";



    public int anima;

    Boolean krit=false;

    /**
     * Five score and name keys per game, index 0 being the best place.
     */
    public static final String[][] HIGHSCORE={{"HIGHSCORE1","HIGHSCORE2","HIGHSCORE3","HIGHSCORE4","HIGHSCORE5"},{"HIGHSCORE21","HIGHSCORE22","HIGHSCORE23","HIGHSCORE24","HIGHSCORE25"},{"HIGHSCORE31","HIGHSCORE32","HIGHSCORE33","HIGHSCORE34","HIGHSCORE35"},{"HIGHSCORE41","HIGHSCORE42","HIGHSCORE43","HIGHSCORE44","HIGHSCORE45"}};
    public static final String[][] NAME={{"NAME1","NAME2","NAME3","NAME4","NAME5"},{"NAME21","NAME22","NAME23","NAME24","NAME25"},{"NAME31","NAME32","NAME33","NAME34","NAME35"},{"NAME41","NAME42","NAME43","NAME44","NAME45"}};
    /**
     * Per-level best counts: LVLLADE is the live key set, and LVLLADES is the copy Save writes and
     * Load restores from.
     */
    public static final String[][] LVLLADE={{"LVL1","LVL2","LVL3","LVL4","LVL5","LVL6","LVL7","LVL8","LVL9","LVL10","LVL11","LVL12","LVL13","LVL14","LVL15","LVL16","LVL17","LVL18","LVL19","LVL20"},{"LVL21","LVL22","LVL23","LVL24","LVL25","LVL26","LVL27","LVL28","LVL29","LVL210","LVL211","LVL212","LVL213","LVL214","LVL215","LVL216","LVL217","LVL218","LVL219","LVL220"},{"LVL31","LVL32","LVL33","LVL34","LVL35","LVL36","LVL37","LVL38","LVL39","LVL310","LVL311","LVL312","LVL313","LVL314","LVL315","LVL316","LVL317","LVL318","LVL319","LVL320"},{"LVL41","LVL42","LVL43","LVL44","LVL45","LVL46","LVL47","LVL48","LVL49","LVL410","LVL411","LVL412","LVL413","LVL414","LVL415","LVL416","LVL417","LVL418","LVL419","LVL420"}};
    public static final String[][] LVLLADES={{"LVLS1","LVLS2","LVLS3","LVLS4","LVLS5","LVLS6","LVLS7","LVLS8","LVLS9","LVLS10","LVLS11","LVLS12","LVLS13","LVLS14","LVLS15","LVLS16","LVLS17","LVLS18","LVLS19","LVLS20"},{"LVLS21","LVLS22","LVLS23","LVLS24","LVLS25","LVLS26","LVLS27","LVLS28","LVLS29","LVLS210","LVLS211","LVLS212","LVLS213","LVLS214","LVLS215","LVLS216","LVLS217","LVLS218","LVLS219","LVLS220"},{"LVLS31","LVLS32","LVLS33","LVLS34","LVLS35","LVLS36","LVLS37","LVLS38","LVLS39","LVLS310","LVLS311","LVLS312","LVLS313","LVLS314","LVLS315","LVLS316","LVLS317","LVLS318","LVLS319","LVLS320"},{"LVLS41","LVLS42","LVLS43","LVLS44","LVLS45","LVLS46","LVLS47","LVLS48","LVLS49","LVLS410","LVLS411","LVLS412","LVLS413","LVLS414","LVLS415","LVLS416","LVLS417","LVLS418","LVLS419","LVLS420"}};

    /**
     * True while the save and load buttons are shown. onTouch and onKeyDown then ignore game
     * input.
     */
    Boolean saglab=false;
    /**
     * Per chaser. When true, the next BrDzimst run places that chaser at the loaded BX/BY instead
     * of its spawn cell, then clears the flag.
     */
    Boolean [] save1={false,false};






    /**
     * Base delay in milliseconds, read from ATRUMS. The tick body runs every atrums ms, chasers
     * respawn after 50*atrums and a level starts after 10*atrums.
     */
    public int atrums=55;
    public int atrumsB=atrums*2;
    /**
     * Ticks each regrowth stage waits in Kiegaug. With 4 stages and atrums 55, a dug cell becomes
     * solid again after 4*140*55 = 30800 ms.
     */
    public int kiegaugT=140;

    /**
     * Next slot in the 100-entry regrowth ring shared by kiegeliR, digK and digL. It wraps to 0
     * after 99.
     */
    public int kiegaugSk=0;


    /**
     * Regrowth ring: cell coordinates, stage (0 means the slot is idle, 1..4 are stages) and the
     * ticks spent in the current stage.
     */
    public int[] kiegaugx=new int[100];
    public int[] kiegaugy=new int[100];
    public int[] kiegstavoklis=new int[100];
    public int[] kiegaugLaiks=new int[100];


    /**
     * Level data per game as [level][row][column]. Rows 0..Y-1 are the map, and row Y holds the
     * start cells: columns 0–1 for the player, 2–3 and 4–5 for the two chasers.
     */
    public int[][][][] labirinti={Kartes.labirinti,Kartes2.labirinti,Kartes3.labirinti,Kartes4.labirinti};



    /**
     * Grid size of 32 columns by 22 rows. W and H are the cell size in pixels, and L and A are the
     * grid's left and top offsets. All four are recomputed in onCreate.
     */
    public int X = 32;
    public int Y = 22;
    public int W = 20;
    public int L = 25;
    public int H = 25;
    public int A = 5;
    /**
     * Live cell codes indexed [x][y], the transpose of labirinti's [row][column]. Movement,
     * pickups, shots and digging all read and change this copy, never labirinti.
     */
    public int[][] spLauk=new int[X][Y];
    /**
     * Cell size as floats in modes 1, 3 and 4. It is computed from integer division, so it is
     * always a whole number.
     */
    public Float konstx=20f;
    public Float konsty=25f;

    /**
     * Level chosen for replay, read from PAGLVL. The value 100 means normal progress. Any other
     * value replays that level, and next() then skips writing progress unless it equals level.
     */
    int paglvl;
    /**
     * The LEVEL value stored for this game before paglvl can override lvl.
     */
    int level;


    /**
     * Pixel position of each cell's top-left corner. Figures snap to these values at the end of
     * each step.
     */
    public int[][] laukx=new int[X][Y];
    public int[][] lauky=new int[X][Y];

    /**
     * Player cell. cilvPx/cilvPy are its pixel position during a step, and cilvx1/cilvy1 hold the
     * cell kill() pins the player to while dead.
     */
    public int cilvx=1;
    public int cilvy=1;
    /**
     * Projectile cell. It follows the player's cell while no shot is active.
     */
    public int saujx=0;
    public int saujy=0;

    public int cilvPx=0;
    public int cilvPy=0;
    public int cilvx1;
    public int cilvy1;


    /**
     * Chaser cells. The ...1 arrays hold their spawn cells from row Y, and briesmPx/briesmPy hold
     * their pixel positions.
     */
    public int[] briesmx={10,10};
    public int[] briesmy={1,1};
    public int[] briesmx1={10,10};
    public int[] briesmy1={1,1};
    public int[] briesmPx={50,70};
    public int[] briesmPy={50,50};


    /**
     * Chaser direction: 1 is +x, 2 is +y, 3 is -x, 4 is -y, 5 is falling, 0 is none. virzB1 keeps
     * the previous direction, used while a step is half done.
     */
    public int[] virzB = new int[2];
    public int[] virzB1 = new int[2];
    /**
     * Step counters 0..3 per chaser: l1 for +x, m1 for -x, k1 for +y, n1 for -y and o1 for
     * falling. Any nonzero counter means the chaser is between cells.
     */
    public int[] m1 = new int[2];
    public int[] n1 = new int[2];
    public int[] l1 = new int[2];
    public int[] k1 = new int[2];
    public int[] o1 = new int[2];
    /**
     * Set to 1 by BrDzimst and cleared by BriesmKust on the chaser's first move, when it is made
     * visible.
     */
    public int[] BrStart = new int[2];
    /**
     * Chaser cell recorded while no horizontal step (brxB) or vertical step (bryB) is in progress.
     */
    public int[] brxB = new int[2];
    public int[] bryB = new int[2];

    /**
     * Player step counters with the same meaning as the chaser ones: l for +x, m for -x, k for +y,
     * n for -y and o for falling.
     */
    public int m;
    public int n;
    public int l;
    public int k;
    public int o;


    public boolean Atsl = false;
    /**
     * Set here and not read anywhere in this class.
     */
    public int atslx;
    public int atsly;

    /**
     * Player direction state using the codes 1 (+x), 2 (+y), 3 (-x), 4 (-y) and 5 (fall). virz is
     * the new request, virz1 the move in progress, virz2 the previous or pending turn and virz3
     * the direction still held by input.
     */
    public int virz = 0;
    public int virz1 = 0;
    public int virz2 = 0;
    public int virz3=0;
    /**
     * Projectile state. saujir is 1 while a shot is live, sauj is 0 on its first tick and 1 after
     * that, and saujv is 1 for -x or 2 for +x.
     */
    public int sauj = 0;
    public int saujv = 0;
    public int saujir;
    public int aktivs;
    /**
     * Reset to 0 by labirints(). While it is 0, a player falling inside a code 1 or 2 cell is
     * lifted one row first.
     */
    public int iet;
    /**
     * Size of one on-screen button in pixels, three 32nds of the screen width. The joystick in
     * mode 4 is twice this.
     */
    public int pl;


    /**
     * Swipe tracking for mode 1: vx1/vy1 hold the previous sample and x1/y1 the latest one. vilkt
     * is the distance a finger must travel before a new sample counts.
     */
    float vx1, vy1, x1, y1;
    float vilkt;

    /**
     * 1 once a code 8 cell has been collected. CilvKust then stops treating code 10 as a wall, and
     * Save and Load keep the flag.
     */
    public int AtslIR;
    /**
     * 1 while a respawn is pending, so onResume posts CilvDzimst again after a pause removed it.
     */
    int Cilvdzimst;


    /**
     * Screen size in pixels, used by mode 1 to find the bottom strip and the screen half touched.
     */
    float ekranaPlatums;
    float ekranaAugstums;

    /**
     * SoundPool ids returned by loadSound, or -1 if the asset failed to open.
     */
    int atslegaSound;
    int vad;
    int dzojsound;
    int dzivibaSound;
    int oooSound;
    int ladeSound;
    int kritSound;

    int saujSound;
    int dedSound;
    /**
     * atlikums holds the pixels left over in mode 3 after (X+8) columns of W. It shifts the right
     * button column.
     */
    int length;
    int atlikums;

    /**
     * Playing area for mode 4 from LAUKX, LAUKW and LAUKH. The cell size there is laukW/X by
     * laukH/Y.
     */
    public int laukW;
    public int laukH;
    public int laukX;

    /**
     * Lives left. When it reaches 0, kill() ends the game or the run, depending on the level and
     * finals.
     */
    public int dziviba=5;
    /**
     * Count collected on the current level only. next() stores it as the level's best, and kill()
     * clears it when a life is lost without game over.
     */
    public int ladeslvl;

    /**
     * Guard so the advance part of next() runs only once. It is set to 1 there and not reset
     * anywhere in this class.
     */
    int next=0;


    /**
     * Layout params of the player view, kept so CilvKust can update its margins every tick.
     */
    RelativeLayout.LayoutParams paramsC;



    RelativeLayout.LayoutParams paramsS;

    public int saujPx;
    public int saujPy;



    /**
     * Text scale factor, screen height divided by 480.
     */
    float burti;


    /**
     * Per chaser. briesmIr2 is 1 when the level has that chaser, and briesmIr1 is 1 while it is on
     * the field. Both must be 1 for BriesmKust to move it.
     */
    public int[] briesmIr1=new int[2];
    public int[] briesmIr2=new int[2];

    RelativeLayout.LayoutParams [] paramsB=new RelativeLayout.LayoutParams[2];

    /**
     * 1 while the player is alive. kill() sets 0, and labirints() and Load() set 1 again.
     */
    public int cilvIr;

    RelativeLayout.LayoutParams params;


    /**
     * Read from LEADBOLT and not used further in this class.
     */
    public int leadbolt;
    /**
     * Mode 4 controls: each IR flag shows or hides a control, and each X/Y pair is its stored
     * top-left position in pixels. The X1/Y1 fields are not read in this class.
     */
    public int dzojstIR;
    public int dzojstW;
    public int dzojstX;
    public int dzojstX1;
    public int dzojstY;
    public int dzojstY1;

    SharedPreferences sPref;

    /**
     * Sub-cell step sizes. kH and kV are a quarter of W and H, and kH1 and kV1 are the remainder,
     * so three quarter-steps plus the remainder reach the next cell.
     */
    public int kH;
    public int kH1;
    public int kV;
    public int kV1;

    public int augsa1IR;
    public int augsa1X;
    public int augsa1X1;
    public int augsa1Y;
    public int augsa1Y1;
    public int augsa2IR;
    public int augsa2X;
    public int augsa2X1;
    public int augsa2Y;
    public int augsa2Y1;
    public int kreisi1IR;
    public int kreisi1X;
    public int kreisi1X1;
    public int kreisi1Y;
    public int kreisi1Y1;
    public int kreisi2IR;
    public int kreisi2X;
    public int kreisi2X1;
    public int kreisi2Y;
    public int kreisi2Y1;
    public int labi1IR;
    public int labi1X;
    public int labi1X1;
    public int labi1Y;
    public int labi1Y1;
    public int labi2IR;
    public int labi2X;
    public int labi2X1;
    public int labi2Y;
    public int labi2Y1;
    public int leja1IR;
    public int leja1X;
    public int leja1X1;
    public int leja1Y;
    public int leja1Y1;
    public int leja2IR;
    public int leja2X;
    public int leja2X1;
    public int leja2Y;
    public int leja2Y1;
    public int saujkIR;
    public int saujkX;
    public int saujkX1;
    public int saujkY;
    public int saujkY1;
    public int saujlIR;
    public int saujlX;
    public int saujlX1;
    public int saujlY;
    public int saujlY1;

    /**
     * Not read anywhere in this class.
     */
    public int veids;
    /**
     * Name typed into the high-score dialog, truncated to 8 characters before it is stored.
     */
    public String vardi;

    Runnable CilvDzimst;
    Runnable BildOff;
    Runnable Save;
    Runnable RokK;
    Runnable RokL;

    /**
     * Main-thread Handler. Every game Runnable is posted here, so all game state is changed on one
     * thread.
     */
    Handler handler;




    AssetManager assets;




    // ---- ImageViews
    ImageView leja1;
    ImageView leja2;

    ImageView ivsave;
    ImageView cilveks;
    /**
     * One view per cell, indexed [x][y]. Its image is swapped to show the cell's code.
     */
    ImageView[][] lauk = new ImageView[X][Y];
    /**
     * The ten mode 3 buttons, ids 0..9: 0..4 in the left column and 5..9 in the right column.
     */
    ImageView[] poga = new ImageView[10];
    ImageView kreisi1;
    ImageView kreisi2;
    ImageView labi1;
    ImageView labi2;
    ImageView saujk;
    ImageView saujl;
    ImageView[] briesmonis = new ImageView[2];


    ImageView augsa1;
    ImageView augsa2;

    ImageView dzojst;
    ImageView dzojstiks;
    ImageView saviens;

    ImageView dzivibadesmiti;
    ImageView dzivibaiw;
    ImageView dzivibasimti;
    ImageView dzivibavieni;
    ImageView ladesdesmiti;
    ImageView ladesiw;
    ImageView ladessimti;
    ImageView ladesvieni;
    ImageView lvldesmiti;
    ImageView lvliw;
    ImageView lvlsimti;
    ImageView lvlvieni;



    /**
     * Tick Runnables. Only indexes 0..3 are built, and index 3 reposts the whole set.
     */
    Runnable[] CilvKust = new Runnable[5];
    /**
     * Only the first two entries are built. Each one marks its chaser in Briesmonis.
     */
    Runnable[] Briesm = new Runnable[2];
    /**
     * Chaser spawn Runnables, one per chaser.
     */
    Runnable[] BrDzimst = new Runnable[2];







    // ---- Bitmaps
    Bitmap [] bkapj=new  Bitmap[4];
    Bitmap [] briesmk=new  Bitmap[4];
    Bitmap [] briesml= new Bitmap[4];
    Bitmap [] ckapj = new Bitmap[4];
    Bitmap [] cilvk=new Bitmap[4];
    Bitmap [] cilvl = new Bitmap[4];
    /**
     * Seven frames for code -4 cells, cycled by anima.
     */
    Bitmap [] exit=new Bitmap[7];
    /**
     * Four frames for code 5 cells on some Game 3 levels, cycled by ugunsAnima. It is only filled
     * when Game is at least 3.
     */
    Bitmap [] uguns=new Bitmap[4];
    Bitmap sauj1;

    Bitmap lauks;
    Bitmap grida;
    Bitmap brick;
    Bitmap brick21;
    Bitmap brick22;
    Bitmap brick11;
    Bitmap brick12;
    Bitmap udens1;
    Bitmap udens2;
    Bitmap udens3;
    Bitmap door1;
    Bitmap door;
    Bitmap key;
    Bitmap stone;
    Bitmap trepe;
    Bitmap lade;
    Bitmap brica1;
    Bitmap brica2;
    Bitmap brica3;


    Bitmap brickl1;
    Bitmap brickl2;
    Bitmap brickr1;
    Bitmap brickr2;





    /**
     * Text shown while Save runs.
     */
    TextView wait;

    /**
     * Looping music. It is released in onPause and onBackPressed and recreated in onResume.
     */
    MediaPlayer mediaPlayer1;
    SoundPool mSoundPool ;
    Context mContext;

    Button load;
    Button save;
    RelativeLayout laukums;

    public Labirints(){
        super();
    }

    /**
     * Builds the whole screen. It reads and repairs preferences, computes W and H for the control
     * mode vad, creates views and bitmaps sized from them, then the Runnables, and finally calls
     * labirints(). The order matters: bitmaps need the final W and H, and skalumi needs
     * mediaPlayer1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Full screen is set before setContentView, so the layout is measured without the
            // status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference file is reopened several times below. All of these reads and writes
        // share one store.
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        // Each preference is read once first, so a value stored with the wrong type gets replaced before use.
        try{
            // On ClassCastException the key is overwritten with 1. The value is then read again
            // after the try, so the catch branch's own read is replaced.
            leadbolt=sPref.getInt("LEADBOLT", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEADBOLT",1);
            ed.commit();
            leadbolt=sPref.getInt("LEADBOLT", 0);
        }
        leadbolt=sPref.getInt("LEADBOLT", 0);
        try{
            // A non-int ATRUMS is replaced by the current default of 55 and that default is kept.
            atrums=sPref.getInt("ATRUMS", atrums);
        }
        catch (ClassCastException ignored){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("ATRUMS", atrums);
            ed.commit();
        }
        // Recomputed from the loaded atrums. The field initialiser used the default.
        atrumsB=atrums*2;
        mContext=this;
        // The layout must be inflated before the findViewById calls below.
        setContentView(R.layout.labirints);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        save = (Button) findViewById(R.id.save);
        load = (Button) findViewById(R.id.load);
        wait=(TextView) findViewById(R.id.tvwait);
        ivsave=(ImageView) findViewById(R.id.ivsave);
        dzojst=(ImageView) findViewById(R.id.dzojst);
        // The mode 4 controls start hidden and disabled. pogas() shows only those whose IR flag is
        // nonzero, and only when vad is 4.
        dzojst.setVisibility(View.INVISIBLE);
        dzojst.setEnabled(false);
        saujk=(ImageView) findViewById(R.id.saujk);
        saujk.setVisibility(View.INVISIBLE);
        saujk.setEnabled(false);
        saujl=(ImageView) findViewById(R.id.saujl);
        saujl.setVisibility(View.INVISIBLE);
        saujl.setEnabled(false);
        leja1=(ImageView) findViewById(R.id.leja1);
        leja1.setVisibility(View.INVISIBLE);
        leja1.setEnabled(false);
        leja2=(ImageView) findViewById(R.id.leja2);
        leja2.setVisibility(View.INVISIBLE);
        leja2.setEnabled(false);
        augsa1=(ImageView) findViewById(R.id.augsa1);
        augsa1.setVisibility(View.INVISIBLE);
        augsa1.setEnabled(false);
        augsa2=(ImageView) findViewById(R.id.augsa2);
        augsa2.setVisibility(View.INVISIBLE);
        augsa2.setEnabled(false);
        kreisi1=(ImageView) findViewById(R.id.kreisi1);
        kreisi1.setVisibility(View.INVISIBLE);
        kreisi1.setEnabled(false);
        kreisi2=(ImageView) findViewById(R.id.kreisi2);
        kreisi2.setVisibility(View.INVISIBLE);
        kreisi2.setEnabled(false);
        labi1=(ImageView) findViewById(R.id.labi1);
        labi1.setVisibility(View.INVISIBLE);
        labi1.setEnabled(false);
        labi2=(ImageView) findViewById(R.id.labi2);
        labi2.setVisibility(View.INVISIBLE);
        labi2.setEnabled(false);
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        // Game is read without a type check. It then indexes every four-entry key array below, so
        // a stored value outside 0..3 throws at the first array that it indexes.
        Game=sPref.getInt("GAME",0);

        try{
            // A non-int DIG or SHOT is reset to 0, which means shoot rather than dig, and shots
            // that do not hit chasers.
            Dig=sPref.getInt("DIG", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DIG",0);
            ed.commit();
            Dig=0;
        }
        try{
            Shot=sPref.getInt("SHOT", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SHOT",0);
            ed.commit();
            Shot=0;
        }
        try{
            // These probes of saved-game keys only repair values stored with the wrong type. The
            // values are read later by Load and ClLoad.
            sPref.getInt("AI", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AI",0);
            ed.commit();
            sPref.getInt("AI", 0);
        }
        AI=sPref.getInt("AI", 0);
        try {
            sPref.getInt(CILVEKSX[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(CILVEKSX[Game], 0);
            ed.commit();
            sPref.getInt(CILVEKSX[Game], 0);
        }

        try {
            sPref.getInt(CILVEKSY[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(CILVEKSY[Game], 0);
            ed.commit();
            sPref.getInt(CILVEKSY[Game], 0);
        }

        try {
            sPref.getInt(LEVELSAVE[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LEVELSAVE[Game], 0);
            ed.commit();
            sPref.getInt(LEVELSAVE[Game], 0);
        }
        try {
            sPref.getInt(LADESSAVE[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LADESSAVE[Game], 0);
            ed.commit();
            sPref.getInt(LADESSAVE[Game], 0);
        }
        try {
            sPref.getInt(LADESSAVEL[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LADESSAVEL[Game], 0);
            ed.commit();
        }

        // Unlike the position keys, the saved-lives and chaser keys are repaired with 1 rather
        // than 0.
        try {
            sPref.getInt(DZIVIBASAVE[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(DZIVIBASAVE[Game], 1);
            ed.commit();
            sPref.getInt(DZIVIBASAVE[Game], 0);
        }
        try {
            sPref.getInt(BRIESM1X[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(BRIESM1X[Game], 1);
            ed.commit();
            sPref.getInt(BRIESM1X[Game], 0);
        }
        try {
            sPref.getInt(BRIESM1Y[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(BRIESM1Y[Game], 1);
            ed.commit();
            sPref.getInt(BRIESM1Y[Game], 0);
        }
        try {
            sPref.getInt(BRIESM2X[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(BRIESM2X[Game], 1);
            ed.commit();
            sPref.getInt(BRIESM2X[Game], 0);
        }
        try {
            sPref.getInt(BRIESM2Y[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(BRIESM2Y[Game], 1);
            ed.commit();
            sPref.getInt(BRIESM2Y[Game], 0);
        }
        // Builds the cell keys for this game only, used by Save. For example, Game 1 with
        // x 2 and y 3 gives "LAUKUMS1X20X30".
        for(int x=0;x<X;x++)
            for (int y=0;y<Y;y++) {
                LAUKUMI[Game][x][y]="LAUKUMS"+Game+"X"+x*10+"X"+y*10;

            }


        try{
            // Saglab records whether Save has run for this game.
            Saglab=sPref.getInt(SAVE[Game],0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(SAVE[Game],0);
            ed.commit();
            Saglab=sPref.getInt(SAVE[Game],0);
        }
        try{
            sPref.getInt(LEVEL[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LEVEL[Game],0);
            ed.commit();
            sPref.getInt(LEVEL[Game],0);
        }
        // lvl comes from LEVEL and is copied to level before paglvl may replace it.
        lvl=sPref.getInt(LEVEL[Game], 0);
        level=lvl;
        if(lvl==0)lades=0;
        // PAGLVL other than 100 replays a chosen level. For example, PAGLVL 3 with LEVEL 7 gives
        // lvl 3 while level stays 7.
        paglvl=sPref.getInt("PAGLVL", 0);
        if(paglvl!=100)lvl=paglvl;

        try{
            // Control mode: 0 for joystick at the left, 1 for swipe, 2 for joystick at the right,
            // 3 for two button columns and 4 for user-placed buttons. A non-int value is reset to
            // 1.
            vad=sPref.getInt("VAD",0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("VAD",1);
            ed.commit();
            vad=sPref.getInt("VAD",0);
        }
        vad=sPref.getInt("VAD", 0);
        try{
            sPref.getInt(LADES[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LADES[Game],0);
            ed.commit();
            sPref.getInt(LADES[Game],0);
        }
        // Replaces the assignment made just above for lvl 0, so lades is always the stored LADES
        // value here.
        lades = sPref.getInt(LADES[Game], 0);
        try{
            sPref.getInt(DZIVIBAS[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(DZIVIBAS[Game],1);
            ed.commit();
            sPref.getInt(DZIVIBAS[Game],0);
        }
        // A missing DZIVIBAS key gives 5 lives.
        dziviba=sPref.getInt(DZIVIBAS[Game],5);
        // A fresh game at level 0 uses the per-game start value. For example, Game 1 gets 8 lives.
        if(lvl==0)dziviba=Dziv[Game];
        if(paglvl!=100&&paglvl!=level){
            dziviba=5;
            // Replaying a level other than the stored one gives 5 lives and removes that level's
            // best count from the total. For example, LADES 40 with an LVLLADE of 12 for that
            // level gives lades 28.
            lades=lades-sPref.getInt(LVLLADE[Game][paglvl], 0);
        }

        try{
            sound=sPref.getInt("SOUND", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SOUND",1);
            ed.commit();
            sPref.getInt("SOUND",0);
        }
        // The read inside the try is replaced here. The final default for a missing SOUND key is
        // 1, and the same holds for MUZ below.
        sound=sPref.getInt("SOUND", 1);

        try{
            muz=sPref.getInt("MUZ", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("MUZ",1);
            ed.commit();
            sPref.getInt("MUZ",0);
        }
        muz=sPref.getInt("MUZ", 1);

        // Repairs each of the five score keys before the next loop reads them.
        for (int x6=0;x6<5;x6++) {
            try {
                sPref.getInt(HIGHSCORE[Game][x6], 0);
            } catch (ClassCastException ignored) {
                SharedPreferences.Editor ed = sPref.edit();
                ed.putInt(HIGHSCORE[Game][x6], 1);
                ed.commit();
                sPref.getInt(HIGHSCORE[Game][x6], 0);
            }
        }
        for (int x6=0;x6<5;x6++){
            highscore[x6]=sPref.getInt(HIGHSCORE[Game][x6], 0);
            name[x6]=sPref.getString(NAME[Game][x6], "-----");
        }
        try{
            sPref.getInt(FINALS[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(FINALS[Game],0);
            ed.commit();
            sPref.getInt(FINALS[Game], 0);
        }
        // finals decides in kill() whether losing the last life resets progress.
        finals=sPref.getInt(FINALS[Game], 0);

        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        try{
            sPref.getInt(FINALSSAVE[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(FINALSSAVE[Game], 0);
            ed.commit();
            sPref.getInt(FINALSSAVE[Game], 0);
        }
        try{
            sPref.getInt("DZOJSTIR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTIR",1);
            ed.commit();
            sPref.getInt("DZOJSTIR",0);
        }
        // In mode 4, dzojstIR decides whether the joystick is shown.
        dzojstIR=sPref.getInt("DZOJSTIR", 0);
        try{
            sPref.getInt("DZOJSTX", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTX",1);
            ed.commit();
            sPref.getInt("DZOJSTX",0);
        }
        // These control-position defaults use W as it stands before it is assigned further down in this method.
        // They are not based on this screen's cell width.
        dzojstX=sPref.getInt("DZOJSTX", W*4);
        try{
            sPref.getInt("DZOJSTY", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("DZOJSTY",1);
            ed.commit();
            sPref.getInt("DZOJSTY",0);
        }
        dzojstY=sPref.getInt("DZOJSTY", W*2);
        try{
            sPref.getInt("SAUJKIR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKIR",1);
            ed.commit();
            sPref.getInt("SAUJKIR",0);
        }
        // The remaining mode 4 controls are read in the same way. Each IR flag defaults to 0,
        // which means hidden.
        saujkIR=sPref.getInt("SAUJKIR", 0);
        try{
            sPref.getInt("SAUJKX", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKX",1);
            ed.commit();
            sPref.getInt("SAUJKX",0);
        }
        saujkX=sPref.getInt("SAUJKX", W*4);
        try{
            sPref.getInt("SAUJKY", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJKY",1);
            ed.commit();
            sPref.getInt("SAUJKY",0);
        }
        saujkY=sPref.getInt("SAUJKY", W*12);
        try{
            sPref.getInt("SAUJLIR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLIR",1);
            ed.commit();
            sPref.getInt("SAUJLIR",0);
        }
        saujlIR=sPref.getInt("SAUJLIR", 0);
        try{
            sPref.getInt("SAUJLX", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLX",1);
            ed.commit();
            sPref.getInt("SAUJLX",0);
        }
        saujlX=sPref.getInt("SAUJLX", W*9);
        try{
            sPref.getInt("SAUJLY", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("SAUJLY",1);
            ed.commit();
            sPref.getInt("SAUJLY",0);
        }
        saujlY=sPref.getInt("SAUJLY", W*12);
        try{
            sPref.getInt("AUGSA1IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1IR",1);
            ed.commit();
            sPref.getInt("AUGSA1IR",0);
        }
        augsa1IR=sPref.getInt("AUGSA1IR", 0);
        try{
            sPref.getInt("AUGSA1X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1X",1);
            ed.commit();
            sPref.getInt("AUGSA1X",0);
        }
        augsa1X=sPref.getInt("AUGSA1X", W*14);
        try{
            sPref.getInt("AUGSA1Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA1Y",1);
            ed.commit();
            sPref.getInt("AUGSA1Y",0);
        }
        augsa1Y=sPref.getInt("AUGSA1Y", W*12);
        try{
            sPref.getInt("AUGSA2IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2IR",1);
            ed.commit();
            sPref.getInt("AUGSA2IR",0);
        }
        augsa2IR=sPref.getInt("AUGSA2IR", 0);
        try{
            sPref.getInt("AUGSA2X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2X",1);
            ed.commit();
            sPref.getInt("AUGSA2X",0);
        }
        augsa2X=sPref.getInt("AUGSA2X", W*19);
        try{
            sPref.getInt("AUGSA2Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AUGSA2Y",1);
            ed.commit();
            sPref.getInt("AUGSA2Y",0);
        }
        augsa2Y=sPref.getInt("AUGSA2Y", W*12);
        try{
            sPref.getInt("LEJA1IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1IR",1);
            ed.commit();
            sPref.getInt("LEJA1IR",0);
        }
        leja1IR=sPref.getInt("LEJA1IR", 0);
        try{
            sPref.getInt("LEJA1X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1X",1);
            ed.commit();
            sPref.getInt("LEJA1X",0);
        }
        leja1X=sPref.getInt("LEJA1X", W*24);
        try{
            sPref.getInt("LEJA1Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA1Y",1);
            ed.commit();
            sPref.getInt("LEJA1Y",0);
        }
        leja1Y=sPref.getInt("LEJA1Y", W*2);
        try{
            sPref.getInt("LEJA2IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2IR",1);
            ed.commit();
            sPref.getInt("LEJA2IR",0);
        }
        leja2IR=sPref.getInt("LEJA2IR", 0);
        try{
            sPref.getInt("LEJA2X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2X",1);
            ed.commit();
            sPref.getInt("LEJA2X",0);
        }
        leja2X=sPref.getInt("LEJA2X", W*24);
        try{
            sPref.getInt("LEJA2Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LEJA2Y",1);
            ed.commit();
            sPref.getInt("LEJA2Y",0);
        }
        leja2Y=sPref.getInt("LEJA2Y", W*7);
        try{
            sPref.getInt("KREISI1IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1IR",1);
            ed.commit();
            sPref.getInt("KREISI1IR",0);
        }
        kreisi1IR=sPref.getInt("KREISI1IR", 0);
        try{
            sPref.getInt("KREISI1X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1X",1);
            ed.commit();
            sPref.getInt("KREISI1X",0);
        }
        kreisi1X=sPref.getInt("KREISI1X", W*14);
        try{
            sPref.getInt("KREISI1Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI1Y",1);
            ed.commit();
            sPref.getInt("KREISI1Y",0);
        }
        kreisi1Y=sPref.getInt("KREISI1Y", W*2);
        try{
            sPref.getInt("KREISI2IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2IR",1);
            ed.commit();
            sPref.getInt("KREISI2IR",0);
        }
        kreisi2IR=sPref.getInt("KREISI2IR", 0);
        try{
            sPref.getInt("KREISI2X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2X",1);
            ed.commit();
            sPref.getInt("KREISI2X",0);
        }
        kreisi2X=sPref.getInt("KREISI2X", W*14);
        try{
            sPref.getInt("KREISI2Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("KREISI2Y",1);
            ed.commit();
            sPref.getInt("KREISI2Y",0);
        }
        kreisi2Y=sPref.getInt("KREISI2Y", W*7);
        try{
            sPref.getInt("LABI1IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1IR",1);
            ed.commit();
            sPref.getInt("LABI1IR",0);
        }
        labi1IR=sPref.getInt("LABI1IR", 0);
        try{
            sPref.getInt("LABI1X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1X",1);
            ed.commit();
            sPref.getInt("LABI1X",0);
        }
        labi1X=sPref.getInt("LABI1X", W*19);
        try{
            sPref.getInt("LABI1Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI1Y",1);
            ed.commit();
            sPref.getInt("LABI1Y",0);
        }
        labi1Y=sPref.getInt("LABI1Y", W*2);
        try{
            sPref.getInt("LABI2IR", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2IR",1);
            ed.commit();
            sPref.getInt("LABI2IR",0);
        }
        labi2IR=sPref.getInt("LABI2IR", 0);
        try{
            sPref.getInt("LABI2X", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2X",1);
            ed.commit();
            sPref.getInt("LABI2X",0);
        }
        labi2X=sPref.getInt("LABI2X", W*19);
        try{
            sPref.getInt("LABI2Y", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LABI2Y",1);
            ed.commit();
            sPref.getInt("LABI2Y",0);
        }
        labi2Y=sPref.getInt("LABI2Y", W*7);
        try{
            sPref.getInt("AKTIVS", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("AKTIVS",1);
            ed.commit();
            sPref.getInt("AKTIVS",0);
        }
        // aktivs is read here and not used further in this class.
        aktivs=sPref.getInt("AKTIVS", 0);
        try{
            sPref.getInt("LAUKX", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LAUKX",1);
            ed.commit();
            sPref.getInt("LAUKX",0);
        }
        // The mode 4 playing area. With the defaults of 0, W and H become 0 in that mode.
        laukX=sPref.getInt("LAUKX", 0);
        try{
            sPref.getInt("LAUKW", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LAUKW",1);
            ed.commit();
            sPref.getInt("LAUKW",0);
        }
        laukW=sPref.getInt("LAUKW", 0);
        try{
            sPref.getInt("LAUKH", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("LAUKH",1);
            ed.commit();
            sPref.getInt("LAUKH",0);
        }
        laukH=sPref.getInt("LAUKH", 0);

        // One looping track per game, with the first track as the fallback for any other Game
        // value.
        if (Game == 0) {
            mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);
        }
        else if  (Game == 1) {
            mediaPlayer1 = MediaPlayer.create(this, R.raw.klad2_song);
        }
        else if  (Game == 2) {
            mediaPlayer1 = MediaPlayer.create(this, R.raw.klad3_song);
        }
        else if  (Game == 3) {
            mediaPlayer1 = MediaPlayer.create(this, R.raw.break_away);
        }
        else  {mediaPlayer1 = MediaPlayer.create(this, R.raw.exciting_race_tune);}
        // Looping is set now, and the track is started in onResume.
        mediaPlayer1.setLooping(true);

        // skalumi sets mediaPlayer1's volume, so it must run after the player is created.
        skalumi();
        // The Handler is created here, before any Runnable below is posted.
        handler=new Handler();

        RelativeLayout Laukums = (RelativeLayout) findViewById(R.id.laukums);
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        try{
            sPref.getInt("FONS", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("FONS",1);
            ed.commit();
            sPref.getInt("FONS",0);
        }
        // A missing FONS key gives a light green background.
        fons=sPref.getInt("FONS", Color.parseColor("#d1ffd1"));
        Laukums.setBackgroundColor(fons);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);
        // Effects play on the music stream, so the media volume controls them.
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        assets = getAssets();
        // Each id is kept for playSound. A failed load returns -1, which playSound skips.
        atslegaSound = loadSound("atslega.mp3");
        saujSound = loadSound("sauj.mp3");
        dzivibaSound = loadSound("dziviba.mp3");
        ladeSound = loadSound("lade.mp3");
        dedSound = loadSound("ded.mp3");
        oooSound = loadSound("ooo.mp3");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // xco is the screen width in inches, so this vilkt is a quarter inch in pixels. It is
        // replaced by 2*H a few lines below.
        double xco = metricsB.widthPixels/dm.xdpi;
        vilkt= (float) ( metricsB.widthPixels / xco) * 0.25f;
        // Text scale relative to a 480 px high screen. For example, a 1080 px high screen gives
        // 2.25, so the save buttons use 63 px text.
        burti=metricsB.heightPixels;
        burti/=480;
        // First cell size for modes 0 and 2. For example, 1080/22 gives H 49.
        H=metricsB.heightPixels/Y;
        vilkt=H*2;
        // Reserves a margin from the height for the joystick. For example, with 1080x1920 and H
        // 49: (1080-318)/2 = 381, then W = (1920-381)/32 = 48.
        int platums=(metricsB.heightPixels-(H*6+H/2))/2;
        W=(metricsB.widthPixels-platums)/X;
        // Button size, for example (1920/32)*3 = 180 px.
        pl=(metricsB.widthPixels/32)*3;
        HD=platums;
        // The status row is three icons, each followed by three digit views at 1.5 cells wide. The
        // positions set here suit modes 0 and 2 and are moved again below for the other modes.
        lvliw=new ImageView(this);
        // This local params hides the field params, which pogas() sets on its own.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(20,20);
        lvliw.setLayoutParams(params);
        Laukums.addView(lvliw);
        lvliw.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) lvliw.getLayoutParams();
        params.width=W+W/2;
        params.height=H+H/2;
        params.leftMargin=W;
        params.topMargin=H/2;
        lvliw.setLayoutParams(params);
        ivsave.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params.width=W*2;
        params.height=H*2;
        params.leftMargin=W;
        ivsave.setLayoutParams(params);
        lvliw.setImageResource(R.drawable.level);
        lvlvieni=new ImageView(this);
        RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(20,20);
        lvlvieni.setLayoutParams(params2);
        Laukums.addView(lvlvieni);
        lvlvieni.setScaleType(ImageView.ScaleType.FIT_XY);
        params2=(RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
        params2.width=W+W/2;
        params2.height=H+H/2;
        params2.leftMargin=W*3;
        params2.topMargin=H/2;
        lvlvieni.setLayoutParams(params2);
        lvlvieni.setImageResource(R.drawable.astoni);
        lvldesmiti=new ImageView(this);
        RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams(20,20);
        lvldesmiti.setLayoutParams(params3);
        Laukums.addView(lvldesmiti);
        lvldesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        params3=(RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
        params3.width=W+W/2;
        params3.height=H+H/2;
        params3.leftMargin=W*4+W/2;
        params3.topMargin=H/2;
        lvldesmiti.setLayoutParams(params3);
        lvldesmiti.setImageResource(R.drawable.nulle);
        lvlsimti=new ImageView(this);
        RelativeLayout.LayoutParams params4=new RelativeLayout.LayoutParams(20,20);
        lvlsimti.setLayoutParams(params4);
        Laukums.addView(lvlsimti);
        lvlsimti.setScaleType(ImageView.ScaleType.FIT_XY);
        params4=(RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
        params4.width=W+W/2;
        params4.height=H+H/2;
        params4.leftMargin=W*5+W;
        params4.topMargin=H/2;
        lvlsimti.setLayoutParams(params4);
        // The ivsave margin is set several times: above, here, below and for each vad. Only the last
        // value applied takes effect.
        params=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params.leftMargin=W*5+W*2;
        ivsave.setLayoutParams(params);
        lvlsimti.setImageResource(R.drawable.nulle);

        dzivibaiw=new ImageView(this);
        RelativeLayout.LayoutParams params6=new RelativeLayout.LayoutParams(20,20);
        dzivibaiw.setLayoutParams(params6);
        Laukums.addView(dzivibaiw);
        dzivibaiw.setScaleType(ImageView.ScaleType.FIT_XY);
        params6=(RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
        params6.width=W+W/2;
        params6.height=H+H/2;
        params6.leftMargin=W;
        params6.topMargin=H*2+H/3;
        dzivibaiw.setLayoutParams(params6);
        dzivibaiw.setImageResource(R.drawable.sirds);
        dzivibavieni=new ImageView(this);
        RelativeLayout.LayoutParams params7=new RelativeLayout.LayoutParams(20,20);
        dzivibavieni.setLayoutParams(params7);
        Laukums.addView(dzivibavieni);
        dzivibavieni.setScaleType(ImageView.ScaleType.FIT_XY);
        params7=(RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
        params7.width=W+W/2;
        params7.height=H+H/2;
        params7.leftMargin=W*3;
        params7.topMargin=H*2+H/3;
        dzivibavieni.setLayoutParams(params7);
        dzivibavieni.setImageResource(R.drawable.pieci);
        dzivibadesmiti=new ImageView(this);
        RelativeLayout.LayoutParams params8=new RelativeLayout.LayoutParams(20,20);
        dzivibadesmiti.setLayoutParams(params8);
        Laukums.addView(dzivibadesmiti);
        dzivibadesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        params8=(RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
        params8.width=W+W/2;
        params8.height=H+H/2;
        params8.leftMargin=W*4+W/2;
        params8.topMargin=H*2+H/3;
        dzivibadesmiti.setLayoutParams(params8);
        dzivibadesmiti.setImageResource(R.drawable.nulle);
        dzivibasimti=new ImageView(this);
        RelativeLayout.LayoutParams params9=new RelativeLayout.LayoutParams(20,20);
        dzivibasimti.setLayoutParams(params9);
        Laukums.addView(dzivibasimti);
        dzivibasimti.setScaleType(ImageView.ScaleType.FIT_XY);
        params9=(RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
        params9.width=W+W/2;
        params9.height=H+H/2;
        params9.leftMargin=W*5+W;
        params9.topMargin=H*2+H/3;
        dzivibasimti.setLayoutParams(params9);
        dzivibasimti.setImageResource(R.drawable.nulle);

        ladesiw=new ImageView(this);
        RelativeLayout.LayoutParams params10=new RelativeLayout.LayoutParams(20,20);
        ladesiw.setLayoutParams(params10);
        Laukums.addView(ladesiw);
        ladesiw.setScaleType(ImageView.ScaleType.FIT_XY);
        params10=(RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
        params10.width=W+W/2;
        params10.height=H+H/2;
        params10.leftMargin=W;
        params10.topMargin=H*3+H/2+H/3*2;
        ladesiw.setLayoutParams(params10);
        ladesiw.setImageResource(R.drawable.ladite);
        ladesvieni=new ImageView(this);
        RelativeLayout.LayoutParams params11=new RelativeLayout.LayoutParams(20,20);
        ladesvieni.setLayoutParams(params11);
        Laukums.addView(ladesvieni);
        ladesvieni.setScaleType(ImageView.ScaleType.FIT_XY);
        params11=(RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
        params11.width=W+W/2;
        params11.height=H+H/2;
        params11.leftMargin=W*3;
        params11.topMargin=H*3+H/2+H/3*2;
        ladesvieni.setLayoutParams(params11);
        ladesvieni.setImageResource(R.drawable.astoni);
        ladesdesmiti=new ImageView(this);
        RelativeLayout.LayoutParams params12=new RelativeLayout.LayoutParams(20,20);
        ladesdesmiti.setLayoutParams(params12);
        Laukums.addView(ladesdesmiti);
        ladesdesmiti.setScaleType(ImageView.ScaleType.FIT_XY);
        params12=(RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
        params12.width=W+W/2;
        params12.height=H+H/2;
        params12.leftMargin=W*4+W/2;
        params12.topMargin=H*3+H/2+H/3*2;
        ladesdesmiti.setLayoutParams(params12);
        ladesdesmiti.setImageResource(R.drawable.nulle);
        ladessimti=new ImageView(this);
        RelativeLayout.LayoutParams params13=new RelativeLayout.LayoutParams(20,20);
        ladessimti.setLayoutParams(params13);
        Laukums.addView(ladessimti);
        ladessimti.setScaleType(ImageView.ScaleType.FIT_XY);
        params13=(RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
        params13.width=W+W/2;
        params13.height=H+H/2;
        params13.leftMargin=W*5+W;
        params13.topMargin=H*3+H/2+H/3*2;
        ladessimti.setLayoutParams(params13);
        ladessimti.setImageResource(R.drawable.nulle);
        params=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
        params.leftMargin=W*5+W;
        ivsave.setLayoutParams(params);
        // Mode 0 puts the grid against the right edge with the joystick in the space to its left.
        // For example, L = 1920 - 32*48 = 384 and A = (1080 - 22*49)/2 = 1.
        if (vad==0) {
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            L=metricsB.widthPixels-W*X;
            A=(metricsB.heightPixels-(H*Y))/2;
            for (int x = 0; x < X; x++)for (int y = 0; y < Y; y++) {
                lauk[x][y] = new ImageView(this);
                // WRAP_CONTENT lets each cell take the W-by-H size of the bitmap it shows.
                RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lauk[x][y].setLayoutParams(params15);
                Laukums.addView(lauk[x][y]);
                params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                        .getLayoutParams();
                params15.leftMargin = (L + (W * x));
                laukx[x][y] = L + (W * x);
                params15.topMargin = (A + (H * y));
                lauky[x][y] = A + (H * y);
                lauk[x][y].setLayoutParams(params15);
                // Cell ids encode the cell as x*100+y, for example 1205 for column 12, row 5. The
                // largest is 3121, below the 3224 limit onTouch uses to tell cells from other
                // views.
                if (AI == 1) {
                    ID = (x * 100) + y;
                    lauk[x][y].setId(ID);
                    lauk[x][y].setOnTouchListener(this);
                }
            }
            // The joystick is as wide as the strip left of the grid.
            WD=metricsB.widthPixels-W*X;
        }
        if (vad==2) {
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            L=metricsB.widthPixels-W*X;
            A=(metricsB.heightPixels-(H*Y))/2;
            for (int x = 0; x < X; x++)for (int y = 0; y < Y; y++) {
                lauk[x][y] = new ImageView(this);
                RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lauk[x][y].setLayoutParams(params15);
                Laukums.addView(lauk[x][y]);
                params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                        .getLayoutParams();
                // In mode 2 the grid starts at the left edge. The joystick and the status row are
                // moved to W·X on the right in the vad==2 block below.
                params15.leftMargin = ((W * x));
                laukx[x][y] = (W * x);
                params15.topMargin = (A + (H * y));
                lauky[x][y] = A + (H * y);
                lauk[x][y].setLayoutParams(params15);
                if (AI == 1) {
                    ID = (x * 100) + y;
                    lauk[x][y].setId(ID);
                    lauk[x][y].setOnTouchListener(this);
                }
            }
            WD=metricsB.widthPixels-W*X;

        }
        // Mode 1 fits the grid to the full width and leaves Y+2 rows of height. For example,
        // 1920x1080 gives W 60 and H 45.
        if (vad==1) {
            // widthPixels / X is integer division done before the float cast, so konstx is already
            // a whole number. W and H here replace the values set above.
            konstx = (float) (metricsB.widthPixels / X);
            konsty = (float) (metricsB.heightPixels / (Y + 2));
            ekranaPlatums = metricsB.widthPixels;
            ekranaAugstums = metricsB.heightPixels;
            H = (int) (konsty / 1);
            W = (int) (konstx / 1);
            // A = 2H leaves two cell rows above the grid for the status row. Cells get no ids or
            // listeners in this mode, and touches reach Laukums through its listener, set below.
            A = H * 2;
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // The remainder of the width goes to the left of the grid. It is 0 when the width is a
            // multiple of X.
            L = (metricsB.widthPixels - (W * X));
            for (int x = 0; x < X; x++)
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lauk[x][y].setLayoutParams(params15);
                    Laukums.addView(lauk[x][y]);
                    params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                            .getLayoutParams();
                    params15.leftMargin = (L + (W * x));
                    laukx[x][y] = L + (W * x);
                    params15.topMargin = (A + (H * y));
                    lauky[x][y] = A + (H * y);
                    lauk[x][y].setLayoutParams(params15);
                }
            // The control width is set to 5*H in this mode.
            WD=H*5;
        }
        if (vad==3) {
            // Dividing by X+8 reserves eight cell widths, four on each side, for the button
            // columns of width WD = 4W. atlikums holds the pixels lost to rounding.
            konstx = (float) (metricsB.widthPixels / (X+8));
            konsty = (float) (metricsB.heightPixels / (Y + 2));
            H = (int) (konsty / 1);
            W = (int) (konstx / 1);
            A = H * 2;
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // Since the width is (X+8)·W + atlikums, L comes out as 4W + atlikums/2. The grid is centred between
            // the two button columns.
            L = (metricsB.widthPixels - (W * X))/2;
            atlikums=metricsB.widthPixels-W*(X+8);
            for (int x = 0; x < X; x++)
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lauk[x][y].setLayoutParams(params15);
                    Laukums.addView(lauk[x][y]);
                    params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                            .getLayoutParams();
                    // Only this mode sets an explicit cell size. The others rely on WRAP_CONTENT
                    // with W-by-H bitmaps.
                    params15.width=W;
                    params15.height=H;
                    params15.leftMargin = (L + (W * x));
                    laukx[x][y] = L + (W * x);
                    params15.topMargin = (A + (H * y));
                    lauky[x][y] = A + (H * y);
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        ID = (x * 100) + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            // Each button column is four cells wide.
            WD=W*4;
        }
        if (vad==4) {
            konstx = (float) (metricsB.widthPixels / X);
            konsty = (float) (metricsB.heightPixels / Y);
            ekranaPlatums = metricsB.widthPixels;
            ekranaAugstums = metricsB.heightPixels;
            // The cell size comes from the stored area: laukW is split into 32 columns and laukH
            // into 22 rows. Both must be at least 32 and 22. Otherwise W or H is 0 and
            // createScaledBitmap rejects the zero size.
            H = laukH/Y;
            W = laukW/X;
            // The top offset is a twelfth of the screen height, whatever laukH is.
            A = (metricsB.heightPixels / 12);
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // Centres the grid inside the stored area. For example, laukX 100 and laukW 1000 give
            // W 31, a grid of 992 px and L = 100 + 4 = 104.
            L = laukX+(laukW-(W * X))/2;
            for (int x = 0; x < X; x++)
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lauk[x][y].setLayoutParams(params15);
                    Laukums.addView(lauk[x][y]);
                    params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                            .getLayoutParams();
                    params15.leftMargin = (L + (W * x));
                    laukx[x][y] = L + (W * x);
                    params15.topMargin = (A + (H * y));
                    lauky[x][y] = A + (H * y);
                    lauk[x][y].setLayoutParams(params15);
                    if (AI == 1) {
                        ID = (x * 100) + y;
                        lauk[x][y].setId(ID);
                        lauk[x][y].setOnTouchListener(this);
                    }
                }
            WD=pl*2;
            // Places the mode 4 controls, using pl and the positions read earlier.
            pogas();
        }

        // Every bitmap is scaled once to W by H, so W and H must be final and above 0 here.
        // bkapj[2] is never created, because only frames 0, 1 and 3 are drawn.
        bkapj[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bkapj0), W, H, true);
        bkapj[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bkapj1), W, H, true);
        bkapj[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bkapj3), W, H, true);
        briesmk[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesmk0), W, H, true);
        briesmk[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesmk1), W, H, true);
        briesmk[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesmk2), W, H, true);
        briesmk[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesmk3), W, H, true);
        briesml[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesml0), W, H, true);
        briesml[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesml1), W, H, true);
        briesml[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesml2), W, H, true);
        briesml[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.briesml3), W, H, true);
        ckapj[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ckapj0), W, H, true);
        ckapj[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ckapj1), W, H, true);
        ckapj[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ckapj2), W, H, true);
        ckapj[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ckapj3), W, H, true);
        cilvk[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvk0), W, H, true);
        cilvk[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvk1), W, H, true);
        cilvk[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvk2), W, H, true);
        cilvk[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvk3), W, H, true);
        cilvl[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvl0), W, H, true);
        cilvl[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvl1), W, H, true);
        cilvl[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvl2), W, H, true);
        cilvl[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cilvl3), W, H, true);
        exit[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit1), W, H, true);
        exit[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit2), W, H, true);
        exit[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit3), W, H, true);
        exit[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit4), W, H, true);
        exit[4]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit5), W, H, true);
        exit[5]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit6), W, H, true);
        exit[6]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.exit7), W, H, true);
        brick=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brick), W, H, true);
        brick11=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brick11), W, H, true);
        brick12=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brick12), W, H, true);
        brick21=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brick21), W, H, true);
        brick22=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brick22), W, H, true);
        brickl1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brickl1), W, H, true);
        brickl2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brickl2), W, H, true);
        brickr1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brickr1), W, H, true);
        brickr2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brickr2), W, H, true);
        brica1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brica1), W, H, true);
        brica2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brica2), W, H, true);
        brica3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brica3), W, H, true);
        stone=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stone), W, H, true);
        door=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.door), W, H, true);
        door1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.door1), W, H, true);
        grida=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.grida), W, H, true);
        key=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.key), W, H, true);
        trepe=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.trepe), W, H, true);
        sauj1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sauj1), W, H, true);
        udens1=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.udens1), W, H, true);
        udens2=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.udens2), W, H, true);
        lauks=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lauks), W, H, true);
        lade=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lade), W, H, true);
        udens3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.udens3), W, H, true);
        // The uguns frames are loaded only for Game 3 and above, which is where labirints, Load
        // and Exit draw them.
        if(Game>=3){
            uguns[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire1), W, H, true);
            uguns[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire3), W, H, true);
            uguns[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire4), W, H, true);
            uguns[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire3), W, H, true);
        }



        // The player view starts at cilvPx/cilvPy, which are 0 until labirints() moves it to its
        // start cell.
        cilveks=new ImageView(this);
        paramsC=new RelativeLayout.LayoutParams(20,20);
        cilveks.setLayoutParams(paramsC);
        Laukums.addView(cilveks);
        paramsC=(RelativeLayout.LayoutParams) cilveks.getLayoutParams();
        paramsC.leftMargin=cilvPx;
        paramsC.topMargin=cilvPy;
        paramsC.width=W;
        paramsC.height=H;
        cilveks.setLayoutParams(paramsC);
        cilveks.setImageBitmap(ckapj[0]);
        // The chasers stay hidden until BriesmKust reveals each one on its first move after
        // spawning.
        for (int x1=0;x1<2;x1++) {
            briesmonis[x1] = new ImageView(this);
            paramsB[x1] = new RelativeLayout.LayoutParams(20, 20);
            briesmonis[x1].setLayoutParams(paramsB[x1]);
            Laukums.addView(briesmonis[x1]);
            paramsB[x1] = (RelativeLayout.LayoutParams) briesmonis[x1].getLayoutParams();
            paramsB[x1].leftMargin = briesmPx[x1];
            paramsB[x1].topMargin = briesmPy[x1];
            paramsB[x1].width = W;
            paramsB[x1].height = H;
            briesmonis[x1].setLayoutParams(paramsB[x1]);
            briesmonis[x1].setImageBitmap(bkapj[0]);
            briesmonis[x1].setVisibility(View.INVISIBLE);
        }
        // The projectile view shows the empty-cell bitmap while idle, so it blends in at the
        // player's cell.
        saviens=new ImageView(this);
        paramsS=new RelativeLayout.LayoutParams(20,20);
        saviens.setLayoutParams(paramsS);
        Laukums.addView(saviens);
        paramsS=(RelativeLayout.LayoutParams) saviens.getLayoutParams();
        paramsS.leftMargin=0;
        paramsS.topMargin=0;
        paramsS.width=W;
        paramsS.height=H;
        saviens.setLayoutParams(paramsS);
        saviens.setImageBitmap(lauks);
        // The joystick fills the left strip: WD wide and 2*HD tall, ending A pixels above the
        // bottom. Id 100000 lies outside the cell-id range onTouch checks.
        if(vad==0){
            dzojstiks=new ImageView(this);
            RelativeLayout.LayoutParams params15=new RelativeLayout.LayoutParams(20,20);
            dzojstiks.setLayoutParams(params15);
            Laukums.addView(dzojstiks);
            dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
            params15=(RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
            params15.leftMargin=0;
            params15.topMargin=(metricsB.heightPixels-(A+HD*2));
            params15.width=WD;
            params15.height=HD*2;
            dzojstiks.setLayoutParams(params15);
            dzojstiks.setImageResource(R.drawable.dzojstiks);
            dzojstiks.setOnTouchListener(this);
            dzojstiks.setId(100000);
        }
        // Mode 2 mirrors mode 0: the joystick and the whole status row move to the right of the
        // grid, starting at W*X.
        if(vad==2){
            dzojstiks=new ImageView(this);
            RelativeLayout.LayoutParams params15=new RelativeLayout.LayoutParams(20,20);
            dzojstiks.setLayoutParams(params15);
            Laukums.addView(dzojstiks);
            dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
            params15=(RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
            params15.leftMargin=W*X;
            params15.topMargin=(metricsB.heightPixels-(A+HD*2));
            params15.width=WD;
            params15.height=HD*2;
            dzojstiks.setLayoutParams(params15);
            dzojstiks.setImageResource(R.drawable.dzojstiks);
            dzojstiks.setOnTouchListener(this);
            dzojstiks.setId(100000);
            RelativeLayout.LayoutParams params16=(RelativeLayout.LayoutParams) lvliw.getLayoutParams();
            params16.leftMargin=W*X+W;
            params16.topMargin=H/2;
            lvliw.setLayoutParams(params16);
            RelativeLayout.LayoutParams params17=(RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
            params17.leftMargin=W*X+W*3;
            params17.topMargin=H/2;
            lvlvieni.setLayoutParams(params17);
            RelativeLayout.LayoutParams params18=(RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
            params18.leftMargin=W*X+W*4+W/2;
            params18.topMargin=H/2;
            lvldesmiti.setLayoutParams(params18);
            RelativeLayout.LayoutParams params19=(RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
            params19.leftMargin=W*X+W*5+W;
            params19.topMargin=H/2;
            lvlsimti.setLayoutParams(params19);

            RelativeLayout.LayoutParams params16a=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
            params16a.leftMargin=W*X+W*5+W;
            ivsave.setLayoutParams(params16a);
            RelativeLayout.LayoutParams params20=(RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
            params20.leftMargin=W*X+W;
            params20.topMargin=H*2+H/3;
            dzivibaiw.setLayoutParams(params20);
            RelativeLayout.LayoutParams params21=(RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
            params21.leftMargin=W*X+W*3;
            params21.topMargin=H*2+H/3;
            dzivibavieni.setLayoutParams(params21);
            RelativeLayout.LayoutParams params22=(RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
            params22.leftMargin=W*X+W*4+W/2;
            params22.topMargin=H*2+H/3;
            dzivibadesmiti.setLayoutParams(params22);
            RelativeLayout.LayoutParams params23=(RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
            params23.leftMargin=W*X+W*5+W;
            params23.topMargin=H*2+H/3;
            dzivibasimti.setLayoutParams(params23);
            RelativeLayout.LayoutParams params24=(RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
            params24.leftMargin=W*X+W;
            params24.topMargin=H*3+H/2+H/3*2;
            ladesiw.setLayoutParams(params24);
            RelativeLayout.LayoutParams params25=(RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
            params25.leftMargin=W*X+W*3;
            params25.topMargin=H*3+H/2+H/3*2;
            ladesvieni.setLayoutParams(params25);
            RelativeLayout.LayoutParams params26=(RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
            params26.leftMargin=W*X+W*4+W/2;
            params26.topMargin=H*3+H/2+H/3*2;
            ladesdesmiti.setLayoutParams(params26);
            RelativeLayout.LayoutParams params27=(RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
            params27.leftMargin=W*X+W*5+W;
            params27.topMargin=H*3+H/2+H/3*2;
            ladessimti.setLayoutParams(params27);
        }
        // In these modes touches arrive through the root layout's listener in screen coordinates.
        // L is reused here as a tenth of the width for the status row. The grid cells keep the
        // offset they were given above.
        if(vad==1||vad==3||vad==4){
            RelativeLayout.LayoutParams params15=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
            params15.leftMargin=W/2;
            ivsave.setLayoutParams(params15);
            Laukums.setOnTouchListener(this);
            L=metricsB.widthPixels/10;
            // One status unit, for example 1920/40 = 48 px. The groups start at 2L plus 1, 10 and
            // 19 units.
            W1=metricsB.widthPixels/(X+8);
            RelativeLayout.LayoutParams params16=(RelativeLayout.LayoutParams) lvliw.getLayoutParams();
            params16.leftMargin=L*2+W1;
            params16.topMargin=H/4;
            lvliw.setLayoutParams(params16);
            RelativeLayout.LayoutParams params17=(RelativeLayout.LayoutParams) lvlvieni.getLayoutParams();
            params17.leftMargin=L*2+W1*3;
            params17.topMargin=H/4;
            lvlvieni.setLayoutParams(params17);
            RelativeLayout.LayoutParams params18=(RelativeLayout.LayoutParams) lvldesmiti.getLayoutParams();
            params18.leftMargin=L*2+W1*4+W1/2;
            params18.topMargin=H/4;
            lvldesmiti.setLayoutParams(params18);
            RelativeLayout.LayoutParams params19=(RelativeLayout.LayoutParams) lvlsimti.getLayoutParams();
            params19.leftMargin=L*2+W1*6;
            params19.topMargin=H/4;
            lvlsimti.setLayoutParams(params19);
            RelativeLayout.LayoutParams params20=(RelativeLayout.LayoutParams) dzivibaiw.getLayoutParams();
            params20.leftMargin=L*2+W1*10;
            params20.topMargin=H/4;
            dzivibaiw.setLayoutParams(params20);
            RelativeLayout.LayoutParams params21=(RelativeLayout.LayoutParams) dzivibavieni.getLayoutParams();
            params21.leftMargin=L*2+W1*10+W1*2;
            params21.topMargin=H/4;
            dzivibavieni.setLayoutParams(params21);
            RelativeLayout.LayoutParams params22=(RelativeLayout.LayoutParams) dzivibadesmiti.getLayoutParams();
            params22.leftMargin=L*2+W1*10+W1*3+W1/2;
            params22.topMargin=H/4;
            dzivibadesmiti.setLayoutParams(params22);
            RelativeLayout.LayoutParams params23a=(RelativeLayout.LayoutParams) dzivibasimti.getLayoutParams();
            params23a.leftMargin=L*2+W1*15;
            params23a.topMargin=H/4;
            dzivibasimti.setLayoutParams(params23a);
            RelativeLayout.LayoutParams params24=(RelativeLayout.LayoutParams) ladesiw.getLayoutParams();
            params24.leftMargin=L*2+W1*19;
            params24.topMargin=H/4;
            ladesiw.setLayoutParams(params24);
            RelativeLayout.LayoutParams params25=(RelativeLayout.LayoutParams) ladesvieni.getLayoutParams();
            params25.leftMargin=L*2+W1*19+W1*2;
            params25.topMargin=H/4;
            ladesvieni.setLayoutParams(params25);
            RelativeLayout.LayoutParams params26=(RelativeLayout.LayoutParams) ladesdesmiti.getLayoutParams();
            params26.leftMargin=L*2+W1*19+W1*3+W1/2;
            params26.topMargin=H/4;
            ladesdesmiti.setLayoutParams(params26);
            RelativeLayout.LayoutParams params27=(RelativeLayout.LayoutParams) ladessimti.getLayoutParams();
            params27.leftMargin=L*2+W1*19+W1*4+W1;
            params27.topMargin=H/4;
            ladessimti.setLayoutParams(params27);
        }

        // Mode 3 builds five buttons per column, each 4*H tall, from 3*H down with a 2 px gap
        // after each. The y bands onTouch checks follow the same tops.
        if(vad==3) {
            poga[0] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN0 = new RelativeLayout.LayoutParams(20, 20);
            poga[0].setLayoutParams(paramsN0);
            Laukums.addView(poga[0]);
            poga[0].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN0 = (RelativeLayout.LayoutParams) poga[0].getLayoutParams();
            paramsN0.leftMargin = 0;
            paramsN0.topMargin = H * 3;
            paramsN0.width = WD;
            paramsN0.height = H * 4;
            poga[0].setLayoutParams(paramsN0);
            poga[0].setImageResource(R.drawable.kusta);
            poga[0].setId(0);

            poga[1] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN1 = new RelativeLayout.LayoutParams(20, 20);
            poga[1].setLayoutParams(paramsN1);
            Laukums.addView(poga[1]);
            poga[1].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN1 = (RelativeLayout.LayoutParams) poga[1].getLayoutParams();
            paramsN1.leftMargin = 0;
            paramsN1.topMargin = H * 7+2;
            paramsN1.width = WD;
            paramsN1.height = H * 4;
            poga[1].setLayoutParams(paramsN1);
            poga[1].setImageResource(R.drawable.kustk);
            poga[1].setId(1);

            poga[2] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN2 = new RelativeLayout.LayoutParams(20, 20);
            poga[2].setLayoutParams(paramsN2);
            Laukums.addView(poga[2]);
            poga[2].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN2 = (RelativeLayout.LayoutParams) poga[2].getLayoutParams();
            paramsN2.leftMargin = 0;
            paramsN2.topMargin = H * 11+4;
            paramsN2.width = WD;
            paramsN2.height = H * 4;
            poga[2].setLayoutParams(paramsN2);
            poga[2].setImageResource(R.drawable.kustlej);
            poga[2].setId(2);

            poga[3] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN3 = new RelativeLayout.LayoutParams(20, 20);
            poga[3].setLayoutParams(paramsN3);
            Laukums.addView(poga[3]);
            poga[3].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN3 = (RelativeLayout.LayoutParams) poga[3].getLayoutParams();
            paramsN3.leftMargin = 0;
            paramsN3.topMargin = H * 15+6;
            paramsN3.width = WD;
            paramsN3.height = H * 4;
            poga[3].setLayoutParams(paramsN3);
            poga[3].setImageResource(R.drawable.kustl);
            poga[3].setId(3);

            poga[4] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN4 = new RelativeLayout.LayoutParams(20, 20);
            poga[4].setLayoutParams(paramsN4);
            Laukums.addView(poga[4]);
            poga[4].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN4 = (RelativeLayout.LayoutParams) poga[4].getLayoutParams();
            paramsN4.leftMargin = 0;
            paramsN4.topMargin = H * 19+8;
            paramsN4.width = WD;
            paramsN4.height = H * 4;
            poga[4].setLayoutParams(paramsN4);
            poga[4].setImageResource(R.drawable.saujk);
            poga[4].setId(4);

            poga[5] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN5 = new RelativeLayout.LayoutParams(20, 20);
            poga[5].setLayoutParams(paramsN5);
            Laukums.addView(poga[5]);
            poga[5].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN5 = (RelativeLayout.LayoutParams) poga[5].getLayoutParams();
            // Right-column buttons start at WD + W·X + atlikums. In mode 3 that places their right edge
            // exactly at the screen width.
            paramsN5.leftMargin =WD+W*X+atlikums;
            paramsN5.topMargin = H * 3;
            paramsN5.width = WD;
            paramsN5.height = H * 4;
            poga[5].setLayoutParams(paramsN5);
            poga[5].setImageResource(R.drawable.kusta);
            poga[5].setId(5);

            poga[6] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN6 = new RelativeLayout.LayoutParams(20, 20);
            poga[6].setLayoutParams(paramsN6);
            Laukums.addView(poga[6]);
            poga[6].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN6 = (RelativeLayout.LayoutParams) poga[6].getLayoutParams();
            paramsN6.leftMargin = WD+W*X+atlikums;
            paramsN6.topMargin = H * 7+2;
            paramsN6.width = WD;
            paramsN6.height = H * 4;
            poga[6].setLayoutParams(paramsN6);
            poga[6].setImageResource(R.drawable.kustl);
            poga[6].setId(6);

            poga[7] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN7 = new RelativeLayout.LayoutParams(20, 20);
            poga[7].setLayoutParams(paramsN7);
            Laukums.addView(poga[7]);
            poga[7].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN7 = (RelativeLayout.LayoutParams) poga[7].getLayoutParams();
            paramsN7.leftMargin = WD+W*X+atlikums;
            paramsN7.topMargin = H * 11+4;
            paramsN7.width = WD;
            paramsN7.height = H * 4;
            poga[7].setLayoutParams(paramsN7);
            poga[7].setImageResource(R.drawable.kustlej);
            poga[7].setId(7);

            poga[8] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN8 = new RelativeLayout.LayoutParams(20, 20);
            poga[8].setLayoutParams(paramsN8);
            Laukums.addView(poga[8]);
            poga[8].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN8 = (RelativeLayout.LayoutParams) poga[8].getLayoutParams();
            paramsN8.leftMargin = WD+W*X+atlikums;
            paramsN8.topMargin = H * 15+6;
            paramsN8.width = WD;
            paramsN8.height = H * 4;
            poga[8].setLayoutParams(paramsN8);
            poga[8].setImageResource(R.drawable.kustk);
            poga[8].setId(8);

            poga[9] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN9 = new RelativeLayout.LayoutParams(20, 20);
            poga[9].setLayoutParams(paramsN9);
            Laukums.addView(poga[9]);
            poga[9].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN9 = (RelativeLayout.LayoutParams) poga[9].getLayoutParams();
            paramsN9.leftMargin = WD+W*X+atlikums;
            paramsN9.topMargin = H * 19+8;
            paramsN9.width = WD;
            paramsN9.height = H * 4;
            poga[9].setLayoutParams(paramsN9);
            poga[9].setImageResource(R.drawable.saujl);
            poga[9].setId(9);
        }
        // Save and load panel: 17 by 3 cells and hidden until saveload(). Text size unit 0 is
        // pixels, scaled by burti.
        RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) save.getLayoutParams();
        params15.width = W*17;

        params15.height=H*3;
        save.setLayoutParams(params15);
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false);
        save.setTextSize(0,burti*28);
        params15 = (RelativeLayout.LayoutParams) load.getLayoutParams();
        params15.width=W*17;
        params15.height=H*3;
        load.setLayoutParams(params15);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false);
        load.setTextSize(0,burti*28);
        wait.setVisibility(View.INVISIBLE);
        wait.setTextSize(0, burti*40);

       // Each runnable keeps the index it was created with.
       for(a=0;a<4;a++)
       CilvKust[a]= new Runnable(){
            int x=a;
            public void run()
            {
                // Only CilvKust[3] schedules. It reposts itself after 4*atrums and the others
                // after 3, 2 and 1 times atrums, removing old copies first. So the body runs every
                // atrums ms: with 55 that is at 55, 110, 165 and 220 ms of each cycle.
                if(x==3) {
                    if (CilvKust[3] != null) {
                        handler.removeCallbacks(CilvKust[3]);
                    }
                    handler.postDelayed(CilvKust[x], atrums * 4);
                    if (CilvKust[0] != null) {
                        handler.removeCallbacks(CilvKust[0]);
                    }
                    handler.postDelayed(CilvKust[0], atrums * 3);
                    if (CilvKust[1] != null) {
                        handler.removeCallbacks(CilvKust[1]);
                    }
                    handler.postDelayed(CilvKust[1], atrums * 2);
                    if (CilvKust[2] != null) {
                        handler.removeCallbacks(CilvKust[2]);
                    }
                    handler.postDelayed(CilvKust[2], atrums);
                }
                // The order of each tick is: player move, projectile, every second tick the
                // chasers, frame counters, brick regrowth, then animated cells.
                CilvKust();
                Sauj();
                if(BK==0) {
                    BK++;
                    BriesmKust();
                }
                else BK=0;

                // anima wraps through 0..6, seven values, the same count as the exit bitmaps. ugunsAnima
                // wraps through 0..3, four values, the same count as the uguns entries.
                if(anima<6)anima++;else anima=0;
                if(ugunsAnima<3)ugunsAnima++;else ugunsAnima=0;

                Kiegaug();
                Exit();
            }
        };
        for(a=0;a<2;a++)
            Briesm[a]= new Runnable(){
                // Each Briesm runnable keeps its chaser index in x.
                int x=a;
                public void run()
                {
                    if (briesmIr2[x]!=0)Briesmonis[x]=true;
                }
            };

        for(a=0;a<2;a++)
            BrDzimst[a]= new Runnable(){
                int x=a;
                public void run()
                {
                    // Removes any other queued copy first, so only this run places the chaser.
                    if (BrDzimst[x]!=null){
                        handler.removeCallbacks(BrDzimst[x]);
                    }
                    // A monster spawns only while briesmIr2 is 1 and briesmIr1 is still 0. Setting
                    // briesmIr1 to 1 at the end makes later runs do nothing until both flags are
                    // reset, as labirints() does.
                    if(briesmIr2[x]==1&&briesmIr1[x]==0){
                        virzB[x]=0;
                        virzB1[x]=0;
                        k1[x]=0;
                        l1[x]=0;
                        m1[x]=0;
                        n1[x]=0;
                        o1[x]=0;
                        if(x==0){
                            // Start cells come from row index Y of the level, the row after the
                            // grid rows that Save walks (0..Y-1). Columns 0–1 feed cilvx/cilvy in
                            // CilvDzimst, columns 2–3 feed monster 0 and columns 4–5 feed monster 1.
                            briesmx1[0]=labirinti[Game][lvl][Y][2];
                            briesmy1[0]=labirinti[Game][lvl][Y][3];
                        }
                        if(x==1){
                            briesmx1[1]=labirinti[Game][lvl][Y][4];
                            briesmy1[1]=labirinti[Game][lvl][Y][5];
                        }
                        // After a Load, save1 places the chaser at its saved cell once. Later
                        // respawns use the spawn cell again.
                        if(!save1[x]){
                            briesmx[x]=briesmx1[x];
                            briesmy[x]=briesmy1[x];
                        }
                        else if(save1[x]){
                            save1[x]=false;
                            if(x==0){
                                briesmx[0]=BX[0];
                                briesmy[0]=BY[0];
                            }
                            if(x==1){
                                briesmx[1]=BX[1];
                                briesmy[1]=BY[1];
                            }
                            virzB[x]=0;
                            virzB1[x]=0;
                            k1[x]=0;
                            l1[x]=0;
                            m1[x]=0;
                            n1[x]=0;
                            o1[x]=0;
                        }
                        // The pixel position is set from the cell. BrStart makes BriesmKust snap
                        // to it and show the chaser on its next run.
                        briesmPx[x]=laukx[briesmx[x]][briesmy[x]];
                        briesmPy[x]=lauky[briesmx[x]][briesmy[x]];
                        BrStart[x]=1;
                        briesmIr1[x]=1;
                    }
                }
            };

        // Posted 500 ms after a dig press. Clearing virz4 and virz5 keeps the held press from also
        // firing, and ACTION_UP or onKeyUp removes it, so a shorter press never digs.
        RokK= new Runnable() {
            public void run() {
                virz5=0;
                virz4=0;
                if(RokK!=null){
                    handler.removeCallbacks(RokK);
                }
                digK();
            }
        };
        RokL= new Runnable() {
            public void run() {
                virz5=0;
                virz4=0;
                if(RokL!=null){
                    handler.removeCallbacks(RokL);
                }
                digL();
            }
        };
        // Recycles all bitmaps. Bildesoff posts it with a 300 ms delay.
        BildOff= new Runnable() {
            public void run() {
                BildesOff();
            }
        };
        // Respawn after a lost life. It cancels every tick and chaser spawn, clears both chasers
        // and the player's motion, and reloads the level through labirints(). The grid is rebuilt
        // from labirinti, so collected items and broken bricks come back, but lades keeps its
        // total.
        CilvDzimst= new Runnable() {
            public void run() {
                Cilvdzimst=0;
                if (CilvDzimst != null) {
                    handler.removeCallbacks(CilvDzimst);
                }
                if (CilvKust[0]!=null){
                    handler.removeCallbacks(CilvKust[0]);
                }
                if (CilvKust[1]!=null){
                    handler.removeCallbacks(CilvKust[1]);
                }
                if (CilvKust[2]!=null){
                    handler.removeCallbacks(CilvKust[2]);
                }
                if (CilvKust[3]!=null){
                    handler.removeCallbacks(CilvKust[3]);
                }
                if (BrDzimst[0]!=null){
                    handler.removeCallbacks(BrDzimst[0]);
                }
                if (BrDzimst[1]!=null){
                    handler.removeCallbacks(BrDzimst[1]);
                }
                briesmIr2[0]=0;
                briesmIr2[1]=0;
                briesmIr1[0]=0;
                briesmIr1[1]=0;
                briesmx[0]=0;
                briesmy[0]=0;
                briesmx[1]=0;
                briesmy[1]=0;
                k=0;
                l=0;
                m=0;
                n=0;
                o=0;
                virz3=0;
                virz=0;
                virz5=0;
                virz4=0;
                cilvx=labirinti[Game][lvl][Y][0];
                cilvy=labirinti[Game][lvl][Y][1];
                cilvIr=1;
                labirints();
            }
        };
        // Writes one save slot per Game. It stores the live code of every cell whose level code is
        // 1, 7, 8, 9, 10 or 11, then the level, counters, positions and flags, and copies the 20
        // LVLLADE values into LVLLADES. Each put is committed on its own.
        Save= new Runnable() {
            public void run() {
                SharedPreferences.Editor ed = sPref.edit();
                ed.putInt(SAVE[Game], 1);
                Saglab=1;
                ed.commit();
                for (int x77 = 0; x77 < X; x77++) for (int y = 0; y < Y; y++) {
                    // labirinti is indexed [row][column] while spLauk and LAUKUMI are [x][y],
                    // hence the swapped indexes.
                    if (labirinti[Game][lvl][y][x77]==1||labirinti[Game][lvl][y][x77]==7||labirinti[Game][lvl][y][x77]==8||labirinti[Game][lvl][y][x77]==9||labirinti[Game][lvl][y][x77]==10||labirinti[Game][lvl][y][x77]==11){
                ed.putInt(LAUKUMI[Game][x77][y], spLauk[x77][y]);
                ed.commit();
                    }
            }
                    ed = sPref.edit();
                    ed.putInt(LEVELSAVE[Game], lvl);
                    ed.commit();

                ed = sPref.edit();
                ed.putInt(LADESLVL[Game], ladeslvl);
                ed.commit();
                // LADESSAVEL takes the field lades. That field may already have had the LVLLADE
                // amount subtracted in onCreate.
                ed.putInt(LADESSAVEL[Game], lades);
                ed.commit();
            // LADESSAVE gets the stored LADES total, while LADESSAVEL gets the live field. Load
            // restores both.
            ed.putInt(LADESSAVE[Game], sPref.getInt(LADES[Game], 0));
                ed.commit();
                ed.putInt(DZIVIBASAVE[Game], dziviba);
                ed.commit();
                ed.putInt(CILVEKSX[Game], cilvx);
                ed.commit();
                ed.putInt(CILVEKSY[Game], cilvy);
                ed.commit();
                ed.putInt(BRIESM1X[Game], briesmx[0]);
                ed.commit();
                ed.putInt(BRIESM1Y[Game], briesmy[0]);
                ed.commit();
                ed.putInt(BRIESM2X[Game], briesmx[1]);
                ed.commit();
                ed.putInt(BRIESM2Y[Game], briesmy[1]);
                ed.commit();
                ed.putInt(FINALSSAVE[Game], finals);
                ed.commit();
                ed.putInt(ATSLEGAIR[Game], AtslIR);
                ed.commit();
                int lvllade=0;
                // Copies each level's best count, so a later Load can restore LVLLADE to these
                // values.
                for (int x7=0;x7<20;x7++){
                    try {
                        lvllade = sPref.getInt(LVLLADE[Game][x7], 0);
                    } catch (ClassCastException ignored) {
                        ed = sPref.edit();
                        ed.putInt(LVLLADE[Game][x7], 0);
                        ed.commit();
                        lvllade = sPref.getInt(LVLLADE[Game][x7], 0);
                    }
                    ed = sPref.edit();
                    ed.putInt(LVLLADES[Game][x7], lvllade);
                    ed.commit();
                }
                // Hides the wait text that ClSave showed before posting this runnable.
                saveloadend();
                Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        };
        // Clears anything queued before labirints() schedules the first spawns and tick.
        if (BrDzimst[0]!=null){
            handler.removeCallbacks(BrDzimst[0]);
        }
        if (BrDzimst[1]!=null){
            handler.removeCallbacks(BrDzimst[1]);
        }
        if (CilvDzimst!=null){
            handler.removeCallbacks(CilvDzimst);
        }
        if (CilvKust[3]!=null){
            handler.removeCallbacks(CilvKust[3]);
        }
        ivsave.bringToFront();
        // Loads the level and posts the first tick after 10*atrums.
        labirints();
    }

    /**
     * One projectile step per tick. A request in virz5 (10 or 11) starts a shot, and the first
     * tick only plays the sound and places it at the player. Each later tick moves it one column.
     * It stops at column 0 or X-1, on code 2, on breakable codes (1 and 21..29, which kiegeli
     * damages) or, when Shot is nonzero, on a live chaser.
     */
    public void Sauj()
    {
        if (saujir == 0)
        {
            if (virz5 == 10)
            {
                saujir = 1;
                saujv = 1;
                virz5 = 0;
            }

            if (virz5 == 11)
            {
                virz5 = 0;
                saujir = 1;
                saujv = 2;
            }
        }

        if (saujir == 1)
        {
            if (sauj == 0)
            {
                // The sound plays on the first tick of each shot, and the projectile does not move
                // on that tick.
                playSound(saujSound);

                if (saujv == 1)
                {
                    saviens.setImageBitmap(sauj1);
                }

                if (saujv == 2)
                {
                    saviens.setImageBitmap(sauj1);
                }

                sauj = 1;
                saujx = cilvx;
                saujy = cilvy;
            }
            else if (sauj == 1)
            {
                // Re-arms the request from held input, so holding shoot fires again as soon as
                // this shot ends.
                virz5 = virz4;

                if (saujv == 1)
                {
                    saujx -= 1;
                    // The edge check runs after the move, so a shot from column 1 stops at once in
                    // column 0.
                    if (saujx == 0)
                    {
                        saujir = 0;
                        sauj = 0;
                    }
                }

                if (saujv == 2)
                {
                    saujx += 1;
                    if (saujx == X - 1)
                    {
                        saujir = 0;
                        sauj = 0;
                    }
                }

                if (spLauk[saujx][saujy] == 2)
                {
                    saujir = 0;
                    sauj = 0;
                }

                // Reads as code 1, or a code from 21 to 29. Those are the bricks kiegeli can
                // advance.
                if ((spLauk[saujx][saujy] == 1) || (spLauk[saujx][saujy] >= 21) && (spLauk[saujx][saujy] <= 29))
                {
                    saujir = 0;
                    sauj = 0;

                    kiegeli();
                }

                if (Shot != 0)
                {
                    // A hit removes the chaser, sends it to its spawn cell and queues BrDzimst
                    // after 50*atrums. The second chaser is checked only when the shot is not on
                    // the first one's cell.
                    if (saujx == briesmx[0] && saujy == briesmy[0])
                    {
                        if (briesmIr1[0] == 1)
                        {
                            briesmIr1[0] = 0;
                            if(BrDzimst[0] != null)
                            {
                                handler.removeCallbacks(BrDzimst[0]);
                            }

                            playSound(oooSound);
                            saujir = 0;
                            sauj = 0;
                            briesmonis[0].setVisibility(View.INVISIBLE);
                            briesmx[0] = briesmx1[0];
                            briesmy[0] = briesmy1[0];
                            handler.postDelayed(BrDzimst[0], atrums * 50);
                        }
                    }
                    else
                    {
                        if (saujx == briesmx[1] && saujy == briesmy[1])
                        {
                            if (briesmIr1[1] == 1)
                            {
                                briesmIr1[1] = 0;
                                if(BrDzimst[1] != null)
                                {
                                    handler.removeCallbacks(BrDzimst[1]);
                                }

                                playSound(oooSound);
                                saujir = 0;
                                sauj = 0;
                                briesmonis[1].setVisibility(View.INVISIBLE);
                                briesmx[1] = briesmx1[1];
                                briesmy[1] = briesmy1[1];
                                handler.postDelayed(BrDzimst[1], atrums * 50);
                            }
                        }
                    }
                }

                saviens.setImageBitmap(sauj1);
            }

            // The view follows the projectile cell every tick while the shot is live.
            saujPx = laukx[saujx][saujy];
            saujPy = lauky[saujx][saujy];
            paramsS.leftMargin = saujPx;
            paramsS.topMargin = saujPy;
            saviens.setLayoutParams(paramsS);
        }

        // While idle the projectile tracks the player's cell, so the next shot starts from there.
        if (saujir == 0)
        {
            saviens.setImageBitmap(lauks);
            saujx = cilvx;
            saujy = cilvy;
        }
    }

    // Advances each regrowing brick through its stages until it is solid again
    public void Kiegaug()
    {
        // Only slots with a nonzero stage count ticks. Every kiegaugT ticks the stage goes
        // 1→2→3→4, and the fourth step sets the slot to idle, draws the solid brick and puts code
        // 1 back in spLauk.
        int x;
        for (x = 0; x < 100; ++x)
        {
            if (kiegstavoklis[x] != 0)
            {
                kiegaugLaiks[x]++;
                if (kiegaugLaiks[x] >= kiegaugT)
                {
                    kiegaugLaiks[x] = 0;
                    if (kiegstavoklis[x] == 1)
                    {
                        kiegstavoklis[x]++;
                        lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica3);
                    }
                    else
                    {
                        if (kiegstavoklis[x] == 2)
                        {
                            kiegstavoklis[x]++;
                            lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica2);
                        }
                        else
                        {
                            if (kiegstavoklis[x] == 3)
                            {
                                kiegstavoklis[x]++;
                                lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(brica1);
                            }
                            else
                            {
                                if (kiegstavoklis[x] == 4)
                                {
                                    kiegstavoklis[x] = 0;
                                    lauk[kiegaugx[x]][kiegaugy[x]].setImageBitmap(this.brick);
                                    spLauk[kiegaugx[x]][kiegaugy[x]] = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Moves each live chaser one frame. It picks a direction toward the player (horizontal first,
	 * vertical only in the same column), turns vertical when a wall blocks, avoids stepping into
	 * the other chaser and falls over empty cells. Then it advances a four-frame step. Contact
	 * with the player calls kill(), and cells 5 or 6 send the chaser back to spawn.
	 */
	public void BriesmKust() {

		// Loops over both monsters using the field a. j and otrs index this monster and the other
		// one.
		for (a = 0; a < 2; a++) {
			int j = a;

			if (briesmIr2[j] != 0 && briesmIr1[j] != 0) {

				// index of the other monster
				int otrs = j == 0 ? 1 : 0;

				// The first run after BrDzimst snaps the chaser to its cell's pixels and makes it
				// visible.
				if (BrStart[j] == 1) {
					BrStart[j] = 0;
					briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
					briesmPy[j] = lauky[briesmx[j]][briesmy[j]];

					briesmonis[j].setVisibility(View.VISIBLE);

					briesmIr1[j] = 1;
				}

				// Keeps the previous direction, so a half-finished step can be resumed below.
				virzB1[j] = virzB[j];

				if (l1[j] == 0 && m1[j] == 0) {
					brxB[j] = briesmx[j];
				}

				if (k1[j] == 0 && n1[j] == 0) {
					bryB[j] = briesmy[j];
				}

				// A chaser only moves vertically toward the player when they share a column.
				// Otherwise it heads along x.
				if (cilvx < briesmx[j]) {
					virzB[j] = 3;
				} else if (cilvx > briesmx[j]) {
					virzB[j] = 1;
				} else if (cilvx == briesmx[j] && cilvy > briesmy[j]) {
					virzB[j] = 2;
				} else if (cilvx == briesmx[j] && cilvy < briesmy[j]) {
					virzB[j] = 4;
				}

				// When the cell ahead in x is blocked (1, 2, 12 or above 20) and the cell toward
				// the player in y is free (not 1, 2 or 3 and below 20), it turns vertical instead.
				// These four checks cover both x directions and both y directions.
				if (virzB[j] == 1 && cilvy > briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] + 1] < 20
						&& (spLauk[briesmx[j] + 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 12 || spLauk[briesmx[j] + 1][briesmy[j]] > 20)) {
					virzB[j] = 2;
				}
				if (virzB[j] == 3 && cilvy > briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] + 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] + 1] < 20
						&& (spLauk[briesmx[j] - 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 12 || spLauk[briesmx[j] - 1][briesmy[j]] > 20)) {
					virzB[j] = 2;
				}

				if (virzB[j] == 1 && cilvy < briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] - 1] < 20
						&& (spLauk[briesmx[j] + 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] + 1][briesmy[j]] == 12 || spLauk[briesmx[j] + 1][briesmy[j]] > 20)) {
					virzB[j] = 4;
				}
				if (virzB[j] == 3 && cilvy < briesmy[j]
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 1
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 2
						&& spLauk[briesmx[j]][briesmy[j] - 1] != 3
						&& spLauk[briesmx[j]][briesmy[j] - 1] < 20
						&& (spLauk[briesmx[j] - 1][briesmy[j]] == 1
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 2
								|| spLauk[briesmx[j] - 1][briesmy[j]] == 12 || spLauk[briesmx[j] - 1][briesmy[j]] > 20)) {
					virzB[j] = 4;
				}

				// When it stands on an open code (9, 8, 7, 0 or 4) with the x neighbour blocked by
				// 1, 2, 10, 11 or 12, it turns toward the player's row. Here doors count as walls
				// for chasers.
				if ((spLauk[briesmx[j]][briesmy[j]] == 9 && virzB[j] == 1) || (spLauk[briesmx[j]][briesmy[j]] == 8 && virzB[j] == 1)
					|| (spLauk[briesmx[j]][briesmy[j]] == 7 && virzB[j] == 1) || (spLauk[briesmx[j]][briesmy[j]] == 0 && virzB[j] == 1)
					|| (spLauk[briesmx[j]][briesmy[j]] == 4 && virzB[j] == 1)) {
					if (((spLauk[briesmx[j] + 1][briesmy[j]] == 1) || (spLauk[briesmx[j] + 1][briesmy[j]] == 2)
							|| (spLauk[briesmx[j] + 1][briesmy[j]] == 10) || (spLauk[briesmx[j] + 1][briesmy[j]] == 11)
							|| (spLauk[briesmx[j] + 1][briesmy[j]] == 12))) {
						if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						}
					}
				} else if ((spLauk[briesmx[j]][briesmy[j]] == 9 && virzB[j] == 3) || (spLauk[briesmx[j]][briesmy[j]] == 8 && virzB[j] == 3)
					|| (spLauk[briesmx[j]][briesmy[j]] == 7 && virzB[j] == 3) || (spLauk[briesmx[j]][briesmy[j]] == 0 && virzB[j] == 3)
					|| (spLauk[briesmx[j]][briesmy[j]] == 4 && virzB[j] == 3)) {
					if (((spLauk[briesmx[j] - 1][briesmy[j]] == 1) || (spLauk[briesmx[j] - 1][briesmy[j]] == 2)
							|| (spLauk[briesmx[j] - 1][briesmy[j]] == 10) || (spLauk[briesmx[j] - 1][briesmy[j]] == 11)
							|| (spLauk[briesmx[j] - 1][briesmy[j]] == 12))) {
						if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						}
					}
				}

				// These checks keep a chaser from stepping into the other one. Blocked in x, it
				// tries y toward the player. Blocked in y, it tries x. With neither possible it
				// stops (0).
				if (virzB[j] == 1) {
					if ((briesmx[j] + 1 == briesmx[otrs])
							&& (briesmy[j] == briesmy[otrs])) {
						if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						} else if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else {
							virzB[j] = 0;
						}
					}
				} else if (virzB[j] == 3) {
					if ((briesmx[j] - 1 == briesmx[otrs])
							&& (briesmy[j] == briesmy[otrs])) {
						if (cilvy < briesmy[j]) {
							virzB[j] = 4;
						} else if (cilvy > briesmy[j]) {
							virzB[j] = 2;
						} else {
							virzB[j] = 0;
						}
					}
				} else if (virzB[j] == 2 || virzB[j] == 0) {
					if ((briesmx[j] == briesmx[otrs])
							&& (briesmy[j] + 1 == briesmy[otrs])) {
						if (cilvx < briesmx[j]) {
							virzB[j] = 3;
						} else if (cilvx > briesmx[j]) {
							virzB[j] = 1;
						} else {
							virzB[j] = 0;
						}
					}
				} else if ((virzB[j] == 4)
						&& ((briesmx[j] == briesmx[otrs]) && (briesmy[j] - 1 == briesmy[otrs]))) {
					virzB[j] = 0;
				}

				// While any step counter is nonzero, the direction chosen above is dropped and the
				// step in progress continues.
				if (k1[j] != 0 || l1[j] != 0 || m1[j] != 0 || n1[j] != 0
						|| o1[j] != 0) {
					virzB[j] = virzB1[j];
				}

				// Cell-level checks run only when the chaser is exactly on a cell.
				if (l1[j] == 0 && k1[j] == 0 && n1[j] == 0 && m1[j] == 0
						&& o1[j] == 0) {
					if (virzB1[j] == 5 && spLauk[briesmx[j]][briesmy[j] + 1] == 3) {
						virzB[j] = 5;
					}
					// If both chasers share a cell, the second one is pushed one cell back and its
					// counter set to 2, so its next frame completes a step that separates them.
					// Moving along y, it is lifted one row instead.
					if (j == 1) {
						if ((virzB[j] == 1)
								&& (briesmx[j] == briesmx[otrs] && briesmy[0] == briesmy[1])) {
							virzB[j] = 1;
							briesmx[j]--;
							l1[j] = 2;
						}

						if ((virzB[j] == 3)
								&& (briesmx[j] == briesmx[otrs] && briesmy[0] == briesmy[1])) {
							virzB[j] = 3;
							briesmx[j]++;
							m1[j] = 2;
						}

						if ((virzB[j] == 2 || virzB[j] == 5)
								&& (briesmx[0] == briesmx[1] && briesmy[0] == briesmy[1])
								&& (briesmy[1] > 0)) {
							briesmy[1]--;
						}
					}

					// It falls (5) when the cell below is one of 12, 0, -4, 7, 9, 8 or 5 and it is
					// not standing on code 4. This does not apply when it stands directly on top
					// of the other chaser.
					if ((briesmx[j] != briesmx[otrs])
							|| (briesmx[j] == briesmx[otrs] && briesmy[j] != briesmy[otrs] - 1)) {
						if (spLauk[briesmx[j]][briesmy[j] + 1] == 12
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 0
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == -4
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 7
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 9
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 8
								&& spLauk[briesmx[j]][briesmy[j]] != 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 5
								&& spLauk[briesmx[j]][briesmy[j]] != 4) {
							virzB[j] = 5;
						}
					}

					// Standing on the other chaser, it does not step sideways onto a cell whose
					// lower neighbour would not hold it.
					if (briesmx[j] == briesmx[otrs]
							&& briesmy[j] == briesmy[otrs] - 1) {
						if ((virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 0
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 3
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 4
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 5
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 6
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 7
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 8
								|| (virzB[j] == 1)
								&& spLauk[briesmx[j] + 1][briesmy[j] + 1] == 9) {
							virzB[j] = 0;
						}
						if ((virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 0
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 3
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 4
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 5
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 6
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 7
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 8
								|| (virzB[j] == 3)
								&& spLauk[briesmx[j] - 1][briesmy[j] + 1] == 9) {
							virzB[j] = 0;
						}
					}
				}

				// A +x step takes four frames: three moves of kH, the cell index changing on the
				// third, then a snap to laukx. For example, with W 48 and kH 12 the chaser moves
				// 12, 24, 36, then snaps to 48.
				if (virzB[j] == 1
						&& (l1[j] != 0
								|| (spLauk[briesmx[j] + 1][briesmy[j]] < 20
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 12
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 1
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 2
										&& spLauk[briesmx[j] + 1][briesmy[j]] != 10 && spLauk[briesmx[j] + 1][briesmy[j]] != 11))) {

					// Reversing after two frames of a -x step: the counter jumps to 2 with the
					// cell index adjusted, so the chaser returns to the cell it was leaving.
					if (m1[j] == 2) {
						l1[j] = 2;
						briesmx[j]--;
					}

					m1[j] = 0;

					if (l1[j] == 0) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;

						briesmonis[j].setImageBitmap(briesml[1]);

					} else if (l1[j] == 1) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;

						briesmonis[j].setImageBitmap(briesml[2]);

					} else if (l1[j] == 2) {
						briesmPx[j] = briesmPx[j] + kH;
						l1[j]++;
						briesmx[j]++;

						briesmonis[j].setImageBitmap(briesml[3]);

					} else if (l1[j] == 3) {
						briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
						l1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(briesml[0]);

					}
				}

				// The -x step mirrors the +x step, with frames from briesmk.
				if (virzB[j] == 3
						&& (m1[j] != 0
								|| (spLauk[briesmx[j] - 1][briesmy[j]] < 20
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 12
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 1
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 2
										&& spLauk[briesmx[j] - 1][briesmy[j]] != 10 && spLauk[briesmx[j] - 1][briesmy[j]] != 11))) {

					if (l1[j] == 2) {
						m1[j] = 2;
						briesmx[j]++;
					}
					l1[j] = 0;

					if (m1[j] == 0) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;

						briesmonis[j].setImageBitmap(briesmk[1]);

					} else if (m1[j] == 1) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;

						briesmonis[j].setImageBitmap(briesmk[2]);

					} else if (m1[j] == 2) {
						briesmPx[j] = briesmPx[j] - kH;
						m1[j]++;
						briesmx[j]--;

						briesmonis[j].setImageBitmap(briesmk[3]);

					} else if (m1[j] == 3) {
						briesmPx[j] = laukx[briesmx[j]][briesmy[j]];
						m1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(briesmk[0]);

					}
				}

				// A +y step is allowed mid-step, or from code 4 over 0, or onto 4, 7, 8 or 9
				// below.
				if (virzB[j] == 2
						&& (k1[j] != 0
								|| (spLauk[briesmx[j]][briesmy[j]] == 4
										&& spLauk[briesmx[j]][briesmy[j] + 1] == 0)
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 4
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 7
								|| spLauk[briesmx[j]][briesmy[j] + 1] == 8 || spLauk[briesmx[j]][briesmy[j] + 1] == 9)) {

					if (n1[j] == 2) {
						k1[j] = 2;
						briesmy[j]--;

					}

					n1[j] = 0;

					if (k1[j] == 0) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;

						briesmonis[j].setImageBitmap(bkapj[1]);

					} else if (k1[j] == 1) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;

						briesmonis[j].setImageBitmap(bkapj[0]);

					} else if (k1[j] == 2) {
						briesmPy[j] = briesmPy[j] + kV;
						k1[j]++;
						briesmy[j]++;

						briesmonis[j].setImageBitmap(bkapj[3]);

					} else if (k1[j] == 3) {
						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						k1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(bkapj[0]);

					}
				}

				// A -y step is allowed mid-step, or when standing on 4 with the cell above open
				// (0, 4, 3, 7 or 8), or from 9 with 4 above.
				if (virzB[j] == 4
						&& (n1[j] != 0
								|| (spLauk[briesmx[j]][briesmy[j]] == 4
										&& spLauk[briesmx[j]][briesmy[j] - 1] == 0)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 4 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 3 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 7 && spLauk[briesmx[j]][briesmy[j]] == 4)
								|| (spLauk[briesmx[j]][briesmy[j] - 1] == 8 && spLauk[briesmx[j]][briesmy[j]] == 4) || (spLauk[briesmx[j]][briesmy[j] - 1] == 4 && spLauk[briesmx[j]][briesmy[j]] == 9))) {

					if (k1[j] == 2) {
						n1[j] = 2;
						briesmy[j]++;
					}
					k1[j] = 0;

					if (n1[j] == 0) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;

						briesmonis[j].setImageBitmap(bkapj[1]);

					} else if (n1[j] == 1) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;

						briesmonis[j].setImageBitmap(bkapj[0]);

					} else if (n1[j] == 2) {
						briesmPy[j] = briesmPy[j] - kV;
						n1[j]++;
						briesmy[j]--;

						briesmonis[j].setImageBitmap(bkapj[3]);

					} else if (n1[j] == 3) {
						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						n1[j] = 0;
						virzB[j] = 0;

						briesmonis[j].setImageBitmap(bkapj[0]);

					}
				}

				// Falling takes frames of kV, kV1 and kV. The cell index drops on the third frame
				// unless the chaser is already on row Y-2 or lower. There it is removed and
				// respawned after 50*atrums. The fourth frame snaps and continues falling over
				// code 3.
				if (virzB[j] == 5) {
					if (o1[j] == 0) {
						// The first fall frame waits while the other chaser is directly below.
						if ((briesmx[j] != briesmx[otrs])
								|| (briesmx[j] == briesmx[otrs] && briesmy[j] + 1 != briesmy[otrs])) {
							briesmPy[j] = briesmPy[j] + kV;
							o1[j]++;
						}
					} else if (o1[j] == 1) {
						briesmPy[j] = briesmPy[j] + kV1;
						o1[j]++;
					} else if (o1[j] == 2) {
						briesmPy[j] = briesmPy[j] + kV;
						o1[j]++;

						if (briesmy[j] < Y - 2) {
							briesmy[j]++;
						} else {

							if (briesmIr1[j] == 1) {
								briesmIr1[j] = 0;
								if (BrDzimst[j] != null) {
									handler.removeCallbacks(BrDzimst[j]);
								}

								playSound(oooSound);

								briesmonis[j].setVisibility(View.INVISIBLE);

								briesmx[j] = briesmx1[j];
								briesmy[j] = briesmy1[j];

								handler.postDelayed(BrDzimst[j], atrums * 50);
							}

							briesmx[j] = briesmx1[j];
							briesmy[j] = briesmy1[j];

						}

					} else if (o1[j] == 3) {

						briesmPy[j] = lauky[briesmx[j]][briesmy[j]];
						o1[j] = 0;
						virzB[j] = 0;
						if (spLauk[briesmx[j]][briesmy[j] + 1] == 3) {
							virzB[j] = 5;
						}
					}
				}

				// Contact counts only when the chaser is on a cell, not mid-step along x or y.
				if (m1[j] == 0 && n1[j] == 0 && k1[j] == 0 && l1[j] == 0
						&& briesmx[j] == cilvx && briesmy[j] == cilvy) {
					kill();
				}

				// The view is moved every run, whether or not the chaser changed cell.
				paramsB[j].leftMargin = briesmPx[j];
				paramsB[j].topMargin = briesmPy[j];

				briesmonis[j].setLayoutParams(paramsB[j]);

				// Codes 5 and 6 remove the chaser. Its spawn cell is read again from row Y and it
				// is queued to return after 50*atrums.
				if (spLauk[briesmx[j]][briesmy[j]] == 5
						|| spLauk[briesmx[j]][briesmy[j]] == 6) {
					if (briesmIr1[j] == 1) {
						briesmIr1[j] = 0;

						if (BrDzimst[j] != null) {
							handler.removeCallbacks(BrDzimst[j]);
						}

						playSound(oooSound);

						briesmonis[j].setVisibility(View.INVISIBLE);

						briesmx[j] = briesmx1[j];
						briesmy[j] = briesmy1[j];

						handler.postDelayed(BrDzimst[j], atrums * 50);
					}
					if (j == 0) {
						briesmx1[0] = labirinti[Game][lvl][Y][2];
						briesmy1[0] = labirinti[Game][lvl][Y][3];
					}
					if (j == 1) {
						briesmx1[1] = labirinti[Game][lvl][Y][4];
						briesmy1[1] = labirinti[Game][lvl][Y][5];
					}
					briesmx[j] = briesmx1[j];
					briesmy[j] = briesmy1[j];
				}
			}
		}
	}

	/**
	 * Moves the player one frame. It handles pickups on the current cell, picks a direction from
	 * auto-steering or from held input with a remembered turn, and applies one frame of a
	 * four-frame step or a fall. Then it checks the exit, deadly cells and chaser contact. The two
	 * large halves differ in whether code 10 blocks sideways moves (only before the key) and in
	 * their fall checks.
	 */
	public void CilvKust() {
		// While dead (cilvIr 0), the motion state is cleared every tick and the player is pinned
		// to the cell kill() recorded.
		if (cilvIr == 0) {
			k = 0;
			l = 0;
			m = 0;
			n = 0;
			o = 0;
			virz3 = 0;
			virz = 0;
			virz5 = 0;
			virz4 = 0;
			cilvx = cilvx1;
			cilvy = cilvy1;
		}
		// An upward request on row 0 is dropped, since the upward checks read the row above.
		if (cilvy == 0 && virz == 4)
			virz = 0;
		if (cilvIr != 0) {

			/* Sadursme ar briesmoniem */
			if (cilvx == briesmx[0] && cilvy == briesmy[0] && briesmIr1[0] == 1 || cilvx == briesmx[1] && cilvy == briesmy[1] && briesmIr1[1] == 1)
				kill();
			// Pickups turn the cell into code 0 and add 1 to lades and ladeslvl. Code 8 also sets
			// AtslIR and leaves the key picture, and code 9 also adds a life. druka then redraws
			// the counters.
			if (spLauk[cilvx][cilvy] == 8) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(key);
				spLauk[cilvx][cilvy] = 0;
				AtslIR = 1;
				playSound(atslegaSound);
				druka();
			}
			if (spLauk[cilvx][cilvy] == 7) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(lauks);
				spLauk[cilvx][cilvy] = 0;
				playSound(ladeSound);
				druka();
			}
			if (spLauk[cilvx][cilvy] == 9) {
				lades++;
				ladeslvl++;
				lauk[cilvx][cilvy].setImageBitmap(lauks);
				spLauk[cilvx][cilvy] = 0;
				dziviba++;
				playSound(dzivibaSound);
				druka();
			}
			// Entering a code 10 or 11 cell opens it for good: the code becomes 0 and the
			// open-door picture is shown.
			if (spLauk[cilvx][cilvy] == 11 || spLauk[cilvx][cilvy] == 10) {
				spLauk[cilvx][cilvy] = 0;
				lauk[cilvx][cilvy].setImageBitmap(door1);
				spLauk[cilvx][cilvy] = 0;
			}
			/* Bez atslegas: laukumi 10 ari ir skersli */
			if (AtslIR == 0) {
			// Auto-steering tests the next cell in x (not 12, 1, 2 or 10) and the cell below it
			// (not 0 or 5 unless the next cell is 4). Vertical moves need a code 4 where the
			// player stands or just below. Ai 1 tries x first, Ai 2 tries y first.
			if (Ai != 0 && AI == 1) {
				if (Ai == 1) {
					if(cilvx < AiX) {
						if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
						
					} else if (cilvx > AiX) {
						if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
					} else {
						if (cilvx == AiX) {
							if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
								virz = 2;
							else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
								virz = 4;
							else virz = 0;
						}
					}				
				} else if (Ai == 2) {
					if (cilvy < AiY) {
						if (spLauk[cilvx][cilvy +1] != 10 && spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy > AiY) {
						if ((spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4))
							virz = 4;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy == AiY) {
						if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && spLauk[cilvx + 1][cilvy] != 10 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && spLauk[cilvx - 1][cilvy] != 10 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					}
				} else if (Ai == 3) {
					// Ai 3 picks the direction only by comparing coordinates. The movement checks
					// below still stop the player at walls.
					if (cilvx < AiX) virz = 1;
					else if (cilvx > AiX) virz = 3;
					else if (cilvy < AiY) virz = 2;
					else if (cilvy > AiY) virz = 4;
					else virz = 0;
				}
				
			} else {
				/* Lietotaja vadiba: pagrieziena virziena atcereshanas */
				if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy +1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10) && (spLauk[cilvx + 1][cilvy - 1] != 12 && (spLauk[cilvx + 1][cilvy - 1] != 1)) && (spLauk[cilvx + 1][cilvy - 1] != 2) && (spLauk[cilvx + 1][cilvy - 1] != 10) && virzA == 4) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10) && (spLauk[cilvx - 1][cilvy - 1] != 1) && (spLauk[cilvx - 1][cilvy - 1] != 12) && (spLauk[cilvx - 1][cilvy - 1] != 2) && (spLauk[cilvx - 1][cilvy - 1] != 10) && virzA == 4) virz2 = virzA;
				if (virz == 4 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy] != 4) virz = virz2;
				if (virz == 2 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy + 1] != 4) virz = virz2;
				if (virz == 1 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1|| spLauk[cilvx + 1][cilvy] == 2)) virz = virz2;
				if (virz == 3 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1|| spLauk[cilvx - 1][cilvy] == 2)) virz = virz2;
			}
			// A new request moves the step in progress into virz2 and starts the request in virz1.
			// virz is then reset to virz3, so held input asks again every tick and released input
			// leaves virz 0.
			if (virz != 0){
				virz2 = virz1;
				virz1 = virz;
				virz = virz3;
			}
			
			// A fall that just ended keeps going onto code 3 below.
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
				virz1 = 5;
			
			/* Nav pamata zem kajam - krisana */
			if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 12 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 7 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 5 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] !=4))
				virz1 = 5;
			/* Nesakto kusibu neparmaina pa vidu */
			if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0)){
				virz1 = virz2;
			}
			if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0)){
				virz1 = virz2;
			}
			// A code -4 below always pulls the player in. Reaching it triggers next() below.
			if (spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] != 4)
				virz1 = 5;
			
			//Kustiba pa labi
			if (virz1 == 1) {
				if(l == 0 && (spLauk[cilvx + 1][cilvy] >= 20
					|| spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2 || spLauk[cilvx + 1][cilvy] == 10)) {
					virz1 = 0;
				} else {
					// Reversing two frames into a -x step returns to the cell being left, as for
					// the chasers.
					if (m == 2) {
						l= 2;
						cilvx--;
					}
					m = 0;
					if (l==0) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[1]);
					} else if (l == 1) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[2]);
					} else if (l == 2) {
						cilvPx = cilvPx + kH;
						l++;
						cilvx++;
						cilveks.setImageBitmap(cilvl[3]);
					} else if (l == 3) {
						cilvPx = laukx[cilvx][cilvy];
						l = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvl[0]);
					}
				}
				}
			//kustiba pa kreisi
			if (virz1 == 3) {
				// A -x step mirrors the +x step, with the same blocking codes.
				if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 
					|| spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2 || spLauk[cilvx - 1][cilvy] == 10)) {
					virz1 = 0;
				} else {
					if (l == 2) {
						m = 2;
						cilvx++;
					}
					l = 0;
					
					if(m == 0) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[1]);
					} else if (m == 1) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[2]);
					} else if (m == 2) {
						cilvPx = cilvPx - kH;
						m++;
						cilvx--;
						cilveks.setImageBitmap(cilvk[3]);
					} else if (m == 3) {
						cilvPx = laukx[cilvx][cilvy];
						m = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvk[0]);
					}
				} 
			}
			}
			/* Ar atslegu: laukumi 10 vairs nav skersli */
			if (AtslIR != 0) {
			// With the key, the auto-steering and turn checks are the same except that code 10 no
			// longer blocks sideways moves.
			if (Ai != 0 && AI == 1) {
				if (Ai == 1) {
					if(cilvx < AiX) {
						if (spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
						
					} else if (cilvx > AiX) {
						if (spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
							virz = 4;
						else virz = 0;
					} else {
						if (cilvx == AiX) {
							if (cilvy < AiY && spLauk[cilvx][cilvy +1] != 0 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
								virz = 2;
							else if (cilvy > AiY && spLauk[cilvx][cilvy] == 4)
								virz = 4;
							else virz = 0;
						}
					}				
				} else if (Ai == 2) {
					if (cilvy < AiY) {
						if (spLauk[cilvx][cilvy + 1] != 0 && spLauk[cilvx][cilvy + 1] != 3 && spLauk[cilvx][cilvy + 1] != 12 && spLauk[cilvx][cilvy + 1] != 2 && spLauk[cilvx][cilvy + 1] != 1 && (spLauk[cilvx][cilvy] == 4 || spLauk[cilvx][cilvy + 1] == 4))
							virz = 2;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 12 && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy > AiY) {
						if ((spLauk[cilvx][cilvy - 1] != 12 && spLauk[cilvx][cilvy - 1] != 2 && spLauk[cilvx][cilvy - 1] != 1 && spLauk[cilvx][cilvy] == 4))
							virz = 4;
						else if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					} else if (cilvy == AiY) {
						if (cilvx < AiX && spLauk[cilvx + 1][cilvy] != 12 && spLauk[cilvx + 1][cilvy] != 1 && spLauk[cilvx + 1][cilvy] != 2 && (spLauk[cilvx + 1][cilvy + 1] != 0 || spLauk[cilvx + 1][cilvy + 1] == 0 && spLauk[cilvx + 1][cilvy] == 4)
								&& (spLauk[cilvx + 1][cilvy + 1] != 5 || spLauk[cilvx + 1][cilvy + 1] == 5 && spLauk[cilvx + 1][cilvy] == 4))
							virz = 1;
						else if (cilvx > AiX && spLauk[cilvx - 1][cilvy] != 1 && spLauk[cilvx - 1][cilvy] != 2 && (spLauk[cilvx - 1][cilvy + 1] != 0 || spLauk[cilvx - 1][cilvy + 1] == 0 && spLauk[cilvx - 1][cilvy] == 4)
								&& (spLauk[cilvx - 1][cilvy + 1] != 5 || spLauk[cilvx - 1][cilvy + 1] == 5 && spLauk[cilvx - 1][cilvy] == 4))
							virz = 3;
						else virz = 0;
					}
				} else if (Ai == 3) {
					if (cilvx < AiX) virz = 1;
					else if (cilvx > AiX) virz = 3;
					else if (cilvy < AiY) virz = 2;
					else if (cilvy > AiY) virz = 4;
					else virz = 0;
				}
				
			} else {
				/* Lietotaja vadiba: pagrieziena virziena atcereshanas */
				if (virz == 4 && cilvx < 31 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx + 1][cilvy] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 4 && cilvx > 0 && virz2 == 0 && spLauk[cilvx][cilvy] != 4 && spLauk[cilvx - 1][cilvy] == 4 && virzA == 3) virz2 = virzA;
				if (virz == 2 && cilvx < 31 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy + 1] != 4 && spLauk[cilvx + 1][cilvy + 1] == 4 && virzA == 1) virz2 = virzA;
				if (virz == 2 && cilvx > 0 && cilvy < 21 && virz2 == 0 && spLauk[cilvx][cilvy +1] != 4 && spLauk[cilvx - 1][cilvy + 1] == 4 && virzA == 3) virz2 = virzA;
				// With the key, a blocked sideways move can also remember a turn downward (virzA
				// 2), not only upward.
				if (virz == 1 && cilvx < 31 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && (spLauk[cilvx + 1][cilvy - 1] != 1) && (spLauk[cilvx + 1][cilvy - 1] != 2) && virzA == 4) virz2 = virzA;
				if (virz == 1 && cilvx < 31 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2) && (spLauk[cilvx + 1][cilvy + 1] != 1) && (spLauk[cilvx + 1][cilvy + 1] != 2) && virzA == 2) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy > 0 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && (spLauk[cilvx - 1][cilvy - 1] != 1) && (spLauk[cilvx - 1][cilvy - 1] != 2) && virzA == 4) virz2 = virzA;
				if (virz == 3 && cilvx > 0 && cilvy < 21 && virz2 == 0 && (spLauk[cilvx - 1][cilvy] == 12  || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2) && (spLauk[cilvx - 1][cilvy+ 1] != 1) && (spLauk[cilvx - 1][cilvy + 1] != 2) && virzA == 2) virz2 = virzA;
				if (virz == 4 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy] != 4) virz = virz2;
				if (virz == 2 && (virz2 == 1 || virz2 == 3 ) && spLauk[cilvx][cilvy + 1] != 4) virz = virz2;
				if (virz == 1 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1|| spLauk[cilvx + 1][cilvy] == 2)) virz = virz2;
				if (virz == 3 && (virz2 == 2 || virz2 == 4 ) && (spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1|| spLauk[cilvx - 1][cilvy] == 2)) virz = virz2;
			}
			if (virz != 0){
				virz2 = virz1;
				virz1 = virz;
				virz = virz3;
			}
			
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 3)
				virz1 = 5;
			// With the key, a finished fall also continues onto 12 or -4.
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == 12)
				virz1 = 5;
			if (virz2 == 5 && spLauk[cilvx][cilvy + 1] == -4)
				virz1 = 5;
			
			/* Nav pamata zem kajam - krisana */
			if (l == 0 && k == 0 && n == 0 && m == 0 && (spLauk[cilvx][cilvy + 1] == 0 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 7 &&spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 9 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 8 && spLauk[cilvx][cilvy] !=4 || spLauk[cilvx][cilvy + 1] == 5 &&spLauk[cilvx][cilvy] !=4))
				virz1 = 5;
			/* Nesakto kusibu neparmaina pa vidu */
			if ((virz1 == 1 || virz1 == 3) && (k != 0 || n != 0 || o != 0)){
				virz1 = virz2;
			}
			if ((virz1 == 2 || virz1 == 4) && (l != 0 || m != 0 || o != 0)){
				virz1 = virz2;
			}
			// Here the -4 pull waits until no sideways step is in progress.
			if (l == 0 && m == 0 && spLauk[cilvx][cilvy + 1] == -4 && spLauk[cilvx][cilvy] != 4)
				virz1 = 5;
			
			//Kustiba pa labi
			if (virz1 == 1) {
				if(l == 0 && (spLauk[cilvx + 1][cilvy] >= 20
					|| spLauk[cilvx + 1][cilvy] == 12 || spLauk[cilvx + 1][cilvy] == 1 || spLauk[cilvx + 1][cilvy] == 2)) {
					virz1 = 0;
				} else {
					if (m == 2) {
						l= 2;
						cilvx--;
					}
					m = 0;
					if (l==0) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[1]);
					} else if (l == 1) {
						cilvPx = cilvPx + kH;
						l++;
						cilveks.setImageBitmap(cilvl[2]);
					} else if (l == 2) {
						cilvPx = cilvPx + kH;
						l++;
						cilvx++;
						cilveks.setImageBitmap(cilvl[3]);
					} else if (l == 3) {
						cilvPx = laukx[cilvx][cilvy];
						l = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvl[0]);
					}
				}
				}
			//kustiba pa kreisi
			if (virz1 == 3) {
				if (m == 0 && (spLauk[cilvx - 1][cilvy] >= 20 
					|| spLauk[cilvx - 1][cilvy] == 12 || spLauk[cilvx - 1][cilvy] == 1 || spLauk[cilvx - 1][cilvy] == 2)) {
					virz1 = 0;
				} else {
					if (l == 2) {
						m = 2;
						cilvx++;
					}
					l = 0;
					
					if(m == 0) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[1]);
					} else if (m == 1) {
						cilvPx = cilvPx - kH;
						m++;
						cilveks.setImageBitmap(cilvk[2]);
					} else if (m == 2) {
						cilvPx = cilvPx - kH;
						m++;
						cilvx--;
						cilveks.setImageBitmap(cilvk[3]);
					} else if (m == 3) {
						cilvPx = laukx[cilvx][cilvy];
						m = 0;
						virz1 = 0;
						cilveks.setImageBitmap(cilvk[0]);
					}
				} 
			}
			}
			
			/* Kustiba lejup */
			if ((virz1 == 2) && (k != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy + 1] == 0 || spLauk[cilvx][cilvy + 1] == 4 || spLauk[cilvx][cilvy + 1] == 7 || spLauk[cilvx][cilvy + 1] == 8 || spLauk[cilvx][cilvy + 1] == 9 || spLauk[cilvx][cilvy + 1] == -4|| spLauk[cilvx][cilvy + 1] == 12  )) {
				if (n == 2) {
					k = 2;
					cilvy--;
				}
				n = 0;
				
				if (k==0) {
					cilvPy = cilvPy + kV;
					k++;
					cilveks.setImageBitmap(ckapj[1]);
				} else if (k==1) {
					cilvPy = cilvPy + kV;
					k++;
					cilveks.setImageBitmap(ckapj[0]);
				} else if (k==2) {
					cilvPy = cilvPy + kV;
					k++;
					cilvy++;
					cilveks.setImageBitmap(ckapj[3]);
				} else if (k==3) {
					cilvPy = lauky[cilvx][cilvy];
					k = 0;
					virz1 = 0;
					cilveks.setImageBitmap(ckapj[0]);
				}
			}
			/* Kustiba augshup */
			if ((virz1 == 4) && (n != 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 0 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy- 1] == 4 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 3 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 7|| spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 8 || spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] == 9|| spLauk[cilvx][cilvy] == 4 && spLauk[cilvx][cilvy - 1] < 0)) {
				if (k == 2) {
					n = 2;
					cilvy++;
				}
				k = 0;
				
				if (n==0) {
					cilvPy = cilvPy - kV;
					n++;
					cilveks.setImageBitmap(ckapj[1]);
				} else if (n==1) {
					cilvPy = cilvPy - kV;
					n++;
					cilveks.setImageBitmap(ckapj[0]);
				} else if (n==2) {
					cilvPy = cilvPy - kV;
					n++;
					cilvy--;
					cilveks.setImageBitmap(ckapj[3]);
				} else if (n==3) {
					cilvPy = lauky[cilvx][cilvy];
					n = 0;
					virz1 = 0;
					cilveks.setImageBitmap(ckapj[0]);
				}
			}
			/* Krisana; apakshejaa rindaa - nave */
			if (virz1 == 5) {
					if ((spLauk[cilvx][cilvy] == 1 && iet == 0 || spLauk[cilvx][cilvy] == 2 && iet == 0) && cilvy > 0)
						cilvy--;
					if (virz == 1)
						cilveks.setImageBitmap(cilvl[0]);
					if (virz == 3)
						cilveks.setImageBitmap(cilvk[0]);
					if (o == 0) {
						cilvPy = cilvPy + kV;
						o++;
					} else if (o == 1) {
						cilvPy = cilvPy + kV1;
						o++;
					} else if (o == 2) {
						cilvPy = cilvPy + kV;
						o++;
						if (cilvy < Y - 2)
							cilvy++;
						else {
							virz1 = 0;
							virz = 0;
							virz2 = 0;
							virz3 = 0;
							kill();
						}
					} else if (o == 3) {
						// A fall ends snapped to the new row, and continues at once if code 3 or
						// 12 lies below.
						cilvPy = lauky[cilvx][cilvy];
						o = 0;
						virz1 = 0;
						if (spLauk[cilvx][cilvy + 1] == 3)
							virz1 = 5;
						if (spLauk[cilvx][cilvy + 1] == 12)
							virz1 = 5;
					}
				}
				// The player view is moved every tick from the pixel position.
				paramsC.leftMargin = cilvPx;
				paramsC.topMargin = cilvPy;
				cilveks.setLayoutParams(paramsC);
				
				// Any negative code under the player, such as the -4 exit, ends the level through
				// next().
				if (spLauk[cilvx][cilvy] < 0) next();
				
				// Codes 5 and 6 kill a living player.
				if ((spLauk[cilvx][cilvy] == 5 || spLauk[cilvx][cilvy] == 6 ) && cilvIr == 1)
					kill();
				
				/* Sadursme ar briesmoniem */
				if (cilvx == briesmx[0] && cilvy == briesmy[0] && briesmIr1[0] == 1 || cilvx == briesmx[1] && cilvy == briesmy[1] && briesmIr1[1] == 1)
					kill();
			}
	}

    /**
     * Shows lvl+1 as digits. A value below 10 goes in lvlvieni with the other two views blanked.
     * From 10 to 99 lvlvieni shows the tens and lvldesmiti the ones. For example, lvl 14 shows "1"
     * "5".
     */
    public void lvldruka() {
        int u = lvl + 1;
        if (u < 10) {
            if(u==1) {
                lvlvieni.setImageResource(R.drawable.viens);
            }
            if(u==2) {
                lvlvieni.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                lvlvieni.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                lvlvieni.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                lvlvieni.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                lvlvieni.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                lvlvieni.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                lvlvieni.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                lvlvieni.setImageResource(R.drawable.devini);
            }

            lvldesmiti.setImageResource(R.drawable.lauks);
            lvlsimti.setImageResource(R.drawable.lauks);

        }
        if (u >= 10) {
            if((u / 10)==1) {
                lvlvieni.setImageResource(R.drawable.viens);
            }
            if((u / 10)==2) {
                lvlvieni.setImageResource(R.drawable.divi);
            }
            if((u / 10)==3) {
                lvlvieni.setImageResource(R.drawable.tris);
            }
            if((u / 10)==4) {
                lvlvieni.setImageResource(R.drawable.cetri);
            }
            if((u / 10)==5) {
                lvlvieni.setImageResource(R.drawable.pieci);
            }
            if((u / 10)==6) {
                lvlvieni.setImageResource(R.drawable.sesi);
            }
            if((u / 10)==7) {
                lvlvieni.setImageResource(R.drawable.septini);
            }
            if((u / 10)==8) {
                lvlvieni.setImageResource(R.drawable.astoni);
            }
            if((u / 10)==9) {
                lvlvieni.setImageResource(R.drawable.devini);
            }

            // Removes the tens to leave the last digit: 15 - 1*10 = 5.
            u = (lvl + 1)/10;
            u = (lvl + 1) - (u * 10);
            if(u==0) {
                lvldesmiti.setImageResource(R.drawable.nulle);
            }
            if(u==1) {
                lvldesmiti.setImageResource(R.drawable.viens);
            }
            if(u==2) {
                lvldesmiti.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                lvldesmiti.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                lvldesmiti.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                lvldesmiti.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                lvldesmiti.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                lvldesmiti.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                lvldesmiti.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                lvldesmiti.setImageResource(R.drawable.devini);
            }

            lvlsimti.setImageResource(R.drawable.lauks);


        }
    }

    /**
     * Redraws the animated cells. Every -4 cell gets frame anima of exit, and on some levels every
     * 5 cell gets frame ugunsAnima of uguns, so anima and ugunsAnima must stay valid indexes into those arrays.
     */
    public void Exit(){
        // Redraws every cell whose level code is -4 with the current exit frame. On the listed
        // Game 3 levels it also redraws code 5 cells with a fire frame. It reads labirinti, not
        // spLauk, so these cells animate even after their live code has changed.
        if(labirints) {
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                if (labirinti[Game][lvl][y][x] == -4) {
                    lauk[x][y].setImageBitmap(exit[anima]);
                }
                if (Game == 3 &&
                        (lvl == 1 || lvl == 2 || lvl == 4 || lvl == 8 || lvl == 9 ||
                                lvl == 14 || lvl == 15 || lvl == 17 || lvl == 18 || lvl == 19)) {
                    if (labirinti[Game][lvl][y][x] == 5) {
                        lauk[x][y].setImageBitmap(uguns[ugunsAnima]);
                    }
                }

            }
        }
        }
    }

    /**
     * Redraws the lives and lades counters as digits. Lives show one or two digits, and lades
     * shows up to three. A negative value matches no digit, so its first view keeps the image it
     * had.
     */
    public void druka() {
        int u = dziviba;
        if (u < 10) {
            if(u==1) {
                dzivibavieni.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                dzivibavieni.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                dzivibavieni.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                dzivibavieni.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                dzivibavieni.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                dzivibavieni.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                dzivibavieni.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                dzivibavieni.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                dzivibavieni.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                dzivibavieni.setImageResource(R.drawable.devini);
            }

            dzivibadesmiti.setImageResource(R.drawable.lauks);
            dzivibasimti.setImageResource(R.drawable.lauks);

        }
        if (u >= 10) {
            if((u / 10)==1) {
                dzivibavieni.setImageResource(R.drawable.viens);
            }
            if((u / 10)==0) {
                dzivibavieni.setImageResource(R.drawable.nulle);
            }
            if((u / 10)==2) {
                dzivibavieni.setImageResource(R.drawable.divi);
            }
            if((u / 10)==3) {
                dzivibavieni.setImageResource(R.drawable.tris);
            }
            if((u / 10)==4) {
                dzivibavieni.setImageResource(R.drawable.cetri);
            }
            if((u / 10)==5) {
                dzivibavieni.setImageResource(R.drawable.pieci);
            }
            if((u / 10)==6) {
                dzivibavieni.setImageResource(R.drawable.sesi);
            }
            if((u / 10)==7) {
                dzivibavieni.setImageResource(R.drawable.septini);
            }
            if((u / 10)==8) {
                dzivibavieni.setImageResource(R.drawable.astoni);
            }
            if((u / 10)==9) {
                dzivibavieni.setImageResource(R.drawable.devini);
            }

            // Last digit of the lives count. For example, 12 gives 12 - 10 = 2.
            u = dziviba/10;
            u = dziviba - (u * 10);
            if(u==0) {
                dzivibadesmiti.setImageResource(R.drawable.nulle);
            }
            if(u==1) {
                dzivibadesmiti.setImageResource(R.drawable.viens);
            }
            if(u==2) {
                dzivibadesmiti.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                dzivibadesmiti.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                dzivibadesmiti.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                dzivibadesmiti.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                dzivibadesmiti.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                dzivibadesmiti.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                dzivibadesmiti.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                dzivibadesmiti.setImageResource(R.drawable.devini);
            }

            dzivibasimti.setImageResource(R.drawable.lauks);


        }
        u=lades;
        if(u < 10){
            if(u==1) {
                ladesvieni.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                ladesvieni.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                ladesvieni.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                ladesvieni.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                ladesvieni.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                ladesvieni.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                ladesvieni.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                ladesvieni.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                ladesvieni.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                ladesvieni.setImageResource(R.drawable.devini);
            }
            ladesdesmiti.setImageResource(R.drawable.lauks);
            ladessimti.setImageResource(R.drawable.lauks);
        }
        // For a value of 100 or more this two-digit block still runs, then the block below
        // overwrites all three views.
        if(u >=10 && lvl<100) {
            if((u / 10)==1) {
                ladesvieni.setImageResource(R.drawable.viens);
            }
            if((u / 10)==2) {
                ladesvieni.setImageResource(R.drawable.divi);
            }
            if((u / 10)==3) {
                ladesvieni.setImageResource(R.drawable.tris);
            }
            if((u / 10)==4) {
                ladesvieni.setImageResource(R.drawable.cetri);
            }
            if((u / 10)==5) {
                ladesvieni.setImageResource(R.drawable.pieci);
            }
            if((u / 10)==6) {
                ladesvieni.setImageResource(R.drawable.sesi);
            }
            if((u / 10)==7) {
                ladesvieni.setImageResource(R.drawable.septini);
            }
            if((u / 10)==8) {
                ladesvieni.setImageResource(R.drawable.astoni);
            }
            if((u / 10)==9) {
                ladesvieni.setImageResource(R.drawable.devini);
            }

            u = lades/10;
            u = lades - (u * 10);
            if(u==1) {
                ladesdesmiti.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                ladesdesmiti.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                ladesdesmiti.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                ladesdesmiti.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                ladesdesmiti.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                ladesdesmiti.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                ladesdesmiti.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                ladesdesmiti.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                ladesdesmiti.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                ladesdesmiti.setImageResource(R.drawable.devini);
            }

            ladessimti.setImageResource(R.drawable.lauks);


        }
        // Three digits. For example, 235 gives 2 in ladesvieni, 3 in ladesdesmiti and 5 in
        // ladessimti.
        if(lades >=100) {
            u= lades/100;
            if(u==1) {
                ladesvieni.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                ladesvieni.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                ladesvieni.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                ladesvieni.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                ladesvieni.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                ladesvieni.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                ladesvieni.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                ladesvieni.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                ladesvieni.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                ladesvieni.setImageResource(R.drawable.devini);
            }

            u = lades/100;
            u = lades-(u*100);
            u = u/10;
            if(u==1) {
                ladesdesmiti.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                ladesdesmiti.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                ladesdesmiti.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                ladesdesmiti.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                ladesdesmiti.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                ladesdesmiti.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                ladesdesmiti.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                ladesdesmiti.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                ladesdesmiti.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                ladesdesmiti.setImageResource(R.drawable.devini);
            }

            u = lades/100;
            u=lades-(u*100);
            int desmiti=u/10;
            u=u-(desmiti*10);
            if(u==1) {
                ladessimti.setImageResource(R.drawable.viens);
            }
            if(u==0) {
                ladessimti.setImageResource(R.drawable.nulle);
            }
            if(u==2) {
                ladessimti.setImageResource(R.drawable.divi);
            }
            if(u==3) {
                ladessimti.setImageResource(R.drawable.tris);
            }
            if(u==4) {
                ladessimti.setImageResource(R.drawable.cetri);
            }
            if(u==5) {
                ladessimti.setImageResource(R.drawable.pieci);
            }
            if(u==6) {
                ladessimti.setImageResource(R.drawable.sesi);
            }
            if(u==7) {
                ladessimti.setImageResource(R.drawable.septini);
            }
            if(u==8) {
                ladessimti.setImageResource(R.drawable.astoni);
            }
            if(u==9) {
                ladessimti.setImageResource(R.drawable.devini);
            }

        }
    }

	/**
	 * Handles a collision or a fatal fall. It removes both chasers and cancels all ticks and
	 * spawns. If the player was alive, it records the cell, takes a life and restores the total in
	 * replay mode. With lives left it schedules CilvDzimst after 50*atrums. With no lives left it
	 * either resets progress and finishes, or finishes through Reklama or beigas.
	 */
	public void kill() {
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		aptur();
		Aptur();
		virz1 = 0;
		virz2 = 0;
		virz3 = 0;
		virz4 = 0;
		virz5 = 0;
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		saujir = 0;
		sauj = 0;
		
		if (CilvKust[0] != null)
			handler.removeCallbacks(CilvKust[0]);
		if (CilvKust[1] != null)
			handler.removeCallbacks(CilvKust[1]);
		if (CilvKust[2] != null)
			handler.removeCallbacks(CilvKust[2]);
		if (CilvKust[3] != null)
			handler.removeCallbacks(CilvKust[3]);
		// The cilvIr guard makes repeated calls in the same tick count one death. CilvKust can
		// call kill() more than once.
		if (cilvIr != 0) {
			cilvIr = 0;
			cilvx1 = cilvx;
			cilvy1 = cilvy;
			playSound(dedSound);
			Toast.makeText(getApplicationContext(), R.string.mironis, Toast.LENGTH_SHORT).show();
			dziviba--;
			if (!(paglvl == 100)) {
					// In replay mode the total goes back to the stored total minus the replayed
					// level's best count.
					lades = sPref.getInt(LADES[Game], 0) - sPref.getInt(LVLLADE[Game][paglvl], 0);
			}
			if (dziviba <= 0) {
    			// At level 0, or after the last level has been passed, running out of lives clears
    			// the stored level, counts and lives. The activity then finishes with a plain
    			// result.
    			if (lvl == 0 || finals != 0) {
					sPref.edit();
					SharedPreferences.Editor ed = sPref.edit();
					ed.putInt(LEVEL[Game], 0);
					ed.commit();
					
					ed = sPref.edit();
					ed.putInt(LADESLVL[Game], 0);
					ed.commit();
					ed.putInt(LADES[Game], 0);
					ed.commit();
					ed.putInt(DZIVIBAS[Game], 0);
					ed.commit();
					if (CilvKust[3] != null)
						handler.removeCallbacks(CilvKust[3]);
					if (CilvDzimst != null)
						handler.removeCallbacks(CilvDzimst);
					aptur();
			    	Intent returnIntent = new Intent();
					setResult(RESULT_OK, returnIntent);
					finish();
				
     			} else {
     				// Otherwise, above level 0, the stored progress is kept and the activity
     				// finishes through Reklama.
     				if (lvl > 0){
						aptur();
						Reklama();
     				} else {
						// beigas decides whether the score ranks and may open the name dialog
						// before Reklama runs.
						beigas();
						sPref.edit();
						if (CilvKust[3] != null)
							handler.removeCallbacks(CilvKust[3]);
						if (Briesm[0] != null)
							handler.removeCallbacks(Briesm[0]);
						if (Briesm[1] != null)
							handler.removeCallbacks(Briesm[1]);
						if (CilvDzimst != null) {
		    				handler.removeCallbacks(CilvDzimst);
						}
		    			aptur();
						Reklama();
     				}
     				
     			}
			} else {
				sPref.edit();
				aptur();
				// With lives left, the level count restarts, and Cilvdzimst tells onResume to
				// repost the respawn if the activity is paused first.
				ladeslvl = 0;
				if (CilvDzimst != null) {
    				handler.removeCallbacks(CilvDzimst);
				}
				handler.postDelayed(CilvDzimst, atrums * 50);
				Cilvdzimst = 1;
			}
		}
	}

	/**
	 * Ends a level. It stops Exit animation, stores the level count as the level's best and the
	 * new total when the total improved, and, only on the first call, advances lvl or marks
	 * FINALS. Progress is written only in normal mode (paglvl 100) or when replaying the stored
	 * level. Every path then cancels ticks and finishes through Reklama.
	 */
	public void next() {
		labirints = false;
		int LADESpag = sPref.getInt(LADES[Game], 0);
		SharedPreferences.Editor ed = sPref.edit();
		try{
			// A best count stored with the wrong type counts as 0.
			LVLscore = sPref.getInt(LVLLADE[Game][lvl], 0);
		}catch (ClassCastException e){
			LVLscore = 0;
		}
		// Both sides subtract the same LVLscore, so this compares the stored total with lades. For
		// example, a stored 30 and a lades of 42 write 42 and this level's count.
		if ((LADESpag - LVLscore) < (lades - LVLscore)) {
			ed.putInt(LVLLADE[Game][lvl], ladeslvl);
			ed.commit();
			ed.putInt(LADES[Game], lades);
			ed.commit();
		}
	    
	    ed.putInt(LADESLVL[Game], 0);
        ed.commit();
        ladeslvl = 0;
	    if (next == 0){
	    	next = 1;
			if (paglvl == 100) {
				// At the last index lvl stays put and FINALS is set, so kill() later resets on
				// game over.
				if (lvl < Maxlvl) lvl++; 
				else {
					ed.putInt(FINALS[Game], 1);
					ed.commit();
				}
		    	ed.putInt(LEVEL[Game], lvl);
	            ed.commit();
	            ed.putInt(LADES[Game], lades);
	            ed.commit();
	            ed.putInt(DZIVIBAS[Game], dziviba);
	            ed.commit();
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
	            aptur();
				Reklama();
			} else
			if (paglvl == level) {
				if (lvl < Maxlvl) lvl++; 
				else {
					ed.putInt(FINALS[Game], 1);
					ed.commit();
				}
		    	ed.putInt(LEVEL[Game], lvl);
	            ed.commit();
	            ed.putInt(LADES[Game], lades);
	            ed.commit();
	            ed.putInt(DZIVIBAS[Game], dziviba);
	            ed.commit();
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
	            aptur();
				Reklama();
			} else {
				// Replaying some other level records only the best count above and leaves the
				// stored level, total and lives unchanged.
				if (CilvKust[3] != null)
					handler.removeCallbacks(CilvKust[3]);
				if (Briesm[0] != null)
					handler.removeCallbacks(Briesm[0]);
				if (Briesm[1] != null)
					handler.removeCallbacks(Briesm[1]);
				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
				aptur();
				Reklama();
			}
		}
	}

	/**
	 * kiegaugLaiks and kiegstavoklis must hold at least 100 entries. kiegaugSk is not reset, so recording of
	 * broken bricks resumes from its current slot.
	 */
	public void aptur() {
		// The 100-slot ring is cleared, so no brick regrows after this. Only the player's step
		// counters and input directions are reset. The chasers and the handler are untouched.
		a = 0;
		while (a < 100) {
			kiegaugLaiks[a] = 0;
			kiegstavoklis[a] = 0;
			a++;
		}
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		o = 0;
		virz3 = 0;
		virz = 0;
		virz5 = 0;
		virz4 = 0;
	}

	/**
	 * Starts the current level from labirinti. It clears regrowth and the key flag, restarts at
	 * level 0 with 5 lives when lives are gone, copies the level into spLauk and draws it, and
	 * places the player and both chasers on their row Y start cells. Then it queues the chaser
	 * spawns after 50*atrums and the first tick after 10*atrums.
	 */
	public void labirints() {
		iet = 0;
		AtslIR = 0;
		a = 0;
		while (a < 100)
		{
			kiegaugLaiks[a] = 0;
			kiegstavoklis[a] = 0;
			a++;
		}
		// Reaching here with no lives starts over at level 0 with 5 lives and a total of 0.
		if (dziviba <= 0) {
			dziviba = 5;
			lvl = 0;
			lades = 0;
		}
		// Keeps lvl within the 20 levels per game.
		if (lvl > Maxlvl) lvl = Maxlvl;
		aptur();
		for (int x = 0; x < X; x++) {
			// y walks the rows
			for (int y = 0; y < Y; y++) {
				// The live copy starts as the level data. Every later change is made to spLauk
				// only.
				spLauk[x][y] = labirinti[Game][lvl][y][x];
				briesmonis[0].setVisibility(View.INVISIBLE);
				briesmonis[1].setVisibility(View.INVISIBLE);
						
				if (labirinti[Game][lvl][y][x] == 1) {
					lauk[x][y].setImageBitmap(brick);
				}
				else if (labirinti[Game][lvl][y][x] == 2) lauk[x][y].setImageBitmap(stone);
				else if (labirinti[Game][lvl][y][x] == 3) lauk[x][y].setImageBitmap(grida);
				else if (labirinti[Game][lvl][y][x] == 4) lauk[x][y].setImageBitmap(trepe);

				else if (labirinti[Game][lvl][y][x] == 5 && Game < 3 || labirinti[Game][lvl][y][x] == 5 && Game >= 3 && lvl != 1 && lvl != 2 && lvl != 4 && lvl != 8 && lvl != 9 && lvl != 14 && lvl != 15 && lvl != 17 && lvl != 18 && lvl != 19) lauk[x][y].setImageBitmap(udens1);
				else if (labirinti[Game][lvl][y][x] == 5 && Game >= 3) lauk[x][y].setImageBitmap(uguns[0]); 
				else if (labirinti[Game][lvl][y][x] == 6) lauk[x][y].setImageBitmap(udens2);
				else if (labirinti[Game][lvl][y][x] == 12) lauk[x][y].setImageBitmap(udens3);
					
				else if (labirinti[Game][lvl][y][x] == 7) lauk[x][y].setImageBitmap(lade);
				else if (labirinti[Game][lvl][y][x] == 8) lauk[x][y].setImageBitmap(lade);
				else if (labirinti[Game][lvl][y][x] == 9) lauk[x][y].setImageBitmap(lade);
				
				else if (labirinti[Game][lvl][y][x] == 10) lauk[x][y].setImageBitmap(door);
				else if (labirinti[Game][lvl][y][x] == 11) lauk[x][y].setImageBitmap(door);
				
				else if (labirinti[Game][lvl][y][x] == -4) lauk[x][y].setImageBitmap(exit[0]);
				else lauk[x][y].setImageBitmap(lauks);
  			}
		}

		if (CilvKust[3] != null)
			handler.removeCallbacks(CilvKust[3]);
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		o = 0;
		virz3 = 0;
		virz = 0;
		virz5 = 0;
		virz4 = 0;
		BrStart[0] = 0;
		BrStart[1] = 0;
		save1[0] = false;
		save1[1] = false;
		k = 0;
		l = 0;
		m = 0;
		n = 0;
		k1[0] = 0;
		l1[0] = 0;
		m1[0] = 0;
		n1[0] = 0;
		k1[1] = 0;
		l1[1] = 0;
		m1[1] = 0;
		n1[1] = 0;
		// the row after the map holds the start cells of the man and both monsters
		cilvx = labirinti[Game][lvl][Y][0];
		cilvy = labirinti[Game][lvl][Y][1];
		cilvPx = laukx[cilvx][cilvy];
		cilvPy = lauky[cilvx][cilvy];
		briesmx[0] = labirinti[Game][lvl][Y][2];
		briesmy[0] = labirinti[Game][lvl][Y][3];
		briesmx1[0] = labirinti[Game][lvl][Y][2];
		briesmy1[0] = labirinti[Game][lvl][Y][3];
		briesmPx[0] = laukx[briesmx[0]][briesmy[0]];
		briesmPy[0] = lauky[briesmx[0]][briesmy[0]];
		briesmx[1] = labirinti[Game][lvl][Y][4];
		briesmy[1] = labirinti[Game][lvl][Y][5]; 
		briesmx1[1] = labirinti[Game][lvl][Y][4];
		briesmy1[1] = labirinti[Game][lvl][Y][5];
		briesmPx[1] = laukx[briesmx[1]][briesmy[1]];
		briesmPy[1] = lauky[briesmx[1]][briesmy[1]];
		briesmIr1[0] = 0;
		briesmIr1[1] = 0;
		// The first chaser always exists. The second exists only when its start cell is not 0,0.
		briesmIr2[0] = 1;
		
		if (BrDzimst[0] != null)
			handler.removeCallbacks(BrDzimst[0]);
		if (BrDzimst[1] != null)
			handler.removeCallbacks(BrDzimst[1]);
				
		// a second monster at cell 0,0 means the level has none
		if (briesmx[1] == 0 && briesmy[1] == 0) {
			briesmIr2[1] = 0;
		} else {
			briesmIr2[1] = 1;
			handler.postDelayed(BrDzimst[1], atrums * 50);
		}
		// Both chasers appear after 50*atrums, for example 2750 ms with atrums 55.
		handler.postDelayed(BrDzimst[0], atrums * 50);

		lvldruka();
		druka();
		cilvIr = 1;
		cilveks.setImageBitmap(ckapj[0]);
		aptur();
		// Set before the first tick, so Exit() animates this level.
		labirints = true;
		// The first tick comes after 10*atrums. onResume may post it sooner, since it removes and
		// reposts CilvKust[3].
		handler.postDelayed(CilvKust[3], atrums * 10);		
	}

	public void kiegeli() {
		// each hit from the left or right moves the brick one stage further; a fully broken brick becomes empty
		if (spLauk[saujx][saujy] == 1) {
			// From the -x side (saujv 1) a brick goes 1→21→22 and then breaks, so three hits. From
			// the +x side it goes 1→23→24 and then breaks. Mixed hits pass through 25, 27 or 28
			// and 29. For example, -x, +x, -x goes 1→21→25→27.
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brickl1);
				spLauk[saujx][saujy] = 21;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brickr1);
				spLauk[saujx][saujy] = 23;
			}
		} else if (spLauk[saujx][saujy] == 21) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brickl2);
				spLauk[saujx][saujy] = 22;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brick11);
				spLauk[saujx][saujy] = 25;
			}
		} else if (spLauk[saujx][saujy] == 23) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brick11);
				spLauk[saujx][saujy] = 25;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brickr2);
				spLauk[saujx][saujy] = 24;
			}
		} else
		if (spLauk[saujx][saujy] == 25) {
			if (saujv == 1) {
				lauk[saujx][saujy].setImageBitmap(brick12);
				spLauk[saujx][saujy] = 27;
			}
			if (saujv == 2) {
				lauk[saujx][saujy].setImageBitmap(brick21);
				spLauk[saujx][saujy] = 28;
			}
		} else
		if (spLauk[saujx][saujy] == 24 && saujv == 1) {
			lauk[saujx][saujy].setImageBitmap(brick21);
			spLauk[saujx][saujy] = 28;
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 2) {
			lauk[saujx][saujy].setImageBitmap(brick12);
			spLauk[saujx][saujy] = 27;
		} else
		if (spLauk[saujx][saujy] == 27 && saujv == 2) {
			lauk[saujx][saujy].setImageBitmap(brick22);
			spLauk[saujx][saujy] = 29;
		} else
		if (spLauk[saujx][saujy] == 28 && saujv == 1) {
			lauk[saujx][saujy].setImageBitmap(brick22);
			spLauk[saujx][saujy] = 29;
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 1) {
			// Broken cells become code 0 and are queued to regrow through kiegeliR.
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 24 && saujv == 2) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 27 && saujv == 1) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 28 && saujv == 2) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 22 && saujv == 1) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		} else
		if (spLauk[saujx][saujy] == 29) {
			spLauk[saujx][saujy] = 0;
			kiegeliR();
			lauk[saujx][saujy].setImageBitmap(lauks);
		}
	}

	/**
	 * When more than 100 breaks happen before earlier ones regrow, the oldest slot is reused and
	 * its brick never regrows.
	 */
	public void kiegeliR() {
		// remember the broken brick in a ring buffer of 100 entries
		kiegstavoklis[kiegaugSk] = 1;
		kiegaugLaiks[kiegaugSk] = 0;
		kiegaugx[kiegaugSk] = saujx;
		kiegaugy[kiegaugSk] = saujy;
		kiegaugSk++;
		if (kiegaugSk == 100) kiegaugSk = 0;
	}

    /**
     * Removes a brick in any damage state (1 or 21..29) diagonally below at -x at once, and queues
     * it for regrowth. It reads column cilvx-1 and row cilvy+1, so it relies on the player not
     * being in column 0 or the bottom row.
     */
    public void digK()//rakt lejaa pa kreisi
    {
        if((spLauk[cilvx - 1][cilvy + 1] == 1)||((spLauk[cilvx - 1][cilvy + 1] >=21)&&(spLauk[cilvx - 1][cilvy + 1] <= 29)))
        {
            playSound(saujSound);
            lauk[cilvx - 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx - 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            kiegaugLaiks[kiegaugSk] = 0;
            kiegaugx[kiegaugSk] = cilvx - 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            kiegaugSk++;
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }

    /**
     * The +x mirror of digK. It reads column cilvx+1, so it relies on the player not being in
     * column X-1.
     */
    public void digL()//rakt lejaa pa labi
    {
        if((spLauk[cilvx + 1][cilvy + 1] == 1)||((spLauk[cilvx + 1][cilvy + 1] >=21)&&(spLauk[cilvx + 1][cilvy + 1] <= 29)))
        {
            playSound(saujSound);
            lauk[cilvx + 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx + 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            kiegaugLaiks[kiegaugSk] = 0;
            kiegaugx[kiegaugSk] = cilvx + 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            kiegaugSk++;
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }

    public void intelekts() {
        // skata ID kodee kolonnu un rindu: ID = x * 100 + y
        AiX = AiID / 100;
        AiY = AiID - (AiX * 100);
        // x and y are the distances to the target in columns and rows.
        int x, y;
        if (cilvx <= AiX) {
            x = AiX - cilvx;
        } else {
            x = cilvx - AiX;
        }
        if (cilvy <= AiY) {
            y = AiY - cilvy;
        } else {
            y = cilvy - AiY;
        }
        // A shared row or column means a straight move (3). Otherwise the larger gap decides
        // whether x moves come first (1, also on a tie) or y moves come first (2). For example,
        // from 3,10 to 12,5 the gaps 9 and 5 give Ai 1.
        if ((cilvx == AiX || cilvy == AiY))
        {
            Ai = 3;
        } else {
            if (x >= y) {
                Ai = 1;
            } else {
                Ai = 2;
            }
        }
    }

    /**
     * Turns touches into direction and shot flags for the tick. Cell ids below 3224 pick an
     * auto-steering target. Otherwise each control mode maps the touch point: joystick triangles,
     * swipes, button bands or user-placed buttons. Press and release then handle dig timing and
     * clear held input. It always returns true, so every touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e)
    {
        float y = e.getY();
        AiID = v.getId();
        // While the save and load panel is open, game input is ignored.
        if (!saglab) {
            if ((AI == 1) && (AiID < 3224) && (AiID >= 0)) {
                intelekts();
            } else {
                Ai = 0;
                float x = e.getX();
                if ((vad == 0) || (vad == 2)) {
                    float y2;
                    float WDpuse = WD / 2.0F;
                    y2 = y;
                    // The joystick is WD wide and 2*HD tall, so scaling y by WD/HD makes its upper
                    // part a WD-by-WD square. Its diagonals split it into four triangles: the side
                    // nearest the touch gives the direction.
                    y = y * ((float) WD / HD);//pielaario ar proporcijam un aspectratio
                    if (y2 < WD + WDpuse) {
                        virz4 = 0;
                        if ((y <= WDpuse) && (x < WDpuse))//pirmaa ceturtene
                        {
                            if ((y > x)) {
                                virz = 3;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        } else if ((y <= WDpuse) && (x > WDpuse))//otraa ceturtenee
                        {
                            if ((y > (2 * WDpuse) - x)) {
                                virz = 1;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        } else if ((y > WDpuse) && (x <= WDpuse) && (y <= WD))//treshaa
                        {
                            if ((x < (2 * WDpuse) - y)) {
                                virz = 3;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        } else if ((y > WDpuse) && (x >= WDpuse) && (y <= WD))//chetrtaa
                        {
                            if ((x > y)) {
                                virz = 1;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        }
                    }
                    // Touches below 1.5*WD in raw y choose a shot on the touched half: at once
                    // when Dig is 0, or as a dig 500 ms later when Dig is nonzero.
                    if ((Dig == 0) && (y2 > WD + WDpuse))
                    {
                        if (x < WDpuse) {
                            virz4 = 10;
                        } else if (x > WDpuse) {
                            virz4 = 11;
                        }
                        virz5 = virz4;
                    } else if ((Dig != 0) && (y2 > WD + WDpuse))
                    {
                        if (x < WDpuse) {
                            virz41 = 10;
                            handler.postDelayed(RokK, 500);//rakya kreisaa

                        } else if (x > WDpuse) {
                            virz41 = 11;
                            handler.postDelayed(RokL, 500);//rakya labaa

                        }
                    }
                }
                // In swipe mode only a movement larger than vilkt (2*H, for example 90 px) counts.
                // The larger of the x and y changes since the last sample decides the direction.
                if ((vad == 1) && ((x > x1 + vilkt) || (x < x1 - vilkt) || (y > y1 + vilkt) || (y < y1 - vilkt))) {
                    x1 = x;
                    y1 = y;
                    // The bottom three rows of the screen are left for shooting and digging,
                    // handled on ACTION_DOWN.
                    if (y < ekranaAugstums - (3 * H))
                    {
                        if ((vx1 == 0) || (vy1 == 0)) {
                            vx1 = x;
                            vy1 = y;
                        }
                        virz4 = 0;
                        if ((vx1 - x1 < 0) && (vy1 - y1 < 0))
                        {
                            if ((vx1 - x1 < vy1 - y1)) {
                                virz = 1;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        }
                        if ((vx1 - x1 < 0) && (y1 - vy1 < 0))
                        {
                            if ((vx1 - x < y1 - vy1)) {
                                virz = 1;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        }
                        if ((x1 - vx1 < 0) && (vy1 - y1 < 0))
                        {
                            if ((x1 - vx1 < vy1 - y1)) {
                                virz = 3;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        }
                        if ((x1 - vx1 < 0) && (y1 - vy1 < 0))
                        {
                            if ((x1 - vx1 < y1 - vy1)) {
                                virz = 3;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        }
                        vx1 = x1;
                        vy1 = y1;
                    }
                }

                // In mode 3 the left column, top down, gives -y, -x, +y and +x. The right column
                // gives -y, +x, +y and -x. The bottom band of each shoots or digs toward its own
                // side.
                if ((vad == 3))
                {
                    if (x <= (4 * H)) {
                        if ((y >= 3 * H) && (y < (7 * H) + 2)) {
                            virz = 4;
                            virz3 = virz;
                        }
                        if ((y >= (7 * H) + 4) && (y < (11 * H) + 4)) {
                            virz = 3;
                            virz3 = virz;
                        }
                        if ((y >= (11 * H) + 4) && (y < (15 * H) + 6)) {
                            virz = 2;
                            virz3 = virz;
                        }
                        if ((y >= (15 * H) + 6) && (y < (19 * H) + 8)) {
                            virz = 1;
                            virz3 = virz;
                        }
                        if ((Dig == 0) && (y >= (19 * H) + 8)) {
                            virz4 = 10;
                            virz5 = virz4;
                        } else if ((Dig != 0) && (y >= (19 * H) + 8)) {
                            virz41 = 10;
                            handler.postDelayed(RokK, 500);
                        }
                    }
                    // The right column starts past the pad width plus W * X + atlikums.
                    if (x >= WD + (W * X) + atlikums) {
                        if ((y >= 3 * H) && (y < (7 * H) + 2)) {
                            virz = 4;
                            virz3 = virz;
                        }
                        if ((y >= (7 * H) + 4) && (y < (11 * H) + 4)) {
                            virz = 1;
                            virz3 = virz;
                        }
                        if ((y >= (11 * H) + 4) && (y < (15 * H) + 6)) {
                            virz = 2;
                            virz3 = virz;
                        }
                        if ((y >= (15 * H) + 6) && (y < (19 * H) + 8)) {
                            virz = 3;
                            virz3 = virz;
                        }
                        if ((Dig == 0) && (y >= (19 * H) + 8)) {
                            virz4 = 11;
                            virz5 = virz4;
                        } else if ((Dig != 0) && (y >= (19 * H) + 8)) {
                            virz41 = 11;
                            handler.postDelayed(RokL, 500);
                        }
                    }
                }
                // In mode 4 each visible button is a pl-by-pl square at its stored position. A
                // touch inside one sets its direction or shot. These coordinates come through the
                // root layout's listener.
                if ((vad == 4)) {
                    if (augsa1IR != 0) {
                        if ((y >= augsa1Y) && (y <= augsa1Y + pl) && (x >= augsa1X) && (x <= augsa1X + pl))
                        {
                            virz = 4;
                            virz3 = virz;
                        }
                    }
                    if (augsa2IR != 0) {
                        if ((y >= augsa2Y) && (y <= augsa2Y + pl) && (x >= augsa2X) && (x <= augsa2X + pl))
                        {
                            virz = 4;
                            virz3 = virz;
                        }
                    }
                    if (leja1IR != 0) {
                        if ((y >= leja1Y) && (y <= leja1Y + pl) && (x >= leja1X) && (x <= leja1X + pl))
                        {
                            virz = 2;
                            virz3 = virz;
                        }
                    }
                    if (leja2IR != 0) {
                        if ((y >= leja2Y) && (y <= leja2Y + pl) && (x >= leja2X) && (x <= leja2X + pl))
                        {
                            virz = 2;
                            virz3 = virz;
                        }
                    }
                    if (kreisi1IR != 0) {
                        if ((y >= kreisi1Y) && (y <= kreisi1Y + pl) && (x >= kreisi1X) && (x <= kreisi1X + pl))
                        {
                            virz = 3;
                            virz3 = virz;
                        }
                    }
                    if (kreisi2IR != 0) {
                        if ((y >= kreisi2Y) && (y <= kreisi2Y + pl) && (x >= kreisi2X) && (x <= kreisi2X + pl))
                        {
                            virz = 3;
                            virz3 = virz;
                        }
                    }
                    if (labi1IR != 0) {
                        if ((y >= labi1Y) && (y <= labi1Y + pl) && (x >= labi1X) && (x <= labi1X + pl))
                        {
                            virz = 1;
                            virz3 = virz;
                        }
                    }
                    if (labi2IR != 0)
                    {
                        if ((y >= labi2Y) && (y <= labi2Y + pl) && (x >= labi2X) && (x <= labi2X + pl)) {
                            virz = 1;
                            virz3 = virz;
                        }
                    }
                    if ((Dig == 0) && (saujkIR != 0)) {
                        if ((y >= saujkY) && (y <= saujkY + pl) && (x >= saujkX) && (x <= saujkX + pl))
                        {
                            virz4 = 10;
                            virz5 = virz4;
                        }
                    } else if ((Dig != 0) && (saujkIR != 0))
                    {
                        if ((y >= saujkY) && (y <= saujkY + pl) && (x >= saujkX) && (x <= saujkX + pl))
                        {
                            virz41 = 10;
                            handler.postDelayed(RokK, 500);
                        }
                    }
                    if ((Dig == 0) && (saujlIR != 0))
                    {
                        if ((y >= saujlY) && (y <= saujlY + pl) && (x >= saujlX) && (x <= saujlX + pl))
                        {
                            virz4 = 11;
                            virz5 = virz4;
                        }
                    } else if ((Dig != 0) && (saujlIR != 0))
                    {
                        if ((y >= saujlY) && (y <= saujlY + pl) && (x >= saujlX) && (x <= saujlX + pl)) {
                            virz41 = 11;
                            handler.postDelayed(RokL, 500);

                        }
                    }
                    // The joystick view has its own listener, so its touch coordinates are
                    // relative to the view. It is 2*pl square, equal to WD, so the factor below is
                    // 1.
                    if ((dzojstIR != 0 && (AiID == R.id.dzojst))) {
                        float y2;
                        float WDpuse = WD / 2.0F;
                        y2 = y;
                        y = y * ((float) WD / WD);
                        if (y2 < WD + WDpuse)
                        {
                            virz4 = 0;
                            if ((y <= WDpuse) && (x < WDpuse))//pirmaa ceturtene
                            {
                                if ((y > x)) {
                                    virz = 3;
                                } else {
                                    virz = 4;
                                }
                                virz3 = virz;
                            } else if ((y <= WDpuse) && (x > WDpuse))//otraa ceturtenee
                            {
                                if ((y > (2 * WDpuse) - x)) {
                                    virz = 1;
                                } else {
                                    virz = 4;
                                }
                                virz3 = virz;
                            } else if ((y > WDpuse) && (x <= WDpuse) && (y <= WD))//treshaa
                            {
                                if ((x < (2 * WDpuse) - y)) {
                                    virz = 3;
                                } else {
                                    virz = 2;
                                }
                                virz3 = virz;
                            } else if ((y > WDpuse) && (x >= WDpuse) && (y <= WD))//chetrtaa
                            {
                                if ((x > y)) {
                                    virz = 1;
                                } else {
                                    virz = 2;
                                }
                                virz3 = virz;
                            }
                        }
                    }
                }
                // Press and release come after the position mapping above.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // In swipe mode a press below ekranaAugstums - 3 * H is a dig on the half of ekranaPlatums that
                        // was touched.
                        if (vad == 1)
                        {
                            // On press in swipe mode, the bottom strip fires or digs toward the
                            // half of the screen touched.
                            if ((Dig == 0) && (y > ekranaAugstums - (3 * H)))
                            {
                                if (x < ekranaPlatums / 2) {
                                    virz4 = 10;
                                } else if (x > ekranaPlatums / 2) {
                                    virz4 = 11;
                                }
                                virz5 = virz4;
                            }
                            if ((Dig != 0) && (y > ekranaAugstums - (3 * H)))
                            {
                                if (x < ekranaPlatums / 2) {
                                    virz4 = 10;
                                    handler.postDelayed(RokK, 500);//rakya kreisaa
                                } else if (x > ekranaPlatums / 2) {
                                    virz4 = 11;
                                    handler.postDelayed(RokL, 500);//rakya labaa
                                }
                            }
                        } else
                        {
                            // In the other modes, with Dig nonzero, the press moves the pending
                            // dig side into virz4.
                            if (Dig != 0)
                            {
                                virz4 = virz41;
                                virz41 = 0;
                            }
                        }
                        break;
                    }
                    // Release cancels a dig that has not fired, resets swipe tracking, keeps the
                    // held direction as virzA for a pending turn and clears held input. In dig
                    // mode the side in virz4 becomes a shot, so a press shorter than 500 ms shoots
                    // instead of digging.
                    case MotionEvent.ACTION_UP: {
                        if (RokL != null) {
                            handler.removeCallbacks(RokL);
                        }
                        if (RokK != null) {
                            handler.removeCallbacks(RokK);
                        }
                        vx1 = 0;
                        vy1 = 0;
                        x1 = 0;
                        y1 = 0;
                        virzA = virz3;
                        virz = 0;
                        virz2 = 0;
                        virz3 = 0;
                        virz41 = 0;
                        if (Dig != 0) {
                            virz5 = virz4;
                        }
                        virz4 = 0;
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keyboard and gamepad input: WASD, the D-pad and some gamepad buttons set held directions.
     * Two key groups shoot toward -x or +x, and with Dig nonzero they also queue a dig after 500
     * ms. Menu toggles the save and load panel. Keys not handled here go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        boolean izdar = true;
        if (!saglab) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_W:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_BUTTON_12: {
                    virz = 4;
                    virz3 = virz;
                    break;
                }
                case KeyEvent.KEYCODE_S:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_BUTTON_13: {
                    virz = 2;
                    virz3 = virz;
                    break;
                }
                case KeyEvent.KEYCODE_A:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_BUTTON_14: {
                    virz = 3;
                    virz3 = virz;
                    break;
                }
                case KeyEvent.KEYCODE_D:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_BUTTON_15: {
                    virz = 1;
                    virz3 = virz;
                    break;
                }
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_COMMA:
                case KeyEvent.KEYCODE_BUTTON_L1:
                case KeyEvent.KEYCODE_BUTTON_3:
                case KeyEvent.KEYCODE_BUTTON_5: {
                    // The shot request is set even in dig mode, so the key fires on the next tick
                    // as well as digging if it is held for 500 ms.
                    virz4 = 10;
                    virz5 = virz4;
                    if (Dig != 0)
                    {
                        handler.postDelayed(RokK, 500);//rakya kreisaa
                    }
                    break;
                }
                case KeyEvent.KEYCODE_3:
                case KeyEvent.KEYCODE_PERIOD:
                case KeyEvent.KEYCODE_BUTTON_R1:
                case KeyEvent.KEYCODE_BUTTON_2:
                case KeyEvent.KEYCODE_BUTTON_6: {
                    virz4 = 11;
                    virz5 = virz4;
                    if (Dig != 0)
                    {
                        handler.postDelayed(RokL, 500);//rakya labaa
                    }
                    break;
                }
                case KeyEvent.KEYCODE_MENU:
                    saveload();
                    break;
                default: {
                    izdar = super.onKeyDown(keyCode, e);
                    break;
                }
            }
        } else {


            // While the panel is open only Menu is handled, and it closes the panel.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    saveloadend();
                    break;
                default: {
                    izdar = super.onKeyDown(keyCode, e);
                    break;
                }
            }
        }
        return izdar;
    }

    /**
     * Any key release, even one not handled above, cancels a queued dig and clears held input,
     * keeping the held direction as virzA.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent e) {
        if (RokL != null) {
            handler.removeCallbacks(RokL);
        }
        if (RokK != null) {
            handler.removeCallbacks(RokK);
        }
        vx1 = 0;
        vy1 = 0;
        x1 = 0;
        y1 = 0;
        virzA = virz3;
        virz = 0;
        virz2 = 0;
        virz3 = 0;
        virz4 = 0;
        return super.onKeyUp(keyCode, e);
    }

    /**
     * Toggles the save and load panel. saglab blocks game input while the panel is shown.
     */
    public void saveload()
    {
        if (saglab)
        {
            saglab = false;
            saveloadend();
        } else {
            saglab = true;
            save.setVisibility(View.VISIBLE);
            save.setEnabled(true);
            save.bringToFront();
            load.setVisibility(View.VISIBLE);
            load.setEnabled(true);
            load.bringToFront();
        }
    }

    /**
     * Hides the panel and the wait text and lets game input through again.
     */
    public void saveloadend() {
        wait.setVisibility(View.INVISIBLE);
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false);
        saglab = false;
    }

    /**
     * Opens or closes the panel, as Menu does.
     */
    public void Clivsave(View v) {
        saveload();
    }

    /**
     * Shows the wait text, then posts Save rather than running it, so the handler runs it as a
     * separate message after this click returns.
     */
    public void ClSave(View v) {
        wait.setVisibility(View.VISIBLE);
        wait.bringToFront();
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false);
        saglab = false;
        if (Save != null) {
            handler.removeCallbacks(Save);
        }
        handler.post(Save);
    }

    /**
     * Opens a confirmation dialog before Load. A saved player cell of 0,0 counts as no save, and
     * the panel is only closed.
     */
    public void ClLoad(View v) {
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        int cilvx5 = sPref.getInt(CILVEKSX[Game], 0);
        int cilvy5 = sPref.getInt(CILVEKSY[Game], 0);
        // nothing saved yet: just reset the level
        if (cilvx5 == 0 && cilvy5 == 0) {
            saveloadend();
        } else {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setMessage(R.string.sure).setCancelable(true)
                    .setPositiveButton(R.string.newYes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (CilvDzimst != null) {
                                handler.removeCallbacks(CilvDzimst);
                            }
                            Load();
                        }
                    }).setNegativeButton(R.string.newNO, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alt_bld.create();
            alert.setTitle(R.string.load);
            alert.show();
        }
    }

    /**
     * Restores the slot Save wrote. It clears regrowth, restores level bests, counters, positions
     * and the key flag, and writes the stored totals back. It rebuilds the grid from the level
     * data with the saved codes for breakable, pickup and door cells, and puts each chaser at its
     * saved cell through save1. Then it starts the tick at once.
     */
    public void Load(){
        if (CilvDzimst != null) {
            handler.removeCallbacks(CilvDzimst);
        }

        saveloadend();
        aptur();

        // Clears the first 100 entries, so kiegaugLaiks and kiegstavoklis must hold at least 100 each.
        for (int i = 0; i < 100; i++) {
            kiegaugLaiks[i] = 0;
            kiegstavoklis[i] = 0;
        }
        if (Saglab == 0) {
            for (int x = 0; x < X; x++) {
                for (int y = 0; y < Y; y++) {
                    LAUKUMI[Game][x][y] = "LAUKUMS" + x * 10 + y * 10;
                }
            }
        }
        // Level bests go back to the copies Save made, so scores earned after the save are
        // dropped.
        for (int i = 0; i < 20; i++) {
            int lvllade;
            try{
                lvllade=sPref.getInt(LVLLADES[Game][i],0);
            }
            catch (ClassCastException e) {
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt(LVLLADES[Game][i], 0);
                editor.commit();
                lvllade=sPref.getInt(LVLLADES[Game][i],0);
            }
            SharedPreferences.Editor editor= sPref.edit();
            editor.putInt(LVLLADE[Game][i],lvllade);
            editor.commit();
        }

        virzB[0] = 0;
        virzB1[0] = 0;
        k1[0] = 0;
        l1[0] = 0;
        m1[0] = 0;
        n1[0] = 0;
        o1[0] = 0;
        virzB[1] = 0;
        virzB1[1] = 0;
        k1[1] = 0;
        l1[1] = 0;
        m1[1] = 0;
        n1[1] = 0;
        o1[1] = 0;
        virz3 = 0;
        virz = 0;
        virz5 = 0;
        virz4 = 0;
        briesmIr1[0] = 0;
        briesmIr1[1] = 0;
        if (CilvDzimst != null) {
            handler.removeCallbacks(CilvDzimst);
        }
        if (CilvKust[3] != null) {
            handler.removeCallbacks(CilvKust[3]);
        }
        sPref = getSharedPreferences((String) null, MODE_PRIVATE);
        cilvx = sPref.getInt(CILVEKSX[Game], 0);
        cilvy = sPref.getInt(CILVEKSY[Game], 0);
        lvl = sPref.getInt(LEVELSAVE[Game], 0);
        level = lvl;
        lades = sPref.getInt(LADESSAVEL[Game], 0);
        // After a load, progress is saved normally (paglvl 100).
        paglvl=100;
        dziviba = sPref.getInt(DZIVIBASAVE[Game], 0);
        finals = sPref.getInt(FINALSSAVE[Game], 0);
        BX[0] = sPref.getInt(BRIESM1X[Game], 0);
        BY[0] = sPref.getInt(BRIESM1Y[Game], 0);
        BX[1] = sPref.getInt(BRIESM2X[Game], 0);
        BY[1] = sPref.getInt(BRIESM2Y[Game], 0);
        AtslIR = sPref.getInt(ATSLEGAIR[Game], 0);
        ladeslvl = sPref.getInt(LADESLVL[Game], 0);
        // The stored totals, lives, level and finals are rewritten from the slot, so later kill()
        // and next() calls compare against the loaded state.
        SharedPreferences.Editor ed4 = sPref.edit();
        ed4.putInt(LADES[Game], sPref.getInt(LADESSAVE[Game], 0));
        ed4.commit();
        ed4.putInt(DZIVIBAS[Game], dziviba);
        ed4.commit();
        ed4.putInt(LEVEL[Game], lvl);
        ed4.commit();
        ed4.putInt(FINALS[Game], finals);
        ed4.commit();
        briesmonis[0].setVisibility(View.INVISIBLE);
        briesmonis[1].setVisibility(View.INVISIBLE);
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                spLauk[x][y] = labirinti[Game][lvl][y][x];
                if ((labirinti[Game][lvl][y][x] == 1) || (labirinti[Game][lvl][y][x] == 7)
                        || labirinti[Game][lvl][y][x] == 8 || labirinti[Game][lvl][y][x] == 9
                        || (labirinti[Game][lvl][y][x] == 10) || (labirinti[Game][lvl][y][x] == 11)) {
                    // A cell with no saved value reads as 0, which the branches below turn back
                    // into a brick, a collected item or an open door.
                    spLauk[x][y] = sPref.getInt(LAUKUMI[Game][x][y], 0);
                }
                // A saved 0 or an unrecognised value resets the cell to plain brick (1).
                if (labirinti[Game][lvl][y][x] == 1) {
                    if (spLauk[x][y] == 1 || spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(brick);
                        spLauk[x][y]=1;
                    } else if (spLauk[x][y] == 21) {
                        lauk[x][y].setImageBitmap(brickl1);
                    } else if (spLauk[x][y] == 22) {
                        lauk[x][y].setImageBitmap(brickl2);
                    } else if (spLauk[x][y] == 23) {
                        lauk[x][y].setImageBitmap(brickr1);
                    } else if (spLauk[x][y] == 24) {
                        lauk[x][y].setImageBitmap(brickr2);
                    } else if (spLauk[x][y] == 25) {
                        lauk[x][y].setImageBitmap(brick11);
                    } else if (spLauk[x][y] == 27) {
                        lauk[x][y].setImageBitmap(brick12);
                    } else if (spLauk[x][y] == 28) {
                        lauk[x][y].setImageBitmap(brick21);
                    } else if (spLauk[x][y] == 29) {
                        lauk[x][y].setImageBitmap(brick22);
                    } else {
                        lauk[x][y].setImageBitmap(brick);
                        spLauk[x][y]=1;
                    }
                } else if (labirinti[Game][lvl][y][x] == 2) {
                    lauk[x][y].setImageBitmap(stone);
                } else if (labirinti[Game][lvl][y][x] == 3) {
                    lauk[x][y].setImageBitmap(grida);
                } else if (labirinti[Game][lvl][y][x] == 4) {
                    lauk[x][y].setImageBitmap(trepe);
                } else if (Game <3&& labirinti[Game][lvl][y][x] == 5||((labirinti[Game][lvl][y][x] == 5)&&(Game>=3)&&((lvl !=1)&&(lvl!=2)&&(lvl!=4)&&(lvl!=8)&&(lvl!=9)&&(lvl!=14)&&(lvl!=15)&&(lvl!=17)&&(lvl!=18)&&(lvl!=19)))) {
                    lauk[x][y].setImageBitmap(udens1);
                } else if (labirinti[Game][lvl][y][x] == 5&&(Game>=3)) {
                    lauk[x][y].setImageBitmap(uguns[0]);
                } else if (labirinti[Game][lvl][y][x] == 6) {
                    lauk[x][y].setImageBitmap(udens2);
                } else if (labirinti[Game][lvl][y][x] == 12) {
                    lauk[x][y].setImageBitmap(udens3);
                } else if (labirinti[Game][lvl][y][x] == 7) {
                    // A collected item shows an empty cell. A collected key (code 8) shows the key
                    // picture and sets AtslIR.
                    if (spLauk[x][y] == 7) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        lauk[x][y].setImageBitmap(lauks);
                    }
                } else if (labirinti[Game][lvl][y][x] == 8) {
                    if (spLauk[x][y] == 8) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        lauk[x][y].setImageBitmap(key);
                        AtslIR = 1;
                    }
                } else if (labirinti[Game][lvl][y][x] == 9) {
                    if (spLauk[x][y] == 9) {
                        lauk[x][y].setImageBitmap(lade);
                    } else {
                        lauk[x][y].setImageBitmap(lauks);
                    }
                }else if (labirinti[Game][lvl][y][x] == 10) {
                    // A door saved as 0 stays open. Any other unknown value closes it again with
                    // its level code.
                    if (spLauk[x][y] == 10) {
                        lauk[x][y].setImageBitmap(door);
                    }else if (spLauk[x][y] == 11 ) {
                        lauk[x][y].setImageBitmap(door);
                    } else if (spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(door1);
                    } else {
                        spLauk[x][y]=10;
                        lauk[x][y].setImageBitmap(door);
                    }
                }else if (labirinti[Game][lvl][y][x] == 11) {
                    if ( spLauk[x][y] == 11) {
                        lauk[x][y].setImageBitmap(door);
                    }else if (spLauk[x][y] == 0) {
                        lauk[x][y].setImageBitmap(door1);
                    }else {
                        spLauk[x][y]=11;
                        lauk[x][y].setImageBitmap(door);
                    }
                } else if (labirinti[Game][lvl][y][x] == -4) {
                    lauk[x][y].setImageBitmap(lauks);
                    lauk[x][y].setImageBitmap(exit[0]);
                } else {
                    lauk[x][y].setImageBitmap(lauks);
                }
            }
        }
                k = 0;
                l = 0;
                m = 0;
                n = 0;
                o = 0;
                virz3 = 0;
                virz = 0;
                virz5 = 0;
                virz4 = 0;
                BrStart[0] = 0;
                BrStart[1] = 0;
                k = 0;
                l = 0;
                m = 0;
                n = 0;
                k1[0] = 0;
                l1[0] = 0;
                m1[0] = 0;
                n1[0] = 0;
                k1[1] = 0;
                l1[1] = 0;
                m1[1] = 0;
                n1[1] = 0;
                briesmx1[0] = labirinti[Game][lvl][Y][2];
                briesmy1[0] = labirinti[Game][lvl][Y][3];
                briesmx1[1] = labirinti[Game][lvl][Y][4];
                briesmy1[1] = labirinti[Game][lvl][Y][5];
                cilvPx = laukx[cilvx][cilvy];//pirmais skaitītājs x
                cilvPy = lauky[cilvx][cilvy];
                briesmIr1[0] = 0;
                briesmIr1[1] = 0;
                briesmIr2[0] = 1;
                briesmIr2[1] = 1;
                if (BrDzimst[0] != null) {
                    handler.removeCallbacks(BrDzimst[0]);
                }
                if (BrDzimst[1] != null) {
                    handler.removeCallbacks(BrDzimst[1]);
                }
                // The pixel positions come from the saved cells here. BrDzimst sets them again
                // when it places each chaser.
                briesmPx[0] = laukx[BX[0]][BY[0]];//briesmoņa 1 skaitītājs x
                briesmPy[0] = lauky[BX[0]][BY[0]];
                briesmPx[1] = laukx[BX[1]][BY[1]];//briesmoņa 2 skaitītājs x
                briesmPy[1] = lauky[BX[1]][BY[1]];
                lvldruka();
                druka();
                cilvIr = 1;
                cilveks.setImageBitmap(ckapj[0]);
                aptur();
                virz3 = 0;
                virz = 0;
                virz1 = 0;
                virz2 = 0;
                virz5 = 0;
                virz4 = 0;
                k = 0;
                l = 0;
                m = 0;
                n = 0;
                o = 0;
                // The player cell is read again after aptur(), and cilvPx and cilvPy above already
                // used the same values.
                cilvx = sPref.getInt(CILVEKSX[Game], 0);
                cilvy = sPref.getInt(CILVEKSY[Game], 0);
                // both monsters saved on the same cell: move the second one aside
                if ((BX[0] == BX[1]) && (BY[0] == BY[1])) {
                    // Tries the cell at +x, then -x, then the cell above. The second chaser stays
                    // put if all three are blocked.
                    if (spLauk[BX[1] + 1][BY[1]] == 1 || spLauk[BX[1] + 1][BY[1]] == 2 || spLauk[BX[1] + 1][BY[1]] == 10 || spLauk[BX[1] + 1][BY[1]] == 11) {
                        if (spLauk[BX[1] - 1][BY[1]] == 1 || spLauk[BX[1] - 1][BY[1]] == 2 || spLauk[BX[1] - 1][BY[1]] == 10 || spLauk[BX[1] - 1][BY[1]] == 11) {
                            if ((spLauk[BX[1]][BY[1] - 1] != 1 && spLauk[BX[1]][BY[1] - 1] != 2
                                    && spLauk[BX[1]][BY[1] - 1] != 10 && spLauk[BX[1]][BY[1] - 1] != 11) && BY[1] > 0) {
                                BY[1] = BY[1] - 1;
                            }
                        } else {
                            BX[1] = BX[1] - 1;
                        }
                    } else {
                        BX[1] = BX[1] + 1;
                    }
                }
                briesmonis[0].setVisibility(View.INVISIBLE);
                briesmonis[1].setVisibility(View.INVISIBLE);
                // The second chaser is restored only when the level has one. Both spawn 100 ms
                // after the load instead of the usual 50*atrums.
                if (briesmx1[1] == 0 && briesmy1[1] == 0) {
                    briesmIr2[1] = 0;
                    save1[1] = false;
                } else {
                    save1[1] = true;
                    briesmIr2[1] = 1;
                    handler.postDelayed(BrDzimst[1], 100);
                }
                save1[0] = true;
                handler.postDelayed(BrDzimst[0], 100);
                // The tick restarts at once, since Load cancelled it above.
                handler.post(CilvKust[3]);
    }

  /*********************************************************************************
       *Atskano skalumu
       ****************************************************************************/
  public void skalumi() {
      // Maps the stored setting to a volume: 2 gives 0.2, 3 gives 0.05, 0 is silent and any other
      // value (1 by default) is full. Music volume applies to mediaPlayer1 at once, and effect
      // volume is kept for playSound.
      muz = sPref.getInt("MUZ", 1);
      if (muz==2) {
          volumem=0.2f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else if (muz==3) {
          volumem=0.05f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else if (muz==0) {
          volumem=0.0f;
          mediaPlayer1.setVolume(volumem,volumem);
      } else {
          volumem=1.0f;
          mediaPlayer1.setVolume(volumem,volumem);
      }
      sound = sPref.getInt("SOUND", 1);
      if (sound==2) {
          volumes=0.2f;
      } else if (sound==3) {
          volumes=0.05f;
      } else if (sound==0) {
          volumes=0.0f;
      } else {
          volumes=1.0f;
      }
  }

	@Override
	public void onDestroy() {

		// Stops every queued tick and spawn before the bitmaps are recycled.
		Aptur();

		// Bitmap recycling is posted 300 ms later rather than done here.
		Bildesoff();

		// Requires kiegaugLaiks and kiegstavoklis to hold at least 100 entries.
		for (a = 0; a < 100; a++) {
			kiegaugLaiks[a] = 0;
			kiegstavoklis[a] = 0;
		}

		// Releases the effect pool. loadSound ids are no longer valid after this.
		mSoundPool.release();

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Stops the game and the music. finals 2 clears the stored level, and it and a nonzero
		// level count both finish through Reklama. Otherwise default back handling runs.
		Aptur();

		if (CilvDzimst != null) {
			handler.removeCallbacks(CilvDzimst);
		}

		for (a = 0; a < 100; a++) {
			kiegaugLaiks[a] = 0;
			kiegstavoklis[a] = 0;
		}

		try {
			mediaPlayer1.stop();
			mediaPlayer1.release();
			mediaPlayer1 = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		aptur();
		
		Bildesoff();

		if (finals == 2) {

			sPref.edit();
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(LEVEL[Game], 0);
			ed.commit();

			Reklama();

		} else if (ladeslvl != 0) {

			Reklama();

		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Opens an asset and loads it into the SoundPool. It returns the sound id, or -1 with a toast
	 * if the file cannot be opened. The descriptor is closed after load.
	 */
	private int loadSound(String fileName) {
		AssetFileDescriptor afd;
		try {
			afd = assets.openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Couldn't load file '" + fileName + "'",
					Toast.LENGTH_SHORT).show();
			return -1;
		}

		int id = mSoundPool.load(afd, 1);
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return id;
	}

	protected void playSound(int sound) {
		// Ids of 0 or below, such as the -1 from a failed load, are skipped. Effects play at
		// volumes on both channels with priority 1 and no loop.
		if (sound > 0)
			mSoundPool.play(sound, volumes, volumes, 1, 0, 0);
	}

	@Override
	public void onPause() {
		super.onPause();

		// The player is released and set to null, so onResume creates a new one.
		try {
			mediaPlayer1.stop();
			mediaPlayer1.release();
			mediaPlayer1 = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stops ticks and spawns, and onResume reposts them.
		Aptur();
	}

	/**
	 * Asks for a name for high-score place rek (1..5, with 5 as the default text). Both buttons
	 * stop the game and finish with a plain result. Only Ok stores the name, at index rek-1.
	 */
	public void jaunsrek() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		String teksts1 = getBaseContext().getString(R.string.jauna);
		String teksts2 = getBaseContext().getString(R.string.vieta);
		String teksts3 = " 5 ";

		if (rek == 1)
			teksts3 = " 1 ";
		if (rek == 2)
			teksts3 = " 2 ";
		if (rek == 3)
			teksts3 = " 3 ";
		if (rek == 4)
			teksts3 = " 4 ";

		String teksts = teksts1 + teksts3 + teksts2;

		alert.setTitle(teksts);
		alert.setMessage(R.string.ieraksti_vardu);

		// The dialog holds a single text field, read when Ok is pressed.
		final EditText input = new EditText(this);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				vardi = (input.getText().toString());

				length = vardi.length();

				// names are stored with at most 8 characters
				if (length > 8)
					vardi = vardi.substring(0, 8);

				SharedPreferences.Editor ed = sPref.edit();

				ed.putString(NAME[Game][rek - 1], vardi);
				ed.commit();

				Aptur();
				aptur();
				Bildesoff();

				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Aptur();

				if (CilvDzimst != null) {
					handler.removeCallbacks(CilvDzimst);
				}
				aptur();

				Intent returnIntent = new Intent();
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});

		alert.show();
	}

	/**
	 * Posts BildOff 300 ms later, replacing any one already queued.
	 */
	public void Bildesoff() {

		if (BildOff != null) {
			handler.removeCallbacks(BildOff);
		}
		handler.postDelayed(BildOff, 300);

	}

	/**
	 * Finds the first stored score lades beats (strictly, so a tie does not rank), shifts the
	 * lower places down, stores the new score and asks for a name. Without a rank it resets
	 * progress to level 0 with a total of 0 and the game's start lives, stops everything and
	 * finishes.
	 */
	public void beigas() {

		int punkt = lades;

		rek = 0;

		if (punkt > highscore[0]) {

			rek = 1;

		} else if (punkt > highscore[1]) {

			rek = 2;

		} else if (punkt > highscore[2]) {

			rek = 3;

		} else if (punkt > highscore[3]) {

			rek = 4;

		} else if (punkt > highscore[4]) {

			rek = 5;

		}

		if (rek != 0) {

			vardi = sPref.getString(NAME[Game][rek - 1], "-----");
			SharedPreferences.Editor ed = sPref.edit();
			int rekords;
			String vards;

			if (rek != 5) {

				// move the entries below the new place one place down
				for (int slot = rek - 1; slot < 4; slot++) {

					vards = sPref.getString(NAME[Game][rek + 2 - slot], "-----");
					rekords = sPref.getInt(HIGHSCORE[Game][rek + 2 - slot], 0);

					ed.putInt(HIGHSCORE[Game][rek + 3 - slot], rekords);
					ed.commit();

					ed.putString(NAME[Game][rek + 3 - slot], vards);
					ed.commit();
				}

			}

			ed.putInt(HIGHSCORE[Game][rek - 1], punkt);
			ed.commit();

			jaunsrek();

		} else {

			SharedPreferences.Editor ed = sPref.edit();

			ed.putInt(LEVEL[Game], 0);
			ed.commit();

			ed.putInt(LADES[Game], 0);
			ed.commit();

			ed.putInt(DZIVIBAS[Game], Dziv[Game]);
			ed.commit();

			if (CilvKust[3] != null) {
				handler.removeCallbacks(CilvKust[3]);
			}

			if (Briesm[0] != null) {
				handler.removeCallbacks(Briesm[0]);
			}

			if (Briesm[1] != null) {
				handler.removeCallbacks(Briesm[1]);
			}

			if (CilvDzimst != null) {
				handler.removeCallbacks(CilvDzimst);
			}

			aptur();
			Aptur();
			Bildesoff();

			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			finish();

		}
	}

	/**
	 * Recreates the music player if onPause or onBackPressed released it, starts it and applies
	 * volumes. It restarts the tick at once, which replaces any delayed first tick from
	 * labirints(). A respawn still pending from kill() is queued again after 50*atrums.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

		if (mediaPlayer1 == null) {
			if (Game == 0) {
				mediaPlayer1 = MediaPlayer.create(this,
						R.raw.exciting_race_tune);
			} else if (Game == 1) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.klad2_song);
			} else if (Game == 2) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.klad3_song);
			} else if (Game == 3) {
				mediaPlayer1 = MediaPlayer.create(this, R.raw.break_away);
			} else {
				mediaPlayer1 = MediaPlayer.create(this,
						R.raw.exciting_race_tune);
			}

			mediaPlayer1.setLooping(true);
		}

		mediaPlayer1.start();

		skalumi();

		if (CilvKust[3] != null) {
			handler.removeCallbacks(CilvKust[3]);
		}
		handler.post(CilvKust[3]);

		if (Cilvdzimst == 1) {
			if (CilvDzimst != null) {
				handler.removeCallbacks(CilvDzimst);
			}

			handler.postDelayed(CilvDzimst, atrums * 50);
		}
	}

	/**
	 * Cancels every tick and spawn Runnable. It changes no game state, so posting CilvKust[3]
	 * again resumes the game.
	 */
	public void Aptur() {

		if (CilvKust[3] != null) {
			handler.removeCallbacks(CilvKust[3]);
		}

		if (CilvKust[0] != null) {
			handler.removeCallbacks(CilvKust[0]);
		}

		if (CilvKust[1] != null) {
			handler.removeCallbacks(CilvKust[1]);
		}

		if (CilvKust[2] != null) {
			handler.removeCallbacks(CilvKust[2]);
		}

		if (CilvDzimst != null) {
			handler.removeCallbacks(CilvDzimst);
		}

		if (BrDzimst[0] != null) {
			handler.removeCallbacks(BrDzimst[0]);
		}

		if (BrDzimst[1] != null) {
			handler.removeCallbacks(BrDzimst[1]);
		}

	}

	/**
	 * Shows each mode 4 control whose IR flag is nonzero at its stored position: a pl-by-pl
	 * square, and 2*pl square for the joystick. Only the joystick gets its own touch listener. The
	 * buttons are hit-tested in onTouch from the root layout's touches.
	 */
	public void pogas() {

		if (dzojstIR != 0) {
			dzojst.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) dzojst.getLayoutParams();
			params.width = pl * 2;
			params.height = pl * 2;
			params.leftMargin = dzojstX;
			params.topMargin = dzojstY;

			dzojst.setLayoutParams(params);
			dzojst.setVisibility(View.VISIBLE);
			dzojst.setEnabled(true);
			dzojst.setOnTouchListener(this);

		}

		if (saujkIR != 0) {
			saujk.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) saujk.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = saujkX;
			params.topMargin = saujkY;
			saujk.setLayoutParams(params);
			saujk.setVisibility(View.VISIBLE);
		}

		if (saujlIR != 0) {
			saujl.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) saujl.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = saujlX;
			params.topMargin = saujlY;

			saujl.setLayoutParams(params);
			saujl.setVisibility(View.VISIBLE);
		}

		if (augsa1IR != 0) {
			augsa1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) augsa1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = augsa1X;
			params.topMargin = augsa1Y;

			augsa1.setLayoutParams(params);
			augsa1.setVisibility(View.VISIBLE);

		}

		if (augsa2IR != 0) {
			augsa2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) augsa2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = augsa2X;
			params.topMargin = augsa2Y;

			augsa2.setLayoutParams(params);
			augsa2.setVisibility(View.VISIBLE);

		}

		if (leja1IR != 0) {
			leja1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) leja1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = leja1X;
			params.topMargin = leja1Y;

			leja1.setLayoutParams(params);
			leja1.setVisibility(View.VISIBLE);

		}

		if (leja2IR != 0) {
			leja2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) leja2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = leja2X;
			params.topMargin = leja2Y;

			leja2.setLayoutParams(params);
			leja2.setVisibility(View.VISIBLE);

		}

		if (kreisi1IR != 0) {
			kreisi1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) kreisi1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = kreisi1X;
			params.topMargin = kreisi1Y;

			kreisi1.setLayoutParams(params);
			kreisi1.setVisibility(View.VISIBLE);

		}

		if (kreisi2IR != 0) {
			kreisi2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) kreisi2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = kreisi2X;
			params.topMargin = kreisi2Y;

			kreisi2.setLayoutParams(params);
			kreisi2.setVisibility(View.VISIBLE);

		}

		if (labi1IR != 0) {
			labi1.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) labi1.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = labi1X;
			params.topMargin = labi1Y;

			labi1.setLayoutParams(params);
			labi1.setVisibility(View.VISIBLE);

		}

		if (labi2IR != 0) {
			labi2.setScaleType(ImageView.ScaleType.FIT_XY);
			params = (RelativeLayout.LayoutParams) labi2.getLayoutParams();
			params.width = pl;
			params.height = pl;
			params.leftMargin = labi2X;
			params.topMargin = labi2Y;

			labi2.setLayoutParams(params);
			labi2.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Each level-end path finishes through here with the extra "result" set to 1.
	 */
	public void Reklama() {

		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", 1);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Recycles every bitmap that was created. Views still showing them can no longer draw them, so
	 * this runs only after the game has been stopped.
	 */
	public void BildesOff() {

		for (int x = 0; x < 4; x++) {
			if (bkapj[x] != null)
				bkapj[x].recycle();
			if (briesmk[x] != null)
				briesmk[x].recycle();
			if (briesml[x] != null)
				briesml[x].recycle();
			if (ckapj[x] != null)
				ckapj[x].recycle();
			if (cilvk[x] != null)
				cilvk[x].recycle();
			if (cilvl[x] != null)
				cilvl[x].recycle();
		}

		for (int x = 0; x < 7; x++) {
			if (exit[x] != null)
				exit[x].recycle();
		}

		for (int x = 0; x < 4; x++) {
			if (uguns[x] != null)
				uguns[x].recycle();
		}

		if (brick != null)
			brick.recycle();
		if (brick11 != null)
			brick11.recycle();
		if (brick12 != null)
			brick12.recycle();
		if (brick21 != null)
			brick21.recycle();
		if (brick22 != null)
			brick22.recycle();
		if (brickl1 != null)
			brickl1.recycle();
		if (brickl2 != null)
			brickl2.recycle();
		if (brickr1 != null)
			brickr1.recycle();
		if (brickr2 != null)
			brickr2.recycle();
		if (brica1 != null)
			brica1.recycle();
		if (brica2 != null)
			brica2.recycle();
		if (brica3 != null)
			brica3.recycle();
		if (stone != null)
			stone.recycle();
		if (door != null)
			door.recycle();
		if (door1 != null)
			door1.recycle();
		if (grida != null)
			grida.recycle();
		if (key != null)
			key.recycle();
		if (trepe != null)
			trepe.recycle();
		if (sauj1 != null)
			sauj1.recycle();
		if (udens1 != null)
			udens1.recycle();
		if (lauks != null)
			lauks.recycle();
		if (lade != null)
			lade.recycle();
		if (udens2 != null)
			udens2.recycle();
		if (udens3 != null)
			udens3.recycle();

	}
}
