/*
 * Runs database writes and queries on a cached thread pool so the caller's thread does not block.
 * Queries hand their ResultSet to a Callback.
 */
package net.galririx.pokemon.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galririx.pokemon.Main;

public class AsyncHandler {
	
	/**
	 * Static, so each new AsyncHandler replaces the pool that getExecutor returns.
	 */
	public static ExecutorService executor;

	public AsyncHandler() {
		executor = Executors.newCachedThreadPool();
	}

	public static ExecutorService getExecutor() {
		return executor;
	}
	
	public void update(final String statement) {
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				MySQL.Update(statement);
				
			}
		});
	}
	
	public void update(final PreparedStatement statement) {
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Main.sql1.executeUpdate(statement);
				
			}
		});
	}
	
	
	/**
	 * The callback runs on a pool thread, not the server thread, and receives null when the query
	 * fails.
	 */
	public void query(final PreparedStatement statement, final Callback<ResultSet> callback) {
		executor.execute(new Runnable() {
			
			@Override
			public void run() {
				callback.accept(Main.sql1.executeQuery(statement));
				
			}
		});
	}
	
	
}
