/*
 * Turns an inflated view into its generated binding class for this app's layouts. A static table
 * maps each R.layout id to a small internal number from 1 to 11. getDataBinder looks the layout
 * up, checks that the view's tag names the same layout, and builds the matching binding; it
 * returns null for layouts not in the table. collectDependencies names two further mappers, one
 * from the base adapters library and one from the camera package.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.databinding.ActivityMainBindingImpl;
import app.ui.databinding.ActivityReminderBindingImpl;
import app.ui.databinding.ActivityResultHeartRateBindingImpl;
import app.ui.databinding.DialogCardBinding;
import app.ui.databinding.DialogSecondaryCardBinding;
import app.ui.databinding.FragmentMeasureBinding;
import app.ui.databinding.FragmentStatisticsBinding;
import app.ui.databinding.HistoryDetailBindingImpl;
import app.ui.databinding.ItemHeartRateBinding;
import app.ui.databinding.ItemStatusBinding;
import app.ui.databinding.MainMenuBinding;
import app.camera.CameraDataBinderMapper;

import com.fenbevio.heartratemonitor.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Internal numbers start at 1, never 0, because SparseIntArray.get returns 0 for a missing key,
   * so 0 means the layout is not handled here. A new layout needs an unused number, a table entry
   * and a switch case.
   */
  private static final int LAYOUT_DETAILHEARTRATE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYREMINDER = 3;

  private static final int LAYOUT_ACTIVITYRESULTHEART = 4;

  private static final int LAYOUT_DIALOGERRORMEASURE = 5;

  private static final int LAYOUT_DIALOGFIRST = 6;

  private static final int LAYOUT_FRAGMENTHEART = 7;

  private static final int LAYOUT_FRAGMENTHISTORY = 8;

  private static final int LAYOUT_ITEMLASTTIMEHEART = 9;

  private static final int LAYOUT_ITEMSTATUS = 10;

  private static final int LAYOUT_NAVIGATOR = 11;

  /**
   * Sized for the eleven entries put below. Keys are resource ids and values are the internal
   * numbers above. The table is filled once in the static block and only read afterwards in this
   * class.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_heart_rate, LAYOUT_DETAILHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder, LAYOUT_ACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_heart, LAYOUT_ACTIVITYRESULTHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_measure, LAYOUT_DIALOGERRORMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first, LAYOUT_DIALOGFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_heart, LAYOUT_FRAGMENTHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last_time_heart, LAYOUT_ITEMLASTTIMEHEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status, LAYOUT_ITEMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigator, LAYOUT_NAVIGATOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.fragment_heart this yields 7, and the switch builds a
    // FragmentMeasureBinding. For a layout id not in the table it yields 0, which skips straight
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout requires a tag on the view; a missing tag raises a RuntimeException rather
      // than giving a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string layout/<layout name>_0. Anything else throws
      // IllegalArgumentException naming the tag received, so a view whose tag was replaced cannot
      // be bound.
      switch(localizedLayoutId) {
        case  LAYOUT_DETAILHEARTRATE: {
          if ("layout/activity_detail_heart_rate_0".equals(tag)) {
            return new HistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_heart_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMINDER: {
          if ("layout/activity_reminder_0".equals(tag)) {
            return new ActivityReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULTHEART: {
          if ("layout/activity_result_heart_0".equals(tag)) {
            return new ActivityResultHeartRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERRORMEASURE: {
          if ("layout/dialog_error_measure_0".equals(tag)) {
            return new DialogCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFIRST: {
          if ("layout/dialog_first_0".equals(tag)) {
            return new DialogSecondaryCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEART: {
          if ("layout/fragment_heart_0".equals(tag)) {
            return new FragmentMeasureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentStatisticsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLASTTIMEHEART: {
          if ("layout/item_last_time_heart_0".equals(tag)) {
            return new ItemHeartRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_time_heart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATUS: {
          if ("layout/item_status_0".equals(tag)) {
            return new ItemStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_status is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATOR: {
          if ("layout/navigator_0".equals(tag)) {
            return new MainMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for navigator is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the table, so callers get null rather than an
    // exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts in the table. When that tag is
      // present the method still falls through to null, since no case here builds a binding from
      // several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added: the base adapters mapper first, then the
    // camera mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new CameraDataBinderMapper());
    return result;
  }
}
