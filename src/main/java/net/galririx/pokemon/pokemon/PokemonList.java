/*
 * Fixed catalogue of four Pokemon, each with a number, a name, a head texture URL and a Type.
 * Lookup maps are filled once when the enum loads, so entries can be found by head, number, name
 * or type, and a uniform random pick is offered.
 */
package net.galririx.pokemon.pokemon;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public enum PokemonList {

	Bulbasaur(1, "Bulbasaur",
			"http://textures.minecraft.net/texture/525cb2e5adf578c4573ccaa6860a8a37c23a4515a7dfdfb629541bea43694a",
			Type.PFLANZE),

	Charmander(4, "Charmander",
			"http://textures.minecraft.net/texture/538992fa71d5d98789d5061ddd68e2b7af9efc253b39e1b346343d7789f8dc",
			Type.FEUER),

	Squirtle(7, "Squirtle",
			"http://textures.minecraft.net/texture/b785645c37dc762cf33443744a5e94cbb99277cedaded44e409c19bf22c",
			Type.WASSER),

	Pikachu(25, "Pikachu",
			"http://textures.minecraft.net/texture/dfa695b59618b3616b6aaa910c5a10146195edd6367d25e9399a74ceef966",
			Type.ELEKTRO),

	;

	/**
	 * The maps are filled in the static block, which runs after all four constants exist; each map
	 * is keyed on one field.
	 */
	private static final Map<String, PokemonList> BY_HEAD = new HashMap<String, PokemonList>();
	private static final Map<Integer, PokemonList> BY_ID = new HashMap<Integer, PokemonList>();
	private static final Map<String, PokemonList> ID_TO_NAME = new HashMap<String, PokemonList>();
	/**
	 * Holds one entry per Type; if two entries shared a type, the later one in declaration order
	 * would replace the earlier.
	 */
	private static final Map<Type, PokemonList> BY_TYPE = new HashMap<Type, PokemonList>();

	public final String head;
	public final int id;
	public final String idtoname;
	public final Type type;

	static {
		for (PokemonList e : values()) {
			BY_HEAD.put(e.head, e);
			BY_ID.put(e.id, e);
			ID_TO_NAME.put(e.idtoname, e);
			BY_TYPE.put(e.type, e);
		}
	}

	/**
	 * Arguments come as id, name, head, type, so new constants must follow that order even though
	 * the fields are assigned differently.
	 */
	private PokemonList(int id, String idtoname, String head, Type type) {
		this.head = head;
		this.id = id;
		this.idtoname = idtoname;
		this.type = type;
	}
	
	/**
	 * An id not in the catalogue, such as 2, makes BY_ID return null, and this throws
	 * NullPointerException.
	 */
	public static String getNameByID(int id) {
		return BY_ID.get(id).idtoname;
		
	}
	
	/**
	 * Returns null when no entry matches; the id and type lookups behave the same way.
	 */
	public static PokemonList valueOfHead(String head) {
		return BY_HEAD.get(head);
	}

	public static PokemonList valueOfId(int id) {
		return BY_ID.get(id);
	}

	public static PokemonList valueOfType(Type type) {
		return BY_TYPE.get(type);
		
	}

	/**
	 * Picks one of values() with equal chance, 1 in 4 each with the current constants.
	 */
	public static PokemonList getRandomPokemon() {
		Random random = new Random();
		PokemonList list[] = PokemonList.values();
		PokemonList enumvalue = list[random.nextInt(list.length)];
		return enumvalue;
	}

}
