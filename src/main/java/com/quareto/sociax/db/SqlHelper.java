package com.quareto.sociax.db;

/**
 * Base of the app's stores in SQLite; close releases the database.
 */
public abstract class SqlHelper {
    public abstract void close();
}
