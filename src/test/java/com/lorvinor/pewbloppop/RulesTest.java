/*
 * Tests game rules directly on the objects, without menus: wave sizes, level-ups, the bullet fan,
 * spawn points, hits and splits, best scores and the save file. Tests that touch Classic's static
 * lists or pool first give them fresh instances, since the objects add to them.
 */
package com.lorvinor.pewbloppop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.lorvinor.pewbloppop.controlers.Save;
import com.lorvinor.pewbloppop.controlers.SaveData;
import com.lorvinor.pewbloppop.objects.Bullet;
import com.lorvinor.pewbloppop.objects.Enemy;
import com.lorvinor.pewbloppop.objects.Player;
import com.lorvinor.pewbloppop.objects.Wave;
import com.lorvinor.pewbloppop.pools.BulletPool;
import com.lorvinor.pewbloppop.states.Classic;

import java.util.ArrayList;

import org.junit.Test;

public class RulesTest extends GameTest {

	@Test
	public void wavesGrowAndCarryIntoHigherRanksAndTypes() {
		Classic.enemies = new ArrayList<Enemy>();
		Wave wave = new Wave();
		// Each wave adds four more enemies than the one before (8, then 12, then 16), for 36 in
		// the list.
		wave.newWave();
		assertEquals(8, Classic.enemies.size());
		wave.newWave();
		assertEquals(6, wave.getEnemies(0, 0));
		assertEquals(6, wave.getEnemies(0, 1));
		wave.newWave();
		assertEquals(4, wave.getEnemies(0, 0));
		assertEquals(2, wave.getEnemies(0, 1));
		assertEquals(4, wave.getEnemies(0, 2));
		assertEquals(6, wave.getEnemies(1, 0));
		assertEquals(8 + 12 + 16, Classic.enemies.size());
	}

	@Test
	public void experienceRaisesOneLevelACallUpToTheTop() {
		Player p = new Player();
		// Level 0 needs 8 experience and level 1 needs 16. Of the 60, only 16 is spent, leaving
		// 44, because one call raises just one level. At level 5, gaining 300 leaves level 5 with
		// 256 experience.
		p.gainExp(7);
		assertEquals(0, p.getLvl());
		p.gainExp(1);
		assertEquals(1, p.getLvl());
		assertEquals(0, p.getExp());
		p.gainExp(60);
		assertEquals(2, p.getLvl());
		assertEquals(44, p.getExp());
		p.setLvl(5);
		p.gainExp(300);
		assertEquals(5, p.getLvl());
		assertEquals(256, p.getExp());
	}

	@Test
	public void eachLevelAddsABulletToAnEvenFan() {
		Classic.bulletPool = new BulletPool();
		for(int lvl = 0; lvl <= 5; lvl++) {
			Classic.bullets = new ArrayList<Bullet>();
			Player p = new Player();
			p.setLvl(lvl);
			// One fire period of 0.25 s at level lvl fires lvl + 1 bullets spaced evenly round the
			// circle, e.g. six bullets 60 degrees apart at level 5.
			p.update(0.25f);
			assertEquals(lvl + 1, Classic.bullets.size());
			for(int i = 1; i < Classic.bullets.size(); i++) {
				int step = (Integer) get(Classic.bullets.get(i - 1), "angle") - (Integer) get(Classic.bullets.get(i), "angle");
				assertEquals(360 / (lvl + 1), step);
			}
		}
	}

	@Test
	public void enemiesSpawnJustOutsideACorner() {
		for(int i = 0; i < 200; i++) {
			Enemy e = new Enemy(i % 3, i % 4);
			assertTrue(e.getX() == -e.getR() || e.getX() == 800 + e.getR());
			assertTrue(e.getY() == -e.getR() || e.getY() == 480 + e.getR());
		}
	}

	@Test
	public void hitsKillAndKillsSplitIntoSmallerRanks() {
		Classic.enemies = new ArrayList<Enemy>();
		Enemy e = new Enemy(0, 3);
		// A type 0 rank 3 enemy survives seven hits and dies on the eighth.
		for(int i = 0; i < 7; i++) e.hit();
		assertFalse(e.isDead());
		e.hit();
		assertTrue(e.isDead());
		e.setSlow(true);
		// Each split adds children one rank lower, and they copy slow: rank 3 gives 2, rank 2
		// gives 3, rank 1 gives 5 and rank 0 gives none.
		e.split();
		assertEquals(2, Classic.enemies.size());
		Enemy child = Classic.enemies.get(0);
		assertEquals(2, child.getRank());
		assertTrue((Boolean) get(child, "slow"));
		child.split();
		assertEquals(2 + 3, Classic.enemies.size());
		Classic.enemies.get(2).split();
		assertEquals(2 + 3 + 5, Classic.enemies.size());
		Classic.enemies.get(5).split();
		assertEquals(10, Classic.enemies.size());
	}

	@Test
	public void onlyAStrictlyHigherScoreIsTheBestOfItsMode() {
		G.gameMode = 1;
		SaveData sd = new SaveData();
		// Mode 1's best changes only on a strictly higher score. The equal 100 and the lower 50
		// keep wave 3, the 101 replaces it, and mode 0 stays at 0.
		sd.addTop(100, 3, 2, 1, 5);
		sd.addTop(100, 9, 9, 9, 9);
		sd.addTop(50, 9, 9, 9, 9);
		assertEquals(100, sd.getScore()[1]);
		assertEquals(3, sd.getWave()[1]);
		sd.addTop(101, 4, 2, 1, 6);
		assertEquals(101, sd.getScore()[1]);
		assertEquals(4, sd.getWave()[1]);
		assertEquals(0, sd.getScore()[0]);
		sd.setPlayed(1);
		sd.setPlayed(1);
		assertEquals(2, sd.getPlayed()[1]);
		assertEquals(0, sd.getPlayed()[0]);
	}

	@Test
	public void aMissingOrUnreadableSaveGivesDefaultsWrittenAtOnce() {
		FileHandle file = Gdx.files.local("bin/data.json");
		file.delete();
		Save.load();
		assertTrue(file.exists());
		assertTrue(Save.sd.getMusic());
		Save.sd.setMusic(false);
		Save.save();
		// Unreadable text gives the defaults again, with music on, and the file is written back as
		// Base64 of a JSON object.
		file.writeString("not a save", false);
		Save.load();
		assertTrue(Save.sd.getMusic());
		assertTrue(Base64Coder.decodeString(file.readString()).startsWith("{"));
	}
}
