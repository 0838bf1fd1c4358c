/*
 * Maps a fixed set of ids to bundled font files and keeps each successfully loaded Typeface in a
 * static map, so later calls for that id skip the asset read. The switch turns the id into a
 * position, and the asset path is that position plus one as a decimal string. An id outside the
 * switch, or any load failure, yields the platform default typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

import com.renlara.base.DelayedTaskRunner;

import nocrop.photoeditor.squarepic.R;

public class FontCache {
  public static final int[] EMPTY_ARRAY = new int[0];
  /**
   * Keyed by the id passed to loadTypeface. Only successful loads are stored, so a font that
   * failed to load is tried again on the next call.
   */
  private static final SparseArray<Typeface> typefaceCache = new SparseArray<>();

  public static Typeface loadTypeface(int assetId) {
    Typeface typeface = typefaceCache.get(assetId, null);
    if (typeface == null) {
      // Stays -1 when the id matches no case, which skips the asset load and falls through to
      // Typeface.DEFAULT.
      int order = -1;
      switch (assetId) {
        case R.drawable.dj: {
          order = 0;
          break;
        }
        case R.drawable.ds: {
          order = 1;
          break;
        }
        case R.drawable.dt: {
          order = 2;
          break;
        }
        case R.drawable.du: {
          order = 3;
          break;
        }
        case R.drawable.dv: {
          order = 4;
          break;
        }
        case R.drawable.dw: {
          order = 5;
          break;
        }
        case R.drawable.dx: {
          order = 6;
          break;
        }
        case R.drawable.dy: {
          order = 7;
          break;
        }
        case R.drawable.dz: {
          order = 8;
          break;
        }
        case R.drawable.dk: {
          order = 9;
          break;
        }
        case R.drawable.dl: {
          order = 10;
          break;
        }
        case R.drawable.dm: {
          order = 11;
          break;
        }
        case R.drawable.dn: {
          order = 12;
          break;
        }
        case 2131165346: {
          order = 13;
          break;
        }
        case R.drawable.dp: {
          order = 14;
          break;
        }
        case R.drawable.dq: {
          order = 15;
          break;
        }
        case R.drawable.dr: {
          order = 16;
          break;
        }
      }

      if (order != -1) {
        // Example: an id in the third case gives order 2, so the asset path is "3".
        String orderString = "" + (order + 1) + "";
        try {
          typeface = Typeface.createFromAsset(DelayedTaskRunner.getAppContext().getAssets(), orderString);
        } catch (Exception e) {
        }
      }

      if (typeface == null) {
        typeface = Typeface.DEFAULT;
      } else {
        typefaceCache.put(assetId, typeface);
      }
    }

    return typeface;
  }
}
