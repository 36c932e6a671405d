/*
 * Abstract binding for the main screen. It keeps the bound MainActivity, which can be assigned
 * after construction, and final references to the drawer, the content frame and the title text,
 * which its constructor sets once.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenbevio.heartratemonitor.ui.main.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public MainActivity mainActivity;
    public final DrawerLayout drawerLayout;
    public final FrameLayout frReplace;
    public final TextView tvTitle;

    public ActivityMainBinding(Object obj, View view, int i, DrawerLayout drawerLayout, FrameLayout frReplace, TextView tvTitle) {
        super(obj, view, i);
        this.drawerLayout = drawerLayout;
        this.frReplace = frReplace;
        this.tvTitle = tvTitle;
    }
}
