/*
 * Forwards a tap on a bottom-sheet swatch to the adapter's ColorPickedListener, passing the color
 * and the holder's card.
 */
package app.picker.adapter;

import android.view.View;

import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;

public class ColorSwatchClickListener implements View.OnClickListener{
	public final BottomSheetColorAdapter adapter;
	public final AccentColor color;
	public final BottomSheetColorAdapter.BottomSheetColorViewHolder holder;

	public ColorSwatchClickListener(BottomSheetColorAdapter adapter, AccentColor color, BottomSheetColorAdapter.BottomSheetColorViewHolder holder) {
		this.adapter = adapter;
		this.color = color;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Read at tap time rather than at construction, so a listener set after binding still gets
		// the tap, and a null one drops it.
		BottomSheetColorAdapter.ColorPickedListener listener = adapter.listener;
		if (listener != null) {
			listener.colorPicked(color, holder.colorCard);
		}
	}
}
