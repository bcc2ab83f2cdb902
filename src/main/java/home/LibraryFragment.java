package home;

import adapter.HomeSectionAdapter;
import model.HomeSection;
import section.SectionAdapter;

import java.util.ArrayList;

/** The home sections as the library shows them, with the same search. */
public class LibraryFragment extends HomeFragment {
    public LibraryFragment() {
        super(14);
    }

    @Override
    protected HomeSectionAdapter sectionAdapter(ArrayList<HomeSection> sections) {
        return new SectionAdapter(recyclerView.getContext(), sections);
    }
}
