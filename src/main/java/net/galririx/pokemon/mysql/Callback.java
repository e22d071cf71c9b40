/*
 * Single-method receiver for a value delivered later, such as an asynchronous query's ResultSet.
 */
package net.galririx.pokemon.mysql;

public interface Callback<T> {
	
	void accept(T t);

}
