package section;

import android.content.Context;

import adapter.HomeSectionAdapter;
import model.HomeSection;

import java.util.ArrayList;

/** The home sections as the library shows them. */
public class SectionAdapter extends HomeSectionAdapter {
    public SectionAdapter(Context context, ArrayList<HomeSection> sections) {
        super(context, sections, 0);
    }
}
