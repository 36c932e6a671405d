/*
 * Abstract binding for the heart-rate result screen. It holds final references to the note field,
 * the heart-rate container, the list and the title text, each set by the constructor from its
 * arguments in that order.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;
import com.fenbevio.heartratemonitor.ui.view.rate.HeartRateContainer;

public abstract class ActivityResultHeartRateBinding extends ViewDataBinding {
    /**
     * Not final, unlike the view references: this variable is assigned after construction and is
     * null until then.
     */
    public ResultHeartRateActivity resultActivity;
    public final EditText noteEdit;
    public final HeartRateContainer heartContainer;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public ActivityResultHeartRateBinding(Object obj, View view, int i, EditText noteEdit, HeartRateContainer heartContainer, RecyclerView recyclerView, TextView titleText) {
        super(obj, view, i);
        this.noteEdit = noteEdit;
        this.heartContainer = heartContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
