package net.galririx.pokemon.other;

/**
 * The OwnIDs of the three Pokemon a player chose for a 3v3 match.
 */
public class Triple {

	private String one;
	private String two;
	private String three;

	public Triple(String one, String two, String three) {
		this.one = one;
		this.two = two;
		this.three = three;
	}

	public String getOne() {
		return one;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public String getTwo() {
		return two;
	}

	public void setTwo(String two) {
		this.two = two;
	}

	public String getThree() {
		return three;
	}

	public void setThree(String three) {
		this.three = three;
	}
}
