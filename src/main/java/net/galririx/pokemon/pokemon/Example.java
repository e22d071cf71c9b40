/*
 * Builds a Pokemon whose weight, height, attack, defense and KP are each the given value shifted
 * by a random -1, 0 or +1 and then clamped to the range 1..15.
 */
package net.galririx.pokemon.pokemon;

import java.util.Random;

public class Example extends Pokemon {
	// stateinfo1: (name, id, weight, height);
	// statinfo2: (Attack, defense, KP);
	public Example(String name, Integer id, int weight, int height, int atk, int def, int kp) {
		this.setName(name);
		this.setId(id);
		Random rand1 = new Random();
		// nextInt(3) gives 0..2, so rw - 1 is -1..+1; for example weight 15 with rw 2 gives 16,
		// clamped to 15, and weight 0 with rw 0 gives -1, raised to 1.
		int rw = rand1.nextInt((2 - 0) + 1) + 0;
		int w = Math.max(1, Math.min(15, weight + rw - 1));
		this.setWeight(w);
		Random rand2 = new Random();
		int rh = rand2.nextInt((2 - 0) + 1) + 0;
		int h = Math.max(1, Math.min(15, height + rh - 1));
		this.setHeight(h);
		Random rand3 = new Random();
		int ra = rand3.nextInt((2 - 0) + 1) + 0;
		int a = Math.max(1, Math.min(15, atk + ra - 1));
		this.setAttack(a);
		Random rand4 = new Random();
		int rd = rand4.nextInt((2 - 0) + 1) + 0;
		int d = Math.max(1, Math.min(15, def + rd - 1));
		this.setDefense(d);
		Random rand5 = new Random();
		int rk = rand5.nextInt((2 - 0) + 1) + 0;
		int k = Math.max(1, Math.min(15, kp + rk - 1));
		this.setKP(k);
	}
}
