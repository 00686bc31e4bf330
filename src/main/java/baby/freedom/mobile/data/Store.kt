package baby.freedom.mobile.data

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A history or bookmark entry, and what the address bar suggests. */
data class UrlSuggestion(val url: String, val title: String)

/** History and bookmarks, a row per url; one added again replaces its row, so rowid order is newest last. */
class Store(context: Context) : SQLiteOpenHelper(context, "browser.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        for (table in listOf(HISTORY, BOOKMARKS)) {
            db.execSQL("CREATE TABLE $table (url TEXT PRIMARY KEY, title TEXT NOT NULL)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun add(table: String, url: String, title: String) =
        writableDatabase.execSQL("INSERT OR REPLACE INTO $table (url, title) VALUES (?, ?)", arrayOf(url, title))

    fun remove(table: String, url: String) = writableDatabase.delete(table, "url = ?", arrayOf(url))

    fun isBookmarked(url: String) = DatabaseUtils.queryNumEntries(readableDatabase, BOOKMARKS, "url = ?", arrayOf(url)) > 0

    /** Entries whose url or title contains [text], ignoring case, newest first. */
    fun list(table: String, text: String = ""): List<UrlSuggestion> = readableDatabase.rawQuery(
        "SELECT url, title FROM $table WHERE instr(lower(url), lower(?1)) OR instr(lower(title), lower(?1)) ORDER BY rowid DESC",
        arrayOf(text),
    ).use { c -> List(c.count) { c.moveToNext(); UrlSuggestion(c.getString(0), c.getString(1)) } }

    fun suggestions(text: String) = (list(HISTORY, text) + list(BOOKMARKS, text)).distinctBy { it.url }

    companion object {
        const val HISTORY = "history"
        const val BOOKMARKS = "bookmarks"
    }
}

/** The user's settings, kept in SharedPreferences; the defaults point at this machine. */
class Settings(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    var runNode by mutableStateOf(prefs.getBoolean("runNode", false))
        private set
    var gateway by mutableStateOf(prefs.getString("gateway", null) ?: "http://127.0.0.1:1635")
        private set
    var rpc by mutableStateOf(prefs.getString("rpc", null) ?: "http://127.0.0.1:8545")
        private set

    fun update(runNode: Boolean = this.runNode, gateway: String = this.gateway, rpc: String = this.rpc) {
        this.runNode = runNode
        this.gateway = gateway
        this.rpc = rpc
        prefs.edit().putBoolean("runNode", runNode).putString("gateway", gateway).putString("rpc", rpc).apply()
    }
}
