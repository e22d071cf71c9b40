/*
 * Builds a Pokemon with fixed id 25 that keeps the given weight and height, but shifts attack,
 * defense and KP by a random -1..+1 clamped to 1..15.
 */
package net.galririx.pokemon.pokemon.list;

import java.util.Random;

import net.galririx.pokemon.pokemon.Pokemon;

public class Pikachu extends Pokemon {
	public Pikachu(String name, int weight, int height, int atk, int def, int kp) {
		this.setName(name);
		this.setId(25);
		this.setWeight(weight);
		this.setHeight(height);
		Random rand3 = new Random();
		// For example def 5 becomes 4, 5 or 6 with equal chance, since nextInt(3) is 0, 1 or 2.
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
