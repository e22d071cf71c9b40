/*
 * Stores and reads game data in four database tables (PokeTrainer, WildPokemon, Pokemon and
 * PokePlayer) through the static MySQL class's executeQuery and Update calls. Rows in the first
 * three tables are keyed by an OwnID string. Create methods insert a row with ID '0', delete
 * methods remove rows by OwnID, and each getter runs its own SELECT and returns one column of the
 * first matching row. PokePlayer rows are keyed by trainer name, and each setter there either
 * updates one column or inserts a new row with '0' in every other column. Getters return null when
 * no row matches or an SQLException is printed, and the exist and has checks return true when
 * their query finds nothing.
 */
package net.galririx.pokemon.pokemon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.galririx.pokemon.mysql.MySQL;

import org.bukkit.entity.Player;

public class PokemonManager {

    /**
     * Hold the last values read by the PokePlayer getters; each getter resets its field to null,
     * fills it from the row and returns it.
     */
    String player;
    String team;
    String buddy;
    Integer level;
    Integer exp;

    /**
     * Scratch fields shared by the Pokemon and WildPokemon getters, so getPokemonWeight and
     * getWildPokemonWeight both write pokeweight, and getWildPokemonID also writes its PokeID
     * result into attack; a field only reflects whichever lookup ran last.
     */
    Integer pokeid;
    String pokename;
    Integer pokeweight;
    Integer pokeheight;
    Integer attack;
    Integer defense;
    Integer kp;

    String ownID;
    Integer id;

    String date;
    Integer playtime;

    Integer pokesize;

    /**
     * Shared by the trainer and wild-Pokemon coordinate getters.
     */
    Integer x;
    Integer y;
    Integer z;
    String wildlocation;

    String trainer;
    Integer strengh;

    /**
     * Result lists returned by getWildPokemons (list) and getTrainer (list2); each call clears and
     * refills the same object, so a list returned earlier changes on the next call.
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<String> list2 = new ArrayList<String>();

    /**
     * Inserts a PokeTrainer row, turning the strength and coordinates into quoted text by string
     * concatenation; returns null rather than this.
     */
    public PokemonManager createTrainer(String name, String ownID, Integer strengh, Integer X, Integer Y, Integer Z) {
	MySQL.Update("INSERT INTO PokeTrainer (ID, Trainer, OwnID, Strengh, X, Y, Z) VALUES ('0','" + name
		+ "','" + ownID + "' ,'" + strengh + "','" + X + "','" + Y + "','" + Z + "')");
	return null;
    }

    /**
     * Removes every PokeTrainer row whose OwnID equals the argument; finding no matching row is
     * not reported.
     */
    public PokemonManager deleteTrainer(String OwnID) {
	MySQL.Update("DELETE FROM PokeTrainer WHERE OwnID = '" + OwnID + "'");
	return null;
    }

    public ArrayList<String> getTrainer() {
	// Clearing first keeps IDs from an earlier call out of this result; on an SQLException the
	// list keeps whatever rows were read before the failure.
	list2.clear();
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer");
	    while (rs.next()) {
		list2.add(rs.getString("OwnID"));
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return list2;
    }

    /**
     * Returns true when no PokeTrainer row has this OwnID and false when one does; an SQLException
     * from next() is printed and also ends in false. The Integer argument is compared as a quoted
     * string.
     */
    public boolean existTrainerOwnID(final Integer OwnID) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + OwnID + "'");
	try {
	    if (!rs2.next()) {
		// No trainer with this OwnID
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    public String getTrainerName(String ownID) {
	// Reset before the query so that a missing row returns null instead of the name from the
	// previous call.
	trainer = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		trainer = rs.getString("Trainer");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return trainer;
    }

    /**
     * Reads Strengh with getInt, so a SQL NULL in that column comes back as 0, while a missing row
     * or an error leaves null.
     */
    public Integer getTrainerStrengh(String ownID) {
	strengh = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		strengh = rs.getInt("Strengh");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return strengh;
    }

    /**
     * The trainer's X, Y and Z come from three separate queries on the same row; each returns null
     * when the OwnID has no row.
     */
    public Integer getTrainerX(String ownID) {
	x = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		x = rs.getInt("X");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return x;
    }

    public Integer getTrainerY(String ownID) {
	y = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		y = rs.getInt("Y");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return y;
    }

    public Integer getTrainerZ(String ownID) {
	z = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokeTrainer WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		z = rs.getInt("Z");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return z;
    }

    /**
     * Inserts a wild Pokemon at block coordinates x, y, z. Weight comes before height in the
     * parameters, but the VALUES list writes pokeheight into Height and pokeweight into Weight,
     * which matches the column order.
     */
    public PokemonManager createWildPokemon(Integer pokeid, String OwnID, Integer pokeweight, Integer pokeheight,
	    Integer attack, Integer defense, Integer kp, Integer x, Integer y, Integer z) {
	MySQL.Update("INSERT INTO WildPokemon (ID, PokeID, OwnID, Height, Weight, Attack, Defense, KP, X, Y, Z) VALUES ('0','"
		+ pokeid
		+ "','"
		+ OwnID
		+ "' ,'"
		+ pokeheight
		+ "','"
		+ pokeweight
		+ "','"
		+ attack
		+ "','"
		+ defense
		+ "','"
		+ kp
		+ "','" + x + "','" + y + "','" + z + "')");
	return null;
    }

    /**
     * Unlike the concatenated inserts, the values go to the MySQL class as separate arguments for
     * the ? placeholders, in column order: the player's name as Owner, then nickname, PokeID,
     * OwnID, height, weight, attack, defense, KP and the shiny flag.
     */
    public PokemonManager createPokemon(Player p, String name, Integer pokeid, String ownID, Integer pokeweight,
	    Integer pokeheight, Integer attack, Integer defense, Integer kp, Integer Shiny) {
	MySQL.Update("INSERT INTO Pokemon (ID, Owner, Name, PokeID, OwnID, Height, Weight, Attack, Defense, KP, Shiny) VALUES ('0', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
		p.getName(), name, pokeid, ownID, pokeheight, pokeweight, attack, defense, kp, Shiny);
	return null;
    }

    /**
     * Deletes by OwnID only from WildPokemon; owned Pokemon are removed by deletePokemon.
     */
    public PokemonManager deleteWildPokemon(String OwnID) {
	MySQL.Update("DELETE FROM WildPokemon WHERE OwnID = '" + OwnID + "'");
	return null;
    }

    /**
     * Same rule as existTrainerOwnID: true means no WildPokemon row has this OwnID, and false
     * means one exists or the query failed.
     */
    public boolean existWildOwnID(String ownID) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	try {
	    if (!rs2.next()) {
		// No wild Pokémon with this OwnID
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * Finds a wild Pokemon by its full set of stats and returns the OwnID of the first matching
     * row, or null. There is no ORDER BY, so when two wild Pokemon share every value, the database
     * decides which one is returned.
     */
    public String getWildPokemonOwnID(Integer pokeID, Integer Height, Integer Weight, Integer Attack, Integer Defense,
	    Integer KP) {
	ownID = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon" + " WHERE PokeID = '" + pokeID
		    + "' AND Height = '" + Height + "' AND Weight = '" + Weight + "' AND Attack = '" + Attack
		    + "' AND Defense = '" + Defense + "'" + " AND KP = '" + KP + "'");
	    if (rs.next()) {
		ownID = rs.getString("OwnID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return ownID;
    }

    /**
     * Returns the species PokeID. The value passes through the attack field, so this call
     * overwrites what getWildPokemonAttack last stored there.
     */
    public Integer getWildPokemonID(String ownID) {
	attack = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		attack = rs.getInt("PokeID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return attack;
    }

    /**
     * This getter and the height, attack, defense and KP getters below each run their own SELECT
     * on the same OwnID and return null when no row matches.
     */
    public Integer getWildPokemonWeight(String ownID) {
	pokeweight = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokeweight = rs.getInt("Weight");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokeweight;
    }

    public Integer getWildPokemonHeight(String ownID) {
	pokeheight = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokeheight = rs.getInt("Height");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokeheight;
    }

    public Integer getWildPokemonAttack(String ownID) {
	attack = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		attack = rs.getInt("Attack");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return attack;
    }

    public Integer getWildPokemonDefense(String ownID) {
	defense = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		defense = rs.getInt("Defense");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return defense;
    }

    public Integer getWildPokemonKP(String ownID) {
	kp = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		kp = rs.getInt("KP");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return kp;
    }

    /**
     * These getters reuse the x, y and z fields that the trainer coordinate getters also write.
     */
    public Integer getWildPokemonX(String ownID) {
	x = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		x = rs.getInt("X");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return x;
    }

    public Integer getWildPokemonY(String ownID) {
	y = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		y = rs.getInt("Y");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return y;
    }

    public Integer getWildPokemonZ(String ownID) {
	z = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		z = rs.getInt("Z");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return z;
    }

    /**
     * Works the other way from the coordinate getters: given exact block coordinates, it returns
     * the OwnID of the first wild Pokemon stored there, or null if the spot is empty.
     */
    public String getWildPokemonFromLocation(Integer X, Integer Y, Integer Z) {
	ownID = null;

	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE X = '" + X + "' AND Y = '" + Y + "' AND Z = '" + Z + "'");
	    if (rs.next()) {
		ownID = rs.getString("OwnID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return ownID;
    }

    /**
     * Removes the owned Pokemon row with this OwnID from the Pokemon table.
     */
    public PokemonManager deletePokemon(String OwnID) {
	MySQL.Update("DELETE FROM Pokemon WHERE OwnID = '" + OwnID + "'");
	return null;
    }

    /**
     * Static check keyed by owner name and species: returns true when the owner has no Pokemon
     * with that PokeID, and false when at least one exists or the query throws.
     */
    public static boolean hasPokemonName(String p, Integer id) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM Pokemon WHERE Owner = '" + p + "' AND PokeID = '" + id + "'");
	try {
	    if (!rs2.next()) {
		// Owner has no Pokémon with this PokeID
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * Uses the same coordinate match as getWildPokemonFromLocation but reports only presence: true
     * when no wild Pokemon sits at X, Y, Z.
     */
    public static boolean isWildPokemonOnLocation(Integer X, Integer Y, Integer Z) {

	ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon WHERE X = '" + X + "' AND Y = '" + Y + "' AND Z = '" + Z + "'");
	try {
	    if (!rs.next()) {
		// No wild Pokémon at this location
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * Matches the Owner column against the player's name, the same value createPokemon writes
     * there; true means the player owns no Pokemon.
     */
    public static boolean hasPokemon(final Player p) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM Pokemon WHERE Owner = '" + p.getName() + "'");
	try {
	    if (!rs2.next()) {
		// Player not have Pokémon
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * Looks up PokePlayer by name. True means the player has no row yet, and the first call to any
     * set method below inserts one.
     */
    public static boolean hasCreatedPlayer(final Player p) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + p.getName() + "'");
	try {
	    if (!rs2.next()) {
		// No PokePlayer row for this player
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * True when no owned Pokemon in the Pokemon table carries this OwnID.
     */
    public static boolean existOwnID(String ownID) {
	final ResultSet rs2 = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	try {
	    if (!rs2.next()) {
		// No Pokémon with this OwnID
		return true;
	    }
	} catch (final SQLException e1) {
	    e1.printStackTrace();
	}

	try {
	    rs2.close();
	} catch (final SQLException e) {
	}
	return false;
    }

    /**
     * Finds an owned Pokemon by matching all nine stored attributes, passed as placeholder
     * arguments; returns the first matching OwnID, or null when nothing matches or the query
     * fails.
     */
    public String getPokemonOwnID(String owner, String name, Integer pokeID, Integer Height, Integer Weight, Integer Attack,
	    Integer Defense, Integer KP, Integer Shiny) {
	ownID = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE Owner = ? AND Name = ? AND PokeID = ? AND Height = ?"
		    + " AND Weight = ? AND Attack = ? AND Defense = ? AND KP = ? AND Shiny = ?", owner, name, pokeID, Height, Weight,
		    Attack, Defense, KP, Shiny);
	    if (rs.next()) {
		ownID = rs.getString("OwnID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return ownID;
    }

    /**
     * Returns the species PokeID of the owned Pokemon, or null if the OwnID is unknown.
     */
    public Integer getPokemonID(String ownID) {
	pokeid = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokeid = rs.getInt("PokeID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokeid;
    }

    /**
     * Returns true only when the Shiny column is exactly 1; a value of 0 or 2, a missing row and
     * an SQLException all give false.
     */
    public boolean getShiny(String ownID) {
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		if (rs.getInt("Shiny") == 1) {
		    return true;
		}
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return false;
    }

    /**
     * Returns the stored nickname from the Name column.
     */
    public String getPokemonName(String ownID) {
	pokename = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokename = rs.getString("Name");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokename;
    }

    public ArrayList<String> getWildPokemons() {
	// Cleared and refilled in place, so every call returns the same list object.
	list.clear();
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM WildPokemon");
	    while (rs.next()) {
		list.add(rs.getString("OwnID"));
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return list;
    }

    /**
     * These owned-Pokemon stat getters match the WildPokemon ones but query the Pokemon table,
     * writing into the same shared fields.
     */
    public Integer getPokemonWeight(String ownID) {
	pokeweight = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokeweight = rs.getInt("Weight");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokeweight;
    }

    public Integer getPokemonHeight(String ownID) {
	pokeheight = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		pokeheight = rs.getInt("Height");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokeheight;
    }

    public Integer getPokemonAttack(String ownID) {
	attack = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		attack = rs.getInt("Attack");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return attack;
    }

    public Integer getPokemonDefense(String ownID) {
	defense = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		defense = rs.getInt("Defense");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return defense;
    }

    public Integer getPokemonKP(String ownID) {
	kp = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM Pokemon WHERE OwnID = '" + ownID + "'");
	    if (rs.next()) {
		kp = rs.getInt("KP");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return kp;
    }

    /**
     * Counts the player's Pokemon. COUNT(*) always yields one row, so an owner with none gets 0
     * rather than null, read by its column label COUNT(*); null comes back only after an
     * SQLException.
     */
    public Integer getPokemonSize(String player) {
	pokesize = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT COUNT(*) FROM `pokemon` WHERE Owner = '" + player + "'");
	    if (rs.next()) {
		pokesize = rs.getInt("COUNT(*)");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return pokesize;
    }

    /**
     * Returns the OwnID of the player's n-th Pokemon in ID order, counting from 1, or null if
     * there is no such row.
     */
    public String getPokemonOwnIdBySize(String player, Integer n) {
	ownID = null;
	// Turns the 1-based position into the 0-based LIMIT offset: n = 3 gives LIMIT 2,1, which skips
	// two rows and returns the third. n must not be null, since the subtraction unboxes it.
	n = n - 1;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM `pokemon` WHERE Owner = '" + player + "' ORDER BY ID LIMIT " + n
		    + ",1");
	    if (rs.next()) {
		ownID = rs.getString("OwnID");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return ownID;
    }

    /**
     * Reads the Team column of the trainer's PokePlayer row, or null if the trainer has no row.
     */
    public String getTeam(final String trainer) {
	team = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		team = rs.getString("Team");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return team;
    }

    /**
     * Updates or inserts one column. If the trainer has a PokePlayer row, its Team is updated;
     * otherwise a new row is inserted with this team and '0' for buddy, level, experience, date
     * and playtime. Returns this, so calls can be chained.
     */
    public PokemonManager setTeam(final String team, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Team FROM PokePlayer WHERE Trainer = ?", trainer);
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Team = ? WHERE Trainer = ?", team, trainer);
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0', ?, ?,'0','0','0','0','0');",
			trainer, team);
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }

    /**
     * Reads the Buddy column; a row inserted by any other setter holds '0' here, not null.
     */
    public String getBuddy(final String trainer) {
	buddy = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		buddy = rs.getString("Buddy");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return buddy;
    }

    /**
     * Reads the column labelled id; JDBC matches column labels without regard to case, so this is
     * the ID column the inserts fill.
     */
    public Integer getID(final String trainer) {
	id = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		id = rs.getInt("id");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return id;
    }

    /**
     * Same update-or-insert as setTeam, for Buddy; on insert the buddy goes into the Buddy column
     * and Team gets '0'.
     */
    public PokemonManager setBuddy(final String buddy, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Buddy FROM PokePlayer WHERE Trainer = ?", trainer);
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Buddy = ? WHERE Trainer = ?", buddy, trainer);
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0', ?,'0', ?,'0','0','0','0');",
			trainer, buddy);
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }

    /**
     * Level is read with getInt, so the '0' written by the other setters' inserts reads back as 0.
     */
    public Integer getLevel(final String trainer) {
	level = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		level = rs.getInt("Level");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return level;
    }

    /**
     * Update-or-insert for Level, built by string concatenation rather than placeholders. For
     * example, setLevel(5, t) for a trainer with no row inserts Level '5' with '0' in the other
     * five data columns, and a second call then updates only Level.
     */
    public PokemonManager setLevel(final Integer level, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Level FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Level = '" + level + "' WHERE Trainer = '" + trainer + "'");
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0','" + trainer
			+ "','0','0','" + level + "','0','0','0');");
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }

    /**
     * Experience is read back as an int, or null when the trainer has no row.
     */
    public Integer getExperience(final String trainer) {
	exp = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		exp = rs.getInt("Experience");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return exp;
    }

    /**
     * Replaces Experience with the given total rather than adding to it; to add experience, read
     * getExperience first and pass the sum.
     */
    public PokemonManager setExperience(final Integer exp, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Experience FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Experience = '" + exp + "' WHERE Trainer = '" + trainer + "'");
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0','" + trainer
			+ "','0','0','0','" + exp + "','0','0');");
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }

    /**
     * Date is stored and returned as text; a row created by any other setter holds '0' here.
     */
    public String getDate(final String trainer) {
	date = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		date = rs.getString("Date");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return date;
    }

    /**
     * Update-or-insert for Date; the string is written as given, with no parsing or formatting.
     */
    public PokemonManager setDate(final String date, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Date FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Date = '" + date + "' WHERE Trainer = '" + trainer + "'");
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0','" + trainer
			+ "','0','0','0','0','" + date + "','0');");
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }

    /**
     * Playtime is read as an int, or null when the trainer has no row.
     */
    public Integer getPlaytime(final String trainer) {
	playtime = null;
	try {
	    ResultSet rs = MySQL.executeQuery("SELECT * FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		playtime = rs.getInt("Playtime");
	    }
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return playtime;
    }

    /**
     * Update-or-insert for Playtime that replaces the stored value with time.
     */
    public PokemonManager setPlaytime(final Integer time, final String trainer) {
	try {
	    final ResultSet rs = MySQL.executeQuery("SELECT Playtime FROM PokePlayer WHERE Trainer = '" + trainer + "'");
	    if (rs.next()) {
		MySQL.Update("UPDATE PokePlayer SET Playtime = '" + time + "' WHERE Trainer = '" + trainer + "'");
	    } else {
		MySQL.Update("INSERT INTO PokePlayer (ID,Trainer,Team,Buddy,Level,Experience,Date,Playtime) VALUES ('0','" + trainer
			+ "','0','0','0','0','0','" + time + "');");
	    }
	    rs.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
	return this;
    }
}
