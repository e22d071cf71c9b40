package net.galririx.pokemon.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.galririx.pokemon.Main;

public class MySQL {
	/**
	 * Static, so every MySQL instance shares whichever connection was opened last.
	 */
	public static Connection con;
	private String HOST;
	private String DATABASE;
	private String USER;
	private String PASSWORD;
	private final AsyncHandler asyncHandler;

	public MySQL(String host, String db, String uname, String pw) {
		// MySQL-Daten definieren
		this.HOST = "";
		this.DATABASE = "";
		this.USER = "";
		this.PASSWORD = "";

		this.HOST = host;
		this.DATABASE = db;
		this.USER = uname;
		this.PASSWORD = pw;
		
		
		// Creating the AsyncHandler here also builds its thread pool. The connection is opened
		// only by connect().
		this.asyncHandler = new AsyncHandler();
	}

	/**
	 * Prüfung ob Verbindung verfügbar ist
	 * 
	 * @return boolean ob Verbindung verfügbar ist
	 */
	public boolean hasConnection() {
		// Only checks that a connection was assigned, not that it is still open.
		if (this.con != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Verbindung zur MySQL aufbauen
	 */
	public void connect() {
		// The port is fixed at 3306, and the driver may reconnect on its own after a dropped link.
		// Tables are created only if absent, so each call keeps existing data. A failing CREATE is
		// printed and the remaining ones still run.
		try {
			// verbindet zur Datenbank
			this.con = DriverManager.getConnection("jdbc:" + "mysql" + "://" + this.HOST + ":" + 3306 + "/" + this.DATABASE + "?useSSL=false&"
					+ "autoReconnect=true&useUnicode=yes&" + "characterEncoding=UTF-8", USER, PASSWORD);
			// Erforderliche Tables erstellen
			this.Update("CREATE TABLE IF NOT EXISTS WildPokemon (id INT NOT NULL AUTO_INCREMENT, PokeID int(11) DEFAULT NULL, OwnID text, Height int(11) DEFAULT NULL, Weight int(11) DEFAULT NULL, Attack int(11) DEFAULT NULL, Defense int(11) DEFAULT NULL, KP int(11) DEFAULT NULL, X int(11) DEFAULT NULL, Y int(11) DEFAULT NULL, Z int(11) DEFAULT NULL,  PRIMARY KEY(ID))ENGINE=InnoDB DEFAULT CHARSET=utf8;");
			this.Update("CREATE TABLE IF NOT EXISTS Pokemon (id INT NOT NULL AUTO_INCREMENT, Owner text, Name text, PokeID int(11) DEFAULT NULL, OwnID text, Height int(11) DEFAULT NULL, Weight int(11) DEFAULT NULL, Attack int(11) DEFAULT NULL, Defense int(11) DEFAULT NULL, KP int(11) DEFAULT NULL, Shiny int(11) DEFAULT NULL, PRIMARY KEY(ID))ENGINE=InnoDB DEFAULT CHARSET=utf8;");
			this.Update("CREATE TABLE IF NOT EXISTS PokePlayer (id INT NOT NULL AUTO_INCREMENT, Trainer text, Team text, Buddy text, Level int(11) DEFAULT NULL, Experience int(11) DEFAULT NULL, Date text, Playtime int(11) DEFAULT NULL,  PRIMARY KEY(ID))ENGINE=InnoDB DEFAULT CHARSET=utf8;");
			this.Update("CREATE TABLE IF NOT EXISTS PokeTrainer (id INT NOT NULL AUTO_INCREMENT, Trainer text, OwnID int(11) DEFAULT NULL, Strengh int(11) DEFAULT NULL, X int(11) DEFAULT NULL, Y int(11) DEFAULT NULL, Z int(11) DEFAULT NULL, PRIMARY KEY(ID))ENGINE=InnoDB DEFAULT CHARSET=utf8;");

			// connection started...
			System.out.println("connection arrived...");
		} catch (SQLException e) {
			// con keeps its previous value, which may be null. Later Update calls then print an
			// error and queries return null.
			System.err.println(e);
			// connection canceled...
			System.out.println("connection canceled...");
		}
	}

	/**
	 * Verbindung zu MySQL schliessen
	 */
	public void close() {
		try {
			if (con != null) {
				this.con.close();
				System.out.println("connection seperated...");
			}
		} catch (SQLException e) {
			System.err.println(e);
			System.out.println("[MySQL] Fehler beim beenden der Verbindung zur MySQL! Fehler: " + e.getMessage());
		}
	}

	/**
	 * Mysql Update
	 * 
	 * @param qry
	 */
	public static void Update(String qry, Object... params) {
		// Runs on the caller's thread. The values go in as the statement's parameters, and the
		// statement is closed once it has run. Every exception, including one from a missing
		// connection, is only printed.
		try (PreparedStatement stmt = con.prepareStatement(qry)) {
			for (int i = 0; i < params.length; i++) stmt.setObject(i + 1, params[i]);
			stmt.executeUpdate();
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}

	/**
	 * Mysql Statement close
	 * 
	 * @param st
	 * @param rs
	 */
	public void close(PreparedStatement st, ResultSet rs) {
		// Either argument may be null.
		try {
			if (st != null)
				st.close();
			if (rs != null)
				rs.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Prepares SQL text with its parameters, runs it on the shared connection and returns null on
	 * any failure.
	 */
	public static ResultSet executeQuery(String statement, Object... params) {

		try {
			PreparedStatement st = con.prepareStatement(statement);
			for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
			return st.executeQuery();
		} catch (Exception e) {
			Main.getInstance().getLogger().warning("executeQuery konnte nicht ausgeführt werden: " + e.getMessage());
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Fragt in der Datenbank an (SELECT)
	 * 
	 * @param statement
	 * @return resultset mit der Antwort der Datenbank
	 */
	public ResultSet executeQuery(PreparedStatement statement) {
		// Returns null instead of throwing. The caller owns the statement and its result set.
		try {
			return statement.executeQuery();
		} catch (Exception e) {
			Main.getInstance().getLogger().warning("executeQuery konnte nicht ausgeführt werden: " + e.getMessage());
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Erstellt in der Datenbank etwas (CREATE) bzw. erstellt einen Table, eine Struktur
	 * 
	 * @param statement
	 */
	public void executeUpdate(PreparedStatement statement) {
		try {
			statement.executeUpdate();
		} catch (Exception e) {
			Main.getInstance().getLogger().warning("executeUpdate konnte nicht ausgeführt werden: " + e.getMessage());
			e.printStackTrace();
		}

	}

	public Connection getConnection() {
		try {
			// Reconnects when no connection was made or it was closed. connect() also reruns the
			// CREATE TABLE statements.
			if (con == null || con.isClosed()) {
				this.connect();
			}
		} catch (Exception e) {
		}
		// May still be null or closed if reconnecting failed.
		return con;
	}

	public AsyncHandler getAsyncHandler() {
		return asyncHandler;
	}

}
