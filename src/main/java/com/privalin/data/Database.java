/*
 * Reads and writes the modifiers table over JDBC; subclasses supply the connection through
 * getSQLConnection and create the table through load. Every query goes through prepare, which
 * binds the varargs to the placeholders in order. Every SQLException is logged at SEVERE and then
 * swallowed, so a failed read returns the rows gathered before the failure, possibly none, and a
 * failed write is only logged. updateStatModifiers turns a player's rows into MMOItems stat
 * modifiers. removeStatModifier reads a row's owner, deletes the row, and then calls
 * updateStatModifiers for that owner if they are online.
 */
package com.privalin.data;

import com.privalin.PermanentStats;
import com.privalin.data.type.StatInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.player.PlayerData;
import net.Indyuce.mmoitems.stat.type.ItemStat;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Stored modifiers: one row per modifier, with the player's UUID, the stat's id and the amount.
 */
public abstract class Database {

    protected final PermanentStats plugin;

    public Database(PermanentStats plugin) {
        this.plugin = plugin;
    }

    public abstract Connection getSQLConnection() throws SQLException;

    public abstract void load();

    public List<String> getAllIds() {
        return getColumn("SELECT id FROM modifiers");
    }

    public List<String> getAllRegisteredPlayers() {
        return getColumn("SELECT DISTINCT uuid FROM modifiers");
    }

    public List<StatInfo> getAllPlayerModifiers(OfflinePlayer p) {
        List<StatInfo> list = new ArrayList<>();
        try (PreparedStatement ps = prepare("SELECT id, stat, modifier FROM modifiers WHERE uuid = ?", p.getUniqueId().toString());
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                // Column 2 holds the stat id, which is looked up in the MMOItems stat registry, so
                // each StatInfo carries the registry's ItemStat rather than the id text.
                list.add(new StatInfo(rs.getInt(1), MMOItems.plugin.getStats().get(rs.getString(2)), rs.getDouble(3)));
            }
        } catch (SQLException e) {
            error(e);
        }
        return list;
    }

    public void addStatModifier(Player p, ItemStat stat, double modifier) {
        // The id column is not given, so the table assigns it.
        execute("INSERT INTO modifiers (uuid, stat, modifier) VALUES (?, ?, ?)", p.getUniqueId().toString(), stat.getId(), modifier);
    }

    /**
     * An online owner gets their modifiers applied again at once; an offline one at the next join.
     */
    public void removeStatModifier(int id) {
        // The owner is read before the delete, because the row is gone afterwards; an unknown id
        // gives an empty list, so nothing is deleted and no player is updated.
        List<String> owner = getColumn("SELECT uuid FROM modifiers WHERE id = ?", id);
        execute("DELETE FROM modifiers WHERE id = ?", id);
        for (String uuid : owner) {
            Player p = Bukkit.getPlayer(UUID.fromString(uuid));
            if (p != null) {
                updateStatModifiers(p);
            }
        }
    }

    /**
     * Sets, for each numeric stat, one modifier under this plug-in's key to the sum of the stored
     * amounts, replacing the one set before.
     */
    public void updateStatModifiers(Player p) {
        Map<ItemStat, Double> totals = new HashMap<>();
        for (StatInfo info : getAllPlayerModifiers(p)) {
            // Rows for the same stat add up: 5 and 2.5 for ATTACK_DAMAGE give 7.5.
            totals.merge(info.getStat(), info.getModifier(), Double::sum);
        }
        for (ItemStat stat : MMOItems.plugin.getStats().getNumericStats()) {
            // A stat with no rows gets 0.0, so a stat whose last row was removed loses its old
            // total instead of keeping it.
            PlayerData.get(p).getStats().getInstance(stat).addModifier("PermanentStats", totals.getOrDefault(stat, 0.0));
        }
    }

    protected void execute(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            ps.executeUpdate();
        } catch (SQLException e) {
            error(e);
        }
    }

    private List<String> getColumn(String sql, Object... params) {
        List<String> list = new ArrayList<>();
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(rs.getString(1));
            }
        } catch (SQLException e) {
            error(e);
        }
        return list;
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        // Callers close the statement and the result set with try-with-resources, but none of them
        // closes the connection, which stays with the subclass.
        PreparedStatement ps = getSQLConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC counts parameters from 1, so params[0] fills the first '?'.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    private void error(SQLException e) {
        plugin.getLogger().log(Level.SEVERE, "Database error", e);
    }
}
