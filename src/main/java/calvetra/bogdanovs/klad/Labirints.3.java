package calvetra.bogdanovs.klad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    Bitmap brick;
    Bitmap brica1;
    Bitmap brica2;
    Bitmap brica3;

    Bitmap lauks;
    Bitmap sauj1;

    RelativeLayout.LayoutParams paramsS;
    ImageView saviens;
    Handler handler;
    int saujSound;
    int oooSound;

    public int saujPx, saujPy;

    public int virz4, virz5;
    public int cilvy;
    public int sauj;
    public int saujx;
    public int saujy;
    public int cilvx;
    public int saujir;
    public int Shot;
    public int saujv;
    public int[] briesmIr1;
    public int[][] spLauk;
    public int[][] lauky;

    ImageView[][] lauk;
    Runnable[] BrDzimst;
    public int X;
    public int[][] laukx;
    public int[] briesmx;
    public int[] briesmy;
    public int[] briesmx1;
    public int[] briesmy1;

    ImageView[] briesmonis;

    public int kiegaugT;
    public int atrums;

    public void Sauj()
    {
        // A new shot starts only when none is active: virz5 10 fires left (saujv 1, x falls), 11
        // fires right (saujv 2, x rises), and the request is cleared.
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
            // The first tick only places the shot on the player's cell; it moves one cell per
            // later call.
            if (sauj == 0)
            {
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
                // While a shot is in flight the fire check at the top is skipped; meanwhile virz5
                // follows virz4 here.
                virz5 = virz4;

                if (saujv == 1)
                {
                    saujx -= 1;
                    // Flight ends at column 0 or X - 1, but the cell there is still checked below.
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

                // Cells 1 and 21 to 29 stop the shot and are handed to kiegeli(); cell 2 stops it
                // with no further effect.
                if ((spLauk[saujx][saujy] == 1) || (spLauk[saujx][saujy] >= 21) && (spLauk[saujx][saujy] <= 29))
                {
                    saujir = 0;
                    sauj = 0;

                    kiegeli();
                }

                if (Shot != 0)
                {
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
                            // Removing any queued respawn first keeps at most one pending per
                            // monster; the delay is atrums * 50 ms, so atrums 20 gives 1000 ms.
                            handler.postDelayed(BrDzimst[0], atrums * 50);
                        }
                    }
                    else
                    {
                        // Monster 1 is checked only when the shot is not on monster 0's cell, so
                        // one shot removes at most one monster per tick.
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

            // The sprite is moved even on the tick the shot stops; the block below then shows
            // lauks and resets the shot to the player's cell.
            saujPx = laukx[saujx][saujy];
            saujPy = lauky[saujx][saujy];
            paramsS.leftMargin = saujPx;
            paramsS.topMargin = saujPy;
            saviens.setLayoutParams(paramsS);
        }

        if (saujir == 0)
        {
            saviens.setImageBitmap(lauks);
            saujx = cilvx;
            saujy = cilvy;
        }
    }

    public int[] kiegaugx;
    public int[] kiegaugy;
    public int[] kiegstavoklis;
    public int[] KA;

    // Advances each regrowing brick through its stages until it is solid again
    public void Kiegaug()
    {
        int x;
        for (x = 0; x < 100; ++x)
        {
            // Stage 0 marks a free slot; stages 1 to 4 show ever fuller brick images.
            if (kiegstavoklis[x] != 0)
            {
                KA[x]++;
                // Each stage waits kiegaugT calls, so with kiegaugT 5 a brick is solid again 20
                // calls after entering stage 1.
                if (KA[x] >= kiegaugT)
                {
                    KA[x] = 0;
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
                                    // Setting the cell back to 1 lets shots hit it again.
                                    spLauk[kiegaugx[x]][kiegaugy[x]] = 1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
