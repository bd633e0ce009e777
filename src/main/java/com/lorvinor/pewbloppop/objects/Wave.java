/*
 * Holds the per-wave enemy counts, indexed by type and rank, and turns them into Enemy objects.
 * Each newWave call first grows the counts through calculateEnemies. It then adds that many
 * enemies of each type and rank to the enemy list of the mode in G.gameMode, starting them slowed
 * if that mode's slow is active. The wave number is kept separately and only changes through
 * increaseWaveN.
 */
package com.lorvinor.pewbloppop.objects;

import com.lorvinor.pewbloppop.G;
import com.lorvinor.pewbloppop.states.Classic;
import com.lorvinor.pewbloppop.states.Timed;

public class Wave {

    private int waveN; // current wave number

    // number of enemies per wave
    // [TYPE][RANK]
    private int[][] enemyCounts = {{0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}};
    private int max = 10; // count at which enemies roll over into the next rank

    public int getWaveN() {
        return waveN;
    }

    public int getEnemies(int type, int rank) {
        return enemyCounts[type][rank];
    }

    public void increaseWaveN() {
        waveN++;
    }

    // grow the enemy counts, carrying overflow into higher ranks and types
    private void calculateEnemies() {
        // Example from zero: the first three calls leave type 0 at [8,0,0,0], then [6,6,0,0], then
        // [4,2,4,0], with type 1 rank 0 at 6. A carry happens only when a count is strictly more
        // than max, so a count of exactly max stays where it is.
        enemyCounts[0][0] += 8;
        if (enemyCounts[0][0] > max) {
            enemyCounts[0][1] += 6;
            enemyCounts[0][0] -= max;
            if (enemyCounts[0][1] > max) {
                enemyCounts[0][2] += 4;
                enemyCounts[1][0] += 6;
                enemyCounts[0][1] -= max;
                if (enemyCounts[0][2] > max) {
                    enemyCounts[0][3] += 2;
                    enemyCounts[0][2] -= max;
                }
            }
        }
        if (enemyCounts[1][0] > max) {
            enemyCounts[1][1] += 5;
            enemyCounts[1][0] -= max;
            if (enemyCounts[1][1] > max) {
                enemyCounts[1][2] += 3;
                enemyCounts[2][0] += 5;
                enemyCounts[1][1] -= max;
                if (enemyCounts[1][2] > max) {
                    enemyCounts[1][3] += 1;
                    enemyCounts[1][2] -= max;
                }
            }
        }
        if (enemyCounts[2][0] > max) {
            enemyCounts[2][1] += 5;
            enemyCounts[2][0] -= max;
            if (enemyCounts[2][1] > max) {
                enemyCounts[2][2] += 3;
                enemyCounts[2][1] -= max;
                // Raising max here also raises the threshold for the check just below and for
                // every later call. Once type 2 rank 1 overflows, all ranks carry less often.
                max += 5;
                if (enemyCounts[2][2] > max) {
                    enemyCounts[2][3] += 1;
                    enemyCounts[2][2] -= max;
                }
            }
        }

    }

    /**
     * Zeroes every count, so the first newWave spawns just 8 enemies of type 0 rank 0.
     */
    public Wave() {
        for (int i = 0; i < enemyCounts.length; i++) {
            for (int j = 0; j < enemyCounts[i].length; j++) {
                enemyCounts[i][j] = 0;
            }
        }
        enemyCounts[0][0] = 0;
    }

    public void newWave() {
        calculateEnemies();
        for (int i = 0; i < enemyCounts.length; i++) {
            for (int j = 0; j < enemyCounts[i].length; j++) {
                for (int k = 0; k < enemyCounts[i][j]; k++) {
                    Enemy e = new Enemy(i,j);
                    // Enemies spawned while slow is active in the mode being played start slowed.
                    if ((G.gameMode == 0 && Classic.slow > 0) || (G.gameMode == 1 && Timed.slow > 0)) e.setSlow(true);
                    if (G.gameMode == 0) Classic.enemies.add(e);
                    else if (G.gameMode == 1) Timed.enemies.add(e);

                }
            }
        }
    }
}
