/*
 * A ListFragment whose list is a DragSortListView inflated from fragment_sort and tied to a
 * DragSortController that starts drags from views with id drag_handle. onCreateView builds the
 * view and the controller and wires them together. onActivityCreated runs after it, fetches the
 * list view and attaches dropListener, which is bound to this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

public class DragSortFragment extends ListFragment {

    public ListItemAdapter sourceList;
    public ListItemAdapter orderAdapter;
    public DragSortListView listView;
    public MainPage mainPage;
    public String title;
    public ArrayList items;
    public ArrayList order;

    public boolean changed;

    public final boolean removeEnabled = true;
    public final boolean dragEnabled = true;
    public DragSortController dragController;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment's own list view (android:id/list) replaces listView, and only that view
        // gets the drop listener.
        listView = (DragSortListView) getListView();
        listView.setDropListener(dropListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (DragSortListView) inflater.inflate(R.layout.fragment_sort, container, false);

        dragController = new DragSortController(listView, 0, 0, 1, 0, 0);

        dragController.setDragHandleId(R.id.drag_handle);
        dragController.setRemoveEnabled(false);
        dragController.setSortEnabled(removeEnabled);
        dragController.setDragInitMode(0);

        // The same controller is both the float view manager and the touch listener, so it
        // receives the list's touches and also supplies the floating view while a drag is in
        // progress.
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDragEnabled(dragEnabled);

        return listView;
    }

    /**
     * Field initializers run when the fragment is constructed, before any lifecycle callback, so
     * this listener already exists when onActivityCreated attaches it.
     */
    public final SortDropListener dropListener = new SortDropListener(this);
}
