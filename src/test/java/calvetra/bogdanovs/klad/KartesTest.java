/*
 * Checks the static maps of games 1 to 3 as data. Each map must have 22 rows of 32 cells, a stone
 * or exit frame, a valid start row and, for games 2 and 3, the chest totals recorded in LIM.
 * sasniedz then runs a breadth-first search from the player's start, using iet to play out each
 * step including falls and nav to tell which cells give no footing. Every chest and exit cell must
 * end up marked as reached.
 */
package calvetra.bogdanovs.klad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;

import org.junit.Test;

/**
 * The maps of games 1 to 3: shape, stone frame, start cells, chest counts against Limenis2/3.LIM,
 * and every chest and the exit reachable from the start as CilvKust moves the player.
 */
public class KartesTest
{
	@Test
	public void kartes()
	{
		int[][][][] speles = {Kartes.labirinti, Kartes2.labirinti, Kartes3.labirinti};
		// Game 1 has no LIM table, so its chest counts are never compared.
		int[][] lim = {null, Limenis2.LIM, Limenis3.LIM};
		for (int g = 0; g < 3; g++) {
			assertEquals(20, speles[g].length);
			for (int l = 0; l < 20; l++) {
				int[][] k = speles[g][l];
				String v = "game " + (g + 1) + " map " + l;
				assertEquals(v, 23, k.length);
				// Row 22 is the parameter row: p[0], p[1] are the player's start and p[2..5] two
				// monster starts.
				int[] p = k[22];
				assertTrue(v, p.length >= 6);
				int lades = 0;
				for (int y = 0; y < 22; y++) {
					assertEquals(v, 32, k[y].length);
					for (int x = 0; x < 32; x++) {
						int c = k[y][x];
						if (c >= 7 && c <= 9) lades++;
						// Frame cells hold only stone (2) or the exit (-4), and neither is ever
						// searched from, so the reads at x ± 1 and y + 1 in sasniedz stay inside
						// the array.
						if (x == 0 || x == 31 || y == 0 || y == 21) assertTrue(v, c == 2 || c == -4);
					}
				}
				if (lim[g] != null) assertEquals(v, lim[g][l], lades);
				int c = k[p[1]][p[0]];
				// The start must be empty (0) or a ladder (4); on an empty cell the cell below
				// must give footing, or the player would drop at once.
				assertTrue(v + " start", (c == 0 || c == 4) && (c == 4 || !nav(k[p[1] + 1][p[0]])));
				// j = 2 always checks monster 0; monster 1 (j = 4) is checked only when its
				// coordinates are not both zero.
				for (int j = 2; j < 6; j += 2)
					if (j == 2 || p[j] != 0 || p[j + 1] != 0)
						assertTrue(v + " monster", k[p[j + 1]][p[j]] == 0 && !nav(k[p[j + 1] + 1][p[j]]));
				// One search per map; sas[y][x] is true for every cell entered or fallen through.
				boolean[][] sas = sasniedz(k, p[0], p[1]);
				for (int y = 0; y < 22; y++)
					for (int x = 0; x < 32; x++)
						if (k[y][x] >= 7 && k[y][x] <= 9 || k[y][x] == -4) assertTrue(v + " " + x + "," + y, sas[y][x]);
			}
		}
	}

	/** Not ground: standing above it the player falls, unless on a ladder. */
	static boolean nav(int c)
	{
		return c == 0 || c == 5 || c == 7 || c == 8 || c == 9 || c == -4 || c == 12;
	}

	/** Cells the player can pass from (px, py) by walking, climbing and falling without dying. */
	static boolean[][] sasniedz(int[][] k, int px, int py)
	{
		boolean[][] sas = new boolean[22][32];
		// bij keeps one visited layer per key state a, so a cell already seen without the key is
		// searched again once the key (8) is held and doors (10) can open.
		boolean[][][] bij = new boolean[2][22][32];
		ArrayDeque<int[]> rinda = new ArrayDeque<>();
		bij[0][py][px] = true;
		rinda.add(new int[]{px, py, 0});
		while (!rinda.isEmpty()) {
			int[] s = rinda.poll();
			// z is the cell below; a queued cell lies in rows 1..20, so y + 1 is at most the frame
			// row 21.
			int x = s[0], y = s[1], a = s[2], c = k[y][x], z = k[y + 1][x];
			for (int d = -1; d <= 1; d += 2) {
				int t = k[y][x + d];
				// Sideways moves are refused into brick (1), stone (2), 12, codes 20 and up, and a
				// door (10) while a is 0.
				if (t != 1 && t != 2 && t != 12 && t < 20 && (t != 10 || a != 0)) iet(k, x + d, y, a, sas, bij, rinda);
			}
			// Down from a ladder into an empty cell, or down onto a ladder, chest, exit or 12 from
			// any cell.
			if (c == 4 && z == 0 || z == 4 || z == 7 || z == 8 || z == 9 || z == -4 || z == 12) iet(k, x, y + 1, a, sas, bij, rinda);
			// Row 0 has nothing above it, so it is read as stone.
			int t = y > 0 ? k[y - 1][x] : 2;
			// Up only from a ladder, into empty, 3, a ladder, a chest or any negative code.
			if (c == 4 && (t == 0 || t == 3 || t == 4 || t == 7 || t == 8 || t == 9 || t < 0)) iet(k, x, y - 1, a, sas, bij, rinda);
		}
		return sas;
	}

	/** Enters (x, y) and falls on (through 3 once falling); water or a fall from row 20 ends the move. */
	static void iet(int[][] k, int x, int y, int a, boolean[][] sas, boolean[][][] bij, ArrayDeque<int[]> rinda)
	{
		int y0 = y;
		boolean krit = false;
		while (true) {
			int c = k[y][x], z = k[y + 1][x];
			// Water (5 or 6) ends the move: nothing along it is marked or queued.
			if (c == 5 || c == 6) return;
			if (c == 8) a = 1;
			// The fall stops on a negative code or where the cell below gives footing; a ladder
			// cell holds the player, and once falling, 3 and 12 are also fallen through.
			if (c < 0 || !(krit && (z == 3 || z == 12) || c != 4 && nav(z))) break;
			// A fall still going at row 20 counts as fatal and marks nothing.
			if (y >= 20) return;
			y++;
			krit = true;
		}
		// Every cell from entry to landing is marked, so a chest passed mid-fall counts as
		// reached.
		for (int i = y0; i <= y; i++) sas[i][x] = true;
		// Negative codes (the exit) are marked but never queued; other landings are queued once
		// per key state.
		if (k[y][x] >= 0 && !bij[a][y][x]) {
			bij[a][y][x] = true;
			rinda.add(new int[]{x, y, a});
		}
	}
}
