package unnamed;

import android.content.Context;

public class aeb {
    /** Converts dp to pixels. */
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
