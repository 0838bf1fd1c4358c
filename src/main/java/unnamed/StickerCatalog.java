/*
 * Pairs each sticker pack name with a row of drawable ids by index, so stickerNames[i] and
 * stickerIdGroups[i] describe the same pack. There are eleven packs with three images each. The
 * class also holds one shared, mutable level value.
 */
package unnamed;

import nocrop.photoeditor.squarepic.R;

/** The sticker packs: their names (the keys of the "unlock" preferences) and their images. */
public class StickerCatalog {
    /**
     * A new pack needs a matching row at the same index in stickerIdGroups. Otherwise, lookups by
     * index would pair names with the wrong images, or run past the end of the array.
     */
    public static final String[] stickerNames = {
            "Catian", "Spring", "CatTowel", "NewYear2018", "BlackCat", "Halloween", "Six", "CatWeek",
            "ChristmasHat", "Winter", "ChristmasSnow"
    };

    /** The drawable ids of each pack, in the order of stickerNames. */
    public static final int[][] stickerIdGroups = {
            {R.drawable.sticker_0_0, R.drawable.sticker_0_1, R.drawable.sticker_0_2},
            {R.drawable.sticker_1_0, R.drawable.sticker_1_1, R.drawable.sticker_1_2},
            {R.drawable.sticker_2_0, R.drawable.sticker_2_1, R.drawable.sticker_2_2},
            {R.drawable.sticker_3_0, R.drawable.sticker_3_1, R.drawable.sticker_3_2},
            {R.drawable.sticker_4_0, R.drawable.sticker_4_1, R.drawable.sticker_4_2},
            {R.drawable.sticker_5_0, R.drawable.sticker_5_1, R.drawable.sticker_5_2},
            {R.drawable.sticker_6_0, R.drawable.sticker_6_1, R.drawable.sticker_6_2},
            {R.drawable.sticker_7_0, R.drawable.sticker_7_1, R.drawable.sticker_7_2},
            {R.drawable.sticker_8_0, R.drawable.sticker_8_1, R.drawable.sticker_8_2},
            {R.drawable.sticker_9_0, R.drawable.sticker_9_1, R.drawable.sticker_9_2},
            {R.drawable.sticker_10_0, R.drawable.sticker_10_1, R.drawable.sticker_10_2}
    };

    /** The background level, written by the editor's background seek bar. */
    public static int level;
}
