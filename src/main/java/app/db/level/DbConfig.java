/*
 * Shared constants for the bundled level databases: a version number, asset file names and
 * per-language table names.
 */
package app.db.level;

/**
 * 全局配置
 */
public interface DbConfig {
    int dbVersion = 6;
    //明星数据库
    String starDbFile = "star_encrypted.db";
    String starTable = "star_data";
    String starTableTw = "star_data_tw";

    //影视数据库
    String filmDbFile = "film_encrypted.db";
    String filmTable = "film_data";
    String filmTableTw = "film_data_tw";
}
