package calvetra.bogdanovs.klad;
import android.graphics.Bitmap;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

// Game activity: holds the board state and the on-screen HUD counters (lives,
// ladders, level), each shown as up to three digit images.
public class Labirints extends ActionBarActivity implements View.OnTouchListener {
    public int dziviba;

    /**
     * Each counter uses three views as slots filled from the left, leading digit first. So vieni
     * holds the tens digit of a two-digit value and the hundreds digit of a three-digit one, and
     * any unused slots show lauks.
     */
    ImageView dzivibavieni;
    ImageView dzivibadesmiti;
    ImageView dzivibasimti;
    ImageView lvlvieni;
    ImageView lvldesmiti;
    ImageView lvlsimti;
    ImageView ladesvieni;
    ImageView ladesdesmiti;
    ImageView ladessimti;
    Bitmap[] uguns;
    int fn;
    Bitmap[] exit;
    public int anima;
    public Boolean labirints = false;
    public int lades;

    public int Game = 1;
    public int lvl;
    /**
     * Indexed [Game][lvl][y][x]: Game and lvl pick the board, then the row and the column pick the
     * cell.
     */
    public int[][][][] labirinti;
    public int X;
    public int Y;

    /**
     * Indexed [x][y], the reverse of the cell order in labirinti.
     */
    ImageView[][] lauk;

    /**
     * Shows lvl + 1, so the 0-based level appears 1-based: lvl 0 reads as 1.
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
        // Only tens digits 1 to 9 are matched, so the first slot is set here only for shown levels
        // 10 to 99.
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

            // Ones digit, found as the value minus its tens times ten. For lvl 14, u = 15, 15 / 10
            // = 1 and 15 - 10 = 5, so the slots read 1, 5, blank.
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
     * 5 cell gets frame fn of uguns, so anima and fn must stay valid indexes into those arrays.
     */
    public void Exit(){
        // Does nothing until labirints is true, so labirinti, lauk and the frame arrays have to be
        // filled before that flag is set.
        if(labirints) {
        for (int x = 0; x < X; x++) {
            for (int y = 0; y < Y; y++) {
                // The board array is indexed row first ([y][x]) while lauk is indexed column first
                // ([x][y]). Swapping either pair transposes the picture, and on a board where X
                // and Y differ it reads past an array edge.
                if (labirinti[Game][lvl][y][x] == -4) {
                    lauk[x][y].setImageBitmap(exit[anima]);
                }
                // Cells holding 5 are drawn with the uguns frame only in Game 3 on the listed
                // levels. Everywhere else this method leaves them with whatever image they already
                // have.
                if (Game == 3 &&
                        (lvl == 1 || lvl == 2 || lvl == 4 || lvl == 8 || lvl == 9 ||
                                lvl == 14 || lvl == 15 || lvl == 17 || lvl == 18 || lvl == 19)) {
                    if (labirinti[Game][lvl][y][x] == 5) {
                        lauk[x][y].setImageBitmap(uguns[fn]);
                    }
                }

            }
        }
        }
    }

    /**
     * Draws dziviba as one or two digits and lades as one, two or three digits in their slot
     * views.
     */
    public void druka() {
        int u = dziviba;
        if (u < 10) {
            if(u==1) {
                dzivibavieni.setImageResource(R.drawable.viens);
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

            // Ones digit of dziviba. For 23, 23 / 10 = 2 and 23 - 20 = 3, so the slots read 2, 3,
            // blank.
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
        // A single-digit lades of 0 is matched here and drawn as nulle.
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
        // This block must stay after the two-digit one. That block can also run for counts of 100
        // or more, writing the ones digit into the middle slot and blanking the last, and only
        // this later pass sets all three slots right.
        if(lades >=100) {
            // The hundreds digit goes into the first slot; for 237 that is 2.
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

            // Tens digit: strip the hundreds, then divide by ten. For 237, 237 - 200 = 37 and 37 /
            // 10 = 3.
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

            // Ones digit: take the remainder below 100, then remove its tens. For 237, 37 - 3 * 10
            // = 7, so the slots read 2, 3, 7.
            u = lades/100;
            u=lades-(u*100);
            int u2=u/10;
            u=u-(u2*10);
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
}
