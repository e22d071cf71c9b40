package net.galririx.pokemon.pokemon;

import java.util.HashMap;

/**
 * Represents a Pokemon
 */
public class Pokemon {
	/**
	 * Fields hold null or 0 until a constructor calls the setters.
	 */
	private String name;
	private int attack;
	private int defense;
	private int kp;
	private int id;
	/**
	 * Kept as a String, separate from the Type enum.
	 */
	private String type;
	private int weight;
	private int height;

	/**
	 * Static, so this one map is shared by every Pokemon and subclass instance.
	 */
	static HashMap<Integer, String> heads = new HashMap<>();


	/**
	 * Getter for obtaining the name of a Pokemon
	 * 
	 * @return the name of this {@link Pokemon}
	 */
	public String getName() {
		return name;
	}

	/**
	 * Setter for setting the name of this {@link Pokemon}
	 * 
	 * @param name
	 *            the new name of this {@link Pokemon}
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Getter for obtaining the type of a {@link Pokemon}
	 * 
	 * @return the type of this {@link Pokemon}
	 */
	public String getType() {
		return type;
	}

	/**
	 * Setter for setting the type of a {@link Pokemon}
	 * 
	 * @param type
	 *            the new type of this {@link Pokemon}
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Getter for obtaining the weight of a Pokemon
	 * 
	 * @return the weight of this {@link Pokemon}
	 */
	public Integer getWeight() {
		// Boxed from an int field, so the Integer getters never return null.
		return weight;
	}

	/**
	 * Setter for setting the weight of this {@link Pokemon}
	 * 
	 * @param weight
	 *            the new weight of this {@link Pokemon}
	 */
	public void setWeight(Integer weight) {
		// The Integer argument is unboxed into an int field, so passing null throws
		// NullPointerException; the same holds for the other Integer setters.
		this.weight = weight;
	}
	
	/**
	 * Getter for obtaining the height of a Pokemon
	 * 
	 * @return the height of this {@link Pokemon}
	 */
	public Integer getHeight() {
		return height;
	}

	/**
	 * Setter for setting the height of this {@link Pokemon}
	 * 
	 * @param height
	 *            the new height of this {@link Pokemon}
	 */
	public void setHeight(Integer height) {
		this.height = height;
	}
	
	/**
	 * Getter for obtaining the id of a Pokemon
	 * 
	 * @return the id of this {@link Pokemon}
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Setter for setting the id of this {@link Pokemon}
	 * 
	 * @param id
	 *            the new id of this {@link Pokemon}
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Getter for obtaining the attack of a Pokemon
	 * 
	 * @return the attack of this {@link Pokemon}
	 */
	public Integer getAttack() {
		return attack;
	}

	/**
	 * Setter for setting the attack of this {@link Pokemon}
	 * 
	 * @param attack
	 *            the new attack of this {@link Pokemon}
	 */
	public void setAttack(Integer attack) {
		this.attack = attack;
	}

	/**
	 * Getter for obtaining the defense of a Pokemon
	 * 
	 * @return the defense of this {@link Pokemon}
	 */
	public Integer getDefense() {
		return defense;
	}

	/**
	 * Setter for setting the defense of this {@link Pokemon}
	 * 
	 * @param defense
	 *            the new defense of this {@link Pokemon}
	 */
	public void setDefense(Integer defense) {
		this.defense = defense;
	}

	/**
	 * Getter for obtaining the KP of a Pokemon
	 * 
	 * @return the KP of this {@link Pokemon}
	 */
	public Integer getKP() {
		return kp;
	}

	/**
	 * Setter for setting the KP of this {@link Pokemon}
	 * 
	 * @param kp
	 *            the new KP of this {@link Pokemon}
	 */
	public void setKP(Integer kp) {
		this.kp = kp;
	}

}
