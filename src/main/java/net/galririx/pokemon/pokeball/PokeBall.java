package net.galririx.pokemon.pokeball;

/**
 * Represents a PokeBall
 */
public class PokeBall {
    /**
     * Stays null until setName is called, so getName on a new PokeBall returns null.
     */
    private String name;
    
    /**
     * Getter for returning the name of this {@link PokeBall}
     * @return the name of this {@link PokeBall}	
     */
    public String getName() {
        return name;
    }
    
    /**
     * Setter for setting the name of this {@link PokeBall}
     * @param name the name of this {@link PokeBall}
     */
    public void setName(String name) {
        this.name = name;
    }

}
