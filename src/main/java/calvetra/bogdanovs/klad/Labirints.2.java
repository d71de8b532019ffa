package calvetra.bogdanovs.klad;

import android.content.SharedPreferences;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen that builds a grid of ImageView cells, a status row of digit images and touch controls,
 * and runs play through runnables posted on one Handler. Its state is persisted in a single
 * SharedPreferences file under per-game keys.
 */
public class Labirints extends ActionBarActivity implements View.OnTouchListener{
    /**
     * Name keys for the high-score table: four games with five slots each. They are read at 411
     * together with HIGHSCORE[Game].
     */
    public static final String NAME[][]={{"NAME1","NAME2","NAME3","NAME4","NAME5"},{"NAME21","NAME22","NAME23","NAME24",
        "NAME25"},{"NAME31","NAME32","NAME33","NAME34",
            "NAME35"},{"NAME41","NAME42","NAME43","NAME44",
        "NAME45"}};
    /**
     * Every array here holds one key per game and is indexed by Game. Game must therefore stay
     * within 0..3.
     */
    public static final String LEVELSAVE[]={"LEVELSAVE","LEVELSAVE2","LEVELSAVE3","LEVELSAVE4"},LEVEL[]={"LEVEL","LEVEL2","LEVEL3","LEVEL4"},
            LADES[]={"LADES","LADES2","LADES3","LADES4"},DZIVIBAS[]={"DZIVIBAS","DZIVIBAS2","DZIVIBAS3","DZIVIBAS4"},
            DZIVIBASAVE[]={"DZIVIBASAVE","DZIVIBASAVE2","DZIVIBASAVE3","DZIVIBASSAVE4"},FINALS[]={"FINALS","FINALS2","FINALS3","FINALS4"},
            LADESSAVE[]={"LADESSAVE","LADESSAVE2","LADESSAVE3","LADESSAVE4"},LADESSAVEL[]={"LADESSAVEL","LADESSAVEL2","LADESSAVEL3",
            "LADESSAVEL4"},
            CILVEKSX[]={"CILVEKSX","CILVEKSX2","CILVEKSX3","CILVEKSX4"},CILVEKSY[]={"CILVEKSY","CILVEKSY2",
            "CILVEKSY3","CILVEKSY4"},BRIESM1X[]={"BRIESM1X","BRIESM1X2","BRIESM1X3",
            "BRIESM1X4"},BRIESM2X[]={"BRIESM2X","BRIESM2X2","BRIESM2X3",
            "BRIESM2X4"},BRIESM1Y[]={"BRIESM1Y","BRIESM1Y2","BRIESM1Y3",
            "BRIESM1Y4"},BRIESM2Y[]={"BRIESM2Y","BRIESM2Y2","BRIESM2Y3",
            "BRIESM2Y4"},FINALSSAVE[]={"FINALSSAVE","FINALSSAVE2","FINALSSAVE3",
            "FINALSSAVE4"},ATSLEGAIR[]={"ATSLEGAIR","ATSLEGAIR2","ATSLEGAIR3",
        "ATSLEGAIR4"},LADESLVL[]={"LADESLVL","LADESLVL2","LADESLVL3",
        "LADESLVL4"},SAVE[]={"SAVE1","SAVE2","SAVE3",
        "SAVE4"};
    public static final String[][][] LAUKUMI;
    public int AI;
    public int AtslIR;
    public int BK;
    float BMX;
    float BMY;
    Runnable BildOff;
    Runnable CilvDzimst;
    int Cilvdzimst;
    public int Dig;
    int F;
    public int HD;
    Runnable RokK;
    Runnable RokL;
    public int Saglab;
    Runnable Save;
    public int Shot;
    public int W1;
    public int WD;
    int a;
    public int aktivs;
    public int anima;
    AssetManager assets;
    int atslegaSound;
    ImageView augsa1;
    public int augsa1IR;
    public int augsa1X;
    public int augsa1Y;
    ImageView augsa2;
    public int augsa2IR;
    public int augsa2X;
    public int augsa2Y;
    Bitmap brica1;
    Bitmap brica2;
    Bitmap brica3;
    Bitmap brick;
    Bitmap brick11;
    Bitmap brick12;
    Bitmap brick21;
    Bitmap brick22;
    Bitmap brickl1;
    Bitmap brickl2;
    Bitmap brickr1;
    Bitmap brickr2;
    float burti;
    public int cilvIr;
    ImageView cilveks;
    int dedSound;
    Bitmap door;
    Bitmap door1;
    int dzivibaSound;
    ImageView dzivibadesmiti;
    ImageView dzivibaiw;
    ImageView dzivibasimti;
    ImageView dzivibavieni;
    ImageView dzojst;
    public int dzojstIR;
    public int dzojstX;
    public int dzojstY;
    ImageView dzojstiks;
    int finals;
    int fn;
    public int fons;
    Bitmap grida;
    Handler handler;
    ImageView ivsave;
    public int k;
    public int kH;
    public int kH1;
    public int kV;
    public int kV1;
    Bitmap key;
    ImageView kreisi1;
    public int kreisi1IR;
    public int kreisi1X;
    public int kreisi1Y;
    ImageView kreisi2;
    public int kreisi2IR;
    public int kreisi2X;
    public int kreisi2Y;
    public int l;
    ImageView labi1;
    public int labi1IR;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference file is reopened at 194, 424 and 824. All of these reads and writes
        // share one store.
        sPref = getSharedPreferences(null, MODE_PRIVATE);
        // Each preference is read once first, so a value stored with the wrong type gets replaced before use.
        try{
            // If LEADBOLT is missing it reads 0. If it holds a non-int it is rewritten as 1 and
            // read back as 1.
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
            // The current field value is the default. A missing ATRUMS key leaves atrums
            // unchanged, and a mistyped one is overwritten with it.
            atrums=sPref.getInt("ATRUMS", atrums);
        }
        catch (ClassCastException ignored){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("ATRUMS", atrums);
            ed.commit();
        }
        // atrumsB is always twice atrums, for example 100 gives 200. It must be recomputed if
        // atrums changes.
        atrumsB=atrums*2;
        mContext=this;
        setContentView(R.layout.labirints);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        save = (Button) findViewById(R.id.save);
        load = (Button) findViewById(R.id.load);
        wait=(TextView) findViewById(R.id.tvwait);
        ivsave=(ImageView) findViewById(R.id.ivsave);
        dzojst=(ImageView) findViewById(R.id.dzojst);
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
        sPref = getSharedPreferences(null, MODE_PRIVATE);
        // Game is read without a type check. It then indexes every four-entry key array below, so
        // a stored value outside 0..3 throws at 226.
        Game=sPref.getInt("GAME",0);

        try{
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

        try {
            sPref.getInt(DZIVIBASAVE[Game], 0);
        } catch (ClassCastException ignored) {
            SharedPreferences.Editor ed = sPref.edit();
            // From here on, a repaired key is written as 1 while a missing key reads as 0. After a
            // repair these values read back as 1, not 0.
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
        // Builds the cell keys for this game only, used by Save at 1753. For example, Game 1 with
        // x 2 and y 3 gives "LAUKUMS1X20X30".
        for(int x=0;x<X;x++)
            for (int y=0;y<Y;y++) {
                String x1 = Integer.toString(x*10);
                String y1 = Integer.toString(y*10);
                String z1 = Integer.toString(Game);
                LAUKUMI[Game][x][y]="LAUKUMS"+z1+"X"+x1+"X"+y1;

            }


        try{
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
        // level keeps the stored LEVEL value. lvl may be replaced just below by the picked level.
        lvl=sPref.getInt(LEVEL[Game], 0);
        level=lvl;
        if(lvl==0)lades=0;
        // A paglvl of 100 means keep the stored level. Any other value, including the 0 read when
        // PAGLVL is missing, becomes lvl.
        paglvl=sPref.getInt("PAGLVL", 0);
        if(paglvl!=100)lvl=paglvl;

        try{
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
        lades = sPref.getInt(LADES[Game], 0);
        try{
            sPref.getInt(DZIVIBAS[Game], 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt(LADES[Game],1);
            ed.commit();
            sPref.getInt(DZIVIBAS[Game],0);
        }
        // Lives default to 5. At level 0 they come from Dziv[Game] instead.
        dziviba=sPref.getInt(DZIVIBAS[Game],5);
        if(lvl==0)dziviba=Dziv[Game];
        // Picking a level other than the stored one resets lives to 5, after the level-0 rule
        // above, and takes that level's LVLLADE amount off lades. For example, 40 minus 12 gives
        // 28.
        if(paglvl!=100&&paglvl!=level){
            dziviba=5;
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
        // 1, and the same holds for MUZ at 397.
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
        // Exactly five high-score slots are loaded. A slot with no stored name shows "-----".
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
        finals=sPref.getInt(FINALS[Game], 0);

        sPref = getSharedPreferences(null, MODE_PRIVATE);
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
        // These control-position defaults use W as it stands before 856 assigns it in this method.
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

        // Each game gets its own looping track. Any Game value outside 0..3 falls back to the
        // first track.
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
        mediaPlayer1.setLooping(true);

        skalumi();
        handler=new Handler();

        RelativeLayout Laukums = (RelativeLayout) findViewById(R.id.laukums);
        sPref = getSharedPreferences(null, MODE_PRIVATE);
        try{
            sPref.getInt("FONS", 0);
        }
        catch ( ClassCastException ignored ){
            SharedPreferences.Editor ed = sPref.edit();
            ed.putInt("FONS",1);
            ed.commit();
            sPref.getInt("FONS",0);
        }
        // A missing FONS key gives the light green #d1ffd1 as the background.
        fons=sPref.getInt("FONS", Color.parseColor("#d1ffd1"));
        Laukums.setBackgroundColor(fons);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metricsB = new DisplayMetrics();
        display.getMetrics(metricsB);
        // At most 8 sounds play at once on the music stream. Further play requests are limited by
        // the pool.
        mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        assets = getAssets();
        atslegaSound = loadSound("atslega.mp3");
        saujSound = loadSound("sauj.mp3");
        dzivibaSound = loadSound("dziviba.mp3");
        ladeSound = loadSound("lade.mp3");
        dedSound = loadSound("ded.mp3");
        oooSound = loadSound("ooo.mp3");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // xco is the screen width in inches: pixel width divided by horizontal dpi.
        double xco = metricsB.widthPixels/dm.xdpi;
        vilkt= (float) ( metricsB.widthPixels / xco) * 0.25f;
        burti=metricsB.heightPixels;
        burti/=480;
        // The default layout is sized from the height. H is height/Y. platums is what is left
        // after 6.5 rows, halved: with height 720 and H 30, platums = (720−195)/2 = 262. W then
        // spreads the width minus platums over X columns.
        H=metricsB.heightPixels/Y;
        vilkt=H*2;
        int platums=(metricsB.heightPixels-(H*6+H/2))/2;
        W=(metricsB.widthPixels-platums)/X;
        // Integer division happens before the multiply. A width of 1280 gives 40×3 = 120.
        pl=(metricsB.widthPixels/32)*3;
        HD=platums;
        lvliw=new ImageView(this);
        // The 20×20 size is only a placeholder. It is replaced by W+W/2 by H+H/2 below.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(20,20);
        lvliw.setLayoutParams(params);
        Laukums.addView(lvliw);
        lvliw.setScaleType(ImageView.ScaleType.FIT_XY);
        params=(RelativeLayout.LayoutParams) lvliw.getLayoutParams();
        // Digit images are 1.5 cells wide and placed at W, 3W, 4.5W and 6W. With W 40 that gives
        // 40, 120, 180 and 240 px, so neighbouring images touch without overlapping.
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
        // The ivsave margin is set several times: here, at 1015 and at 1320 or 1357. Only the last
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
        // H/3 is integer division, so with H 30 the top margin is 90 + 15 + 20 = 125.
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
        if (vad==0) {
            // kH is a quarter cell and kH1 takes the rounding remainder. With W 41, kH is 10 and
            // kH1 is 11, so 3·kH + kH1 always equals W. The same holds for kV and kV1 with H.
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // In mode 0 the grid is right-aligned, with L equal to the leftover width. It is
            // centred vertically by A.
            L=metricsB.widthPixels-W*X;
            A=(metricsB.heightPixels-(H*Y))/2;
            for (int x = 0; x < X; x++)for (int y = 0; y < Y; y++) {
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
                    // The id packs the cell as x·100 + y. It stays unique only while y is below
                    // 100, and the joystick's id 100000 stays clear of it while x is below 1000.
                    // Ids and listeners are set only when AI is 1.
                    ID = (x * 100) + y;
                    lauk[x][y].setId(ID);
                    lauk[x][y].setOnTouchListener(this);
                }
            }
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
                // moved to W·X on the right at 1294 and after.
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
        if (vad==1) {
            // widthPixels / X is integer division done before the float cast, so konstx is already
            // a whole number. W and H here replace the values from 853–856.
            konstx = (float) (metricsB.widthPixels / X);
            konsty = (float) (metricsB.heightPixels / (Y + 2));
            BMX = metricsB.widthPixels;
            BMY = metricsB.heightPixels;
            H = (int) (konsty / 1);
            W = (int) (konstx / 1);
            // A = 2H leaves two cell rows above the grid for the status row. Cells get no ids or
            // listeners in this mode, and touches reach Laukums through 1359.
            A = H * 2;
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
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
            WD=H*5;
        }
        if (vad==3) {
            // Dividing by X+8 reserves eight cell widths, four on each side, for the button
            // columns of width WD = 4W. F holds the pixels lost to rounding.
            konstx = (float) (metricsB.widthPixels / (X+8));
            konsty = (float) (metricsB.heightPixels / (Y + 2));
            H = (int) (konsty / 1);
            W = (int) (konstx / 1);
            A = H * 2;
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // Since the width is (X+8)·W + F, L comes out as 4W + F/2. The grid is centred between
            // the two button columns.
            L = (metricsB.widthPixels - (W * X))/2;
            F=metricsB.widthPixels-W*(X+8);
            for (int x = 0; x < X; x++)
                for (int y = 0; y < Y; y++) {
                    lauk[x][y] = new ImageView(this);
                    RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lauk[x][y].setLayoutParams(params15);
                    Laukums.addView(lauk[x][y]);
                    params15 = (RelativeLayout.LayoutParams) lauk[x][y]
                            .getLayoutParams();
                    // Only mode 3 gives cells an explicit W×H size. The other modes leave them at
                    // WRAP_CONTENT.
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
            WD=W*4;
        }
        if (vad==4) {
            konstx = (float) (metricsB.widthPixels / X);
            konsty = (float) (metricsB.heightPixels / Y);
            BMX = metricsB.widthPixels;
            BMY = metricsB.heightPixels;
            // The cell size comes from the stored area: laukW is split into 32 columns and laukH
            // into 22 rows. Both must be at least 32 and 22. Otherwise W or H is 0 and
            // createScaledBitmap at 1172 rejects the zero size.
            H = (int) (laukH/22);
            W = (int) (laukW/32);
            A = (metricsB.heightPixels / 12);
            kH = W / 4;
            kH1 = W - (kH * 3);
            kV = H / 4;
            kV1 = H - (kV * 3);
            // The leftover from rounding is split on both sides. laukW 1000 gives W 31 and L =
            // laukX + 4.
            L = laukX+(laukW-(W * 32))/2;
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
            pogas();
        }

        // All tiles are scaled to the final W×H. This block must stay after every vad branch,
        // because those branches change W and H.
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
        // Fire frames are decoded only for games from index 3 up. For lower games uguns stays
        // unfilled.
        if(Game>=3){
            uguns[0]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire1), W, H, true);
            uguns[1]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire3), W, H, true);
            uguns[2]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire4), W, H, true);
            uguns[3]=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fire3), W, H, true);
        }



        cilveks=new ImageView(this);
        // The man's view is placed at cilvPx/cilvPy as they stand now. Later code moves it through
        // paramsC.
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
            // Both monsters start hidden and wait for their spawn runnable.
            briesmonis[x1].setVisibility(View.INVISIBLE);
        }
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
        if(vad==0){
            dzojstiks=new ImageView(this);
            RelativeLayout.LayoutParams params15=new RelativeLayout.LayoutParams(20,20);
            dzojstiks.setLayoutParams(params15);
            Laukums.addView(dzojstiks);
            dzojstiks.setScaleType(ImageView.ScaleType.FIT_XY);
            params15=(RelativeLayout.LayoutParams) dzojstiks.getLayoutParams();
            params15.leftMargin=0;
            // The joystick is 2·HD tall and sits A + 2·HD above the bottom edge.
            params15.topMargin=(metricsB.heightPixels-(A+HD*2));
            params15.width=WD;
            params15.height=HD*2;
            dzojstiks.setLayoutParams(params15);
            dzojstiks.setImageResource(R.drawable.dzojstiks);
            dzojstiks.setOnTouchListener(this);
            dzojstiks.setId(100000);
        }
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
        // From here L holds a status-row offset of width/10. The grid cells have already copied
        // their positions into laukx/lauky, so only code that reads L afterwards sees this new
        // value.
        if(vad==1||vad==3||vad==4){
            RelativeLayout.LayoutParams params15=(RelativeLayout.LayoutParams) ivsave.getLayoutParams();
            params15.leftMargin=W/2;
            ivsave.setLayoutParams(params15);
            Laukums.setOnTouchListener(this);
            L=metricsB.widthPixels/10;
            // W1 is the column unit used to space the status row, width/(X+8). It matches W in
            // mode 3 only.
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

        if(vad==3) {
            poga[0] = new ImageView(this);
            RelativeLayout.LayoutParams paramsN0 = new RelativeLayout.LayoutParams(20, 20);
            poga[0].setLayoutParams(paramsN0);
            Laukums.addView(poga[0]);
            poga[0].setScaleType(ImageView.ScaleType.FIT_XY);
            paramsN0 = (RelativeLayout.LayoutParams) poga[0].getLayoutParams();
            paramsN0.leftMargin = 0;
            // The five buttons on each side are 4H tall. Each starts 2 px further down than the
            // previous one (3H, 7H+2, 11H+4, …), leaving a 2 px gap between buttons.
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
            // Right-column buttons start at WD + W·X + F. In mode 3 that places their right edge
            // exactly at the screen width.
            paramsN5.leftMargin =WD+W*X+F;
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
            paramsN6.leftMargin = WD+W*X+F;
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
            paramsN7.leftMargin = WD+W*X+F;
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
            paramsN8.leftMargin = WD+W*X+F;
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
            paramsN9.leftMargin = WD+W*X+F;
            paramsN9.topMargin = H * 19+8;
            paramsN9.width = WD;
            paramsN9.height = H * 4;
            poga[9].setLayoutParams(paramsN9);
            poga[9].setImageResource(R.drawable.saujl);
            poga[9].setId(9);
        }
        RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams) save.getLayoutParams();
        params15.width = W*17;

        params15.height=H*3;
        save.setLayoutParams(params15);
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false);
        // Unit 0 means pixels. burti is height/480, so at a height of 720 the text is 1.5 × 28 =
        // 42 px.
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
            // The field a is reused by the later loops and is left at 2 when onCreate ends. run()
            // must read this copy, never a itself, or every runnable would act on the same index.
            int x=a;
            public void run()
            {
                // Only the fourth runnable reschedules the set. It posts CilvKust[2], [1], [0] and
                // [3] at atrums, 2×, 3× and 4× atrums, so each one runs once per 4×atrums cycle.
                // With atrums 100 they fire at 100, 200, 300 and 400 ms, and at 400 ms the cycle
                // starts again.
                if(x==3) {
                    // Each removeCallbacks comes before its postDelayed. This drops any copy still
                    // pending, so one runnable never ends up queued twice and ticking at double
                    // rate.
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
                CilvKust();
                Sauj();
                // BK flips between 0 and 1 on each call. BriesmKust therefore runs on every second
                // tick, which is twice per four-tick cycle.
                if(BK==0) {
                    BK++;
                    BriesmKust();
                }
                else BK=0;

                // anima wraps through 0..6, seven values, the same count as the exit bitmaps. fn
                // wraps through 0..3, four values, the same count as the uguns entries.
                if(anima<6)anima++;else anima=0;
                if(fn<3)fn++;else fn=0;

                Kiegaug();
                Exit();
            }
        };
        for(a=0;a<2;a++)
            Briesm[a]= new Runnable(){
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
                    // This drops any pending copy of itself, so repeated posts collapse into this
                    // single run.
                    if (BrDzimst[x]!=null){
                        handler.removeCallbacks(BrDzimst[x]);
                    }
                    // A monster spawns only while briesmIr2 is 1 and briesmIr1 is still 0. Setting
                    // briesmIr1 to 1 at the end makes later runs do nothing until both flags are
                    // reset, as at 1722.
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
                            // grid rows that Save walks (0..Y-1). Columns 0–1 feed cilvx/cilvy at
                            // 1739, columns 2–3 feed monster 0 and columns 4–5 feed monster 1.
                            briesmx1[0]=labirinti[Game][lvl][Y][2];
                            briesmy1[0]=labirinti[Game][lvl][Y][3];
                        }
                        if(x==1){
                            briesmx1[1]=labirinti[Game][lvl][Y][4];
                            briesmy1[1]=labirinti[Game][lvl][Y][5];
                        }
                        // When save1 is set, the coordinates in BX/BY replace the start cell for
                        // this one spawn. The flag is then cleared, so the next spawn uses the
                        // level's start cell again.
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
                        // The pixel position is looked up in laukx/lauky. The grid loops for the
                        // active vad must therefore have filled those arrays before any spawn
                        // runs.
                        briesmPx[x]=laukx[briesmx[x]][briesmy[x]];
                        briesmPy[x]=lauky[briesmx[x]][briesmy[x]];
                        BrStart[x]=1;
                        briesmIr1[x]=1;
                    }
                }
            };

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
        BildOff= new Runnable() {
            public void run() {
                Bildesoff();
            }
        };
        CilvDzimst= new Runnable() {
            public void run() {
                // Every movement and spawn runnable is cancelled before the state is reset. A tick
                // that is still queued therefore never runs against the zeroed coordinates.
                // labirints() is only called after cilvx/cilvy have been set from the level's
                // start row.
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
        // The SAVE flag and Saglab are set before any field data is written, and each put is
        // followed by its own commit. If the method stops midway, SAVE already reads 1 while only
        // some of the keys hold new values.
        Save= new Runnable() {
            public void run() {
                SharedPreferences.Editor ed = sPref.edit();
                ed.putInt(SAVE[Game], 1);
                Saglab=1;
                ed.commit();
                for (int x77 = 0; x77 < X; x77++) for (int y = 0; y < Y; y++) {
                    // Only cells whose level value is 1, 7, 8, 9, 10 or 11 are stored. Other cells
                    // keep whatever LAUKUMI value an earlier save wrote.
                    if (labirinti[Game][lvl][y][x77]==1||labirinti[Game][lvl][y][x77]==7||labirinti[Game][lvl][y][x77]==8||labirinti[Game][lvl][y][x77]==9||labirinti[Game][lvl][y][x77]==10||labirinti[Game][lvl][y][x77]==11){
                // labirinti is indexed [y][x], while LAUKUMI and spLauk are indexed [x][y].
                // Swapping either pair would write the wrong cell or go out of bounds on a
                // non-square grid.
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
                // amount subtracted at 374.
                ed.putInt(LADESSAVEL[Game], lades);
                ed.commit();
            // LADESSAVE takes the stored LADES preference, not the field. The two save keys can
            // therefore differ by the amount subtracted when a level was picked.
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
                int aaa=0;
                // All 20 per-level LVLLADE values are copied into LVLLADES. A value stored with
                // the wrong type is reset to 0 first, so the copy always receives an int.
                for (int x7=0;x7<20;x7++){
                    try {
                        aaa = sPref.getInt(LVLLADE[Game][x7], 0);
                    } catch (ClassCastException ignored) {
                        ed = sPref.edit();
                        ed.putInt(LVLLADE[Game][x7], 0);
                        ed.commit();
                        aaa = sPref.getInt(LVLLADE[Game][x7], 0);
                    }
                    ed = sPref.edit();
                    ed.putInt(LVLLADES[Game][x7], aaa);
                    ed.commit();
                }
                saveloadend();
                Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
            }
        };
        // No spawn, respawn or tick runnable is pending from these references when labirints()
        // starts the level below.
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
        // ivsave comes from the layout and would otherwise sit under the grid cells and sprites
        // added above. Raising it keeps it drawn on top.
        ivsave.bringToFront();
        labirints();
    }

}
