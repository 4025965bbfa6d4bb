package app.picker.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PickerPagerAdapter extends b.m.a.r {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public PickerPagerAdapter(b.m.a.j fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Page count is titles.size(), so titles must hold exactly one entry per fragment.
     */
    @Override
    public int a() {
        return titles.size();
    }
}
