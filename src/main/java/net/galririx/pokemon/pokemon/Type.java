/*
 * Lists the type constants that PokemonList entries refer to.
 */
package net.galririx.pokemon.pokemon;

public enum Type {
	FEUER,
	WASSER,
	NORMAL,
	PFLANZE,
	ELEKTRO,
	EIS,
	KAMPF,
	GIFT,
	BODEN,
	FLUG,
	PSYSCHO,
	KÄFER,
	GESTEIN,
	GEIST,
	DRACHE,
	UNLICHT,
	STAHL,
	FEE,
	
	;
}
