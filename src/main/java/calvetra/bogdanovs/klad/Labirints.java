package calvetra.bogdanovs.klad;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The activity keeps the whole game state in its own fields and receives touches itself as the
 * View.OnTouchListener.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    public Boolean labirints=false;



    public int Ai = 0; // pret cilveknu TRUE FALSE
    public int ID = 1; //AUSGA VIENA KURA

    public int Game = 1;//MODE

    public int BK;//PLATIBA LS
    public int W1;//PLATUMS LS
    public int HD;//AUGSQ LS
    public int WD;//PLATUMS LS
    public int Dig;//CIIRTE LAUKUS LS



    public int Shot;//SAUJA
    public int AI;
    public int AiX;
    public int AiY;
    public int AiID;
    public int virz4;
    public int virz5;
    public int virz41;
    public int virzA;

    public int [] BX=new int[2];
    public int [] BY=new int[2];
    public int [] Dziv=new int[]{5,8,8,5};
    final int MAX_STREAMS = 8;
    public int sound=0;
    public int muz=0;

    public int[] highscore = new int[5];
    public int[] nummur=new int[5];
    public int Rekl=1;
    public int[] Nr=new int[5];
    public String [] name=new String[5];
    int nr=0;
    int rek=0;

    /**
     * The elements start as null, not false. Unboxing one before it is assigned throws a
     * NullPointerException.
     */
    public Boolean[] Briesmonis=new Boolean[2];
    /**
     * This is the last usable index of a 20-entry row in LVLLADE and LVLLADES (0–19). Raising it
     * past 19 would index outside those rows.
     */
    public int Maxlvl=19;//Maxlvl 19
    public int lvl=0;

    public int lades=0;
    public int LVLscore;

    int finals;
    int fn;
    public int fons;

    /**
     * Each array holds one name for each index 0–3, parallel to labirinti. The same index must be
     * used across all of them.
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
     * The grid is one larger than X and Y in each direction, so 32 + 1 = 33 by 22 + 1 = 23. That
     * allows indexes 0–32 and 0–22. The outer size 4 matches the four entries of labirinti and of
     * each key array. The reference is final, but the cells can still be written.
     */
    public static final String[][][] LAUKUMI = new String[4][33][23];
    public int Saglab;
    int a;
    int b;

    public float volumem;
    public float volumes;
    int volume=50;

    public static final String FONS = "FONS";
    public static final String SOUND = "SOUND";
    public static final String VAD = "VAD";



    public int anima;

    Boolean krit=false;

    /**
     * Each row has five entries, matching highscore, name, Nr and nummur, which are all sized 5.
     * There are four rows, one per index 0–3.
     */
    public static final String[][] HIGHSCORE={{"HIGHSCORE1","HIGHSCORE2","HIGHSCORE3","HIGHSCORE4","HIGHSCORE5"},{"HIGHSCORE21","HIGHSCORE22","HIGHSCORE23","HIGHSCORE24","HIGHSCORE25"},{"HIGHSCORE31","HIGHSCORE32","HIGHSCORE33","HIGHSCORE34","HIGHSCORE35"},{"HIGHSCORE41","HIGHSCORE42","HIGHSCORE43","HIGHSCORE44","HIGHSCORE45"}};
    public static final String[][] NAME={{"NAME1","NAME2","NAME3","NAME4","NAME5"},{"NAME21","NAME22","NAME23","NAME24","NAME25"},{"NAME31","NAME32","NAME33","NAME34","NAME35"},{"NAME41","NAME42","NAME43","NAME44","NAME45"}};
    /**
     * Each row of 20 level names is indexed 0–19. There are four rows, one per index of labirinti.
     */
    public static final String[][] LVLLADE={{"LVL1","LVL2","LVL3","LVL4","LVL5","LVL6","LVL7","LVL8","LVL9","LVL10","LVL11","LVL12","LVL13","LVL14","LVL15","LVL16","LVL17","LVL18","LVL19","LVL20"},{"LVL21","LVL22","LVL23","LVL24","LVL25","LVL26","LVL27","LVL28","LVL29","LVL210","LVL211","LVL212","LVL213","LVL214","LVL215","LVL216","LVL217","LVL218","LVL219","LVL220"},{"LVL31","LVL32","LVL33","LVL34","LVL35","LVL36","LVL37","LVL38","LVL39","LVL310","LVL311","LVL312","LVL313","LVL314","LVL315","LVL316","LVL317","LVL318","LVL319","LVL320"},{"LVL41","LVL42","LVL43","LVL44","LVL45","LVL46","LVL47","LVL48","LVL49","LVL410","LVL411","LVL412","LVL413","LVL414","LVL415","LVL416","LVL417","LVL418","LVL419","LVL420"}};
    public static final String[][] LVLLADES={{"LVLS1","LVLS2","LVLS3","LVLS4","LVLS5","LVLS6","LVLS7","LVLS8","LVLS9","LVLS10","LVLS11","LVLS12","LVLS13","LVLS14","LVLS15","LVLS16","LVLS17","LVLS18","LVLS19","LVLS20"},{"LVLS21","LVLS22","LVLS23","LVLS24","LVLS25","LVLS26","LVLS27","LVLS28","LVLS29","LVLS210","LVLS211","LVLS212","LVLS213","LVLS214","LVLS215","LVLS216","LVLS217","LVLS218","LVLS219","LVLS220"},{"LVLS31","LVLS32","LVLS33","LVLS34","LVLS35","LVLS36","LVLS37","LVLS38","LVLS39","LVLS310","LVLS311","LVLS312","LVLS313","LVLS314","LVLS315","LVLS316","LVLS317","LVLS318","LVLS319","LVLS320"},{"LVLS41","LVLS42","LVLS43","LVLS44","LVLS45","LVLS46","LVLS47","LVLS48","LVLS49","LVLS410","LVLS411","LVLS412","LVLS413","LVLS414","LVLS415","LVLS416","LVLS417","LVLS418","LVLS419","LVLS420"}};

    Boolean saglab=false;
    Boolean [] save1={false,false};






    public int atrums=55;
    /**
     * This is computed once, when the object is built: 55 * 2 = 110. Later changes to atrums do
     * not update it.
     */
    public int atrumsB=atrums*2;
    public int kiegaugT=140;

    public int kiegaugSk=0;


    /**
     * These four are parallel arrays of 100 entries, indexed 0–99. They must stay the same length.
     */
    public int[] kiegaugx=new int[100];
    public int[] kiegaugy=new int[100];
    public int[] kiegstavoklis=new int[100];
    public int[] KA=new int[100];


    /**
     * The order here fixes which map set each index 0–3 selects in the parallel key arrays.
     */
    public int[][][][] labirinti={Kartes.labirinti,Kartes2.labirinti,Kartes3.labirinti,Kartes4.labirinti};



    /**
     * Field initializers run in textual order, so X and Y must stay declared above spLauk, laukx,
     * lauky and lauk, which take their sizes from them. Changing X or Y after construction does
     * not resize those arrays.
     */
    public int X = 32;
    public int Y = 22;
    public int W = 20;
    public int L = 25;
    public int H = 25;
    public int A = 5;
    public int[][] spLauk=new int[X][Y];
    /**
     * These start as float copies of W and H (20 and 25). Being boxed Float values, they are null
     * if ever cleared, and unboxing one then throws.
     */
    public Float konstx=(float)20;
    public Float konsty=(float)25;

    int paglvl;
    int level;


    public int[][] laukx=new int[X][Y];
    public int[][] lauky=new int[X][Y];

    public int cilvx=1;
    public int cilvy=1;
    public int saujx=0;
    public int saujy=0;

    public int cilvPx=0;
    public int cilvPy=0;
    public int cilvx1;
    public int cilvy1;


    /**
     * These arrays, and the other two-element arrays below them, hold one slot for each of the two
     * entries of briesmonis, Briesm, BrDzimst and paramsB. Index 0 and index 1 must refer to the
     * same entity everywhere.
     */
    public int[] briesmx={10,10};
    public int[] briesmy={1,1};
    public int[] briesmx1={10,10};
    public int[] briesmy1={1,1};
    public int[] briesmPx={50,70};
    public int[] briesmPy={50,50};


    public int[] virzB = new int[2];
    public int[] virzB1 = new int[2];
    public int[] m1 = new int[2];
    public int[] n1 = new int[2];
    public int[] l1 = new int[2];
    public int[] k1 = new int[2];
    public int[] o1 = new int[2];
    public int[] BrStart = new int[2];
    public int[] brxB = new int[2];
    public int[] bryB = new int[2];

    public int m;
    public int n;
    public int l;
    public int k;
    public int o;


    public boolean Atsl = false;
    public int atslx;
    public int atsly;

    public int virz = 0;
    public int virz1 = 0;
    public int virz2 = 0;
    public int virz3=0;
    public int sauj = 0;
    public int saujv = 0;
    public int saujir;
    public int aktivs;
    public int iet;
    public int pl;


    float vx1, vy1, x1, y1;
    float vilkt;

    public int AtslIR;
    int Cilvdzimst;


    float BMX;
    float BMY;

    int atslegaSound;
    int vad;
    int dzojsound;
    int dzivibaSound;
    int oooSound;
    int ladeSound;
    int kritSound;

    int saujSound;
    int dedSound;
    int lenght;
    int F;

    public int laukW;
    public int laukH;
    public int laukX;

    public int dziviba=5;
    public int ladeslvl;

    int next=0;


    RelativeLayout.LayoutParams paramsC;



    RelativeLayout.LayoutParams paramsS;

    public int saujPx;
    public int saujPy;



    float burti;


    public int[] briesmIr1=new int[2];
    public int[] briesmIr2=new int[2];

    RelativeLayout.LayoutParams [] paramsB=new RelativeLayout.LayoutParams[2];

    public int cilvIr;

    RelativeLayout.LayoutParams params;


    public int leadbolt;
    public int dzojstIR;
    public int dzojstW;
    public int dzojstX;
    public int dzojstX1;
    public int dzojstY;
    public int dzojstY1;

    SharedPreferences sPref;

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

    public int veids;
    public String vardi;

    Runnable CilvDzimst;
    Runnable BildOff;
    Runnable Save;
    Runnable RokK;
    Runnable RokL;

    Handler handler;




    AssetManager assets;




    // ---- ImageViews
    ImageView leja1;
    ImageView leja2;

    ImageView ivsave;
    ImageView cilveks;
    ImageView[][] lauk = new ImageView[X][Y];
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
     * Array elements start null and must be assigned before being posted to the handler.
     */
    Runnable[] CilvKust = new Runnable[5];
    Runnable[] Briesm = new Runnable[2];
    Runnable[] BrDzimst = new Runnable[2];







    // ---- Bitmaps
    Bitmap [] bkapj=new  Bitmap[4];
    Bitmap [] briesmk=new  Bitmap[4];
    Bitmap [] briesml= new Bitmap[4];
    Bitmap [] ckapj = new Bitmap[4];
    Bitmap [] cilvk=new Bitmap[4];
    Bitmap [] cilvl = new Bitmap[4];
    Bitmap [] exit=new Bitmap[7];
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





    TextView wait;

    MediaPlayer mediaPlayer1;
    SoundPool mSoundPool ;
    Context mContext;

    Button load;
    Button save;
    RelativeLayout laukums;

    /**
     * Android creates activities through this public no-argument constructor. There is no usable
     * Context yet, so views, preferences and sounds can only be set up in later lifecycle calls.
     */
    public Labirints(){
        super();
    }




}
