package com.privalin.data;

import com.privalin.PermanentStats;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The modifiers in an SQLite file in the plug-in's data folder; one connection, opened on first use.
 */
public class SQLite extends Database {

    private Connection connection;

    public SQLite(PermanentStats plugin) {
        super(plugin);
    }

    @Override
    public Connection getSQLConnection() throws SQLException {
        // A connection closed elsewhere is replaced by a new one on the next call.
        if (connection == null || connection.isClosed()) {
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "database.db"));
        }
        return connection;
    }

    @Override
    public void load() {
        // AUTOINCREMENT keeps a deleted id from being handed out again, so an id never names two
        // modifiers.
        execute("CREATE TABLE IF NOT EXISTS modifiers (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT NOT NULL, stat TEXT NOT NULL, modifier REAL NOT NULL)");
    }
}
