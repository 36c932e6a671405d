/*
 * Pairs each of five heart levels with a drawable icon and a title string, both given as Android
 * resource ids, so callers display a level by reading iconRes and titleRes.
 */
package app.heart;

import com.fenbevio.heartratemonitor.R;

public enum HeartLevel {
    HEART_1 (R.drawable.ic_heart_1, R.string.title_heart_1),
    HEART_2 (R.drawable.ic_heart_2, R.string.title_heart_2),
    HEART_3 (R.drawable.ic_heart_3, R.string.title_heart_3),
    HEART_4 (R.drawable.ic_heart_4, R.string.title_heart_4),
    HEART_5 (R.drawable.ic_heart_5, R.string.title_heart_5);

    public int iconRes;
    public int titleRes;

    HeartLevel(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
