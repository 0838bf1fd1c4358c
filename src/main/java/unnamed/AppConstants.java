/*
 * Shared constants. The language names appear in LanguageHelper's dialog, and each index must
 * match that class's language tag at the same index.
 */
package unnamed;

public class AppConstants {
    /** The names of the languages that LanguageHelper offers, in its order. */
    public static final String[] languageNames = {
            "English", "Español", "Português", "Français", "Deutsch", "Italiano", "Русский", "日本語", "한국어", "中文"
    };

    /** Named by PhotoActivity, whose native body uses it. */
    public static class Option {
    }
}
