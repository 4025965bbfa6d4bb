/*
 * Shows a two-column staggered grid of 46 tile entries named Tile1 to Tile46, each built with
 * setProTemplate(false). onViewCreated builds the list, the adapter and the tap listener, and
 * onStart later swaps a freshly built copy into that same adapter. A tap stores the tile, then
 * either opens LockedTemplateDialog for a pro tile or starts MainActivity with the effect name and
 * the tile itself as extras. The context that onAttach stores is read by onViewCreated and by the
 * dialog callback, and the fragment lifecycle runs onAttach before both.
 */
package app.ui.export;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.ProFeaturesActivity;

import app.media.helper.SpacingItemDecoration;
import app.picker.adapter.TileAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnimPickerFragment extends Fragment {
    /**
     * Backing list for the adapter; onStart replaces it with a new list and passes that list to
     * setTiles.
     */
    public List<CompMeta> tiles;
    public RecyclerView tileRecycler;
    public TileAdapter adapter;
    /**
     * Holds the last tapped tile; it is set before the pro check, so it also holds tiles that only
     * opened the dialog.
     */
    public CompMeta selectedTemplate;
    /**
     * Set in onAttach and used by onViewCreated and by the locked-dialog callback.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home_raw_pannel, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Relies on context already being stored by onAttach(Context).
        final GlobalClass appGlobal = (GlobalClass) context.getApplicationContext();
        tileRecycler = view.findViewById(R.id.rv_anim_picker);

        tiles = new ArrayList<>();

        // Builds names from Tile1 to Tile46 inclusive. onStart() rebuilds the same list.
        for (int i = 1; i <= 46; i++) {
            // For example, i = 7 gives "Tile7"; the loop bounds make 46 entries, from Tile1 to
            // Tile46.
            String name = "Tile".concat(String.valueOf(i));
            CompMeta template = new CompMeta();
            template.setEffectName(name);
            template.setProTemplate(false);


            tiles.add(template);
        }


        adapter = new TileAdapter(tiles);
        tileRecycler.addItemDecoration(new SpacingItemDecoration(8, 2));
        // Two columns that scroll vertically; item heights may differ because the grid is
        // staggered.
        tileRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        tileRecycler.setAdapter(adapter);

        // The listener is a public field on the adapter, assigned after setAdapter rather than
        // passed to the constructor.
        adapter.selectionListener = new TileAdapter.TileListener() {
            @Override
            public void onEffectSelected(CompMeta template, TileAdapter.TileViewHolder holder) {


                selectedTemplate = template;
                // Pro tiles stop here and do not open the editor.
                if (template.isProTemplate()) {
                    showProDialog();
                    return;
                }
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("effectName", template.getEffectName());
                // The "CompMeta" key is the same one EditPanelFragment reads from its activity's
                // intent with getSerializableExtra.
                intent.putExtra("CompMeta", template);
                startActivity(intent);

            }
        };


    }

    /**
     * Creates a new dialog on each call and assigns its listener right after show(); show()
     * commits its transaction asynchronously, so the field is set before any button in the dialog
     * can be tapped.
     */
    public void showProDialog() {
        LockedTemplateDialog dialog = new LockedTemplateDialog();
        dialog.show(getFragmentManager(), "LockedTemplateDialog");
        dialog.listener = new LockedTemplateDialog.LockedTemplateListener() {
            @Override
            public void onLockedClick() {

                Intent intent = new Intent(context, ProFeaturesActivity.class);
                // Dismisses the dialog first, so it is gone when the user returns from
                // ProFeaturesActivity.
                dialog.dismiss();
                startActivity(intent);

            }

            @Override
            public void onUnlockAdClick() {

            }
        };
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the attaching context, which onViewCreated and the dialog callback read later.
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onViewCreated runs before onStart, so the adapter already exists here. The list is
        // therefore rebuilt on every start, including the first one, which follows onViewCreated
        // directly.
        if (adapter != null) {

            tiles = new ArrayList<>();

            for (int i = 1; i <= 46; i++) {
                String name = "Tile".concat(String.valueOf(i));
                CompMeta template = new CompMeta();
                template.setEffectName(name);
                template.setProTemplate(false);


                tiles.add(template);
            }


            // Hands the new list to the existing adapter; the notifyDataSetChanged call that
            // follows redraws every tile.
            adapter.setTiles(tiles);


            adapter.notifyDataSetChanged();
        }


    }


}
