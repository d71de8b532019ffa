package calvetra.bogdanovs.klad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Labirints extends ActionBarActivity implements View.OnTouchListener {

    Handler handler;
    Runnable Save;
    Runnable RokK;//runnables digsana
    Runnable RokL;
    float x1, y1, vx1, vy1;
    float vilkt;
    int saujSound;
    int vad;
    TextView wait;
    float BMY, BMX;
    ImageView[][] lauk;
    Button save, load;
    Boolean saglab;
    int a;
    int b;
    public int[] kiegaugx;
    public int[] kiegaugy;
    public int[] kiegstavoklis;
    public int kiegaugSk;
    public int[] KA;
    public int X;
    public int W;
    public int H;
    public int[][] spLauk;
    public int cilvx;
    public int cilvy;
    int F;
    public int AiID;
    public int Dig;
    public int WD;
    public int HD;
    public int Ai = 0;

    public int virzA;
    public int virz3;
    public int virz4;
    public int virz5;
    public int virz;
    public int virz2;
    public int virz41;
    public int augsa1X;
    public int augsa1Y;
    public int augsa1IR;
    public int augsa2X;
    public int augsa2Y;
    public int augsa2IR;
    public int leja1X;
    public int leja1Y;
    public int leja1IR;
    public int leja2X;
    public int leja2Y;
    public int leja2IR;
    public int kreisi1X;
    public int kreisi1Y;
    public int kreisi1IR;
    public int kreisi2X;
    public int kreisi2Y;
    public int kreisi2IR;
    public int labi1X;
    public int labi1Y;
    public int labi1IR;
    public int labi2X;
    public int labi2Y;
    public int labi2IR;
    public int saujkX;
    public int saujkY;
    public int saujkIR;
    public int saujlX;
    public int saujlY;
    public int saujlIR;
    public int dzojstIR;
    Bitmap lauks;
    public int AI;
    public int pl;
    public int AiX;
    public int AiY;

    /**
     * Digs the cell one column left and one row below the figure. It needs cilvx >= 1 and cilvy +
     * 1 inside spLauk, because the indexes are not checked. Only a cell holding 1 or 21..29 is
     * dug: it gets the lauks image and becomes 0. The cell is then logged in the next slot of the
     * kieg* arrays.
     */
    public void digK()//rakt lejaa pa kreisi
    {
        if((spLauk[cilvx - 1][cilvy + 1] == 1)||((spLauk[cilvx - 1][cilvy + 1] >=21)&&(spLauk[cilvx - 1][cilvy + 1] <= 29)))
        {
            playSound(saujSound);
            lauk[cilvx - 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx - 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            KA[kiegaugSk] = 0;
            kiegaugx[kiegaugSk] = cilvx - 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            kiegaugSk++;
            // The kieg* arrays are used as a 100-slot ring, so the 101st dug cell overwrites slot
            // 0.
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }
    /**
     * Mirror of digK for the cell one column right and one row below, so cilvx + 1 must also be
     * inside the grid.
     */
    public void digL()//rakt lejaa pa labi
    {
        if((spLauk[cilvx + 1][cilvy + 1] == 1)||((spLauk[cilvx + 1][cilvy + 1] >=21)&&(spLauk[cilvx + 1][cilvy + 1] <= 29)))
        {
            playSound(saujSound);
            lauk[cilvx + 1][cilvy + 1].setImageBitmap(lauks);
            spLauk[cilvx + 1][cilvy + 1] = 0;
            kiegstavoklis[kiegaugSk] = 1;
            KA[kiegaugSk] = 0;
            kiegaugx[kiegaugSk] = cilvx + 1;
            kiegaugy[kiegaugSk] = cilvy + 1;
            kiegaugSk++;
            if (kiegaugSk == 100) {
                kiegaugSk = 0;
            }
        }
    }

    /**
     * Sets Ai from where the touched cell lies relative to the figure. Ai = 3 when they share a
     * column or row. Otherwise Ai = 1 when the column distance is at least the row distance, else
     * 2.
     */
    public void intelekts() {
        // skata ID kodee kolonnu un rindu: ID = x * 100 + y
        AiX = AiID / 100;
        // AiID 1507 gives AiX = 15 and AiY = 7. This only holds while y stays below 100.
        AiY = AiID - (AiX * 100);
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
     * Direction codes follow onKeyDown: 4 up, 2 down, 3 left, 1 right, 10 and 11 for the two dig
     * sides. Always returning true keeps this view receiving the gesture, so ACTION_UP arrives and
     * clears the state.
     */
    @Override
    public boolean onTouch(View v, MotionEvent e)
    {
        float y = e.getY();
        AiID = v.getId();
        // While the save/load buttons are showing (saglab), touches change nothing.
        if (!saglab) {
            // With AI on, a view ID in 0..3223 is read as a cell, and no movement or digging is
            // set by this touch.
            if ((AI == 1) && (AiID < 3224) && (AiID >= 0)) {
                intelekts();
            } else {
                Ai = 0;
                float x = e.getX();
                // Modes 0 and 2 use a WD-wide pad at the top, with a dig band below it starting at
                // 1.5 * WD.
                if ((vad == 0) || (vad == 2)) {
                    float y2;
                    // With WD = 200 and HD = 400, a touch at y = 300 becomes 150, so the pad is
                    // tested as a square. y2 keeps the raw value for the band test.
                    float WD1New = WD / 2.0F;
                    y2 = y;
                    y = y * ((float) WD / HD);//pielaario ar proporcijam un aspectratio
                    if (y2 < WD + WD1New) {
                        virz4 = 0;
                        // Each quarter is split on a diagonal, so the axis the touch is nearer to
                        // wins. A touch exactly on x = WD / 2 in the upper half matches no branch
                        // and sets no direction.
                        if ((y <= WD1New) && (x < WD1New))//pirmaa ceturtene
                        {
                            if ((y > x)) {
                                virz = 3;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        } else if ((y <= WD1New) && (x > WD1New))//otraa ceturtenee
                        {
                            if ((y > (2 * WD1New) - x)) {
                                virz = 1;
                            } else {
                                virz = 4;
                            }
                            virz3 = virz;
                        } else if ((y > WD1New) && (x <= WD1New) && (y <= WD))//treshaa
                        {
                            if ((x < (2 * WD1New) - y)) {
                                virz = 3;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        } else if ((y > WD1New) && (x >= WD1New) && (y <= WD))//chetrtaa
                        {
                            if ((x > y)) {
                                virz = 1;
                            } else {
                                virz = 2;
                            }
                            virz3 = virz;
                        }
                    }
                    // A touch exactly at y2 == 1.5 * WD is in neither the pad nor the band.
                    if ((Dig == 0) && (y2 > WD + WD1New))
                    {
                        if (x < WD1New) {
                            virz4 = 10;
                        } else if (x > WD1New) {
                            virz4 = 11;
                        }
                        virz5 = virz4;
                    } else if ((Dig != 0) && (y2 > WD + WD1New))
                    {
                        if (x < WD1New) {
                            virz41 = 10;
                            handler.postDelayed(RokK, 500);//rakya kreisaa

                        } else if (x > WD1New) {
                            virz41 = 11;
                            handler.postDelayed(RokL, 500);//rakya labaa

                        }
                    }
                }
                // Mode 1 is swipe steering. It reacts only after the finger moves more than vilkt
                // from the last accepted point.
                if ((vad == 1) && ((x > x1 + vilkt) || (x < x1 - vilkt) || (y > y1 + vilkt) || (y < y1 - vilkt))) {
                    x1 = x;
                    y1 = y;
                    if (y < BMY - (3 * H))
                    {
                        // vx1/vy1 at 0 means a fresh gesture, since ACTION_UP zeroes them. The
                        // first accepted point then only becomes the anchor.
                        if ((vx1 == 0) || (vy1 == 0)) {
                            vx1 = x;
                            vy1 = y;
                        }
                        virz4 = 0;
                        // Each block covers one sign pair of the move since the anchor. The larger
                        // axis of movement picks the direction, and the current point becomes the
                        // next anchor.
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

                // Mode 3 has a button column at each side, with bands 4 * H high from y = 3 * H
                // and a few pixels of gap between them. The left column reads up, left, down,
                // right from top to bottom. The right column reads up, right, down, left. Touches
                // in a gap do nothing.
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
                    // The right column starts past the pad width plus W * X + F.
                    if (x >= WD + (W * X) + F) {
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
                // Mode 4 uses placed square buttons of side pl at their stored top-left corners. A
                // button counts only when its *IR flag is nonzero. Where buttons overlap, the
                // later check wins.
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
                    // The on-screen pad counts only when the touch lands on the dzojst view
                    // itself.
                    if ((dzojstIR != 0 && (AiID == R.id.dzojst))) {
                        float y2;
                        float WD1New = WD / 2.0F;
                        y2 = y;
                        y = y * ((float) WD / WD);
                        if (y2 < WD + WD1New)
                        {
                            virz4 = 0;
                            if ((y <= WD1New) && (x < WD1New))//pirmaa ceturtene
                            {
                                if ((y > x)) {
                                    virz = 3;
                                } else {
                                    virz = 4;
                                }
                                virz3 = virz;
                            } else if ((y <= WD1New) && (x > WD1New))//otraa ceturtenee
                            {
                                if ((y > (2 * WD1New) - x)) {
                                    virz = 1;
                                } else {
                                    virz = 4;
                                }
                                virz3 = virz;
                            } else if ((y > WD1New) && (x <= WD1New) && (y <= WD))//treshaa
                            {
                                if ((x < (2 * WD1New) - y)) {
                                    virz = 3;
                                } else {
                                    virz = 2;
                                }
                                virz3 = virz;
                            } else if ((y > WD1New) && (x >= WD1New) && (y <= WD))//chetrtaa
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
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // In swipe mode a press below BMY - 3 * H is a dig on the half of BMX that
                        // was touched.
                        if (vad == 1)
                        {
                            if ((Dig == 0) && (y > BMY - (3 * H)))
                            {
                                if (x < BMX / 2) {
                                    virz4 = 10;
                                } else if (x > BMX / 2) {
                                    virz4 = 11;
                                }
                                virz5 = virz4;
                            }
                            if ((Dig != 0) && (y > BMY - (3 * H)))
                            {
                                if (x < BMX / 2) {
                                    virz4 = 10;
                                    handler.postDelayed(RokK, 500);//rakya kreisaa
                                } else if (x > BMX / 2) {
                                    virz4 = 11;
                                    handler.postDelayed(RokL, 500);//rakya labaa
                                }
                            }
                        } else
                        {
                            // In the other modes, a dig side staged during the same event takes
                            // effect on the press.
                            if (Dig != 0)
                            {
                                virz4 = virz41;
                                virz41 = 0;
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (RokL != null) {
                            handler.removeCallbacks(RokL);
                        }
                        if (RokK != null) {
                            handler.removeCallbacks(RokK);
                        }
                        // Zeroing the anchor makes the next swipe start fresh. virzA keeps the
                        // last held direction, and virz5 keeps the last dig side.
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
     * Holding a dig key repeats onKeyDown and posts the runnable again. onKeyUp removes every
     * pending copy.
     */
    @Override
    public boolean onKeyDown(int aus, KeyEvent e) {
        boolean izdar = true;
        if (!saglab) {
            switch (aus) {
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
                    izdar = super.onKeyDown(aus, e);
                    break;
                }
            }
        } else {


            // While the save/load buttons show, only MENU is handled, and it closes them.
            switch (aus) {
                case KeyEvent.KEYCODE_MENU:
                    saveloadend();
                    break;
                default: {
                    izdar = super.onKeyDown(aus, e);
                    break;
                }
            }
        }
        return izdar;
    }

    /**
     * Releasing any key clears every held direction, even if another key is still down. Unlike
     * ACTION_UP, it leaves virz41 and virz5 untouched.
     */
    @Override
    public boolean onKeyUp(int aus, KeyEvent e) {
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
        return super.onKeyUp(aus, e);
    }

    /**
     * Toggles the save/load buttons, and saglab tracks whether they are open.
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

    public void saveloadend() {
        wait.setVisibility(View.INVISIBLE);
        save.setVisibility(View.INVISIBLE);
        save.setEnabled(false);
        load.setVisibility(View.INVISIBLE);
        load.setEnabled(false);
        saglab = false;
    }

    public void Clivsave(View v) {
        saveload();
    }

    /**
     * Removing Save before posting it keeps a single copy queued when the button is pressed again
     * before it runs.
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
}
