package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.bhutikhorrorstories.R;

/** A screen of the launcher: a search field, a progress bar, an empty view and a list, set to work by start(). */
public abstract class ScreenFragment extends Fragment {
    public SearchView searchView;
    public Button stopButton;
    public ProgressBar progressBar;
    public FrameLayout emptyLayout;
    public ListView recyclerView;
    /** The title of the menu entry that opened the screen. */
    public String pageTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_list, container, false);
        searchView = view.findViewById(R.id.search_view);
        stopButton = view.findViewById(R.id.stop_button);
        progressBar = view.findViewById(R.id.progress);
        emptyLayout = view.findViewById(R.id.empty);
        recyclerView = view.findViewById(R.id.list);
        start();
        return view;
    }

    protected abstract void start();
}
